/*
 * Supplies RecyclerView rows for a list of PictureEntry items, each row showing an asset image
 * scaled to a square with its caption underneath. onCreateViewHolder inflates the row and wraps it
 * in KnotPictureViewHolder, passing this adapter so a tap can reach the activity. onBindViewHolder
 * then fills both views from the entry at the given position, using the activity for asset access
 * and for the square side imageSize.
 */
package app.knots.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldaren.usefulfishingknots.KnotDescription;
import com.caldaren.usefulfishingknots.R;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class KnotPicturesAdapter extends RecyclerView.Adapter {
    public final KnotDescription activity;
    /**
     * Raw list: items are cast to PictureEntry only at bind time, so any other element type fails
     * there with ClassCastException.
     */
    public final ArrayList pictures;

    public KnotPicturesAdapter(KnotDescription activity, ArrayList pictures) {
        this.activity = activity;
        this.pictures = pictures;
    }

    @Override
    public final int getItemCount() {
        return pictures.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder target, int i) {
        TextView textView = ((KnotPictureViewHolder) target).instructionsView;
        ArrayList pictureEntries = pictures;
        KnotDescription activity = this.activity;
        try {
            PictureEntry pictureEntry = (PictureEntry) pictureEntries.get(i);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPurgeable = true;
            options.inInputShareable = true;
            InputStream stream = activity.getAssets().open(pictureEntry.fileName);
            Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
            stream.close();
            int imageSize = activity.imageSize;
            // Both sides become imageSize, so aspect ratio is not kept: an 800x600 asset with
            // imageSize 300 is drawn as 300x300.
            Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, imageSize, imageSize, true);
            ((KnotPictureViewHolder) target).image.setImageBitmap(bitmap2);
        } catch (IOException e) {
            // When the asset cannot be opened, only the trace is printed; the image view keeps
            // whatever it showed before, and the caption below is still set.
            e.printStackTrace();
        }
        // The entry is read again outside the try block so the caption is set even when loading
        // the image failed.
        textView.setText(((PictureEntry) pictureEntries.get(i)).title);
        // The caption is as wide as the image, and its height wraps content. The rules below
        // pin the caption under the image, edge to edge.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(activity.imageSize, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.imgKnotTyingPic);
        layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.imgKnotTyingPic);
        layoutParams.addRule(RelativeLayout.ALIGN_START, R.id.imgKnotTyingPic);
        layoutParams.addRule(RelativeLayout.ALIGN_END, R.id.imgKnotTyingPic);
        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.imgKnotTyingPic);
        textView.setLayoutParams(layoutParams);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout params in the row XML are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tying_picture_hor_layout, parent, false);
        return new KnotPictureViewHolder(this, view);
    }
}
