/*
 * Tests the consent step at app start. When consent is still needed, launching the categories
 * screen ends with status 3 stored and one ads-ready log line. When status 3 is already stored,
 * ConsentController starts ads at once, and an update failure only logs its error. Both tests
 * count ConsentController's log lines to see how often ads were started.
 */
package com.caldaren.usefulfishingknots;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import adconfig.RequestSettings;
import adsinit.InitManager;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import app.knots.ui.ConsentController;
import app.knots.ui.ConsentFormLoader;
import com.google.android.gms.internal.consent_sdk.d_2;
import com.google.android.gms.internal.consent_sdk.e7;
import consent.ConsentError;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ConsentAtStartTest {
  private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("consent", 0);

  /**
   * Blocks until an empty task has run on the executor held in the client's c field, then drains
   * the main looper, so that main-thread callbacks posted by earlier work have run before any
   * assertion.
   */
  private static void awaitUpdate(Activity a) throws Exception {
    d_2 client = (d_2) ((e7) d_2.r(a).f).c();
    ((ExecutorService) client.c).submit(() -> {}).get();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static List<String> logs() {
    List<String> out = new ArrayList<>();
    ShadowLog.getLogsForTag("ConsentController").forEach(l -> out.add(l.msg));
    return out;
  }

  @Test
  public void requiredConsentShowsFormThenStartsAds() throws Exception {
    // InitManager is a process-wide singleton, so the test device list is emptied here; otherwise
    // an id added in an earlier test could satisfy the last assertion.
    InitManager.getInstance().config = new RequestSettings(new ArrayList<>());
    awaitUpdate(Robolectric.buildActivity(KnotCategoriesActivity.class).setup().get());
    assertEquals(3, prefs.getInt("consent_status", 0));
    assertEquals(1, logs().size());
    // The latency is measured at run time, so only the fixed prefix of the message is compared.
    assertTrue(logs().get(0).startsWith("Adapter name: com.google.android.gms.ads.MobileAds, Description: Ready., Latency: "));
    assertTrue(InitManager.getInstance().config.testDeviceIds.contains("49D9DFD7BD42240609CC7A92F6DA38CA"));
  }

  @Test
  public void decidedConsentStartsAdsAtOnceAndOnlyOnceFailureStartsNothing() throws Exception {
    prefs.edit().putInt("consent_status", 3).commit();
    KnotCategoriesActivity a = Robolectric.buildActivity(KnotCategoriesActivity.class).get();
    ConsentController c = new ConsentController(a);
    c.initializeConsent();
    // With status 3 already stored, the flag is set synchronously by initializeConsent, before the
    // update is awaited.
    assertTrue(((AtomicBoolean) c.initialized).get());
    awaitUpdate(a);
    assertEquals(1, logs().size());
    ConsentController failed = new ConsentController(a);
    // The failure is logged as code and message, "2: offline". It leaves this controller
    // uninitialized and adds no second ads log.
    new ConsentFormLoader(failed).onUpdateFailure(new ConsentError(2, "offline"));
    assertEquals("2: offline", logs().get(1));
    assertEquals(2, logs().size());
    assertFalse(((AtomicBoolean) failed.initialized).get());
  }
}
