/*
 * Shows full-text search results as knot rows. The KNOT_NAME column of each cursor row holds a
 * knot preference key, and KnotRegistry.findKnot resolves that key into the knot that fills the
 * same row layout the knot list uses.
 */
package app.knots.ui;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldaren.usefulfishingknots.R;
import com.caldaren.usefulfishingknots.SearchResultsActivity;

import androidx.cursoradapter.widget.CursorAdapter;

public final class SearchResultAdapter extends CursorAdapter {
    public final SearchResultsActivity activity;
    public final LayoutInflater inflater;
    
    public SearchResultAdapter(SearchResultsActivity activity, SearchResultsActivity context, Cursor cursor) {
        // Flags 0 turn off automatic requery and content observer registration, so the adapter
        // shows only the cursor it is given.
        super(context, cursor, 0);
        this.activity = activity;

        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        TextView name;
        TextView details;
        TextView features;
        ImageView image;

        // These views are looked up again on every bind because the rows here keep no view holder.
        name = view.findViewById(R.id.knotname);
        details = view.findViewById(R.id.knotdetails);
        features = view.findViewById(R.id.features);
        image = view.findViewById(R.id.knotpicture);

        // getColumnIndex returns -1 when the cursor has no KNOT_NAME column, so the query behind
        // the cursor must select that column.
        final String identifier = cursor.getString(cursor.getColumnIndex("KNOT_NAME"));
        final Knot knot = KnotRegistry.findKnot(identifier);

        // As in the list rows, name_code and shortDescription are string ids and imageResId is a drawable id.
        name.setText(activity.getResources().getString(knot.name_code));
        details.setText(activity.getString(knot.shortDescription));
        features.setTextColor(Color.GREEN);
        features.setText("");
        image.setImageResource(knot.imageResId);
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot false lets the row take its layout parameters from the list without adding
        // it; the list adds the row itself.
        return inflater.inflate(R.layout.knot_list_row, parent, false);
    }
}
