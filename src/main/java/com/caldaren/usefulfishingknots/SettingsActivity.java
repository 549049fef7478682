package com.caldaren.usefulfishingknots;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.knots.ui.SettingsFragment;

/**
 * An activity that shows the settings fragment.
 */
public class SettingsActivity extends AppCompatActivity {
    public static final int defaultFlags = 0;

    @SuppressLint("CommitTransaction")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);

        // Display the fragment as the main content.

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Using replace, not add, means a fragment restored after recreation is swapped for a new
        // one rather than stacked.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.id_settings_frame_layout,
                new SettingsFragment());
        transaction.commit();

        // Show the Up button in the action bar.
        ActionBar actionBar = getSupportActionBar();
        // The action bar may be absent depending on the theme, so Up is enabled only when it
        // exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        final View contentView = findViewById(android.R.id.content);
        ViewCompat.setOnApplyWindowInsetsListener(contentView, (view, insets) -> {
            contentView.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                    insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
            // Return CONSUMED if you don't want want the window insets to keep being
            // passed down to descendant views.
            return insets;
        });
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up just closes settings and returns to the screen that opened it.
        finish();
        return true;
    }
}
