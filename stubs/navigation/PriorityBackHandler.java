// Stand-in for the navigation-event library's back callback registered with a priority (0 or 1).
package navigation;

public class PriorityBackHandler extends BackHandler {
}
