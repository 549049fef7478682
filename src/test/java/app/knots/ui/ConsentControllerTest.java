/*
 * Exercises ConsentController under Robolectric, each test through a different constructor: glyph
 * tables loaded into a char array and a code point trie, back handler registration and start
 * dispatch, cached action mode and menu wrappers, consent server responses with their preference
 * writes, and a cancelled view transition. Tests cast the controller's context and state fields to
 * whatever that constructor puts there.
 */
package app.knots.ui;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ActionMode;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import androidx.appcompat.view.StandaloneActionMode;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;
import androidx.collection.SimpleArrayMap;
import com.google.android.gms.internal.consent_sdk.*;
import consentstore.ConsentStore;
import emoji.GlyphNode;
import emojimeta.GlyphTable;
import fragments.AnimationSync;
import fragments.FragmentOperation;
import java.nio.ByteBuffer;
import java.util.*;
import navigation.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConsentControllerTest {
  private final Context app = RuntimeEnvironment.getApplication();

  // Root table (field 6: glyph vector); each glyph: vtable, then table (field 4 codepoint, field 16 codepoints).
  private static GlyphTable glyphs(int[]... g) {
    ByteBuffer b = ByteBuffer.allocate(512).putInt(0x80008).putInt(4).putInt(8).putInt(4).putInt(g.length);
    // Skips the offset vector, one four-byte slot per glyph after the 20 header bytes.
    b.position(20 + 4 * g.length);
    for (int i = 0; i < g.length; i++) {
      b.putInt(0x14000C).putInt(0x40000).putInt(0).putInt(0).putInt(0x80000);
      // Fills glyph i's slot with the distance from that slot to the position after the five words
      // just written.
      b.putInt(20 + 4 * i, b.position() - 20 - 4 * i);
      // g[i][0] becomes the glyph's code point, and the rest of g[i], after its count, becomes its
      // sequence; {'A', 'A', 'B'} gives 'A' and the sequence A, B.
      b.putInt(20).putInt(g[i][0]).putInt(4).putInt(g[i].length - 1);
      for (int k = 1; k < g[i].length; k++) b.putInt(g[i][k]);
    }
    return new GlyphTable(b, 8);
  }

  @Test
  public void glyphTableFillsCharsAndTrie() {
    ConsentController c = new ConsentController(null, glyphs(new int[] {0x1F600, 0x1F600}, new int[] {'A', 'A', 'B'}));
    // Each glyph's code point is stored in UTF-16, two chars for U+1F600 and one for 'A', then a
    // zero.
    assertArrayEquals(new char[] {'\uD83D', '\uDE00', 'A', 0}, (char[]) c.context);
    GlyphNode root = (GlyphNode) c.state;
    // Trie nodes are keyed by sequence code points and hold a glyph only where a sequence ends, so
    // node 'A' is bare and its child 'B' is not.
    assertNotNull(root.children.get(0x1F600).glyph);
    assertNull(root.children.get(65).glyph);
    assertNotNull(root.children.get(65).children.get(66).glyph);
    // A glyph with an empty sequence, as {'C'} gives, makes the constructor throw.
    assertThrows(IllegalStateException.class, () -> new ConsentController(null, glyphs(new int[] {'C'})));
  }

  @Test
  public void backHandlersRegisterOnceAndStartOnce() {
    BackDispatcher d = new BackDispatcher();
    ConsentController c = new ConsentController(null, d, null, new LinkedHashSet<>());
    PriorityBackHandler p = new PriorityBackHandler();
    BackHandler h = new BackHandler();
    c.addPriorityHandler(p, 1);
    c.addPriorityHandler(p, 1);
    c.addPriorityHandler(new PriorityBackHandler(), 0);
    c.addHandler(h);
    c.addHandler(h);
    assertEquals("Unsupported priority value: 2",
        assertThrows(IllegalArgumentException.class, () -> c.addPriorityHandler(new PriorityBackHandler(), 2)).getMessage());
    // Repeated adds of p and h are ignored, leaving p, the priority 0 handler and h.
    assertEquals(3, d.records.size());
    BackEvent e = new BackEvent();
    c.dispatchStart(h, e);
    c.dispatchStart(h, e);
    // A second dispatchStart for the same handler sends nothing: one event goes out and p, the
    // priority 1 handler, is current.
    assertEquals(-1, d.state);
    assertSame(p, d.current.handler);
    assertSame(h, d.startHandler);
    assertEquals(1, d.events.sent.size());
    assertSame(e, d.events.sent.get(0).event);
  }

  @Test
  public void actionModeWrappedOnceAndMenusCached() {
    Context ctx = new ContextThemeWrapper(app, androidx.appcompat.R.style.Theme_AppCompat);
    ActionBarContextView bar = new ActionBarContextView(ctx);
    StandaloneActionMode m = new StandaloneActionMode(ctx, bar, null, false);
    List<Object> seen = new ArrayList<>();
    ActionMode.Callback cb = new ActionMode.Callback() {
      public boolean onCreateActionMode(ActionMode mode, Menu menu) { return seen.add(mode) && seen.add(menu); }
      public boolean onPrepareActionMode(ActionMode mode, Menu menu) { return false; }
      public boolean onActionItemClicked(ActionMode mode, MenuItem item) { return false; }
      public void onDestroyActionMode(ActionMode mode) {}
    };
    ConsentController c = new ConsentController(cb, ctx, new ArrayList<>(), new SimpleArrayMap<>());
    // wrapActionMode returns the cached wrapper for a mode it has seen and a new one otherwise.
    assertSame(m, c.wrapActionMode(m).mode);
    assertSame(c.wrapActionMode(m), c.wrapActionMode(m));
    assertNotSame(c.wrapActionMode(m), c.wrapActionMode(new StandaloneActionMode(ctx, bar, null, false)));
    MenuBuilder menu = new MenuBuilder(ctx);
    c.onCreateActionMode(m, menu);
    c.onCreateActionMode(m, menu);
    c.onCreateActionMode(m, new MenuBuilder(ctx));
    assertSame(c.wrapActionMode(m), seen.get(0));
    // seen holds a mode and a menu per call; the same MenuBuilder maps to the same wrapped menu,
    // and a new MenuBuilder gets another.
    assertSame(seen.get(1), seen.get(3));
    assertNotSame(seen.get(1), seen.get(5));
    assertEquals(2, ((List<?>) c.state).size());
  }

  private static a0_2 response(int code, int options) {
    a0_2 r = new a0_2();
    r.b = code;
    r.c = options;
    r.e = "https://form";
    r.f = "bad";
    return r;
  }

  private static String error(ConsentController c, int code, int options) {
    consent.ConsentError e = assertThrows(p1_2.class, () -> c.processResponse(response(code, options))).a();
    return e.code + ": " + e.message;
  }

  @Test
  public void processResponseCodesFormInfoAndStoreActions() {
    SharedPreferences p = app.getSharedPreferences("consent", 0);
    c0_2 holder = new c0_2();
    List<Runnable> queued = new ArrayList<>();
    ConsentController c = new ConsentController(new t0_2(queued::add), new ConsentStore(p, holder), new h_2(p), holder);
    // Options alternate between 2 and 3 with the code's parity; code 2 with options 2 gives a = 3
    // and b = 3, code 5 with options 3 gives a = 2 and b = 2, and neither returns form info.
    int[] status = {3, 3, 3, 2, 1};
    for (int code = 2; code <= 6; code++) {
      a_2 r = c.processResponse(response(code, 2 + code % 2));
      assertEquals(status[code - 2], r.a);
      assertEquals(code % 2 == 0 ? 3 : 2, r.b);
      assertNull(r.c);
    }
    // Errors come as p1_2 wrapping a ConsentError: codes 1 and 9 give the plain text, 7 appends f,
    // and 8 reports misconfiguration and stores is_pub_misconfigured true, which code 9 sets back
    // to false.
    assertEquals("1: Invalid response from server.", error(c, 1, 2));
    assertEquals("1: Invalid response from server: bad", error(c, 7, 2));
    assertEquals("3: Publisher misconfiguration: bad", error(c, 8, 2));
    assertTrue(p.getBoolean("is_pub_misconfigured", false));
    assertEquals("1: Invalid response from server.", error(c, 9, 2));
    assertFalse(p.getBoolean("is_pub_misconfigured", true));
    assertEquals("1: Invalid response from server.", error(c, 2, 4));
    assertThrows(NullPointerException.class, () -> c.processResponse(response(0, 2)));
    p.edit().putString("old", "x").commit();
    a0_2 r = response(2, 2);
    r.d = "content";
    r.g = "CONSENT";
    r.a = Arrays.asList("k1", "k2");
    r.h = Arrays.asList(new z_2("new", 2), new z_2("old", 3), new z_2("none", 1));
    r_2 form = c.processResponse(r).c;
    assertEquals("content", form.b);
    assertEquals("https://form", form.a);
    assertEquals(new HashSet<>(r.a), p.getStringSet("stored_info", null));
    // stored_info is written at once, but the three h entries only queue two runnables; running
    // them stores g under "new" and removes "old".
    assertEquals(2, queued.size());
    assertFalse(p.contains("new"));
    queued.forEach(Runnable::run);
    assertEquals("CONSENT", p.getString("new", null));
    assertFalse(p.contains("old"));
  }

  @Test
  public void cancelEndsViewAnimation() {
    FrameLayout parent = new FrameLayout(app);
    View v = new View(app);
    parent.addView(v);
    v.setAnimation(new AlphaAnimation(0, 1));
    // The view is removed while a transition is open; onCancel must clear its animation, leave it
    // without a parent and mark the sync completed.
    parent.startViewTransition(v);
    parent.removeView(v);
    AnimationSync sync = new AnimationSync();
    new ConsentController(v, parent, sync, new FragmentOperation()).onCancel();
    assertNull(v.getAnimation());
    assertNull(v.getParent());
    assertTrue(sync.completed);
  }
}
