/*
 * Builds the settings screen from R.xml.pref_general and attaches click handlers to two
 * preferences found by their string-resource keys. The first handler runs a reset through the
 * consent library. The second opens a store listing through a market: URI. Both handlers report
 * the click as handled.
 */
package app.knots.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.caldaren.usefulfishingknots.R;

import com.google.android.gms.internal.consent_sdk.b3_2;
import com.google.android.gms.internal.consent_sdk.d_2;
import com.google.android.gms.internal.consent_sdk.e7;

/**
 * Fragment that displays the app options.
 */
public class SettingsFragment extends PreferenceFragmentCompat {
    /**
     * The simple class name, used as the log tag when no app can open the store link.
     */
    public final String tag = getClass().getSimpleName();



    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.pref_general, rootKey);

            Preference resetPrivacyPref = null;
            // The preference is looked up only when a manager and a preference screen both exist;
            // otherwise the variable stays null.
            String keyString = getString(R.string.pref_key_reset_privacy_settings);

            PreferenceManager manager = getPreferenceManager();
            if (manager != null) {
                PreferenceGroup screen = manager.getPreferenceScreen();
                if (screen != null) {
                    resetPrivacyPref = findPreference(keyString);
                }
            }

            resetPrivacyPref.setOnPreferenceClickListener(preference -> {
                ((b3_2) ((e7) d_2.r(requireContext()).h).c()).reset();
                return true;
            });


            Preference removeAdsPref = null;
            String key = getString(R.string.pref_key_remove_ads);
            PreferenceManager preferenceManager = getPreferenceManager();
            if (preferenceManager != null) {
                PreferenceGroup group = preferenceManager.getPreferenceScreen();
                if (group != null) {
                    removeAdsPref = findPreference(key);
                }
            }

            removeAdsPref.setOnPreferenceClickListener(preference -> {
                // The market: URI names the listing by application id. It resolves only when an
                // installed app handles that scheme, which is why the catch below is needed.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.caldaren.usefulfishingknotspro"));
                // NO_HISTORY keeps the store activity out of the back stack once the user leaves
                // it, and NEW_DOCUMENT opens it as its own entry in recents.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // When no app can handle the link, the click is only logged and is still
                    // returned as handled.
                    Log.e(tag, e.toString());
                }
                return true;
            });

            return;

    }
}
