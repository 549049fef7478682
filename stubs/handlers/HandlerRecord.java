// Stand-in for the navigation-event library's registration of a back callback.
package handlers;

import navigation.BackHandler;

public final class HandlerRecord {
    public final Object owner;
    public final BackHandler handler;
    public final int priority;

    public HandlerRecord(Object owner, BackHandler handler, int priority) {
        this.owner = owner;
        this.handler = handler;
        this.priority = priority;
    }
}
