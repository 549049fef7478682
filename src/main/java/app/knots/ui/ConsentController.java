/*
 * Bundles several unrelated callbacks in one class whose four Object fields hold different types
 * depending on the constructor used, so each method works only on an instance built by the
 * constructor that stored the types it casts to. The activity constructor feeds the consent path:
 * initializeConsent posts a consent update request to the consent client's executor and calls
 * initializeAds when a() on the consent object returns true. initializeAds starts the ads SDK
 * through InitManager, and AdapterStatusListener sets the shared AtomicBoolean once adapters
 * report. The four-argument constructor, filled by c(), feeds processResponse, which turns a
 * server response into status codes, persisted values and queued store tasks. The other
 * constructors back glyph table loading, back handler registration, action mode wrapping and
 * cancelling a fragment animation.
 */
package app.knots.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.ne0;
import com.google.android.gms.internal.ads.rk;
import com.google.android.gms.internal.ads.uk;
import com.google.android.gms.internal.ads.ul;
import com.google.android.gms.internal.ads.vq;
import com.google.android.gms.internal.consent_sdk.a0_2;
import com.google.android.gms.internal.consent_sdk.a_2;
import com.google.android.gms.internal.consent_sdk.b3_2;
import com.google.android.gms.internal.consent_sdk.c0_2;
import com.google.android.gms.internal.consent_sdk.e7;
import com.google.android.gms.internal.consent_sdk.f7;
import com.google.android.gms.internal.consent_sdk.g_2;
import com.google.android.gms.internal.consent_sdk.h7;
import com.google.android.gms.internal.consent_sdk.h_2;
import com.google.android.gms.internal.consent_sdk.i0_2;
import com.google.android.gms.internal.consent_sdk.p1_2;
import com.google.android.gms.internal.consent_sdk.r_2;
import com.google.android.gms.internal.consent_sdk.t0_2;
import com.google.android.gms.internal.consent_sdk.z_2;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import actionmode.ActionModeHandle;
import adconfig.AdType;
import adconfig.RequestSettings;
import adsinit.AdPreloader;
import adsinit.ClientSettings;
import adsinit.InitManager;
import adsinit.InitService;
import adsinit.InitTask;
import adsutil.AdsExecutors;
import adsutil.AdsLog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.os.CancellationSignal;
import checks.Checks;
import androidx.collection.SimpleArrayMap;
import consentstore.ConsentStore;
import emoji.GlyphMetadata;
import emoji.GlyphNode;
import emojiitem.GlyphEntry;
import emojimeta.GlyphTable;
import fragments.AnimationSync;
import androidx.fragment.app.FragmentManager;
import fragments.FragmentOperation;
import handlers.HandlerRecord;
import androidx.core.internal.view.SupportMenuItem;
import androidx.core.internal.view.SupportMenu;
import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.appcompat.view.menu.MenuWrapperICS;
import navigation.BackDispatcher;
import navigation.BackEvent;
import navigation.BackHandler;
import navigation.PriorityBackHandler;
import navigation.StartEvent;
import requests.RequestParams;
import strings.Texts;
import tasks.StoreTask;

public final class ConsentController implements f7, CancellationSignal.OnCancelListener {

    /**
     * Untyped slots whose meaning depends on the constructor; a method called on an instance whose
     * fields hold other types fails with ClassCastException at its first cast.
     */
    public Object tag;
    public Object initialized;
    public Object context;
    public Object state;

