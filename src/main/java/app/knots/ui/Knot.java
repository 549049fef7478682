/*
 * Holds one knot as immutable fields: a string key, a string array of pictures and int values that
 * the constructor copies without checks.
 */
package app.knots.ui;

public final class Knot {

    public final String prefKey;
    public final int name_code;
    public final int imageResId;
    public final int description;
    public final int instructions;
    public final int category;
    /** Creates a new instance. */
    public Knot(String prefKey, int name_code, int url, int imageResId, int description, int instructions, int category, int shortDescription, String[] pictures) {
        this.prefKey = prefKey;
        this.name_code = name_code;
        this.imageResId = imageResId;
        this.description = description;
        this.instructions = instructions;
        this.category = category;
        this.shortDescription = shortDescription;
        this.pictures = pictures;
        // url is the third constructor argument although it is declared last, so callers pass it
        // between name_code and imageResId.
        this.url = url;
    }
    public final int shortDescription;
    public final String[] pictures;
    public final int url;

    @Override
    public final String toString() {
        // Always returns null, so printing this object shows none of its fields.
        return null;
    }
}
