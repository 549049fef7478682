// Stand-in for the navigation-event library's back gesture event.
package navigation;

public final class BackEvent {
}
