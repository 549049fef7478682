// Stand-in for Google's UMP consent SDK: the form runner. It has no screen: showing the form
// stores the decision as obtained and reports dismissal with no error.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import consent.ConsentErrorListener;

public final class m_2 {
    private final h_2 store;
    public final r_2 form;
    /** Show the form as soon as it is loaded. */
    public boolean n;

    public m_2(h_2 store, r_2 form) {
        this.store = store;
        this.form = form;
    }

    /** Loads the form; on load, shown gets it (when n), a failure goes to failed. */
    public void b(p_2 shown, b6 failed) {
        if (form == null) {
            failed.d(new p1_2(3, "No available form can be built.").a());
        } else if (n) {
            shown.a(this);
        }
    }

    public void c(Activity activity, ConsentErrorListener dismissed) {
        store.b.edit().putInt(b3_2.STATUS, 3).commit();
        dismissed.onConsentError(null);
    }
}