    /**
     * Reads the entry count from the vector at table slot 6 (an offset, then an indirect int, or 0
     * when the slot is absent), then writes each entry's code point into the char array and
     * inserts the entry into the GlyphNode trie.
     */
    public ConsentController(Typeface typeface, GlyphTable metadata) {
        this.initialized = typeface;
        this.tag = metadata;
        this.state = new GlyphNode(1024);
        int listOffset = metadata.offset(6);
        int listStart = listOffset + metadata.position;
        this.context =
                new char[((listOffset != 0 ? ((ByteBuffer) metadata.buffer).getInt(((ByteBuffer) metadata.buffer).getInt(listStart) + listStart) : 0) * 2)];
        int countOffset = metadata.offset(6);
        int countStart = countOffset + metadata.position;
        int count = countOffset != 0 ? ((ByteBuffer) metadata.buffer).getInt(((ByteBuffer) metadata.buffer).getInt(countStart) + countStart) : 0;
        // The count is read a second time the same way as above, so the loop bound equals half the
        // array length.
        for (int index = 0; index < count; index++) {
            GlyphMetadata glyph = new GlyphMetadata(this, index);
            GlyphEntry entry = glyph.getEntry();
            int codepointOffset = entry.offset(4);
            Character.toChars(codepointOffset != 0 ? ((ByteBuffer) entry.buffer).getInt(codepointOffset + entry.position) : 0, (char[]) this.context, index * 2);
            GlyphEntry lengthEntry = glyph.getEntry();
            int lengthOffset = lengthEntry.offset(16);
            int lengthStart = lengthOffset + lengthEntry.position;
            // Every entry must list at least one code point in its slot 16 vector; an empty or
            // absent vector reaches Checks.fail and construction stops.
            if ((lengthOffset != 0 ? ((ByteBuffer) lengthEntry.buffer).getInt(((ByteBuffer) lengthEntry.buffer).getInt(lengthStart) + lengthStart) : 0) > 0) {
                GlyphNode node = (GlyphNode) this.state;
                GlyphEntry rangeEntry = glyph.getEntry();
                int rangeOffset = rangeEntry.offset(16);
                int rangeStart = rangeOffset + rangeEntry.position;
                // The trie receives the last index, which is the length minus one; for a
                // two-code-point sequence that is 1.
                node.put(glyph, 0, (rangeOffset != 0 ? ((ByteBuffer) rangeEntry.buffer).getInt(((ByteBuffer) rangeEntry.buffer).getInt(rangeStart) + rangeStart) : 0) - 1);
            } else {
                Checks.fail("invalid metadata codepoint length");
                throw null;
            }
        }
    }

    /**
     * The LinkedHashSet rejects duplicates, so a handler is registered with the dispatcher at most
     * once, and always with priority -1.
     */
    public final void addHandler(BackHandler handler) {
        if (((LinkedHashSet) this.initialized).add(handler)) {
            ((BackDispatcher) this.context).register(this, handler, -1);
        }
    }

    public final void addPriorityHandler(PriorityBackHandler handler, int priority) {
        // Only priorities 0 and 1 are accepted; for example, 2 throws IllegalArgumentException
        // before the set is touched.
        if (priority == 1 || priority == 0) {
            if (((LinkedHashSet) this.initialized).add(handler)) {
                ((BackDispatcher) this.context).register(this, handler, priority);
            }
        } else {
            throw new IllegalArgumentException(Texts.prefixed(priority, "Unsupported priority value: ").toString());
        }
    }

    public final void dispatchStart(BackHandler handler, BackEvent event) {
        BackDispatcher dispatcher = (BackDispatcher) this.context;
        // Throws NullPointerException here when context holds null, before any state changes.
        dispatcher.getClass();
        // Acts only when the dispatcher is idle (state 0) and moves it to -1, so a second start is
        // ignored until something resets the state.
        if (dispatcher.state == 0) {
            HandlerRecord record = dispatcher.findHandler(-1);
            dispatcher.current = record;
            dispatcher.state = -1;
            dispatcher.startHandler = handler;
            // A null event still records the current record and start handler, but sends no
            // StartEvent.
            if (event != null) {
                HandlerRecord currentRecord = dispatcher.current;
                if (currentRecord != null) {
                    currentRecord.handler.getClass();
                }
                dispatcher.events.send(new StartEvent(event));
            }
        }
    }

