/*
 * Runs a thread, started by its own constructor, that waits up to timeoutMillis on a single-count
 * latch. The target is held weakly, so one that has been garbage collected gets no call. timedOut
 * is set only after onTimeout has run.
 */
package app.timeout;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class TimeoutWatcher extends Thread {
    public final WeakReference target;
    public final long timeoutMillis;
    public final CountDownLatch latch;
    public boolean timedOut;
    public TimeoutWatcher(TimeoutTarget target, long timeoutMillis) {
        this.target = new WeakReference(target);
        this.timeoutMillis = timeoutMillis;
        this.latch = new CountDownLatch(1);
        this.timedOut = false;
        start();
    }
    // Notifies the target when the latch is not released in time or the wait is interrupted.
    @Override
    public final void run() {
        WeakReference target = this.target;
        try {
            // If the latch is counted down before the time is up, await returns true and nothing
            // is called.
            if (!latch.await(timeoutMillis, TimeUnit.MILLISECONDS)) {
                TimeoutTarget timeoutTarget = (TimeoutTarget)target.get();
                if (timeoutTarget != null) {
                    timeoutTarget.onTimeout();
                    timedOut = true;
                }
            }
        } catch (InterruptedException iex) {
            TimeoutTarget timeoutTarget = (TimeoutTarget)target.get();
            if (timeoutTarget != null) {
                timeoutTarget.onTimeout();
                timedOut = true;
            }
        }
    }
}
