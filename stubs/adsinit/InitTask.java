// Stand-in for the Google Mobile Ads SDK: initialization run on an executor (kind 1 background, 0 serial).
package adsinit;

public final class InitTask implements Runnable {
    private final InitManager manager;

    public InitTask(InitManager manager, int kind) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.initializeNow();
    }
}
