/*
 * Holds the image and caption views of one picture row and turns a tap anywhere on that row into a
 * launch of KnotTyingPicturesActivity. The constructor looks both views up once,
 * KnotPicturesAdapter fills them on each bind, and onClick reads the current knot through the
 * adapter's activity field, so the holder keeps no knot data of its own.
 */
package app.knots.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldaren.usefulfishingknots.KnotDescription;
import com.caldaren.usefulfishingknots.KnotTyingPicturesActivity;
import com.caldaren.usefulfishingknots.R;

public final class KnotPictureViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final KnotPicturesAdapter adapter;
    public final ImageView image;
    public final TextView instructionsView;

    public KnotPictureViewHolder(KnotPicturesAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // The listener goes on the whole row view, not on the image, so a tap on the caption opens
        // the same screen.
        view.setOnClickListener(this);
        image = (ImageView) view.findViewById(R.id.imgKnotTyingPic);
        instructionsView = (TextView) view.findViewById(R.id.instructions);
    }

    @Override
    public final void onClick(View view) {
        KnotDescription activity = adapter.activity;
        Intent intent = new Intent(activity, KnotTyingPicturesActivity.class);
        Bundle extras = new Bundle();
        // The picture names travel in a Bundle merged by putExtras, while the later values use
        // putExtra; all of them end up in the same extras map of the intent.
        extras.putStringArray("KNOT_PICTURES", activity.knot.pictures);
        intent.putExtras(extras);
        // The title is resolved from its resource id to text here, so the receiving activity gets
        // a ready string.
        intent.putExtra("KNOT_TITLE", activity.getResources().getString(activity.knot.name_code));
        // adapter position of this holder, or -1 when it is not bound
        int position = getBindingAdapterPosition();
        intent.putExtra("POSITION", position);
        intent.putExtra("INSTRUCTIONS", activity.knot.instructions);
        activity.startActivity(intent);
    }
}
