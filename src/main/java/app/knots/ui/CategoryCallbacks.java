package app.knots.ui;

/**
 * A single callback taking a category id; implementations open that category.
 */
public interface CategoryCallbacks {
    void onCategorySelected(int categoryId);
}
