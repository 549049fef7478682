// Stand-in for the navigation-event library's back callback.
package navigation;

public class BackHandler {
}