    /**
     * Looks up an existing handle for the mode by identity in the list held in state, so repeated
     * callbacks for one mode get the same handle; only a miss creates and appends a new one.
     */
    public final ActionModeHandle wrapActionMode(androidx.appcompat.view.ActionMode mode) {
        ArrayList arrayList = (ArrayList) this.state;
        int size = arrayList.size();
        for (int index = 0; index < size; index++) {
            ActionModeHandle handle = (ActionModeHandle) arrayList.get(index);
            if (handle != null && handle.mode == mode) {
                return handle;
            }
        }
        ActionModeHandle created = new ActionModeHandle((Context) this.context, mode);
        arrayList.add(created);
        return created;
    }

    /**
     * Initializes consent.
     */
    public void initializeConsent() {
        RequestParams params = new RequestParams(19);

        // Initialize consent information
        b3_2 consentInfo = (b3_2) ((e7) com.google.android.gms.internal.consent_sdk.d_2.r((Context) context).h).c();
        // Storing the consent object in state lets the check below and ConsentErrorLogger reach it
        // later.
        state = consentInfo;
        Activity activity = (Activity) context;
        ConsentFormLoader updateListener = new ConsentFormLoader(this);
        ConsentFormLoader failureListener = new ConsentFormLoader(this);

        synchronized (consentInfo.d) {
            consentInfo.g = true;
        }
        consentInfo.i = params;

        // Record the time of this update request.
        ((Queue) consentInfo.f.f.get()).add(Long.valueOf(System.currentTimeMillis()));
        com.google.android.gms.internal.consent_sdk.d_2 consentClient = consentInfo.b;
        // The two listeners are separate ConsentFormLoader instances bound to this controller.
        h7 updateTask = new h7(consentClient, activity, params, updateListener, failureListener);
        ((Executor) consentClient.c).execute(updateTask);

        if (((b3_2) state).a()) {
            initializeAds();
        }
    }

    public void initializeAds() {
        // Check if initialized.
        if (((AtomicBoolean) initialized).get()) {
            // Only AdapterStatusListener sets this flag, so a call made while the SDK is still
            // starting passes the guard and re-enters the registration logic below.
            return;
        }

        final Context contextRef = (Context) context;

        AdapterStatusListener listener = new AdapterStatusListener(this);
        InitManager manager = InitManager.getInstance();
        // Leaving this block with break register skips the SDK start-up but still runs the test
        // device setup that follows.
        register:
        {
            // Under initLock exactly one caller claims the start: later callers are queued while
            // it is in progress, and callers after completion get the stored status right away.
            synchronized (manager.initLock) {
                if (manager.initializing) {
                    manager.listeners.add(listener);
                    break register;
                }
                if (manager.initialized) {
                    listener.logAdapterStatuses(manager.getStatus());
                    break register;
                }
                manager.initializing = true;
                manager.listeners.add(listener);
            }
            // Returning here also skips the test device setup below.
            if (contextRef == null) {
                Checks.fail("Context cannot be null.");
                return;
            }
            synchronized (manager.settingLock) {
                try {
                    manager.connect(contextRef);
                    InitService service = manager.service;
                    if (service != null) {
                        service.setInitListener(new ne0(1, manager));
                        manager.service.setAdapterFactory(new vq());
                    }
                } catch (RemoteException e) {
                    // A RemoteException is only logged; start-up continues with the thread
                    // selection below.
                    AdsLog.error("MobileAdsSettingManager initialization failed", e);
                }
                uk.a(contextRef);
                // Picks the start thread: the background executor with InitTask mode 1 when ul.a
                // and uk.sc both hold; the serial executor with mode 0 when ul.b and uk.sc hold;
                // otherwise initializeNow on the calling thread.
                startInit:
                {
                    if ((Boolean) ul.a.v()) {
                        rk flag = uk.sc;
                        if ((Boolean) ClientSettings.INSTANCE.flags.get(flag)) {
                            AdsLog.info("Initializing on bg thread");
                            AdsExecutors.background.execute(new InitTask(manager, 1));
                            break startInit;
                        }
                    }
                    if ((Boolean) ul.b.v()) {
                        rk flag = uk.sc;
                        if ((Boolean) ClientSettings.INSTANCE.flags.get(flag)) {
                            AdsExecutors.serial.execute(new InitTask(manager, 0));
                        } else {
                            AdsLog.info("Initializing on calling thread");
                            manager.initializeNow();
                        }
                    } else {
                        AdsLog.info("Initializing on calling thread");
                        manager.initializeNow();
                    }
                }
                // All three preloaders are created on every path that reaches here, after start-up
                // has been dispatched.
                manager.interstitialPreloader = new AdPreloader(contextRef, AdType.INTERSTITIAL);
                manager.rewardedPreloader = new AdPreloader(contextRef, AdType.REWARDED);
                manager.appOpenPreloader = new AdPreloader(contextRef, AdType.APP_OPEN_AD);
            }
        }

        ArrayList<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add("49D9DFD7BD42240609CC7A92F6DA38CA");

        // On Firebase Test Lab the hashed Android ID is added as a test device.
        if("true".equals(Settings.System.getString(((Context) context).getContentResolver(), "firebase.test.lab"))) {
            String androidId = Settings.Secure.getString(((Context) context).getContentResolver(), "android_id");
            // The digest is 16 bytes, so the ID is 32 upper-case hex digits.
            String deviceId = md5(androidId).toUpperCase();
            testDeviceIds.add(deviceId);
            Log.d((String) tag, "testDeviceID=" + deviceId);
        }

        MobileAds.a(new RequestSettings(testDeviceIds));
    }

