/*
 * Gives a look at the launch screen without a device: the activity class comes from the resolved
 * launcher entry instead of being named, so the preview follows the manifest, and the text dump
 * walks the visible view tree depth-first with two spaces of indent per level.
 */
package com.caldaren.usefulfishingknots;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a launcher does: resolves the manifest's MAIN/LAUNCHER activity, runs it under
 * Robolectric, prints the title and the visible texts and writes target/preview/launcher.png.
 * Run: mvn -q test -Dtest=AppPreview   (not matched by surefire's default *Test pattern)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppPreview {

  @Test
  public void launcher() throws Exception {
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    // If no activity matches the launcher intent, info is null and the next line throws
    // NullPointerException.
    ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
    main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
    @SuppressWarnings("unchecked")
    Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
    Activity activity = Robolectric.buildActivity(type, main).setup().get();
    // Drains posted main-thread work so the layout is complete before dumping and drawing.
    shadowOf(Looper.getMainLooper()).idle();
    View root = activity.getWindow().getDecorView();
    System.out.println("=== " + activity.getTitle() + " (" + type.getSimpleName() + ")");
    dump(root, "");
    // The bitmap takes the decor view's laid-out size; Bitmap.createBitmap throws
    // IllegalArgumentException if either size is zero.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File out = new File("target/preview/launcher.png");
    // Creates target/preview if it does not exist yet.
    out.getParentFile().mkdirs();
    try (OutputStream os = new FileOutputStream(out)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
    }
    System.out.println("screenshot: " + out.getAbsolutePath());
  }

  private static void dump(View v, String indent) {
    // isShown is false for a hidden view and for everything under it, so whole hidden subtrees are
    // skipped.
    if (!v.isShown()) return;
    // TextViews with empty text print nothing.
    if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
      System.out.println(indent + ((TextView) v).getText());
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
    }
  }
}
