/*
 * SplashActivity is built and set up through Robolectric, the test waits on the first row of its
 * app list, then the window's decor view is drawn into a bitmap and written out as a PNG.
 */
package gender.changer.faceapp.editor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import gender.changer.faceapp.editor.activity.SplashActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Host glue, not a test (the test run leaves it out): starts the app at its launcher, as its user
 * does, with the app-list stand-in up, and saves a picture of the screen as target/launcher.png.
 * Run: mvn -B test -Dtest=StartApp
 */
public class StartApp extends AppTestBase {
    @Test
    public void start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ListView list = splash.findViewById(R.id.app_list);
        // Both halves must hold: a row can exist before its icon has been set, and the picture
        // would then show a blank icon.
        await(() -> list.getChildCount() > 0
                && ((ImageView) list.getChildAt(0).findViewById(R.id.appicon)).getDrawable() != null);
        View screen = splash.getWindow().getDecorView();
        // The size comes from the decor view as laid out by setup(); a zero width or height would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
