// Stand-in for a library precondition helper: fail(message) throws.
package checks;

public final class Checks {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