    public boolean onActionItemClicked(androidx.appcompat.view.ActionMode mode, MenuItem item) {
        // A new MenuItemWrapperICS is built for every click; only menus are cached.
        return ((ActionMode.Callback) tag).onActionItemClicked(wrapActionMode(mode), new MenuItemWrapperICS((Context) context, (SupportMenuItem) item));
    }

    /**
     * Menu wrappers are cached in the SimpleArrayMap held in initialized, keyed by the framework
     * menu, so repeated calls for one menu share one MenuWrapperICS.
     */
    public boolean onCreateActionMode(androidx.appcompat.view.ActionMode mode, Menu menu) {
        ActionMode.Callback callback = (ActionMode.Callback) tag;
        ActionModeHandle wrapped = wrapActionMode(mode);
        SimpleArrayMap menuCache = (SimpleArrayMap) initialized;
        Menu wrappedMenu = (Menu) menuCache.get(menu);
        if (wrappedMenu == null) {
            wrappedMenu = new MenuWrapperICS((Context) context, (SupportMenu) menu);
            menuCache.put(menu, wrappedMenu);
        }
        return callback.onCreateActionMode(wrapped, wrappedMenu);
    }

    /**
     * Builds a new controller from the values of the held providers.
     */
    @Override
    public ConsentController c() {
        // The argument order matches the four-argument constructor, so tag gets the t0_2, context
        // the g_2 result, state the h_2 and initialized the c0_2 that processResponse casts back.
        return new ConsentController((t0_2) ((e7) tag).c(),
                ((g_2) context).c(),
                (h_2) ((e7) state).c(),
                (c0_2) ((e7) initialized).c());
    }

    public ConsentController(Object first, Object second, Object third, Object fourth) {
        this.tag = first;
        this.context = second;
        this.state = third;
        this.initialized = fourth;
    }

