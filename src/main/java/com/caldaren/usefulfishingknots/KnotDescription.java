/*
 * Shows one knot's page: onCreate resolves the knot from a KNOT_NAME_ID extra or, failing that,
 * from the last segment of the intent's URI. It then fills the title, the HTML description, the
 * favourite checkbox and a horizontal strip of tying pictures with captions. The favourite state
 * lives in isFavorite and in default shared preferences. The checkbox handler, the menu star and
 * onCreateOptionsMenu all read or write it, keeping the checkbox, the star icon and the stored
 * "Favorites" count in step. The picture strip uses an inner layout manager that sizes the list
 * from its measured children.
 */
package com.caldaren.usefulfishingknots;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.RecyclerView.Recycler;

import app.knots.ui.Knot;
import app.knots.ui.KnotPicturesAdapter;
import app.knots.ui.KnotRegistry;
import app.knots.ui.PictureEntry;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KnotDescription extends AppCompatActivity {
    /**
     * Current favourite state of the shown knot. onCreate loads it from preferences, both the
     * checkbox and the menu star flip it, and onCreateOptionsMenu picks the star icon from it.
     */
    public boolean isFavorite = false;
    /**
     * Set in onCreateOptionsMenu; the star branch of onOptionsItemSelected changes its icon, so
     * the menu must already exist when that branch runs.
     */
    public MenuItem star;
    /**
     * Resolved in onCreate, which finishes the activity when no knot matches; later handlers read
     * its prefKey, category and resource ids.
     */
    public Knot knot;
    /**
     * Edge length computed in onCreate from the screen's shorter side and capped by screen
     * density.
     */
    public int imageSize;
    /**
     * Default shared preferences, assigned in onCreate; both favourite handlers need it set before
     * they run.
     */
    public SharedPreferences sharedPref;

    /**
     * Checkbox handler. It follows the checkbox's new checked state, and isFavorite and the menu
     * star follow it too. Each knot's flag lives under its preference key, and "Favorites" counts the
     * flagged knots.
     */
    public void btnFavourites_click(View view) {
        // The count is read before editing, so the stored value becomes old plus or minus one,
        // e.g. 4 becomes 5 on checking.
        int favorites = sharedPref.getInt("Favorites", 0);
        SharedPreferences.Editor editor = sharedPref.edit();
        boolean checked = ((CheckBox) view).isChecked();
        isFavorite = checked;
        // Rebuilds the menu so onCreateOptionsMenu redraws the star from the isFavorite value just
        // set.
        invalidateOptionsMenu();
        Knot knot = this.knot;
        if (checked) {
            editor.putBoolean(knot.prefKey, true);
            editor.putInt("Favorites", favorites + 1);
            editor.apply();
            Toast.makeText(this, "Added to favorites", Toast.LENGTH_LONG).show();
            return;
        }
        // Unchecking removes the key rather than storing false; reads default to false, so both
        // mean not a favourite.
        editor.remove(knot.prefKey);
        editor.putInt("Favorites", favorites - 1);
        editor.apply();
        Toast.makeText(this, "Removed from favorites", Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String packageName = getApplicationContext().getPackageName();
        // Keeps the display on for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.knot_description);
        Bundle extras = getIntent().getExtras();
        String uri = "";
        if (extras != null) {
            // getInt yields 0 when the extra is absent; the loop below takes the first knot whose
            // name_code equals the id.
            int knot_name_id = extras.getInt("KNOT_NAME_ID");
            uri = String.valueOf(knot_name_id);
            ArrayList<Knot> knots = KnotRegistry.knots;
            int size = knots.size();
            for (int i = 0; i < size; i++) {
                Knot k = knots.get(i);
                if (k.name_code == knot_name_id) {
                    knot = k;
                    break;
                }
            }
        }
        // This runs only when no extra matched. The intent must then carry a URI whose last path
        // segment equals the knot's url (deep-link) string.
        if (knot == null) {
            uri = getIntent().getData().getLastPathSegment();
            ArrayList<Knot> knots = KnotRegistry.knots;
            Context context = UsefulFishingKnots.appContext;
            for (Knot k : KnotRegistry.knots) {
                // Each knot's url is a string resource id, so it is resolved to text through the
                // application context before comparing.
                if (context.getString(k.url).equals(uri)) {
                    knot = k;
                    break;
                }
            }
        }
        // With no match, the toast shows and the screen closes, as there is no knot to show.
        if (knot == null) {
            Toast.makeText(this, "Knot: " + uri + " not found", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // name_code is a string resource id that serves both as the lookup key above and as the
        // title here.
        String title = getResources().getString(knot.name_code);
        actionBar.setTitle(title);
        TextView detailedDescription = findViewById(R.id.detaileddescription);
        String textHtml = getResources().getString(knot.description);
        // Every occurrence of the base package name in the description HTML is replaced by the
        // running package name, so links written with it name the package actually installed.
        textHtml = textHtml.replace("com.caldaren.usefulfishingknots", packageName);
        detailedDescription.setText(Html.fromHtml(textHtml));
        // LinkMovementMethod makes the links produced by Html.fromHtml respond to taps.
        detailedDescription.setMovementMethod(LinkMovementMethod.getInstance());
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // A knot with no stored key reads as not a favourite.
        isFavorite = sharedPref.getBoolean(knot.prefKey, false);
        ((CheckBox) findViewById(R.id.favourite)).setChecked(isFavorite);
        // The caption array may be shorter than pictures.
        List<String> captionArray = Arrays.asList(getResources().getStringArray(knot.instructions));
        List<String> captions = new ArrayList<>(captionArray);
        ArrayList<PictureEntry> pictureList = new ArrayList<>();
        for (int i = 0; i < knot.pictures.length; i++) {
            String caption = "";
            // A missing caption for picture i leaves it empty instead of failing.
            try {
                // With 5 pictures and 3 captions, get throws IndexOutOfBoundsException for
                // pictures 3 and 4, which keep "".
                caption = captions.get(i);
            } catch (Exception ignored) {
            }
            String fileName = knot.pictures[i];
            // Entries keep picture order, each pairing a file name with its caption.
            pictureList.add(new PictureEntry(fileName, caption));
        }

        @SuppressLint("WrongViewCast") RecyclerView recyclerView = findViewById(R.id.knot_tying_picture_list);
        KnotPicturesAdapter adapter = new KnotPicturesAdapter(this, pictureList);

        // The array must exist before the first measure pass, because onMeasure hands it to
        // measureChild to receive each child's size.
        MyLinearLayoutManager layout = new MyLinearLayoutManager(LinearLayoutManager.HORIZONTAL);
        layout.measuredDimensions = new int[2];

        recyclerView.setLayoutManager(layout);
        recyclerView.setAdapter(adapter);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Example: a 1080x1920 screen gives a shorter side of 1080, a quarter of 270 and a size of
        // 810, which stays under the 1000 cap at density 3 or more. A 720-pixel side at lower
        // density gives 540, which is capped to 500.
        int shorterSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        int quarter = shorterSide / 4;
        imageSize = shorterSide - quarter;
        if (metrics.density >= 3) // for a high-density screen
            imageSize = Math.min(imageSize, 1000);
        else
            imageSize = Math.min(imageSize, 500);

        // This is the app URI that links to this page
        @SuppressLint("DefaultLocale") Uri pageUri =
                Uri.parse("android-app://" + packageName + "/http/usefulfishingknots/")
                        .buildUpon()
                        .appendPath(getString(knot.category).toLowerCase())
                        .appendPath(getString(knot.url))
                        .build();
        String description = getString(knot.category);
        String name = getString(knot.name_code);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.favoritesmenu, menu);
        // The star reference is kept so onOptionsItemSelected can change its icon later without
        // rebuilding the menu.
        star = menu.findItem(R.id.favorites);
        if (isFavorite)
            star.setIcon(R.drawable.ratingimportant);
        else
            star.setIcon(R.drawable.ratingnotimportant);
        return super.onCreateOptionsMenu(menu);
    }

    @SuppressLint("CommitPrefEdits")
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {

            // getParentActivityIntent returns null when no parent activity is declared. The
            // categories screen is then opened with CLEAR_TOP, which removes activities above an
            // existing instance of it.
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            if (upIntent == null) {
                upIntent = new Intent(this, KnotCategoriesActivity.class);
                upIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(upIntent);
                return true;
            }
            // Carries the knot's category under the key that KnotListActivity reads to pick its
            // list.
            upIntent.putExtra("KNOT_CATEGORY", knot.category);
            // Check if this is a deep link
            String action = getIntent().getAction();
            if (action != null && !action.equals(Intent.ACTION_MAIN)) {
                // This activity is not part of the application's task, so create a new task
                // with a synthesized back stack.
                TaskStackBuilder.create(this)
                        .addNextIntentWithParentStack(upIntent)
                        .startActivities();
            } else {
                // Inside the app's own task, navigateUpTo returns to the parent activity and
                // finishes this one.
                navigateUpTo(upIntent);
            }

            return true;
        }

        // Toggles from isFavorite rather than from a checkbox, writes the same key and count as
        // btnFavourites_click, then pushes the new state to the star icon and the checkbox
        // directly.
        if (item.getItemId() == R.id.favorites) {
            int favorites = sharedPref.getInt("Favorites", 0);
            SharedPreferences.Editor editor = sharedPref.edit();

            if (!isFavorite) {
                isFavorite = true;
                editor.putBoolean(knot.prefKey, true);
                editor.putInt("Favorites", favorites + 1);
                editor.apply();
                Toast.makeText(this, "Added to favorites", Toast.LENGTH_LONG).show();
            } else {
                isFavorite = false;
                editor.remove(knot.prefKey);
                editor.putInt("Favorites", favorites - 1);
                editor.apply();
                Toast.makeText(this, "Removed from favorites", Toast.LENGTH_LONG).show();
            }
            if (isFavorite) {
                star.setIcon(R.drawable.ratingimportant);
            } else {
                star.setIcon(R.drawable.ratingnotimportant);
            }
            ((CheckBox) findViewById(R.id.favourite)).setChecked(isFavorite);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Linear layout manager whose onMeasure sizes the RecyclerView from its items rather than only
     * from the parent's spec.
     */
    public class MyLinearLayoutManager extends LinearLayoutManager {

        public int[] measuredDimensions;

        @Override
        public final void onMeasure(Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
            // Alias of the shared array: measureChild writes into measuredDimensions, and the sums
            // below read the result back through this name.
            int[] measuredDimension = measuredDimensions;

            final int widthMode = View.MeasureSpec.getMode(widthSpec);
            final int heightMode = View.MeasureSpec.getMode(heightSpec);
            final int widthSize = View.MeasureSpec.getSize(widthSpec);
            final int heightSize = View.MeasureSpec.getSize(heightSpec);

            int width = 0;
            int height = 0;

            // Horizontal children get an unbounded width and the parent's height spec; widths add
            // up and the tallest child sets the height. For example, children of 200x300, 200x320
            // and 200x310 give 600x320. In vertical mode heights add up and only the first child's
            // width is used.
            for (int i = 0; i < state.getItemCount(); i++) {
                if (getOrientation() == LinearLayoutManager.HORIZONTAL) {
                    measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), heightSpec, measuredDimensions);

                    width += measuredDimension[0];
                    height = Math.max(height, measuredDimension[1]);
                } else {
                    measureChild(recycler, i, widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), measuredDimensions);

                    height += measuredDimension[1];
                    if (i == 0) {
                        width = measuredDimension[0];
                    }
                }
            }

            // An EXACTLY spec overrides the summed size; falling through into the empty cases
            // changes nothing, so AT_MOST and UNSPECIFIED keep the sum.
            switch (widthMode) {
                case View.MeasureSpec.EXACTLY:
                    width = widthSize;
                case View.MeasureSpec.AT_MOST:
                case View.MeasureSpec.UNSPECIFIED:
            }

            switch (heightMode) {
                case View.MeasureSpec.EXACTLY:
                    height = heightSize;
                case View.MeasureSpec.AT_MOST:
                case View.MeasureSpec.UNSPECIFIED:
            }

            // Width is capped by the spec size, e.g. the 600 above becomes 500 under a 500-pixel
            // spec; height is not capped here.
            width = Math.min(width, widthSize);

            setMeasuredDimension(width, height);
        }

        // Measures the child at the given position and stores its width and height in measuredDimension
        public final void measureChild(Recycler recycler, int position, int widthSpec,
                                       int heightSpec, int[] measuredDimension) {
            // The view comes from the recycler, possibly bound for this position, and is handed
            // back at the end so the real layout pass can reuse it.
            View view = recycler.getViewForPosition(position);
            // Fills the decoration insets that the decoration width and height getters below read.
            calculateItemDecorationsForChild(view, new Rect());

            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();

            // Padding and decorations count as used space, and the layout params' width and height
            // decide the child's spec mode and size.
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                    getPaddingLeft() + getPaddingRight() + getLeftDecorationWidth(view) + getRightDecorationWidth(view), p.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                    getPaddingTop() + getPaddingBottom() + getTopDecorationHeight(view) + getBottomDecorationHeight(view), p.height);
            view.measure(childWidthSpec, childHeightSpec);

            // Stored sizes include decorations and margins, so the sums in onMeasure cover the
            // full space each item takes.
            measuredDimension[0] = getDecoratedMeasuredWidth(view) + p.leftMargin + p.rightMargin;
            measuredDimension[1] = getDecoratedMeasuredHeight(view) + p.bottomMargin + p.topMargin;

            recycler.recycleView(view);
        }

        public MyLinearLayoutManager(int orientation) {
            // Uses the enclosing activity as context; false keeps the items in normal rather than
            // reversed order.
            super(KnotDescription.this, orientation, false);
        }
    }
}
