/*
 * Reacts to a consent-information update: a failure is logged as code and message under the
 * owner's tag. A success either reports straight to a ConsentErrorLogger or builds a consent form
 * and starts it. On the building path the current time is added to a queue and a form is fetched,
 * and error code 3 is reported when there is none. Otherwise the form's providers are assembled
 * into a FormDependencies and a ConsentFormFactory. That factory goes into a delegate that takes
 * it once, and a second setting goes to StateErrors.alreadySet instead of running the form.
 */
package app.knots.ui;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.internal.consent_sdk.b3_2;
import com.google.android.gms.internal.consent_sdk.b6;
import com.google.android.gms.internal.consent_sdk.c0_2;
import com.google.android.gms.internal.consent_sdk.c_2;
import com.google.android.gms.internal.consent_sdk.d_2;
import com.google.android.gms.internal.consent_sdk.e7;
import com.google.android.gms.internal.consent_sdk.g_2;
import com.google.android.gms.internal.consent_sdk.h0_2;
import com.google.android.gms.internal.consent_sdk.m_2;
import com.google.android.gms.internal.consent_sdk.p1_2;
import com.google.android.gms.internal.consent_sdk.p_2;
import com.google.android.gms.internal.consent_sdk.q_2;
import com.google.android.gms.internal.consent_sdk.r_2;

import java.util.Queue;

import consent.ConsentError;
import consent.InfoUpdateCallback;
import consent.InfoUpdateListener;
import errors.StateErrors;
import factories.ConsentFormFactory;
import providers.FormDependencies;

public final class ConsentFormLoader implements InfoUpdateListener, InfoUpdateCallback {

    public final ConsentController owner;

    public ConsentFormLoader(ConsentController owner) {
        this.owner = owner;
    }

    @Override
    public void onUpdateFailure(ConsentError error) {
        Log.w((String) this.owner.tag, error.code + ": " + error.message);
    }

    @Override
    public void onUpdateSuccess() {
        // The owner's context must be an Activity, since any other context fails this cast.
        Activity activity = (Activity) this.owner.context;
        ConsentErrorLogger callback = new ConsentErrorLogger(this.owner);
        d_2 requestInfo = d_2.r(activity);
        if (((b3_2) ((e7) requestInfo.h).c()).a()) {
            // When this check holds, no form is loaded and the callback is called with a null
            // error.
            callback.onConsentError(null);
        } else {
            ((Queue) ((c0_2) ((e7) requestInfo.g).c()).i.get()).add(System.currentTimeMillis());
            q_2 loadAndShowConsentFormHelper = (q_2) ((e7) requestInfo.e).c();
            h0_2.a();
            // Both failure routes, errorHandler with the activity and errorCodeCallback, wrap the
            // same ConsentErrorLogger and are later handed together to the form runner.
            p_2 errorHandler = new p_2(activity, callback);
            b6 errorCodeCallback = new b6(2, callback);
            h0_2.a();
            r_2 form = (r_2) loadAndShowConsentFormHelper.c.get();
            if (form == null) {
                // Without a form, code 3 goes to the callback through errorCodeCallback and
                // nothing else runs.
                errorCodeCallback.d(new p1_2(3, "No available form can be built.").a());
                return;
            }
            // Wires up the providers the form depends on, then loads it.
            c_2 formComponent = (c_2) loadAndShowConsentFormHelper.a.c();
            d_2 graph = formComponent.h;
            b6 graphProvider = (b6) graph.b;
            e7 scopedProvider = e7.a(new b6(4, graphProvider));
            b6 formProvider = new b6(8, form);
            b6 delegate = new b6(7);
            b6 sharedProvider = (b6) graph.b;
            e7 scopedDependency = (e7) graph.f;
            g_2 graphComponent = (g_2) graph.i_2;
            e7 scopedSetting = (e7) graph.c;
            FormDependencies dependencies = new FormDependencies(sharedProvider, scopedProvider, scopedDependency, graphComponent, delegate, scopedSetting);
            p_2 pairedProvider = new p_2(scopedProvider, dependencies);
            e7 scopedExtra = (e7) graph.d;
            e7 scopedConfig = (e7) graph.g;
            e7 scopedFormFactory = e7.a(new ConsentFormFactory(sharedProvider, scopedExtra, scopedProvider, scopedSetting, formProvider, pairedProvider, scopedConfig));
            // The delegate takes its factory only once, and the form runs only on that first
            // setting.
            if (delegate.i == null) {
                delegate.i = scopedFormFactory;
                m_2 formRunner = (m_2) delegate.c();
                formRunner.n = true;
                formRunner.b(errorHandler, errorCodeCallback);
            } else {
                StateErrors.alreadySet();
            }
        }
    }

}
