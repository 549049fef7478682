/*
 * Feeds a list view with category rows, where each row shows the title, summary and image of the
 * CategoryItem at its position. A row view is inflated once, and its three child views are looked
 * up and kept in a CategoryRowHolder stored as the view's tag. Recycled views reuse that holder
 * instead of searching their children again.
 */
package app.knots.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldaren.usefulfishingknots.R;

import java.util.ArrayList;

public final class CategoryAdapter extends BaseAdapter {
    public final LayoutInflater inflater;
    /**
     * Each adapter keeps its own list, so a newer adapter leaves an older one's rows as they are.
     */
    public ArrayList items;
    public CategoryAdapter(Context context, ArrayList items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }
    @Override
    public final int getCount() {
        return items.size();
    }
    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }
    @Override
    public final long getItemId(int position) {
        // The position itself serves as the row id, so ids follow list order rather than the
        // items.
        return (long)position;
    }
    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        CategoryRowHolder holder;
        if (view == null) {
            view = this.inflater.inflate(R.layout.category_list_row, (ViewGroup)null);
            holder = new CategoryRowHolder();
            holder.nameView = (TextView)view.findViewById(R.id.name);
            holder.descriptionView = (TextView)view.findViewById(R.id.description);
            holder.photoView = (ImageView)view.findViewById(R.id.photo);
            view.setTag(holder);
        } else {
            holder = (CategoryRowHolder)view.getTag();
        }
        // Every element of items must be a CategoryItem, because another type fails this cast.
        holder.nameView.setText(((CategoryItem)items.get(position)).title);
        holder.descriptionView.setText(((CategoryItem)items.get(position)).summary);
        holder.photoView.setImageResource(((CategoryItem)items.get(position)).imageResId);
        return view;
    }
}
