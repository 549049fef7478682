package app.knots.ui;

public final class ConsentInfoParams {

    public final String message;
    public final int code;
    public final int startOffset;
    public final int endOffset;
    public final int flags;
    public final int retryCount;
    /** Creates a new instance. */
    public ConsentInfoParams(String message, int code, int attempt, int startOffset, int endOffset, int flags, int retryCount, int level, String[] details) {
        this.message = message;
        this.code = code;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.flags = flags;
        this.retryCount = retryCount;
        this.level = level;
        this.details = details;
        this.attempt = attempt;
    }
    public final int level;
    public final String[] details;
    public final int attempt;

    @Override
    public final String toString() {
        // Always returns null, so printing this object shows none of its fields.
        return null;
    }
}
