// Stand-in for the Google Mobile Ads SDK: its background and serial executors.
package adsutil;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

public final class AdsExecutors {
    public static final Executor background = AsyncTask.THREAD_POOL_EXECUTOR;
    public static final Executor serial = AsyncTask.SERIAL_EXECUTOR;
}
