package com.caldaren.usefulfishingknots;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.appcompat.app.AppCompatActivity;
import app.knots.ui.PicturesFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An activity showing the tying pictures of a knot.
 */
public class KnotTyingPicturesActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tying_pictures_activity);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Extras are required: KNOT_TITLE, KNOT_PICTURES (non-null, for Arrays.asList), POSITION
        // and INSTRUCTIONS. Missing ints read as 0, so POSITION defaults to the first picture.
        Bundle arguments = getIntent().getExtras();

        String knotName = arguments.getString("KNOT_TITLE");
        String[] knotImages = arguments.getStringArray("KNOT_PICTURES");

        int pos = arguments.getInt("POSITION");
        int knotInstructions = arguments.getInt("INSTRUCTIONS");

        actionBar.setTitle(knotName);

        // savedInstanceState is non-null when there is fragment state
        // saved from previous configurations of this activity
        // (e.g. when rotating the screen from portrait to landscape).
        // In this case, the fragment will automatically be re-added
        // to its container so we don't need to manually add it.
        if (savedInstanceState == null) {
            // Create the detail fragment and add it to the activity
            // using a fragment transaction.
            PicturesFragment fragment =
                    new PicturesFragment();
            List<String> imageArray = Arrays.asList(knotImages);

            // The ArrayList copy gives a resizable list that is not backed by the extras array.
            fragment.imageNames = new ArrayList<>(imageArray);
            fragment.currentPage = pos;
            fragment.instructionsResId = knotInstructions;

            FragmentManager fragmentManager = getSupportFragmentManager();
            @SuppressLint("CommitTransaction") FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.tying_pictures_container, fragment);
            transaction.commit();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // This ID represents the Home or Up button.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
