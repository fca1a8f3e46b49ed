/*
 * Runs the app from the command line. main drives the nested Run class through JUnit so the
 * Robolectric runner supplies an Android environment, prints each failure's trace and exits with 0
 * or 1. Run resolves the launcher intent and follows each newly started activity for up to five
 * screens, letting the main looper run 2 seconds on each. It then prints the visible texts of the
 * last screen and of any showing dialogs, draws them into one bitmap and saves it as a PNG.
 */
package com.velnovex.yinsi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (no test): starts the manifest's launcher activity under Robolectric as
 * Android would, follows the screens it starts, prints the texts on screen and writes
 * target/screenshot.png. Run: mvn -B -q test-compile exec:exec
 */
public class StartApp {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Run.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        // The exit status reports success to the calling shell or build.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Run {

        @Test
        public void launch() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = null;
            // Each screen the current one starts becomes the current one, as on a device.
            for (int hop = 0; intent != null && hop < 5; hop++) {
                Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class);
                System.out.println("== " + cls.getSimpleName());
                activity = Robolectric.buildActivity(cls, intent).setup().get();
                // Two seconds of looper time let delayed posts, such as a splash timer, run before
                // the started intent is read.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                // A null intent ends the loop, leaving activity as the last screen reached.
                intent = shadowOf(activity).getNextStartedActivity();
            }
            View decor = activity.getWindow().getDecorView();
            printTexts(decor);
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            decor.draw(canvas);
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // ShadowDialog lists every dialog shown so far, including dismissed ones, so only
                // those still showing are printed and drawn.
                if (!dialog.isShowing()) continue;
                View d = dialog.getWindow().getDecorView();
                printTexts(d);
                // Each showing dialog darkens everything drawn before it, as a window dim does.
                canvas.drawColor(0x99000000);
                canvas.save();
                // The dialog is centred: a 600×400 dialog on a 720×1280 screen is offset by 60 and
                // 440.
                canvas.translate((decor.getWidth() - d.getWidth()) / 2f, (decor.getHeight() - d.getHeight()) / 2f);
                d.draw(canvas);
                canvas.restore();
            }
            // FileOutputStream fails if the target directory does not exist.
            File png = new File("target", "screenshot.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // The quality setting has no effect on PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getAbsolutePath());
        }

        private static void printTexts(View view) {
            // An invisible or gone view is skipped together with all its children.
            if (view.getVisibility() != View.VISIBLE) return;
            // EditText extends TextView, so text typed into fields is printed as well.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println(((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
            }
        }
    }
}
