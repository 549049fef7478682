/*
 * Robolectric tests of the category screen: the five fixed category rows with their texts and
 * images, a tap that opens KnotListActivity on a phone or a KnotListFragment beside the list at
 * sw600dp, deep links by category path, and a Favorites row that appears only while the stored
 * Favorites count is above zero.
 */
package com.caldaren.usefulfishingknots;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import app.knots.ui.Knot;
import app.knots.ui.KnotListFragment;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {
  private final Context app = RuntimeEnvironment.getApplication();
  private final String[] titles = {"Hook", "Line to line", "Loops", "Stopper", "Reel"};

  static List<String> ids(ListView l) {
    List<String> out = new ArrayList<>();
    // Lists each adapter item's prefKey, so lists are compared by knot key.
    for (int i = 0; i < l.getCount(); i++) out.add(((Knot) l.getItemAtPosition(i)).prefKey);
    return out;
  }

  static void tap(ListView l, int i) {
    // Clicks a freshly built row view, passing the position as the id, then idles the main looper
    // so the started activity or fragment transaction takes effect.
    l.performItemClick(l.getAdapter().getView(i, null, l), i, i);
    shadowOf(Looper.getMainLooper()).idle();
  }

  private ListView categories(ActivityController<KnotCategoriesActivity> c) {
    shadowOf(Looper.getMainLooper()).idle();
    return ((KnotCategoriesFragment) c.get().getSupportFragmentManager().findFragmentById(R.id.knot_list_container)).getListView();
  }

  private String row(ListView l, int i) {
    View v = l.getAdapter().getView(i, null, l);
    // Joins a row's name, description and photo resource id with '|' so a row compares as one
    // string.
    return ((TextView) v.findViewById(R.id.name)).getText() + "|" + ((TextView) v.findViewById(R.id.description)).getText()
        + "|" + shadowOf(((ImageView) v.findViewById(R.id.photo)).getDrawable()).getCreatedFromResId();
  }

  private KnotListActivity link(String deep) {
    // The last path segment names the category to open.
    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://usefulfishingknots/" + deep));
    return Robolectric.buildActivity(KnotListActivity.class, i).setup().get();
  }

  @Test
  public void launcherListsCategories() {
    ListView l = categories(Robolectric.buildActivity(KnotCategoriesActivity.class).setup());
    int[][] res = {{R.string.hookshort, R.drawable.uni}, {R.string.linetolineshort, R.drawable.albright},
        {R.string.loopsshort, R.drawable.surgeonsloop}, {R.string.stoppershort, R.drawable.bobber}, {R.string.reelshort, R.drawable.arbor}};
    assertEquals(5, l.getCount());
    // Rows come in the order of titles, each with its short description string and its own image.
    for (int i = 0; i < 5; i++) assertEquals(titles[i] + "|" + app.getString(res[i][0]) + "|" + res[i][1], row(l, i));
  }

  @Test
  public void categoryTapOpensItsKnots() {
    ActivityController<KnotCategoriesActivity> c = Robolectric.buildActivity(KnotCategoriesActivity.class).setup();
    // Row 4 is Reel; on a phone the tap starts KnotListActivity for that category.
    tap(categories(c), 4);
    Intent next = shadowOf(c.get()).getNextStartedActivity();
    assertEquals(KnotListActivity.class.getName(), next.getComponent().getClassName());
    KnotListActivity list = Robolectric.buildActivity(KnotListActivity.class, next).setup().get();
    assertEquals("Reel", list.getSupportActionBar().getTitle());
    assertEquals(List.of("arbor", "centauri", "unireel"), ids(list.findViewById(R.id.knot_list)));
    // A KnotListFragment added with no arguments leaves its list without an adapter.
    KnotListFragment none = new KnotListFragment();
    list.getSupportFragmentManager().beginTransaction().replace(R.id.category_detail_container, none).commitNow();
    assertNull(((ListView) none.getView().findViewById(R.id.knot_list)).getAdapter());
  }

  @Test
  @Config(qualifiers = "sw600dp")
  public void largeScreenOpensListBeside() {
    ActivityController<KnotCategoriesActivity> c = Robolectric.buildActivity(KnotCategoriesActivity.class).setup();
    ListView l = categories(c);
    tap(l, 3);
    // At sw600dp no activity starts; the list goes into category_detail_container and the tapped
    // row stays checked.
    assertNull(shadowOf(c.get()).getNextStartedActivity());
    KnotListFragment f = (KnotListFragment) c.get().getSupportFragmentManager().findFragmentById(R.id.category_detail_container);
    assertEquals(List.of("multiwrap", "stevedore", "unistopper"), ids(f.getView().findViewById(R.id.knot_list)));
    assertTrue(l.isItemChecked(3));
  }

  @Test
  public void categoryLinkOpensListUnknownCloses() {
    String[] deep = {"hook", "linetoline", "loops", "stopper", "reel"};
    for (int i = 0; i < 5; i++) {
      KnotListActivity a = link(deep[i]);
      assertFalse(a.isFinishing());
      assertEquals(titles[i], a.getSupportActionBar().getTitle());
    }
    assertEquals(List.of("multiwrap", "stevedore", "unistopper"), ids(link("stopper").findViewById(R.id.knot_list)));
    // An unknown category path makes KnotListActivity finish at once.
    assertTrue(link("nothing").isFinishing());
  }

  @Test
  public void favoritesRowOnlyWhileCountAboveZero() {
    // Two favourite knot flags and a Favorites count of 2 add a sixth row on top, shown with the
    // palomar image.
    PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putBoolean("albright", true).putBoolean("palomar", true).putInt("Favorites", 2).commit();
    ActivityController<KnotCategoriesActivity> c = Robolectric.buildActivity(KnotCategoriesActivity.class).setup();
    ListView l = categories(c);
    assertEquals(6, l.getCount());
    assertEquals("Favorites|" + app.getString(R.string.favoriteshort) + "|" + R.drawable.palomar, row(l, 0));
    tap(l, 0);
    // The Favorites row passes R.string.Favorites as the KNOT_CATEGORY extra.
    assertEquals(R.string.Favorites, shadowOf(c.get()).getNextStartedActivity().getIntExtra("KNOT_CATEGORY", 0));
    PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("Favorites", 0).commit();
    // Pausing and resuming rereads the count, so with 0 the row drops and Hook is first again.
    c.pause().resume();
    l = categories(c);
    assertEquals(5, l.getCount());
    assertTrue(row(l, 0).startsWith("Hook|"));
    PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("Favorites", 2).commit();
    assertEquals(6, categories(Robolectric.buildActivity(KnotCategoriesActivity.class).setup()).getCount());
    // A new activity shows the Favorites row again, while the first activity's list, not resumed
    // since, still has five rows.
    assertEquals(5, l.getAdapter().getCount());
  }
}
