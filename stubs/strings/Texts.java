// Stand-in for a library string helper: the prefix followed by the number.
package strings;

public final class Texts {
    public static StringBuilder prefixed(int value, String prefix) {
        return new StringBuilder(prefix).append(value);
    }
}
