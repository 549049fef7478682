package app.knots.ui;

/**
 * Ignores every category pick, whatever id it is given.
 */
public final class NoOpCategoryCallbacks implements CategoryCallbacks {
    @Override
    public final void onCategorySelected(int categoryId) {
    }
}
