package app.knots.ui;

/**
 * Plain data for one category row; CategoryAdapter reads title, summary and imageResId.
 */
public final class CategoryItem {
    public int categoryId;
    public int imageResId;
    public String title, summary;
}