    public a_2 processResponse(a0_2 response) {
        final int consentStatus;
        try {
            h_2 store = (h_2) state;
            c0_2 consentHolder = (c0_2) initialized;

            int responseCode = response.b;
            boolean misconfigured = responseCode == 8;
            // The flag is persisted before the code is validated, so a response that is later
            // rejected still records whether its code was 8.
            store.b.edit().putBoolean("is_pub_misconfigured", misconfigured).commit();
            if (responseCode == 0) {
                throw null;
            }

            // Shifting by one maps codes 2 to 4 to consent status 3, 5 to 2 and 6 to 1; code 7
            // fails with the server detail and 8 with a misconfiguration error. For example, b = 5
            // goes to case 4 and yields 2, and any other code, including 1, fails generically.
            switch (responseCode - 1) {
                case 1:
                case 2:
                case 3:
                    consentStatus = 3;
                    break;
                case 4:
                    consentStatus = 2;
                    break;
                case 5:
                    consentStatus = 1;
                    break;
                case 6:
                    throw new p1_2(1, "Invalid response from server: ".concat(String.valueOf((String) response.f)));
                case 7:
                    throw new p1_2(3, "Publisher misconfiguration: ".concat(String.valueOf((String) response.f)));
                default:
                    throw new p1_2(1, "Invalid response from server.");
            }

            int optionsCode = response.c;
            if (optionsCode == 0) {
                throw null;
            }
            final int optionsStatus;
            // Options code 2 yields 3 and code 3 yields 2; every other value is rejected.
            switch (optionsCode - 1) {
                case 1:
                    optionsStatus = 3;
                    break;
                case 2:
                    optionsStatus = 2;
                    break;
                default:
                    throw new p1_2(1, "Invalid response from server.");
            }

            String formValue = (String) response.d;
            // A form is built only when d is present, with e as its first argument.
            final r_2 form = (formValue == null) ? null : new r_2((String) response.e, formValue);

            String consentValue = (String) response.g;
            consentHolder.a.set(consentValue);
            HashSet storedInfo = new HashSet<>(response.a);
            store.b.edit().putStringSet("stored_info", storedInfo).commit();

            // Kind 1 is skipped, 2 queues a write and 3 a clear; any other kind throws. Each
            // queued StoreTask targets only the ConsentStore held in context and runs on the t0_2
            // executor.
            for (z_2 operation : (List<z_2>) response.h) {
                int kind = operation.b;
                if (kind == 0) {
                    throw null;
                }
                int kindIndex = kind - 1;
                String action;
                if (kindIndex == 0) {
                    action = null;
                } else if (kindIndex == 1) {
                    action = "write";
                } else if (kindIndex == 2) {
                    action = "clear";
                } else {
                    throw new RuntimeException(null, null);
                }

                if (action != null) {
                    t0_2 executorHolder = (t0_2) tag;
                    String key = operation.a;
                    i0_2[] stores = new i0_2[1];

                    stores[0] = (ConsentStore) context;
                    StoreTask storeTask =
                            new StoreTask(action, key, stores, 1);
                    executorHolder.a.execute(storeTask);
                }
            }

            return new a_2(consentStatus, optionsStatus, form);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original object is thrown as is; the
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    @Override
    public void onCancel() {
        // Expects tag to hold the animated view, context its container, state the AnimationSync
        // and initialized the operation, as set by the four-argument constructor.
        View view = (View) this.tag;
        view.clearAnimation();
        ((ViewGroup) this.context).endViewTransition(view);
        ((AnimationSync) this.state).complete();
        if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
            Log.v("FragmentManager", "Animation from operation " + ((FragmentOperation) this.initialized) + " has been cancelled.");
        }
    }

    public ConsentController(AppCompatActivity activity) {
        // The simple class name becomes the log tag that AdapterStatusListener and
        // ConsentErrorLogger read.
        tag = ConsentController.class.getSimpleName();
        initialized = new AtomicBoolean(false);
        // initializeConsent casts this context to Activity, so an AppCompatActivity satisfies both
        // uses.
        context = activity;
    }

    /**
     * Leaves every field null.
     */
    public ConsentController() {}

    /**
     * Returns lower-case hex, or null when no MD5 provider exists.
     */
    private static String md5(String string) {
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(string.getBytes(StandardCharsets.UTF_8));
            byte[] digest = messageDigest.digest();
            StringBuffer stringBuffer = new StringBuffer();
            // For the byte 0x0A: 0x0A | 0x100 is 0x10A, toHexString gives "10a", and substring(1,
            // 3) keeps "0a".
            for (int i = 0; i < digest.length; ++i) {
                // | 0x100 keeps leading zeros; the substring drops the extra digit
                stringBuffer.append(Integer.toHexString((digest[i] & 0xFF) | 0x100).substring(1, 3));
            }
            return stringBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
