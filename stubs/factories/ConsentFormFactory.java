// Stand-in for Google's UMP consent SDK: builds the form runner (m_2) from the store and the form.
package factories;

import com.google.android.gms.internal.consent_sdk.f7;
import com.google.android.gms.internal.consent_sdk.h_2;
import com.google.android.gms.internal.consent_sdk.m_2;
import com.google.android.gms.internal.consent_sdk.r_2;

public final class ConsentFormFactory implements f7 {
    private final f7 store;
    private final f7 form;

    public ConsentFormFactory(f7 app, f7 store, f7 scoped, f7 executor, f7 form, Object paired, f7 holder) {
        this.store = store;
        this.form = form;
    }

    @Override
    public m_2 c() {
        return new m_2((h_2) store.c(), (r_2) form.c());
    }
}
