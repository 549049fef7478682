package app.knots.ui;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldaren.usefulfishingknots.R;

/**
 * This view holder is used by the {@link KnotListAdapter} to manage the views
 * for each row in the knot ListView.
 */
public final class KnotViewHolder {
    /**
     * Each row view is found once on first use and then cached, because the holder stays with its
     * row as the row is recycled.
     */
    public final KnotListFragment fragment;

    public TextView nameView = null;
    public TextView detailsView = null;
    public TextView featuresView = null;
    public ImageView pictureView = null;

    public final View rowView;

    public KnotViewHolder(final KnotListFragment fragment, View row) {
        this.fragment = fragment;
        this.rowView = row;
    }

    //Set the name of the knot in the row
    void setName(int knotname) {
        if (nameView == null){
            nameView = rowView.findViewById(R.id.knotname);
        }

        // The argument is a string resource id, resolved through the fragment's resources.
        Resources res = fragment.getResources();
        nameView.setText(res.getString(knotname));
    }

    //Set the details of the knot in the row
    void setDetails(int knotdetails) {
        if (detailsView == null){
            detailsView = rowView.findViewById(R.id.knotdetails);
        }

        Resources res = fragment.getResources();
        detailsView.setText(res.getString(knotdetails));
    }

    //Set the features listed for the knot in the row
    void setFeatures(String features) {
        if (featuresView == null){
            featuresView = rowView.findViewById(R.id.features);
        }
        // The features are shown in green.
        featuresView.setTextColor(Color.GREEN);
        featuresView.setText(features);

    }

    //Set the picture identifier for the knot in the row
    void setPicture(int picture) {
        if (pictureView == null){
            pictureView = rowView.findViewById(R.id.knotpicture);
        }
        // picture is a drawable resource id, not a bitmap.
        pictureView.setImageResource(picture);
    }
}
