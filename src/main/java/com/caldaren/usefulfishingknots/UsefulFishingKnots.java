package com.caldaren.usefulfishingknots;

import android.app.Application;
import android.content.Context;

/**
 * The application; keeps the application context for code that has no context of its own.
 */
public class UsefulFishingKnots extends Application {
    public static Context appContext;

    @Override
    public final void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }
}
