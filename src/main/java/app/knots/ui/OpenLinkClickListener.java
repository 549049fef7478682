/*
 * Opens the stored URI in whatever activity views it, starting that activity outside the history
 * as a new document.
 */
package app.knots.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.caldaren.usefulfishingknots.AdFragment;

public final class OpenLinkClickListener implements View.OnClickListener {
    public final AdFragment fragment;
    public final Uri uri;

    public OpenLinkClickListener(AdFragment adFragment, Uri uri) {
        this.fragment = adFragment;
        this.uri = uri;
    }

    @Override
    public final void onClick(View view) {
        AdFragment fragment = this.fragment;
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no installed app handles the URI, the click only logs the error under the
            // fragment's tag.
            Log.e(fragment.logTag, e.toString());
        }
    }
}
