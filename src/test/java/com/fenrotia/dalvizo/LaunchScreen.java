/*
 * Starts the app's launcher activity under Robolectric, prints the text of every visible text view
 * in its window, and saves a PNG of what the window draws. main runs just the launch test through
 * JUnitCore, so the class can be started as an ordinary program; it prints each failure's trace
 * and exits with 0 on success or 1 otherwise. The w400dp-h700dp-mdpi qualifier sets the screen
 * size, and at mdpi one dp is one pixel. NATIVE graphics mode makes drawing the view produce real
 * pixels.
 */
package com.fenrotia.dalvizo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import java.io.FileOutputStream;
import java.util.List;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** "Starts" the app: launches the LAUNCHER activity, prints visible texts, writes a PNG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h700dp-mdpi")
public class LaunchScreen {
    public static void main(String[] args) {
        Result r = new JUnitCore().run(Request.method(LaunchScreen.class, "launch"));
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test public void launch() throws Exception {
        android.content.Context ctx = ApplicationProvider.getApplicationContext();
        // setPackage limits the query to this app's own launcher entries, so no other installed
        // app's activity can be picked.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setPackage(ctx.getPackageName());
        List<ResolveInfo> ris = ctx.getPackageManager().queryIntentActivities(main, 0);
        // If several activities match, the first one returned is used; if none match, MainActivity
        // is used.
        String cls = ris.isEmpty() ? com.fenrotia.dalvizo.activity.MainActivity.class.getName() : ris.get(0).activityInfo.name;
        Intent intent = new Intent().setClassName(ctx, cls);
        @SuppressWarnings("unchecked")
        Activity a = Robolectric.buildActivity((Class<Activity>) Class.forName(cls), intent).setup().get();
        // Runs the tasks posted to the main looper, so layout and any posted text updates happen
        // before the tree is read and drawn.
        ShadowLooper.idleMainLooper();
        View root = a.getWindow().getDecorView();
        System.out.println("Launched " + cls);
        dump(root, "");
        // Set the output path with -Dscreenshot. The parent directory must already exist, or
        // FileOutputStream throws.
        String out = System.getProperty("screenshot", "target/screen.png");
        // createBitmap throws if either size is zero, so this relies on the decor view having been
        // laid out.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("Screenshot " + root.getWidth() + "x" + root.getHeight() + " -> " + out);
    }

    /**
     * Walks the tree depth first, parents before children. A view that is INVISIBLE or GONE is
     * skipped together with its whole subtree, and text views with empty text print nothing.
     */
    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("TEXT " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + " ");
        }
    }
}
