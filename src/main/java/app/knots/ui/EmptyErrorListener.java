/*
 * Consent error listener that ignores every error, null included.
 */
package app.knots.ui;

import consent.ConsentError;
import consent.ConsentErrorListener;

public final class EmptyErrorListener implements ConsentErrorListener {
    @Override
    public final void onConsentError(ConsentError error) {
    }
}
