/*
 * Caches one category row's name, description and photo views.
 */
package app.knots.ui;

import android.widget.ImageView;
import android.widget.TextView;

public final class CategoryRowHolder {
    public TextView nameView;
    public TextView descriptionView;
    public ImageView photoView;
}
