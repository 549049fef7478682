/*
 * Hosts the category list and routes each picked category id: when the layout has
 * category_detail_container it swaps a KnotListFragment into it, otherwise it starts
 * KnotListActivity with the id as an extra. onCreate sets up consent before inflating the layout
 * and, in two-pane mode, makes the list single-choice so a checked row can show the current pick.
 * The options menu binds the SearchView to SearchResultsActivity's searchable configuration and
 * opens settings.
 */
package com.caldaren.usefulfishingknots;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.knots.ui.ConsentController;
import app.knots.ui.CategoryCallbacks;
import app.knots.ui.KnotListFragment;
import app.knots.ui.SearchDatabase;

public class KnotCategoriesActivity extends AppCompatActivity implements CategoryCallbacks, SearchView.OnQueryTextListener {
	public final String logTag = getClass().getSimpleName();
	/**
	 * Set in onCreate only when the detail container is in the inflated layout; stays false
	 * otherwise.
	 */
	public boolean isTwoPane;
	public SearchView searchView;

	@Override
	public final void onCategorySelected(int categoryId) {
		if (isTwoPane) {
			Bundle arguments = new Bundle();
			// The same KNOT_CATEGORY key carries the id in both branches; the id is the string
			// resource id the category list uses.
			arguments.putInt("KNOT_CATEGORY", categoryId);
			KnotListFragment fragment = new KnotListFragment();
			fragment.setArguments(arguments);
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			// replace drops any list fragment shown for an earlier pick, so only one detail list
			// is present.
			transaction.replace(R.id.category_detail_container, fragment);
			transaction.commit();
		}
		else {
			Intent detailIntent = new Intent(this, KnotListActivity.class);
			detailIntent.putExtra("KNOT_CATEGORY", categoryId);
			startActivity(detailIntent);
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new ConsentController(this).initializeConsent();
		setContentView(R.layout.activity_knot_categories);
		Uri uri = getIntent().getData();
		if (uri != null)
			Log.e(logTag, uri.toString());
		Uri applinkURI = Uri.parse("android-app://" + getApplicationContext().getPackageName() + "/http/usefulfishingknots/main");
		Log.d(logTag, applinkURI.toString());
		if (findViewById(R.id.category_detail_container) != null) {
			isTwoPane = true;
			// Assumes knot_list_container holds a KnotCategoriesFragment; a missing fragment fails
			// here with a null dereference.
			KnotCategoriesFragment catFrag = (KnotCategoriesFragment) getSupportFragmentManager().findFragmentById(R.id.knot_list_container);
			catFrag.getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		}
	}


	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.searchmenu, menu);

		final MenuItem searchItem = menu.findItem(R.id.action_search);
		searchView = (SearchView) searchItem.getActionView();
		searchItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);

		// Run a trial full-text query against the search table.
		SQLiteOpenHelper helper = new SearchDatabase(this);
		String[] args = {"*"};
		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		builder.setTables("FTS");
		// getReadableDatabase() opens the helper's database, creating it on first use, before the
		// query runs.
		Cursor cursor = builder.query(helper.getReadableDatabase(),
				null, "KNOT_DESCRIPTION MATCH ?",
				args, null, null, null);
		// The query runs on the first move; its cursor is closed whether it found rows or not.
		if (cursor != null)
		{
			cursor.moveToFirst();
			cursor.close();
		}

		// Associate searchable configuration with the SearchView
		SearchManager searchManager =
				(SearchManager) getSystemService(Context.SEARCH_SERVICE);

		// The listener is attached when there is no SearchManager or when searchable info is
		// found; with a manager but no info, neither is set.
		if (searchManager != null) {
			SearchableInfo info = searchManager.
					getSearchableInfo(new ComponentName(getApplicationContext(), SearchResultsActivity.class));
			if (info != null) {
				searchView.setSearchableInfo(info);
				searchView.setOnQueryTextListener(this);
			}
		}
		else {searchView.setOnQueryTextListener(this);}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final boolean onQueryTextSubmit(String query) {
		// Returning false leaves the submit to the SearchView's default handling, which uses the
		// searchable info set in onCreateOptionsMenu.
		return false;
	}

	@Override
	public final boolean onQueryTextChange(String newText) {
		return false;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
			int id = item.getItemId();
			if (id == R.id.action_search) {
				onSearchRequested();
				return true;
			}
			if (id == R.id.action_settings) {
				startActivity(new Intent(this, SettingsActivity.class));
				return true;
			}
			return super.onOptionsItemSelected(item);
	}
}
