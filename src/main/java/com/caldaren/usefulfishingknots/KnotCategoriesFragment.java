/*
 * Builds the category rows shown by a list fragment: a Favorites row first, only when the stored
 * favorites count is above zero, followed by five fixed categories. The adapter is rebuilt in
 * onCreate and again on every onResume, so favorite changes show when the screen returns. A click
 * records the row position and passes the row's categoryId to callbacks, which points at the host
 * while attached and at a shared no-op otherwise. The position is saved across recreation,
 * restored in onActivityCreated, and checked again in onResume after the fresh adapter clears it.
 */
package com.caldaren.usefulfishingknots;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

import androidx.fragment.app.ListFragment;

import app.knots.ui.CategoryItem;
import app.knots.ui.CategoryAdapter;
import app.knots.ui.NoOpCategoryCallbacks;
import app.knots.ui.CategoryCallbacks;
import app.knots.ui.Knot;
import app.knots.ui.KnotRegistry;

import android.util.Log;

/**
 * Category list; picks are reported to the host through CategoryCallbacks by category id.
 */
public class KnotCategoriesFragment extends ListFragment {
	/**
	 * One shared no-op instance stands in whenever no host is attached, so onListItemClick can
	 * call callbacks without a null check.
	 */
	public static final NoOpCategoryCallbacks NO_OP_CALLBACKS = new NoOpCategoryCallbacks();
	/**
	 * Row index of the last pick, or INVALID_POSITION when nothing has been chosen.
	 */
	public int activatedPosition = ListView.INVALID_POSITION;
	public CategoryCallbacks callbacks = NO_OP_CALLBACKS;

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		// Only a host implementing CategoryCallbacks receives picks; any other host leaves the no-op
		// listener in place.
		if (activity instanceof CategoryCallbacks) {
			callbacks = (CategoryCallbacks)activity;
		}
		else {
			Log.e(getClass().getSimpleName(), "Activity must implement fragment's callbacks.");
		}
	}

	@Override
	public final void onDetach() {
		super.onDetach();
		// Falls back to the no-op so a detached fragment keeps no reference to the old activity.
		callbacks = NO_OP_CALLBACKS;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		ArrayList<CategoryItem> myCategoryList = buildCategories();
		CategoryAdapter categoryAdapter = new CategoryAdapter(getActivity().getApplicationContext(), myCategoryList);
		setListAdapter(categoryAdapter);
	}

	@Override
	public final void onResume() {
		super.onResume();
		ArrayList<CategoryItem> myCategoryList = buildCategories();
		CategoryAdapter categoryAdapter = new CategoryAdapter(getActivity().getApplicationContext(), myCategoryList);
		setListAdapter(categoryAdapter);
		// A new adapter clears the checked row, so the chosen category is checked again.
		if (activatedPosition != ListView.INVALID_POSITION) {
			getListView().setItemChecked(activatedPosition, true);
		}
	}

	@Override
	public final void onListItemClick(ListView listView, View view, int position, long id) {
		// categoryId is a string resource id, the same one used for the row's title.
		CategoryItem categoryItem = ((CategoryItem)listView.getItemAtPosition(position));
		activatedPosition = position;
		callbacks.onCategorySelected(categoryItem.categoryId);
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		// Only a real position is saved, so a missing key on restore means no row was picked.
		if (activatedPosition != ListView.INVALID_POSITION) {
			outState.putInt("activated_position", activatedPosition);
		}
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getListView();
		if ((savedInstanceState != null)) {
			// onActivityCreated runs before onResume, so the position stored here is what onResume
			// checks again on the new adapter.
			if (savedInstanceState.containsKey("activated_position")) {
				int newSelectedItem = savedInstanceState.getInt("activated_position");
				if (newSelectedItem == ListView.INVALID_POSITION) {
					getListView().setItemChecked(activatedPosition, false);
				}
				else {
					getListView().setItemChecked(newSelectedItem, true);
				}
				activatedPosition = newSelectedItem;
			}
		}
	}

	public final ArrayList<CategoryItem> buildCategories() {
		ArrayList<CategoryItem> myCategoryList = new ArrayList<>();
		Context context = getActivity().getApplicationContext();
		SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

		// A missing preference reads as 0, which leaves out the Favorites row.
		int favoritescount = defaultSharedPreferences.getInt("Favorites", 0);
			if (favoritescount > 0) {
				CategoryItem favorites = new CategoryItem();
				favorites.title = getResources().getString(com.caldaren.usefulfishingknots.R.string.Favorites);
				favorites.categoryId = com.caldaren.usefulfishingknots.R.string.Favorites;
				favorites.summary = getString(com.caldaren.usefulfishingknots.R.string.favoriteshort);
				// Use the image of the first favorite knot, skipping the albright one
				for (Knot knot : KnotRegistry.knots) {
					boolean isFavorite = defaultSharedPreferences.getBoolean(knot.prefKey, false);
					if (isFavorite) {
						favorites.imageResId = knot.imageResId;
						// The image is overwritten by each favorite until one that is not albright
						// is found; e.g. favorites albright then X end with X's image, while
						// albright alone keeps its own image. If no knot's flag is set, imageResId
						// keeps its default.
						if (knot.name_code != com.caldaren.usefulfishingknots.R.string.albright) {
							break;
						}
					}
				}
				myCategoryList.add(favorites);
			}

		// The five fixed rows always follow in this order, so their indices shift by one when the
		// Favorites row is present.
		CategoryItem hook = new CategoryItem();
		hook.title = getResources().getString(com.caldaren.usefulfishingknots.R.string.Hook);
		hook.categoryId = com.caldaren.usefulfishingknots.R.string.Hook;
		hook.summary = getString(com.caldaren.usefulfishingknots.R.string.hookshort);
		hook.imageResId = com.caldaren.usefulfishingknots.R.drawable.uni;
		myCategoryList.add(hook);

		CategoryItem lineToLine = new CategoryItem();
		lineToLine.title = getResources().getString(com.caldaren.usefulfishingknots.R.string.LineToLine);
		lineToLine.categoryId = com.caldaren.usefulfishingknots.R.string.LineToLine;
		lineToLine.summary = getString(com.caldaren.usefulfishingknots.R.string.linetolineshort);
		lineToLine.imageResId = com.caldaren.usefulfishingknots.R.drawable.albright;
		myCategoryList.add(lineToLine);

		CategoryItem loops = new CategoryItem();
		loops.title = getResources().getString(com.caldaren.usefulfishingknots.R.string.Loops);
		loops.categoryId = com.caldaren.usefulfishingknots.R.string.Loops;
		loops.summary = getString(com.caldaren.usefulfishingknots.R.string.loopsshort);
		loops.imageResId = com.caldaren.usefulfishingknots.R.drawable.surgeonsloop;
		myCategoryList.add(loops);

		CategoryItem stopper = new CategoryItem();
		stopper.title = getResources().getString(com.caldaren.usefulfishingknots.R.string.Stopper);
		stopper.categoryId = com.caldaren.usefulfishingknots.R.string.Stopper;
		stopper.summary = getString(com.caldaren.usefulfishingknots.R.string.stoppershort);
		stopper.imageResId = com.caldaren.usefulfishingknots.R.drawable.bobber;
		myCategoryList.add(stopper);

		CategoryItem reel = new CategoryItem();
		reel.title = getResources().getString(com.caldaren.usefulfishingknots.R.string.Reel);
		reel.categoryId = com.caldaren.usefulfishingknots.R.string.Reel;
		reel.summary = getString(com.caldaren.usefulfishingknots.R.string.reelshort);
		reel.imageResId = com.caldaren.usefulfishingknots.R.drawable.arbor;
		myCategoryList.add(reel);

		return myCategoryList;
	}
}
