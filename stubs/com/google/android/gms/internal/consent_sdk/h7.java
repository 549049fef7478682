// Stand-in for Google's UMP consent SDK: the consent info update. It answers as the consent
// server would (no decision stored: consent required, with a form; decided: obtained), has the
// client's processor read that answer, keeps the status and form, and reports on the main thread.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.knots.ui.ConsentController;
import consent.ConsentError;
import consent.InfoUpdateCallback;
import consent.InfoUpdateListener;
import requests.RequestParams;

public final class h7 implements Runnable {
    private final d_2 client;
    private final InfoUpdateListener success;
    private final InfoUpdateCallback failure;

    public h7(d_2 client, Activity activity, RequestParams params, InfoUpdateListener success, InfoUpdateCallback failure) {
        this.client = client;
        this.success = success;
        this.failure = failure;
    }

    @Override
    public void run() {
        Handler main = new Handler(Looper.getMainLooper());
        d_2 graph = (d_2) client.b;
        h_2 store = (h_2) ((e7) graph.d).c();
        boolean decided = store.b.getInt(b3_2.STATUS, 0) == 3;
        a0_2 response = new a0_2();
        response.b = decided ? 2 : 5;
        response.c = 2;
        response.d = decided ? null : "consent";
        try {
            a_2 result = ((ConsentController) ((f7) client.d).c()).processResponse(response);
            store.b.edit().putInt(b3_2.STATUS, result.a).commit();
            ((q_2) ((e7) graph.e).c()).c.set(result.c);
            main.post(success::onUpdateSuccess);
        } catch (RuntimeException e) {
            ConsentError error = (e instanceof p1_2 ? (p1_2) e : new p1_2(1, String.valueOf(e))).a();
            main.post(() -> failure.onUpdateFailure(error));
        }
    }
}
