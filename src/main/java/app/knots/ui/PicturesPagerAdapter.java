package app.knots.ui;

import android.app.Activity;
import android.database.DataSetObservable;

import java.util.ArrayList;

import host.HostActivity;
import pager.BasePagerAdapter;

/**
 * Holds the image names and instruction texts for a picture pager. The lists are kept as passed
 * in, not copied.
 */
public final class PicturesPagerAdapter extends BasePagerAdapter {

    public final Activity activity;

    public final ArrayList imageNames, instructions;

    public PicturesPagerAdapter(HostActivity activity, ArrayList imageNames, ArrayList instructions) {
        super();
        new DataSetObservable();
        this.activity = activity;
        this.imageNames = imageNames;
        this.instructions = instructions;
    }

}
