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
import app.knots.ui.NoOpStatusListener;
import app.knots.ui.StatusListener;
import app.knots.ui.Knot;
import app.knots.ui.KnotRegistry;

import android.util.Log;

/**
 * Category list; picks are reported to the host through StatusListener by category id.
 */
public class KnotCategoriesFragment extends ListFragment {
	/**
	 * Shared no-op listener, so picks made while no activity is attached go nowhere instead of
	 * failing on null.
	 */
	public static final NoOpStatusListener NO_OP_CALLBACKS = new NoOpStatusListener();
	public int activatedPosition = ListView.INVALID_POSITION;
	public StatusListener callbacks = NO_OP_CALLBACKS;

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		// Only a host implementing StatusListener receives picks; any other host leaves the no-op
		// listener in place.
		if (activity instanceof StatusListener) {
			callbacks = (StatusListener)activity;
		}
		else {
			Log.e(getClass().getSimpleName(), "Activity must implement fragment's callbacks.");
		}
	}

	@Override
	public final void onDetach() {
		super.onDetach();
		// Back to the no-op listener so the detached activity is no longer referenced.
		callbacks = NO_OP_CALLBACKS;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		ArrayList<CategoryItem> myCategoryList = buildCategories();
		CategoryAdapter categoryadapter = new CategoryAdapter(getActivity().getApplicationContext(), myCategoryList);
		setListAdapter(categoryadapter);
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Rebuilt from preferences again so a changed Favorites count or favorite image shows up.
		ArrayList<CategoryItem> myCategoryList = buildCategories();
		CategoryAdapter categoryadapter = new CategoryAdapter(getActivity().getApplicationContext(), myCategoryList);
		setListAdapter(categoryadapter);
		// A new adapter clears the checked row, so the chosen category is checked again.
		if (activatedPosition != ListView.INVALID_POSITION) {
			getListView().setItemChecked(activatedPosition, true);
		}
	}

	@Override
	public final void onListItemClick(ListView listView, View view, int position, long id) {
		// The id, not the position, is passed on because the optional Favorites row shifts every
		// later position by one.
		CategoryItem categoryitem = ((CategoryItem)listView.getItemAtPosition(position));
		activatedPosition = position;
		callbacks.onStatusChanged(categoryitem.categoryId);
	}

	@Override
	public final void onSaveInstanceState(Bundle savestate) {
		// Nothing is saved when no row is selected, so a missing key means no selection on
		// restore.
		if (activatedPosition != ListView.INVALID_POSITION) {
			savestate.putInt("activated_position", activatedPosition);
		}
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getListView();
		if ((savedInstanceState != null)) {
			if (savedInstanceState.containsKey("activated_position")) {
				int newSelectedItem = savedInstanceState.getInt("activated_position");
				// Unchecks the previously stored position, not the restored one.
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

		// The Favorites row comes first and appears only when the stored count is above zero.
		int favoritescount = defaultSharedPreferences.getInt("Favorites", 0);
			if (favoritescount > 0) {
				CategoryItem temp47 = new CategoryItem();
				temp47.title = getResources().getString(com.caldaren.usefulfishingknots.R.string.Favorites);
				// Each categoryId is the string resource id of its title and serves as the
				// category key downstream.
				temp47.categoryId = com.caldaren.usefulfishingknots.R.string.Favorites;
				temp47.summary = getString(com.caldaren.usefulfishingknots.R.string.favoriteshort);
				// Use the image of the first favorite knot, skipping the albright one
				for (Knot consentinfo : KnotRegistry.knots) {
					boolean isFavorite = defaultSharedPreferences.getBoolean(consentinfo.prefKey, false);
					if (isFavorite) {
						temp47.imageResId = consentinfo.imageResId;
						if (consentinfo.name_code != com.caldaren.usefulfishingknots.R.string.albright) {
							break;
						}
					}
				}
				myCategoryList.add(temp47);
			}

		CategoryItem temp1 = new CategoryItem();
		temp1.title = getResources().getString(com.caldaren.usefulfishingknots.R.string.Hook);
		temp1.categoryId = com.caldaren.usefulfishingknots.R.string.Hook;
		temp1.summary = getString(com.caldaren.usefulfishingknots.R.string.hookshort);
		temp1.imageResId = com.caldaren.usefulfishingknots.R.drawable.uni;
		myCategoryList.add(temp1);

		CategoryItem temp2 = new CategoryItem();
		temp2.title = getResources().getString(com.caldaren.usefulfishingknots.R.string.LineToLine);
		temp2.categoryId = com.caldaren.usefulfishingknots.R.string.LineToLine;
		temp2.summary = getString(com.caldaren.usefulfishingknots.R.string.linetolineshort);
		temp2.imageResId = com.caldaren.usefulfishingknots.R.drawable.albright;
		myCategoryList.add(temp2);

		CategoryItem temp3 = new CategoryItem();
		temp3.title = getResources().getString(com.caldaren.usefulfishingknots.R.string.Loops);
		temp3.categoryId = com.caldaren.usefulfishingknots.R.string.Loops;
		temp3.summary = getString(com.caldaren.usefulfishingknots.R.string.loopsshort);
		temp3.imageResId = com.caldaren.usefulfishingknots.R.drawable.surgeonsloop;
		myCategoryList.add(temp3);

		CategoryItem temp4 = new CategoryItem();
		temp4.title = getResources().getString(com.caldaren.usefulfishingknots.R.string.Stopper);
		temp4.categoryId = com.caldaren.usefulfishingknots.R.string.Stopper;
		temp4.summary = getString(com.caldaren.usefulfishingknots.R.string.stoppershort);
		temp4.imageResId = com.caldaren.usefulfishingknots.R.drawable.bobber;
		myCategoryList.add(temp4);

		CategoryItem temp5 = new CategoryItem();
		temp5.title = getResources().getString(com.caldaren.usefulfishingknots.R.string.Reel);
		temp5.categoryId = com.caldaren.usefulfishingknots.R.string.Reel;
		temp5.summary = getString(com.caldaren.usefulfishingknots.R.string.reelshort);
		temp5.imageResId = com.caldaren.usefulfishingknots.R.drawable.arbor;
		myCategoryList.add(temp5);

		return myCategoryList;
	}
}
