package app.timeout;

/**
 * Called back by TimeoutWatcher when its wait runs out or is interrupted.
 */
public interface TimeoutTarget {
    void onTimeout();
}
