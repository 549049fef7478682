/*
 * Runs full-text searches over the knot descriptions. Each ACTION_SEARCH intent, from onCreate or
 * onNewIntent, saves the query as a recent suggestion, queries the FTS table through the
 * SearchDatabase helper and lists the matching rows. Only one cursor is held at a time: a new
 * search closes the previous one, an empty result closes it at once, and onDestroy closes whatever
 * remains along with the helper. Tapping a row opens KnotDescription for that knot.
 */
package com.caldaren.usefulfishingknots;

import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import app.knots.ui.KnotRegistry;
import app.knots.ui.SearchDatabase;
import app.knots.ui.SearchResultAdapter;

public class SearchResultsActivity extends AppCompatActivity {
    public final String logTag = getClass().getSimpleName();
    public static final int defaultFlags = 0;

    /**
     * Cursor behind the current result list, or null when there are no results.
     */
    public Cursor cursor;
    // One helper for every search this instance handles, closed with it.
    public final SearchDatabase dbOpenHelper = new SearchDatabase(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_result_list);

        final View contentView = findViewById(android.R.id.content);
        // Pads the content by the system window insets and returns them unconsumed, so child views
        // still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(contentView, (v, windowInsets) -> {
            contentView.setPadding(windowInsets.getSystemWindowInsetLeft(),
                    windowInsets.getSystemWindowInsetTop(),
                    windowInsets.getSystemWindowInsetRight(),
                    windowInsets.getSystemWindowInsetBottom());
            return windowInsets;
        });

        handleIntent(getIntent());
    }

    @Override
    public final void onDestroy() {
        // The cursor is closed before the helper that opened its database.
        if (cursor != null) {
            cursor.close();
        }
        dbOpenHelper.close();
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        handleIntent(intent);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Up opens the categories screen with CLEAR_TOP; every item, Up or not, is reported as
        // handled.
        if (item.getItemId() == android.R.id.home) {
            Intent upIntent = new Intent(this, KnotCategoriesActivity.class);
            upIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(upIntent);
        }

        return true;
    }

    public final void handleIntent(Intent intent) {
        // Intents with any other action leave the screen unchanged.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            Log.d(logTag, "MySuggestionProvider.AUTHORITY = " +
                    MySuggestionProvider.AUTHORITY);
            SearchRecentSuggestions suggestions = new
                    SearchRecentSuggestions(this,
                    MySuggestionProvider.AUTHORITY, MySuggestionProvider.MODE);
            // Storing the query lets the suggestions provider offer it again in later searches.
            suggestions.saveRecentQuery(query, null);

            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);

            // The trailing * makes the FTS MATCH a prefix search, so "clin" also finds "clinch".
            String queryParam = query + "*";

            // Set the title of the action bar to reflect the search results
            actionBar.setTitle(query);

            // Android's cursor adapters expect a column named _id, so rowid is aliased to it.
            String[] columns = {
                    "rowid _id",
                    "KNOT_DESCRIPTION",
                    "KNOT_NAME"
            };

            String selection = "KNOT_DESCRIPTION MATCH ?";
            String[] selectionArgs = {queryParam};

            SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
            queryBuilder.setTables("FTS");

            // The previous search's cursor is closed before it is replaced.
            if (cursor != null) {
                cursor.close();
            }
            // The prefixed query is bound as the MATCH argument rather than spliced into the SQL,
            // and it runs on a readable database from the shared helper.
            cursor = queryBuilder.query(
                    dbOpenHelper.getReadableDatabase(),
                    columns,
                    selection,
                    selectionArgs,
                    null,
                    null,
                    null
            );

            // With no rows, the cursor is closed at once and left null, so the list drops any
            // earlier results and onDestroy has nothing to close.
            if (cursor != null && !cursor.moveToFirst()) {
                cursor.close();
                cursor = null;
                ((ListView) findViewById(R.id.knot_list)).setAdapter(null);
            }

            if (cursor != null) {
                ListView list = findViewById(R.id.knot_list);

                SearchResultAdapter resultAdapter = new SearchResultAdapter(this, this, cursor);
                list.setAdapter(resultAdapter);

                // Open the description of the selected knot
                list.setOnItemClickListener((parent, view, position, id) -> {
                    Cursor selected = (Cursor) resultAdapter.getItem(position);
                    Intent detailIntent = new Intent(this, KnotDescription.class);
                    // KNOT_NAME holds the knot's identifier; its registry entry gives the code that
                    // KnotDescription matches against.
                    detailIntent.putExtra("KNOT_NAME_ID",
                            KnotRegistry.findKnot(selected.getString(selected.getColumnIndexOrThrow("KNOT_NAME"))).name_code);
                    startActivity(detailIntent);
                });
            }
        }
    }

}
