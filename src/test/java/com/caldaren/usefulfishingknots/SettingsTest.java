/*
 * Checks that the settings menu item opens SettingsActivity, with its two preferences. "Reset
 * privacy settings" removes the stored consent status and turns the value read through
 * d_2.r(settings).h from true to false. "Remove ads" opens the store page of the pro package.
 */
package com.caldaren.usefulfishingknots;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import com.google.android.gms.internal.consent_sdk.b3_2;
import com.google.android.gms.internal.consent_sdk.d_2;
import com.google.android.gms.internal.consent_sdk.e7;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
  @Test
  public void menuOpensSettingsWhoseItemsResetConsentAndOpenProStorePage() throws Exception {
    KnotCategoriesActivity home = Robolectric.buildActivity(KnotCategoriesActivity.class).setup().get();
    SharedPreferences consent = home.getSharedPreferences("consent", 0);
    // Consent finishes on other threads, so real time passes between idles. This waits up to about
    // 5 s for status 3, so that the reset has something to clear.
    for (int i = 0; i < 250 && consent.getInt("consent_status", 0) != 3; i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    home.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
    Intent open = shadowOf(home).getNextStartedActivity();
    assertEquals(SettingsActivity.class.getName(), open.getComponent().getClassName());

    SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    PreferenceFragmentCompat f = (PreferenceFragmentCompat)
        settings.getSupportFragmentManager().findFragmentById(R.id.id_settings_frame_layout);
    // The screen holds exactly two preferences; the reset comes first and the store link second.
    assertEquals(2, f.getPreferenceScreen().getPreferenceCount());
    Preference reset = f.getPreferenceScreen().getPreference(0);
    assertEquals("Reset privacy settings", reset.getTitle().toString());
    b3_2 info = (b3_2) ((e7) d_2.r(settings).h).c();
    assertTrue(info.a());
    reset.performClick();
    // The reset removes the key; it does not store a new status.
    assertFalse(consent.contains("consent_status"));
    assertFalse(info.a());

    Preference removeAds = f.getPreferenceScreen().getPreference(1);
    assertEquals("Remove ads", removeAds.getTitle().toString());
    removeAds.performClick();
    assertEquals("market://details?id=com.caldaren.usefulfishingknotspro",
        shadowOf(settings).getNextStartedActivity().getDataString());
  }
}
