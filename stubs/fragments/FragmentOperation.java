// Stand-in for the fragment library's pending fragment operation (only named in a log message).
package fragments;

public final class FragmentOperation {
}
