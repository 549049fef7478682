/*
 * Handles consent errors: a non-null error is logged as a warning with its code and message, and
 * the controller then starts ads if a() on its stored consent object returns true.
 */
package app.knots.ui;

import android.util.Log;

import com.google.android.gms.internal.consent_sdk.b3_2;

import consent.ConsentError;
import consent.ConsentErrorListener;

public final class ConsentErrorLogger implements ConsentErrorListener {

    public final ConsentController controller;
    
    public ConsentErrorLogger(ConsentController controller) {
        this.controller = controller;
    }

    @Override
    public final void onConsentError(ConsentError error) {
        if (error != null) {
            Log.w((String) controller.tag, error.code + ": " + error.message);
        }
        
        // This check runs for a null error too.
        if (((b3_2) controller.state).a()) {
            controller.initializeAds();
        }
    }
}
