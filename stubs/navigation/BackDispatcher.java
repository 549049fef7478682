// Stand-in for the navigation-event library's dispatcher: keeps the registered back callbacks and
// the start messages sent to them.
package navigation;

import handlers.HandlerRecord;
import java.util.ArrayList;
import java.util.List;

public final class BackDispatcher {
    public final List<HandlerRecord> records = new ArrayList<>();
    public final Events events = new Events();
    // 0 until a gesture starts.
    public int state;
    public HandlerRecord current;
    public BackHandler startHandler;

    public void register(Object owner, BackHandler handler, int priority) {
        records.add(new HandlerRecord(owner, handler, priority));
    }

    /**
     * The record of that priority (-1: of any) that handles back: the highest priority value,
     * among equals the latest registered; null when there is none.
     */
    public HandlerRecord findHandler(int priority) {
        HandlerRecord found = null;
        for (HandlerRecord record : records) {
            if ((priority == -1 || record.priority == priority) && (found == null || record.priority >= found.priority)) {
                found = record;
            }
        }
        return found;
    }

    public static final class Events {
        public final List<StartEvent> sent = new ArrayList<>();

        public void send(StartEvent event) {
            sent.add(event);
        }
    }
}
