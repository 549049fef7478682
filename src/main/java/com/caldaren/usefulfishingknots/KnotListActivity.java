package com.caldaren.usefulfishingknots;

import android.annotation.SuppressLint;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.NavUtils;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.appcompat.app.AppCompatActivity;
import app.knots.ui.KnotListFragment;

/**
 * An activity representing the list of knots of one category.
 */
public class KnotListActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_knot_list);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        // A non-zero value is a category string resource id passed by the caller; 0 means none was
        // passed.
        int category = getIntent().getIntExtra("KNOT_CATEGORY", 0);

        if (category == 0) {
            // For a deep link, the last path segment names the category and maps to its title
            // resource. Here the intent is expected to carry data.
            String knotCategory = getIntent().getData().getLastPathSegment();
            if (knotCategory != null)
                if (knotCategory.equals(getString(R.string.linetolinedeep)))
                    category = R.string.LineToLine;
                else if (knotCategory.equals(getString(R.string.loopsdeep)))
                    category = R.string.Loops;
                else if (knotCategory.equals(getString(R.string.hookdeep)))
                    category = R.string.Hook;
                else if (knotCategory.equals(getString(R.string.stopperdeep)))
                    category = R.string.Stopper;
                else if (knotCategory.equals(getString(R.string.reeldeep)))
                    category = R.string.Reel;
        }

        // With an unknown or missing category there is nothing to show, so the screen closes.
        if (category == 0) {
            finish();
            return;
        }

        String title = getResources().getString(category);
        actionBar.setTitle(title);

        // savedInstanceState is non-null when there is fragment state
        // saved from previous configurations of this activity
        // (e.g. when rotating the screen from portrait to landscape).
        // In this case, the fragment will automatically be re-added
        // to its container so we don't need to manually add it.
        if (savedInstanceState == null) {

            // Create the detail fragment and add it to the activity
            // using a fragment transaction.
            Bundle arguments = new Bundle();
            // The fragment receives the same title resource id that serves as the category key.
            arguments.putInt("KNOT_CATEGORY", category);
            KnotListFragment fragment = new KnotListFragment();
            fragment.setArguments(arguments);
            FragmentManager fragmentManager = getSupportFragmentManager();
            @SuppressLint("CommitTransaction") FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.category_detail_container, fragment);
            transaction.commit();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {

            // This ID represents the Home or Up button.
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            // Check if this is a deep link
            String action = getIntent().getAction();
            // Any action other than MAIN, such as a VIEW from a link, means the activity was
            // started outside the app's task.
            if (action != null && !action.equals(Intent.ACTION_MAIN)) {
                // Create a new task with a synthesized back stack
                TaskStackBuilder.create(this)
                        .addNextIntentWithParentStack(upIntent)
                        .startActivities();

            } else {
                navigateUpTo(upIntent);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
