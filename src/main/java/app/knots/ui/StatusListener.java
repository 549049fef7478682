package app.knots.ui;

/**
 * A single callback taking an int index; implementations decide its meaning.
 */
public interface StatusListener {
    void onStatusChanged(int index);
}
