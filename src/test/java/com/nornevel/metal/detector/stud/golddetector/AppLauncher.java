/*
 * Asks Robolectric's package manager for the app's launcher entries and takes each one through its
 * full start-up. It then drains the main looper, so work posted during start-up, such as ad
 * callbacks, has already run. Finally it walks the window's view tree for visible texts and
 * renders that same tree into a bitmap. The entries are handled one after another, and each gets
 * its own output file, named after its class.
 */
package com.nornevel.metal.detector.stud.golddetector;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app in its host, as a phone's launcher would: each MAIN/LAUNCHER entry that the
 * PackageManager finds is launched, the texts of its screen are printed and the screen is saved
 * as target/&lt;entry&gt;.png. Run by the README's start command; the default test run skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launchEachEntry() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The intent matches only activities of this package that declare the MAIN action with the
        // LAUNCHER category, the same query a home screen makes.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        for (ResolveInfo entry : app.getPackageManager().queryIntentActivities(launcher, 0)) {
            // FLAG_ACTIVITY_NEW_TASK is set because a launcher starts the entry from outside any
            // activity.
            Intent intent = new Intent(launcher).setClassName(app, entry.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Class<? extends Activity> screen = Class.forName(entry.activityInfo.name).asSubclass(Activity.class);
            // setup() runs create, start, postCreate, resume and visible, so the window is
            // attached and laid out before it is measured below.
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== " + entry.loadLabel(app.getPackageManager()) + " (" + entry.activityInfo.name + ")");
            View root = activity.getWindow().getDecorView();
            printTexts(root);
            // The size comes from the laid-out decor view: 360dp by 640dp at xhdpi (scale 2) gives
            // a 720 by 1280 pixel bitmap. A view that was never laid out has width 0, and
            // createBitmap rejects that.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // A relative path, resolved against the working directory, so the target folder must
            // already exist or FileOutputStream throws.
            String file = "target/" + screen.getSimpleName() + ".png";
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("saved " + file);
        }
    }

    private static void printTexts(View view) {
        // Returning here also skips every child, so a visible view inside an invisible or gone
        // parent is not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons extend TextView, so their labels are printed too.
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
