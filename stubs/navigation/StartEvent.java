// Stand-in for the navigation-event library's "back gesture started" message.
package navigation;

public final class StartEvent {
    public final BackEvent event;

    public StartEvent(BackEvent event) {
        this.event = event;
    }
}
