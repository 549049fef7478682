// Stand-in for the Google Mobile Ads SDK: the listener told when initialization completes.
package adstatus;

public interface InitListener {
    void logAdapterStatuses(InitStatus status);
}
