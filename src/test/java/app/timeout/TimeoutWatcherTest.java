/*
 * Checks that TimeoutWatcher calls its target once and sets timedOut when its 50 ms wait expires,
 * and that counting down its latch first ends the thread with no call.
 */
package app.timeout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

public class TimeoutWatcherTest {
  @Test
  public void callsTargetOnlyWhenNotReleasedInTime() throws Exception {
    AtomicInteger calls = new AtomicInteger();
    TimeoutTarget target = calls::incrementAndGet;
    TimeoutWatcher late = new TimeoutWatcher(target, 50);
    // join(5000) caps the wait if the watcher thread hangs.
    late.join(5000);
    assertEquals(1, calls.get());
    assertTrue(late.timedOut);

    TimeoutWatcher released = new TimeoutWatcher(target, 5000);
    released.latch.countDown();
    released.join(5000);
    assertFalse(released.isAlive());
    assertEquals(1, calls.get());
    assertFalse(released.timedOut);
  }
}
