package app.knots.ui;

/**
 * Plain data for one category row; CategoryAdapter reads name, description and imageResId.
 */
public final class CategoryItem {
    public int position;
    public int imageResId;
    public String name, description;
}
