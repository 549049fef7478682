package app.knots.ui;

public final class PictureEntry {
    public final String title;
    public final String fileName;

    /**
     * The file name comes first and the title second, the reverse of the field order.
     */
    public PictureEntry(String fileName1, String title1) {
        title = title1;
        fileName = fileName1;
    }
}
