/*
 * Launches KnotCategoriesActivity under given screen qualifiers with chosen sibling apps
 * installed, then checks the AdFragment it hosts: which house banner it shows, the store link a
 * tap opens, the ad view's size, that the ad view stays hidden until a load succeeds, and that
 * pause, resume and destroy reach the ad view.
 */
package com.caldaren.usefulfishingknots;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import p2.j_2;

@RunWith(RobolectricTestRunner.class)
public class AdFragmentTest {
  private ActivityController<KnotCategoriesActivity> ctl;

  private AdFragment start(String qualifiers, String... installed) {
    RuntimeEnvironment.setQualifiers(qualifiers);
    ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    // Removes all three sibling packages first, so each start sees only the packages passed to it.
    for (String p : new String[] {"usefulknots", "usefulknotspro", "usefulparacordknots"}) pm.removePackage("com.caldaren." + p);
    for (String p : installed) {
      PackageInfo info = new PackageInfo();
      info.packageName = "com.caldaren." + p;
      pm.installPackage(info);
    }
    ctl = Robolectric.buildActivity(KnotCategoriesActivity.class).setup();
    // Runs queued main-thread work before the fragment is looked up.
    shadowOf(Looper.getMainLooper()).idle();
    return (AdFragment) ctl.get().getSupportFragmentManager().findFragmentById(R.id.ad_fragment);
  }

  private String tap(AdFragment f) {
    f.bannerImage.performClick();
    return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString();
  }

  private static boolean logged(String text) {
    return ShadowLog.getLogsForTag("AdFragment").stream().anyMatch(l -> l.msg.contains(text));
  }

  @Test
  public void houseBannerPromotesMissingAppAndOpensStore() {
    AdFragment f = start("w320dp-h470dp-xhdpi");
    assertEquals(R.id.ad_view_group, ((View) f.bannerImage.getParent()).getId());
    assertEquals(R.drawable.banner320x50, shadowOf(f.bannerImage.getDrawable()).getCreatedFromResId());
    assertEquals("market://details?id=com.caldaren.usefulknots&referrer=utm_source%3Dfishingknots%26utm_campaign%3Dfreebanner", tap(f));
    // With checkActivities on, an intent that nothing resolves fails, and the second tap must then
    // be logged as ActivityNotFoundException.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    f.bannerImage.performClick();
    assertTrue(logged("ActivityNotFoundException"));
  }

  private void check(AdFragment f, int banner, String app) {
    Drawable d = f.bannerImage.getDrawable();
    assertEquals(banner, d == null ? 0 : shadowOf(d).getCreatedFromResId());
    assertTrue(tap(f).startsWith("market://details?id=com.caldaren." + app + "&"));
  }

  @Test
  public void bannerByInstalledAppsAndSize() {
    // With only paracord installed, usefulknots is promoted; usefulknotspro alone promotes
    // usefulparacordknots; usefulknots together with paracord promotes usefulfishingknotspro.
    // Banners go by width: 600dp gives 468x60, 480dp gives 480x32, 800dp gives 728x90 and 300dp
    // gives no image.
    check(start("w600dp-h1000dp", "usefulparacordknots"), R.drawable.banner468x60, "usefulknots");
    check(start("w480dp-h320dp-xhdpi", "usefulknotspro"), R.drawable.upk480x32, "usefulparacordknots");
    check(start("w800dp-h1280dp", "usefulknots", "usefulparacordknots"), R.drawable.ufkpro728x90, "usefulfishingknotspro");
    check(start("w300dp-h470dp-xhdpi", "usefulknots", "usefulparacordknots"), 0, "usefulfishingknotspro");
  }

  @Test
  public void adViewHiddenUntilLoadedAndFollowsLifecycle() {
    AdFragment f = start("w392dp-h640dp-xxhdpi");
    j_2 ad = f.adView;
    assertSame(f.adContainer, ad.getParent());
    // At 392dp wide the ad is 392 wide and 61 high; in the test the load fails with no fill, so
    // the house banner stays.
    assertEquals(392, ad.size.width);
    assertEquals(61, ad.size.height);
    assertTrue(logged("Ad failed to load: 3: No fill."));
    assertEquals(View.GONE, ad.getVisibility());
    assertEquals(View.VISIBLE, f.bannerImage.getVisibility());
    // Calling the listener directly simulates a successful load.
    ad.listener.onAdLoaded();
    assertEquals(View.VISIBLE, ad.getVisibility());
    assertEquals(View.GONE, f.bannerImage.getVisibility());
    ctl.pause();
    assertTrue(ad.paused);
    ctl.resume();
    assertFalse(ad.paused);
    ctl.pause().stop().destroy();
    assertTrue(ad.destroyed);
    // Destroy also clears the fragment's adView field.
    assertNull(f.adView);
  }

  @Test
  public void adSizeFormula() {
    String[] screens = {"w500dp-h300dp-xhdpi", "w600dp-h1000dp", "w640dp-h600dp", "w800dp-h1280dp"};
    // The ad width equals the screen width in dp; the heights here range from 50 to 90.
    int[] widths = {500, 600, 640, 800}, heights = {50, 77, 81, 90};
    for (int k = 0; k < screens.length; k++) {
      j_2 ad = start(screens[k]).adView;
      assertEquals(widths[k], ad.size.width);
      assertEquals(heights[k], ad.size.height);
    }
  }
}
