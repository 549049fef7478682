// Stand-in for the fragment library's animation effect of an operation: complete() marks it done.
package fragments;

public final class AnimationSync {
    public boolean completed;

    public void complete() {
        completed = true;
    }
}
