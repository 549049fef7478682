package app.knots.ui;

/**
 * Ignores every status change, whatever index it is given.
 */
public final class NoOpStatusListener implements StatusListener {
    @Override
    public final void onStatusChanged(int index) {
    }
}
