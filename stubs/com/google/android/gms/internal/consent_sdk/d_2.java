// Stand-in for Google's UMP consent SDK: the object graph, one per app (r): b app, c t0_2, d h_2,
// e q_2, f the update client, g c0_2, h b3_2, i_2 ConsentStore. The update client (b3_2.b) is a
// d_2 too: b the graph, c its executor, d the provider of the response processor.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.knots.ui.ConsentController;
import consentstore.ConsentStore;

public final class d_2 {
    private static d_2 graph;
    private Context app;
    public Object b, c, d, e, f, g, h, i_2;

    public static synchronized d_2 r(Context context) {
        Context app = context.getApplicationContext();
        if (graph == null || graph.app != app) {
            graph = new d_2(app);
        }
        return graph;
    }

    private d_2() {
    }

    private d_2(Context app) {
        this.app = app;
        Executor executor = Executors.newSingleThreadExecutor(task -> {
            Thread thread = new Thread(task, "consent");
            thread.setDaemon(true);
            return thread;
        });
        h_2 store = new h_2(app.getSharedPreferences("consent", Context.MODE_PRIVATE));
        c0_2 holder = new c0_2();
        b = new b6(8, app);
        c = e7.a(new g_2(new t0_2(executor)));
        d = e7.a(new g_2(store));
        g = e7.a(new g_2(holder));
        i_2 = new g_2(new ConsentStore(store.b, holder));
        d_2 client = new d_2();
        client.b = this;
        client.c = executor;
        client.d = new ConsentController(c, i_2, d, g);
        f = e7.a(new g_2(client));
        h = e7.a(new g_2(new b3_2(client, store, holder)));
        e = e7.a(new g_2(new q_2(new g_2(new c_2(this)))));
    }
}
