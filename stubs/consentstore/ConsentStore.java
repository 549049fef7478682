// Stand-in for Google's UMP consent SDK: the key store that store actions act on. Writing a key
// stores the current consent string under it; clearing removes it.
package consentstore;

import android.content.SharedPreferences;

import com.google.android.gms.internal.consent_sdk.c0_2;
import com.google.android.gms.internal.consent_sdk.i0_2;

public final class ConsentStore implements i0_2 {
    private final SharedPreferences preferences;
    private final c0_2 holder;

    public ConsentStore(SharedPreferences preferences, c0_2 holder) {
        this.preferences = preferences;
        this.holder = holder;
    }

    @Override
    public void write(String key) {
        preferences.edit().putString(key, holder.a.get()).commit();
    }

    @Override
    public void clear(String key) {
        preferences.edit().remove(key).commit();
    }
}
