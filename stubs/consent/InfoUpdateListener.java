// Stand-in for Google's UMP consent SDK: the consent info update success listener.
package consent;

public interface InfoUpdateListener {
    void onUpdateSuccess();
}
