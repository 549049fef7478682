/*
 * Fills each knot list row for a KnotListFragment: a row view is inflated once and paired with a
 * KnotViewHolder stored in its tag, and each getView call passes that holder the knot's name,
 * short description, an empty features text and its picture.
 */
package app.knots.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.caldaren.usefulfishingknots.R;

import java.util.ArrayList;

/**
 * Custom adapter for displaying an array of Knot objects.
 */
public final class KnotListAdapter extends ArrayAdapter<Knot> {
    public final KnotListFragment fragment;
    public KnotListAdapter(final KnotListFragment fragment, ArrayList<Knot> values) {
        super(fragment.getActivity(), R.layout.knot_list_row, R.id.knotname, values);
        this.fragment = fragment;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent){
        final KnotViewHolder holder;
        // A null convertView means no recycled row is available; a recycled row already carries
        // its holder as tag, and the cast relies on every row having been made in this branch.
        if(convertView == null){
            convertView = fragment.getActivity().getLayoutInflater()
                    .inflate(R.layout.knot_list_row, null);
            holder = new KnotViewHolder(fragment, convertView);
            convertView.setTag(holder);
        } else {
            holder = (KnotViewHolder) convertView.getTag();
        }

        // name_code and shortDescription are string resource ids and imageResId a drawable id.
        Knot knot = getItem(position);
        holder.setName(knot.name_code);
        holder.setDetails(knot.shortDescription);
        holder.setFeatures("");
        holder.setPicture(knot.imageResId);

        return convertView;
    }
}
