/*
 * The base of the Robolectric tests. Its helpers write PNG pictures to a temporary folder, walk
 * the launcher's pick flow into Edit_Activity and open the activity a click starts. They also hand
 * an editor's result back and read the picture Edit_Activity shows. Pictures pass through static
 * fields such as AdsHelper.bitmap and Edit_Activity.mainImage, so shown() reads whatever the last
 * Edit_Activity set.
 */
package gender.changer.faceapp.editor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import gender.changer.faceapp.editor.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppListServer;
import unnamed.AdsHelper;

/**
 * Runs the app as its user does: from the launcher, through the activities it starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Static, so AppListServer is started once per test JVM and later tests reuse its URL.
     */
    private static String appListUrl;

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /** Every test fetches the app list from the stand-in on this machine. */
    @Before
    public void pointAppListAtStandIn() throws IOException {
        if (appListUrl == null) {
            appListUrl = AppListServer.start();
        }
        // Set before each test, because SplashActivity.loadApps reads it when the launcher is
        // built.
        AdsHelper.jsonDataUrl = appListUrl;
    }

    /** A PNG picture of gradients in red and green and a pattern in blue, too rich to pack below 1 KB. */
    Uri picture(int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // For 200 by 150, pixel (100, 75) becomes rgb(127, 127, 76), because 100 * 75 =
                // 7500 and 7500 % 256 = 76.
                bitmap.setPixel(x, y, Color.rgb(x * 255 / width, y * 255 / height, x * y % 256));
            }
        }
        return saved(bitmap);
    }

    /** The bitmap as a PNG file. */
    Uri saved(Bitmap bitmap) throws IOException {
        File file = temp.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Picks the photo on the launcher and opens the Edit_Activity that the launcher starts. */
    Edit_Activity openPicked(Uri photo) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.pick_photo).performClick();
        Intent pick = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Hands the picker's result straight to the launcher, which then starts Edit_Activity with
        // the Uri.
        shadowOf(splash).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        return Robolectric.buildActivity(Edit_Activity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    Edit_Activity openEditor() throws IOException {
        return openPicked(picture(200, 150));
    }

    /** Clicks the view and opens the activity that this click started. */
    <T extends Activity> T open(Activity from, int viewId, Class<T> type) {
        from.findViewById(viewId).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails at once if the click started a different screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the finished editor's result back to Edit_Activity and returns what it then shows. */
    static Bitmap returnTo(Edit_Activity edit, Activity editor) {
        assertEquals(true, editor.isFinishing());
        // Passing the editor's own intent lets Robolectric match the result to the request that
        // Edit_Activity started the editor with.
        shadowOf(edit).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(),
                shadowOf(editor).getResultIntent());
        return shown();
    }

    static Bitmap shown() {
        return ((BitmapDrawable) Edit_Activity.mainImage.getDrawable()).getBitmap();
    }

    static void touch(View view, int action, float x, float y) {
        // Down time and event time are both 0, and the coordinates are in the view's own space.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets background threads and the main looper run until the condition holds or 5 s pass. */
    static boolean await(BooleanSupplier condition) throws InterruptedException {
        // Up to 50 rounds of 100 ms; each round runs the main looper, so work posted with
        // runOnUiThread gets done.
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            idle();
        }
        return condition.getAsBoolean();
    }
}
