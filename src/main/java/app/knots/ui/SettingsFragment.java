package app.knots.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Handler;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import com.caldaren.usefulfishingknots.R;

import a1.b0_2;
import a1.c0_2;
import a1.x;
import v4.o_2;

/**
 * Fragment that displays the app options.
 */
public class SettingsFragment extends x {
    public final String tag = getClass().getSimpleName();



    @Override
    public final void R(String rootKey) {
        c0_2 preferenceManager = c0;
        // Without a preference manager, nothing is inflated and the current screen is left as it
        // is.
        if (preferenceManager == null) {
            o_2.d("This should be called after super.onCreate.");
        } else {

            Context context = L();
            preferenceManager.e = true;
            b0_2 inflater = new b0_2(context, preferenceManager);
            XmlResourceParser parser = context.getResources().getXml(R.xml.pref_general);
            PreferenceGroup screen;
            // The XML parser is closed even if inflation throws.
            try {
                screen = inflater.c(parser);
            } finally {
                parser.close();
            }

            PreferenceScreen preferenceScreen = (PreferenceScreen) screen;
            Preference preference = preferenceScreen;
            preference.j(preferenceManager);
            // Edits gathered while binding are written with apply(), which does not block.
            SharedPreferences.Editor editor = preferenceManager.d;
            if (editor != null) {
                editor.apply();
            }

            preferenceManager.e = false;


            // With a rootKey only that nested screen is shown. A key naming any other kind of
            // preference is reported, and the method returns before a screen is set or handlers
            // are attached.
            if (rootKey != null) {
                preference = preferenceScreen.w(rootKey);
                if (!(preference instanceof PreferenceScreen)) {
                    o_2.f("Preference object with key " + rootKey + " is not a PreferenceScreen");
                    return;
                }

                preferenceScreen = (PreferenceScreen) preference;
            }

            c0_2 manager = c0;
            PreferenceGroup currentScreen = manager.g;
            // The screen is swapped only when it differs. At most one message 1 is queued at a
            // time, so repeated swaps share a single pending message.
            if (preferenceScreen != currentScreen) {
                if (currentScreen != null) {
                    currentScreen.m();
                }

                manager.g = preferenceScreen;
                e0 = true;
                if (f0) {
                    Handler handler = h0;
                    if (!handler.hasMessages(1)) {
                        handler.obtainMessage(1).sendToTarget();
                    }
                }
            }

            // Both the reset-privacy key and the remove-ads key must exist in the screen now shown
            // for their handlers to be attached.
            Preference resetPrefPref = null;
            String keyString = m(R.string.pref_key_reset_privacy_settings);

            c0_2 manager2 = c0;
            if (manager2 != null) {
                PreferenceGroup screen2 = manager2.g;
                if (screen2 != null) {
                    resetPrefPref = screen2.w(keyString);
                }
            }

            resetPrefPref.l = new a3.h_2(21, this);


            Preference removeAdsPref = null;
            String key = m(R.string.pref_key_remove_ads);
            c0_2 preferenceManager2 = c0;
            if (preferenceManager2 != null) {
                PreferenceGroup group = preferenceManager2.g;
                if (group != null) {
                    removeAdsPref = group.w(key);
                }
            }

            removeAdsPref.l = new x1.h_2(25, this);

            return;
        }

    }
}
