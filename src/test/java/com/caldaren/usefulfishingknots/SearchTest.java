/*
 * Tests full-text knot search. Launching SearchResultsActivity starts filling the FTS table in the
 * background, so each test first polls until the index is complete. Queries are then sent as
 * ACTION_SEARCH intents. The tests check the matching rows, the saved query in the suggestion
 * provider, that a row opens the right knot page, and that matching is by word prefix.
 */
package com.caldaren.usefulfishingknots;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;
import app.knots.ui.KnotRegistry;
import app.knots.ui.SearchDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
  /**
   * This is the activity of the latest search, used for its content resolver and its started
   * intents.
   */
  private SearchResultsActivity last;

  private long buildIndex() throws InterruptedException {
    SearchResultsActivity a = Robolectric.buildActivity(SearchResultsActivity.class).setup().get();
    SQLiteDatabase db = new SearchDatabase(a).getReadableDatabase();
    long n = 0;
    // This polls every 20 ms for up to 500 rounds, about 10 s, until the row count reaches the
    // registry size. The loop also stops with a smaller count if it runs out of rounds.
    for (int i = 0; i < 500 && (n = DatabaseUtils.queryNumEntries(db, "FTS")) < KnotRegistry.knots.size(); i++) Thread.sleep(20);
    return n;
  }

  private ListView search(String query) {
    Intent i = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query);
    last = Robolectric.buildActivity(SearchResultsActivity.class, i).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return last.findViewById(R.id.knot_list);
  }

  private String name(ListView list, int row) {
    // The adapter is asked for a fresh row view, so the check does not depend on which rows the
    // ListView has laid out.
    return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.knotname)).getText().toString();
  }

  @Test
  public void queryListsMatchingKnotsSavesSuggestionAndOpensKnot() throws Exception {
    // The index holds one row per distinct prefKey, so registry entries that share a key count
    // once.
    assertEquals(KnotRegistry.knots.stream().map(k -> k.prefKey).distinct().count(), buildIndex());
    ListView list = search("carp");
    assertEquals(2, list.getCount());
    assertEquals("Domhof knot", name(list, 0));
    assertEquals("Knotless knot", name(list, 1));

    Cursor c = last.getContentResolver().query(
        Uri.parse("content://" + MySuggestionProvider.AUTHORITY + "/suggestions"), null, null, null, null);
    assertTrue(c.moveToFirst());
    assertEquals("carp", c.getString(c.getColumnIndexOrThrow("query")));
    c.close();

    // performItemClick gets the adapter's item id, which the activity may use to choose the knot
    // it opens.
    list.performItemClick(list.getAdapter().getView(1, null, list), 1, list.getAdapter().getItemId(1));
    Intent open = shadowOf(last).getNextStartedActivity();
    assertEquals(KnotDescription.class.getName(), open.getComponent().getClassName());
    assertEquals(R.string.knotless, open.getIntExtra("KNOT_NAME_ID", 0));
    KnotDescription page = Robolectric.buildActivity(KnotDescription.class, open).setup().get();
    assertEquals("Knotless knot", page.getSupportActionBar().getTitle().toString());
  }

  @Test
  public void matchesWordPrefixesOnly() throws Exception {
    buildIndex();
    ListView list = search("plai");
    assertEquals(1, list.getCount());
    assertEquals("Australian braid", name(list, 0));
    // A new intent on the same activity refills the same list. "lait" appears only inside a word,
    // so it matches nothing.
    last.onNewIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "lait"));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(0, list.getCount());
    assertEquals(0, search("lait").getCount());
    // An empty query lists no knots.
    assertEquals(0, search("").getCount());
  }
}
