// Stand-in for Google's UMP consent SDK: the error for a delegate provider bound twice.
package errors;

public final class StateErrors {
    public static void alreadySet() {
        throw new IllegalStateException("Delegate already set.");
    }
}
