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

import j1.a1_2;

/**
 * Row for one tying picture. A tap anywhere on the row opens the picture viewer for the activity's
 * current knot.
 */
public final class KnotPictureViewHolder extends a1_2 implements View.OnClickListener {
    public final KnotPicturesAdapter adapter;
    public final ImageView image;
    public final TextView instructionsView;

    public KnotPictureViewHolder(KnotPicturesAdapter adapter1, View view) {
        super(view);
        adapter = adapter1;
        // The whole item view is the click target, not just the image.
        view.setOnClickListener(this);
        image = (ImageView) view.findViewById(R.id.imgKnotTyingPic);
        instructionsView = (TextView) view.findViewById(R.id.instructions);
    }

    @Override
    public final void onClick(View view) {
        KnotDescription activity = adapter.activity;
        Intent intent = new Intent(activity, KnotTyingPicturesActivity.class);
        Bundle extras = new Bundle();
        // The full picture list is sent, not just this row's picture, together with this row's
        // POSITION.
        extras.putStringArray("KNOT_PICTURES", activity.knot.details);
        intent.putExtras(extras);
        // The title is sent as resolved text, looked up through the activity's resources.
        intent.putExtra("KNOT_TITLE", activity.getResources().getString(activity.knot.code));
        // adapter position of this holder, or -1 when it is not bound
        int position = -1;
        j1.c0_2 adapter = this.z;
        if (adapter != null) {
            RecyclerView recyclerView = this.y;
            if (recyclerView != null) {
                j1.c0_2 adapter2 = recyclerView.getAdapter();
                if (adapter2 != null) {
                    int H = this.y.H(this);
                    // The position is used only if this holder still belongs to the adapter the
                    // RecyclerView currently shows. After an adapter swap, or while unbound, -1 is
                    // sent.
                    if (H != -1 && this.z == adapter2) {
                        position = H;
                    }
                }
            }
        }
        intent.putExtra("POSITION", position);
        intent.putExtra("INSTRUCTIONS", activity.knot.flags);
        activity.startActivity(intent);
    }
}
