/*
 * Tests the full-screen step picture viewer. It is opened by tapping a step on a knot page or by
 * passing pictures and instructions directly. The viewer pages with a ViewPager, captions each
 * page from the instructions array, and zooms, pans and flings a TouchImageView. Touches are built
 * by hand as MotionEvents with a shared clock t. Zoom animations are waited out in real time, with
 * the looper idled alongside.
 */
package com.caldaren.usefulfishingknots;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.knots.ui.TouchMode;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class PicturesTest {
  private ViewPager pager;
  /**
   * This is the event time of the last synthetic touch. It is reset from uptimeMillis at the start
   * of each gesture, and each touch advances it by its delay.
   */
  private long t;

  private View page() {
    shadowOf(Looper.getMainLooper()).idle();
    // ViewPager keeps neighbouring pages as children, so the page on screen is the child whose
    // left edge equals the scroll offset, not the child at the current item's index.
    for (int i = 0; i < pager.getChildCount(); i++)
      if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
    return null;
  }

  private String caption() {
    return ((TextView) page().findViewById(R.id.page_instructions)).getText().toString();
  }

  private TouchImageView image() {
    return page().findViewById(R.id.touch_image);
  }

  private KnotTyingPicturesActivity open(Intent i) {
    KnotTyingPicturesActivity a = Robolectric.buildActivity(KnotTyingPicturesActivity.class, i).setup().get();
    pager = a.findViewById(R.id.pager);
    return a;
  }

  // ZoomAnimation times itself with System.currentTimeMillis, so real time must pass too.
  private static void settle(TouchImageView v) throws InterruptedException {
    // This gives up after 250 rounds of 20 ms, about 5 s, if the view never returns to NONE.
    for (int i = 0; i < 250 && v.state != TouchMode.NONE; i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
  }

  private static float transX(TouchImageView v) {
    float[] m = new float[9];
    v.matrix.getValues(m);
    return m[Matrix.MTRANS_X];
  }

  private void touch(View v, int dt, int action, float... xy) {
    // The coordinates come as x,y pairs, so four floats give two pointers, with ids 0 and 1.
    int n = xy.length / 2;
    MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[n];
    MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[n];
    for (int i = 0; i < n; i++) {
      pp[i] = new MotionEvent.PointerProperties();
      pp[i].id = i;
      pc[i] = new MotionEvent.PointerCoords();
      pc[i].x = xy[2 * i];
      pc[i].y = xy[2 * i + 1];
    }
    t += dt;
    // The down time and the event time are both t, which is enough here because the gesture
    // detectors work from successive event times.
    v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, n, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0));
  }

  private void pinch(View v, float from, float to) {
    t = SystemClock.uptimeMillis();
    touch(v, 0, MotionEvent.ACTION_DOWN, 160 - from, 160 - from);
    // Shifting 1 by 8 places pointer index 1 in the action's pointer-index bits, so the second
    // finger is the one going down.
    touch(v, 0, MotionEvent.ACTION_POINTER_DOWN | 1 << 8, 160 - from, 160 - from, 160 + from, 160 + from);
    touch(v, 10, MotionEvent.ACTION_MOVE, 140 - from, 140 - from, 180 + from, 180 + from);
    // The fingers end on a diagonal through (160,160), so the span ratio is to/from. For example,
    // pinch(70,200) ends near 200/70 ≈ 2.9 times the starting span.
    touch(v, 10, MotionEvent.ACTION_MOVE, 160 - to, 160 - to, 160 + to, 160 + to);
    touch(v, 10, MotionEvent.ACTION_POINTER_UP | 1 << 8, 160 - to, 160 - to, 160 + to, 160 + to);
    touch(v, 10, MotionEvent.ACTION_UP, 160 - to, 160 - to);
  }

  private void doubleTap(View v) {
    t = SystemClock.uptimeMillis();
    touch(v, 0, MotionEvent.ACTION_DOWN, 160, 160);
    // The second tap starts 100 ms after the first lift, within the double-tap window.
    touch(v, 50, MotionEvent.ACTION_UP, 160, 160);
    touch(v, 100, MotionEvent.ACTION_DOWN, 160, 160);
    touch(v, 50, MotionEvent.ACTION_UP, 160, 160);
  }

  @Test
  public void tappedPictureOpensViewerThatSwipesZoomsPansFlingsAndCloses() throws Exception {
    KnotDescription knot = Robolectric.buildActivity(KnotDescription.class,
        new Intent().putExtra("KNOT_NAME_ID", R.string.blood)).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    RecyclerView strip = knot.findViewById(R.id.knot_tying_picture_list);
    strip.findViewHolderForAdapterPosition(1).itemView.performClick();
    KnotTyingPicturesActivity a = open(shadowOf(knot).getNextStartedActivity());
    String[] steps = knot.getResources().getStringArray(R.array.bloodinstructions);
    assertEquals("Blood knot", a.getSupportActionBar().getTitle().toString());
    assertEquals(1, pager.getCurrentItem());
    assertEquals(steps[1], caption());
    // Without smooth scrolling the new page is in place as soon as the looper is idled.
    pager.setCurrentItem(2, false);
    assertEquals(steps[2], caption());

    TouchImageView v = image();
    pinch(v, 70, 200);
    assertTrue(v.currentZoom > 1.5f);
    float x = transX(v);
    touch(v, 0, MotionEvent.ACTION_DOWN, 200, 200);
    touch(v, 10, MotionEvent.ACTION_MOVE, 170, 200);
    // When zoomed, a 30 px drag to the left moves the translation by exactly 30 px.
    assertEquals(x - 30, transX(v), 0.01);
    touch(v, 10, MotionEvent.ACTION_MOVE, 140, 200);
    // The last move arrives 30 px further on after 10 ms, which gives a leftward fling velocity.
    // The 300 ms idle then checks that the picture keeps moving after the finger lifts.
    touch(v, 10, MotionEvent.ACTION_UP, 110, 200);
    x = transX(v);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    assertTrue(transX(v) < x - 10);

    assertTrue(a.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
    assertTrue(a.isFinishing());
  }

  @Test
  public void zoomReturnsIntoBoundsAndDoubleTapToggles() throws Exception {
    // No knot id is passed, only the picture names and the resource id of the instructions array.
    open(new Intent().putExtra("KNOT_PICTURES", new String[] {"blood.jpg"})
        .putExtra("INSTRUCTIONS", R.array.bloodinstructions));
    TouchImageView v = image();
    pinch(v, 70, 300);
    // A pinch may overshoot maxScale while the gesture lasts; the view then animates back to the
    // limit.
    assertTrue(v.currentZoom > v.maxScale);
    settle(v);
    assertEquals(v.maxScale, v.currentZoom, 0.001);
    // The span shrinks to two thirds of its start, so the zoom falls below maxScale and stays
    // between the limits.
    pinch(v, 150, 100);
    assertEquals(1.76, v.currentZoom, 0.1);
    // A double tap from between the limits goes to minScale, and from minScale it goes to
    // maxScale.
    doubleTap(v);
    settle(v);
    assertEquals(v.minScale, v.currentZoom, 0.001);
    // A span ratio of 130/150 pushes the zoom below minScale, and the view springs back to it.
    pinch(v, 150, 130);
    assertTrue(v.currentZoom < v.minScale);
    settle(v);
    assertEquals(v.minScale, v.currentZoom, 0.001);
    doubleTap(v);
    settle(v);
    assertEquals(v.maxScale, v.currentZoom, 0.001);
  }

  @Test
  public void startsAtPositionAndCaptionsMissingStepsEmpty() {
    String p = "blood.jpg";
    open(new Intent().putExtra("KNOT_PICTURES", new String[] {p, p, p, p})
        .putExtra("POSITION", 3).putExtra("INSTRUCTIONS", R.array.stevedoreinstructions));
    assertEquals(3, pager.getCurrentItem());
    // Position 3 has no entry in the instructions, so its caption is empty and nothing is thrown.
    assertEquals("", caption());
    pager.setCurrentItem(2, false);
    assertEquals("Finished knot", caption());
  }
}
