/*
 * Drives the knot detail and list screens in Robolectric. It checks a tapped knot's title, its
 * linked description and its step pictures, and it opens pages from http deep links. Favourites
 * are toggled from the menu and from a view beside the description, and the counts are read back
 * from default preferences. Up navigation is checked in two ways: pages opened inside the app go
 * through navigateUpTo, and pages opened from a link start a fresh task.
 */
package com.caldaren.usefulfishingknots;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KnotPageTest {
  private final Context app = RuntimeEnvironment.getApplication();
  /**
   * Favourites live in the default preferences: one boolean per knot key and a count under
   * "Favorites".
   */
  private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
  private static final RoboMenuItem UP = new RoboMenuItem(android.R.id.home);

  // Robolectric records neither Activity.navigateUpTo nor android.app.TaskStackBuilder starts.
  @Implements(Activity.class)
  public static class UpShadow extends ShadowActivity {
    /**
     * This is static so a test can read the intent that was passed last; it is reset to null
     * before the link cases to prove those cases never call navigateUpTo.
     */
    static Intent up;

    /**
     * Returning true without navigating means that the activity stays alive and the intent is only
     * recorded.
     */
    @Implementation
    protected boolean navigateUpTo(Intent i) {
      up = i;
      return true;
    }
  }

  /**
   * setup runs create, start and resume. Idling the main looper then runs the work those steps
   * posted, such as filling lists.
   */
  private static <T extends Activity> T start(Class<T> type, Intent i) {
    T a = Robolectric.buildActivity(type, i).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return a;
  }

  private KnotDescription page(int name) {
    return start(KnotDescription.class, new Intent(app, KnotDescription.class).putExtra("KNOT_NAME_ID", name));
  }

  /**
   * Returns the controller rather than the activity, so the favourites test can later pause and
   * resume the list to make it reload.
   */
  private ActivityController<KnotListActivity> list(int category) {
    return Robolectric.buildActivity(KnotListActivity.class, new Intent(app, KnotListActivity.class).putExtra("KNOT_CATEGORY", category)).setup();
  }

  /**
   * The intent has no component, only an ACTION_VIEW URI. Robolectric builds the given activity
   * class with it, so the screen must resolve the knot or category from the path.
   */
  private static <T extends Activity> T link(Class<T> type, String path) {
    return start(type, new Intent(Intent.ACTION_VIEW, Uri.parse("http://usefulfishingknots/" + path)));
  }

  private static void check(KnotDescription d) {
    ((ViewGroup) d.findViewById(R.id.detaileddescription).getParent()).getChildAt(2).performClick();
  }

  @Test
  public void knotTapShowsTitleDescriptionAndPictures() {
    KnotListActivity l = list(R.string.Hook).get();
    ListView lv = l.findViewById(R.id.knot_list);
    // The row is found by its knot id and not by a fixed index, so reordering the list does not
    // break the test.
    int pos = CategoriesTest.ids(lv).indexOf("dropshotrig");
    CategoriesTest.tap(lv, pos);
    // The list only records the intent it starts, so the page is built from that intent.
    KnotDescription d = start(KnotDescription.class, shadowOf(l).getNextStartedActivity());
    assertEquals(app.getString(R.string.dropshotrig), d.getSupportActionBar().getTitle());
    TextView t = d.findViewById(R.id.detaileddescription);
    assertTrue(t.getText().toString().startsWith("Holds the bait just above the bottom."));
    assertTrue(t.getMovementMethod() instanceof LinkMovementMethod);
    ((Spanned) t.getText()).getSpans(0, t.length(), URLSpan.class)[0].onClick(t);
    Intent link = shadowOf(d).getNextStartedActivity();
    assertEquals("android-app://com.caldaren.usefulfishingknots/http/usefulfishingknots/hook/dropshotknot", link.getDataString());
    assertEquals(KnotDescription.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
    RecyclerView r = d.findViewById(R.id.knot_tying_picture_list);
    String[] steps = app.getResources().getStringArray(R.array.dropshotriginstructions);
    assertEquals(9, r.getAdapter().getItemCount());
    // The row at adapter position 1 shows step 1, so captions index the instructions array by
    // position.
    View row = r.findViewHolderForAdapterPosition(1).itemView;
    assertEquals(steps[1], ((TextView) row.findViewById(R.id.instructions)).getText().toString());
    // Step pictures are scaled so that their bitmap width equals the page's imageSize.
    assertEquals(d.imageSize, ((BitmapDrawable) ((ImageView) row.findViewById(R.id.imgKnotTyingPic)).getDrawable()).getBitmap().getWidth());
  }

  @Test
  public void knotLinkOpensPageUnknownToasts() {
    assertEquals(app.getString(R.string.palomar), link(KnotDescription.class, "hook/palomar").getSupportActionBar().getTitle());
    // For an unknown knot the page finishes itself and toasts the name taken from the path.
    assertTrue(link(KnotDescription.class, "hook/nothing").isFinishing());
    assertEquals("Knot: nothing not found", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void favouritesAddRemoveAndListFresh() {
    KnotDescription p = page(R.string.palomar);
    shadowOf(p).clickMenuItem(R.id.favorites);
    assertTrue(prefs.getBoolean("palomar", false));
    // The first favourite sets the knot's key to true and raises the count from 0 to 1.
    assertEquals(1, prefs.getInt("Favorites", 0));
    assertEquals("Added to favorites", ShadowToast.getTextOfLatestToast());
    assertEquals(R.drawable.ratingimportant, shadowOf(p.star.getIcon()).getCreatedFromResId());
    KnotDescription u = page(R.string.uni);
    check(u);
    assertTrue(prefs.getBoolean("uni", false));
    assertEquals(2, prefs.getInt("Favorites", 0));
    ActivityController<KnotListActivity> fav = list(R.string.Favorites);
    // The favourites list shows palomar before uni, in the order the two were added here.
    assertEquals(List.of("palomar", "uni"), CategoriesTest.ids(fav.get().findViewById(R.id.knot_list)));
    check(u);
    assertEquals("Removed from favorites", ShadowToast.getTextOfLatestToast());
    // Removing a favourite deletes the key; it does not store false.
    assertFalse(prefs.contains("uni"));
    // An open favourites list only shows the removal after it is paused and resumed.
    fav.pause().resume();
    assertEquals(List.of("palomar"), CategoriesTest.ids(fav.get().findViewById(R.id.knot_list)));
    shadowOf(p).clickMenuItem(R.id.favorites);
    assertFalse(prefs.contains("palomar"));
    // The default of -1 proves that the count is still stored, now as 0.
    assertEquals(0, prefs.getInt("Favorites", -1));
    assertEquals(R.drawable.ratingnotimportant, shadowOf(p.star.getIcon()).getCreatedFromResId());
  }

  @Test
  @Config(shadows = UpShadow.class)
  public void upGoesToParentsOrNewTaskFromLink() {
    // The knot page's parent is the list of its own category (Hook for palomar), passed as the
    // KNOT_CATEGORY extra.
    page(R.string.palomar).onOptionsItemSelected(UP);
    assertEquals(KnotListActivity.class.getName(), UpShadow.up.getComponent().getClassName());
    assertEquals(R.string.Hook, UpShadow.up.getIntExtra("KNOT_CATEGORY", 0));
    list(R.string.Hook).get().onOptionsItemSelected(UP);
    assertEquals(KnotCategoriesActivity.class.getName(), UpShadow.up.getComponent().getClassName());
    UpShadow.up = null;
    KnotDescription d = link(KnotDescription.class, "hook/palomar");
    d.onOptionsItemSelected(UP);
    // From a link, up starts two intents instead of calling navigateUpTo: first the Hook list,
    // then the categories screen with FLAG_ACTIVITY_NEW_TASK.
    Intent listUp = shadowOf(d).getNextStartedActivity(), top = shadowOf(d).getNextStartedActivity();
    assertEquals(KnotListActivity.class.getName(), listUp.getComponent().getClassName());
    assertEquals(R.string.Hook, listUp.getIntExtra("KNOT_CATEGORY", 0));
    assertEquals(KnotCategoriesActivity.class.getName(), top.getComponent().getClassName());
    assertNotEquals(0, top.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    Intent[] root = new Intent[1];
    // Only this monitor sees the categories start made from a linked list. Returning null lets the
    // start go on as usual.
    ShadowInstrumentation.getInstrumentation().addMonitor(new Instrumentation.ActivityMonitor() {
      @Override
      public Instrumentation.ActivityResult onStartActivity(Intent i) {
        root[0] = i;
        return null;
      }
    });
    link(KnotListActivity.class, "hook").onOptionsItemSelected(UP);
    top = root[0];
    assertEquals(KnotCategoriesActivity.class.getName(), top.getComponent().getClassName());
    assertNotEquals(0, top.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    // Neither link case went through navigateUpTo.
    assertNull(UpShadow.up);
  }
}
