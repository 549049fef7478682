/*
 * Holds one picture's asset file name and caption; the constructor takes fileName first.
 */
package app.knots.ui;

public final class PictureEntry {
    public final String title;
    public final String fileName;

    public PictureEntry(String fileName, String title) {
        this.title = title;
        this.fileName = fileName;
    }
}
