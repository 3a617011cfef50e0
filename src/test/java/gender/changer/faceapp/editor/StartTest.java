package gender.changer.faceapp.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import gender.changer.faceapp.editor.activity.SplashActivity;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.AdsHelper;

public class StartTest extends AppTestBase {

    @Test
    public void pickedPhotoOpensFittedToTheScreen() throws Exception {
        // A 640x480 picture scaled to the 320 width by a factor of 320/640 gives 320x240, which is
        // why both numbers are halved.
        openPicked(picture(640, 480));
        assertEquals(320, shown().getWidth());
        assertEquals(240, shown().getHeight());
        assertEquals(1, ((ViewGroup) Edit_Activity.mainImage.getRootView().findViewById(R.id.adView_container)).getChildCount());
    }

    @Test
    public void cancelledPickStaysOnTheLauncher() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.pick_photo).performClick();
        Intent pick = shadowOf(splash).getNextStartedActivity();
        // A cancelled result carries no data, so the launcher must neither start an editor nor
        // finish.
        shadowOf(splash).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(!splash.isFinishing());
    }

    @Test
    public void aPickedPhotoThatCannotBeLoadedClosesTheEditor() {
        // The file is never created under the temp folder, so loading fails, and the editor is
        // expected to finish rather than show nothing.
        assertTrue(openPicked(Uri.fromFile(new File(temp.getRoot(), "gone.png"))).isFinishing());
    }

    @Test
    public void fitTakesTheWidthUnlessThePictureIsTallerInShapeThanTheScreen() throws Exception {
        // Each row is picture width, height, expected width, height. 160x940 is taller in shape
        // than the screen, so the height is capped at 470 and the width becomes 160*470/940 = 80.
        // 100x50 is wider, so the width becomes 320 and the height 50*320/100 = 160.
        int[][] sizes = {{160, 940, 80, 470}, {100, 50, 320, 160}};
        for (int[] size : sizes) {
            openPicked(picture(size[0], size[1]));
            assertEquals(size[2], shown().getWidth());
            assertEquals(size[3], shown().getHeight());
        }
    }

    @Test
    public void bodyAndStickerTabsSwapTheStripsAndTheHighlight() throws Exception {
        Edit_Activity edit = openEditor();
        View body = edit.findViewById(R.id.ll_body);
        View stickers = edit.findViewById(R.id.ll_sticker);
        assertEquals(View.GONE, stickers.getVisibility());
        assertTrue(highlighted(edit, R.id.icon_abs));
        edit.findViewById(R.id.icon_stickers).performClick();
        assertEquals(View.GONE, body.getVisibility());
        assertEquals(View.VISIBLE, stickers.getVisibility());
        assertTrue(highlighted(edit, R.id.icon_stickers) && !highlighted(edit, R.id.icon_abs));
        edit.findViewById(R.id.icon_abs).performClick();
        assertEquals(View.VISIBLE, body.getVisibility());
        assertEquals(View.GONE, stickers.getVisibility());
        assertTrue(highlighted(edit, R.id.icon_abs) && !highlighted(edit, R.id.icon_stickers));
    }

    /**
     * A background that is not a ColorDrawable, or is null, counts as not highlighted.
     */
    private static boolean highlighted(Activity activity, int id) {
        Drawable background = activity.findViewById(id).getBackground();
        return background instanceof ColorDrawable
                && ((ColorDrawable) background).getColor() == activity.getResources().getColor(R.color.select);
    }

    @Test
    public void launcherListsTheStandInsApps() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ListView list = splash.findViewById(R.id.app_list);
        assertTrue(await(() -> list.getAdapter().getCount() == 2));
        View row = list.getAdapter().getView(0, null, list);
        String name = ((TextView) row.findViewById(R.id.appname)).getText().toString();
        // Either name is accepted because the server lists its files in whatever order File.list
        // returns, and that order is not fixed.
        assertTrue(name, name.equals("Beauty Camera") || name.equals("Collage Maker"));
    }

    @Test
    public void offlineNoAppsAreFetchedAndNoBannerIsAdded() throws Exception {
        // The connectivity service is taken from an activity that is built but not set up, so the
        // network is gone before the real launcher's onCreate runs.
        ConnectivityManager connectivity = (ConnectivityManager) Robolectric.buildActivity(SplashActivity.class).get()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Edit_Activity edit = openEditor();
        assertEquals(0, ((ViewGroup) edit.findViewById(R.id.adView_container)).getChildCount());
        // The condition never holds, so this call serves only to give background work its time
        // before the count is checked.
        await(() -> false);
        assertEquals(0, ((ListView) splash.findViewById(R.id.app_list)).getAdapter().getCount());
    }

    @Test
    public void privacyPolicyOpensInTheBrowser() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.privacy_policy).performClick();
        Intent view = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The link must be opened as a VIEW intent whose data is exactly
        // AdsHelper.privacyPolicyUrl.
        assertEquals(AdsHelper.privacyPolicyUrl, view.getDataString());
    }
}
