// Stand-in for Google's UMP consent SDK: the consent info update failure listener.
package consent;

public interface InfoUpdateCallback {
    void onUpdateFailure(ConsentError error);
}
