/*
 * Drives each editor through Edit_Activity: open it from its icon, change its controls, press Done
 * or Back, hand the result back and check the picture Edit_Activity then shows. The numbers rely
 * on Edit_Activity showing the 200 by 150 picture as 320 by 240, which the size assertions pin
 * down, so the centre of the view lands on bitmap (160, 120).
 */
package gender.changer.faceapp.editor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SeekBar;

import gender.changer.faceapp.editor.activity.Abs_Activity;
import gender.changer.faceapp.editor.activity.Adjust_Activity;
import gender.changer.faceapp.editor.activity.Filter_Activity;
import gender.changer.faceapp.editor.activity.FingerPaint_Activity;
import gender.changer.faceapp.editor.activity.Muscles_Activity;
import gender.changer.faceapp.editor.activity.Slim_Activity;
import gender.changer.faceapp.editor.activity.Tall_Activity;

import org.junit.Test;

import unnamed.AdsHelper;

public class EditorsTest extends AppTestBase {

    /**
     * Presses Done, which stores result() in AdsHelper.bitmap and finishes the editor.
     */
    private static void done(Activity editor) {
        editor.findViewById(R.id.done).performClick();
    }

    @Test
    public void slimMakesThePictureNarrower() throws Exception {
        Edit_Activity edit = openEditor();
        Slim_Activity slim = open(edit, R.id.icon_slim, Slim_Activity.class);
        assertEquals("Slim", slim.getTitle());
        ((SeekBar) slim.findViewById(R.id.seekbar)).setProgress(25);
        done(slim);
        Bitmap result = returnTo(edit, slim);
        assertEquals(240, result.getWidth());
        assertEquals(240, result.getHeight());
    }

    @Test
    public void heightMakesThePictureTaller() throws Exception {
        Edit_Activity edit = openEditor();
        Tall_Activity tall = open(edit, R.id.icon_tall, Tall_Activity.class);
        ((SeekBar) tall.findViewById(R.id.seekbar)).setProgress(50);
        done(tall);
        Bitmap result = returnTo(edit, tall);
        assertEquals(320, result.getWidth());
        assertEquals(360, result.getHeight());
    }

    @Test
    public void backLeavesThePictureAsItWas() throws Exception {
        Edit_Activity edit = openEditor();
        Bitmap before = shown();
        Slim_Activity slim = open(edit, R.id.icon_slim, Slim_Activity.class);
        ((SeekBar) slim.findViewById(R.id.seekbar)).setProgress(25);
        // Back sets no result, so Edit_Activity must keep the very same bitmap object, which
        // assertSame checks.
        slim.onBackPressed();
        assertSame(before, returnTo(edit, slim));
    }

    @Test
    public void faceWarpSwellsThePartUnderTheFinger() throws Exception {
        Edit_Activity edit = openEditor();
        Bitmap before = shown();
        Muscles_Activity warp = open(edit, R.id.icon_muscle, Muscles_Activity.class);
        View picture = warp.findViewById(R.id.editor_img);
        // The view's centre maps to bitmap (160, 120), where swell centres its 60 px radius.
        touch(picture, MotionEvent.ACTION_DOWN, picture.getWidth() / 2f, picture.getHeight() / 2f);
        done(warp);
        Bitmap result = returnTo(edit, warp);
        assertEquals(320, result.getWidth());
        // right of the finger the picture now shows what was nearer to it: less red
        assertTrue(Color.red(result.getPixel(190, 120)) <= Color.red(before.getPixel(190, 120)) - 4);
        assertEquals(before.getPixel(5, 5), result.getPixel(5, 5));
    }

    @Test
    public void chosenStickerIsDraggedAndMergedWhereItShows() throws Exception {
        Edit_Activity edit = openEditor();
        Bitmap before = shown();
        edit.findViewById(R.id.icon_stickers).performClick();
        Abs_Activity abs = open(edit, R.id.icon_st_chest, Abs_Activity.class);
        ((GridView) abs.findViewById(R.id.grid)).performItemClick(null, 0, 0);
        idle();
        View sticker = abs.findViewById(R.id.sticker);
        touch(sticker, MotionEvent.ACTION_DOWN, 10, 10);
        // Moving the finger 60 px right moves the sticker 60 px, so it is merged right of the
        // picture's centre.
        touch(sticker, MotionEvent.ACTION_MOVE, 70, 10);
        done(abs);
        Bitmap result = returnTo(edit, abs);
        int orange = Color.parseColor("#FB8C00");
        int first = 320;
        // Scans row 120 from right to left and keeps the smallest x holding the sticker's orange;
        // 320 means no orange was found.
        for (int x = 319; x >= 0; x--) {
            first = result.getPixel(x, 120) == orange ? x : first;
        }
        assertTrue("sticker moved right of the centre: " + first, first > 160 && first < 320);
        // The centre pixel is unchanged, so the sticker no longer covers the centre.
        assertEquals(before.getPixel(160, 120), result.getPixel(160, 120));
    }

    @Test
    public void eachStickerIconOpensItsOwnCategory() throws Exception {
        Edit_Activity edit = openEditor();
        int[] icons = {R.id.icon_st_abs, R.id.icon_st_beard, R.id.icon_st_chest, R.id.icon_st_eye,
                R.id.icon_st_floral, R.id.icon_st_hair, R.id.icon_st_sunglass, R.id.icon_st_tattoo, R.id.icon_st_urban};
        int[][] categories = {AdsHelper.abdomenIcons, AdsHelper.beardIcons, AdsHelper.chestIcons,
                AdsHelper.contactLensIcons, AdsHelper.floralDecorationIcons, AdsHelper.hairIcons,
                AdsHelper.sunglassIcons, AdsHelper.tattooIcons, AdsHelper.urbanIcons};
        // Each icon must start Abs_Activity with its own AdsHelper array as "array", and the grid
        // must hold 20 stickers.
        for (int i = 0; i < icons.length; i++) {
            Abs_Activity abs = open(edit, icons[i], Abs_Activity.class);
            assertArrayEquals(categories[i], abs.getIntent().getIntArrayExtra("array"));
            assertEquals(20, ((GridView) abs.findViewById(R.id.grid)).getAdapter().getCount());
        }
    }

    @Test
    public void greyFilterTurnsThePictureGrey() throws Exception {
        Edit_Activity edit = openEditor();
        Filter_Activity filter = open(edit, R.id.icon_filter, Filter_Activity.class);
        ((ViewGroup) filter.findViewById(R.id.filters)).getChildAt(1).performClick();
        done(filter);
        int pixel = returnTo(edit, filter).getPixel(300, 20);
        // Red, green and blue at (300, 20) must lie within 1 of each other.
        assertEquals(Color.red(pixel), Color.green(pixel), 1);
        assertEquals(Color.red(pixel), Color.blue(pixel), 1);
    }

    @Test
    public void brightnessBrightensThePicture() throws Exception {
        Edit_Activity edit = openEditor();
        Bitmap before = shown();
        Adjust_Activity adjust = open(edit, R.id.icon_adjust, Adjust_Activity.class);
        ((SeekBar) adjust.findViewById(R.id.brightness)).setProgress(150);
        done(adjust);
        Bitmap result = returnTo(edit, adjust);
        assertEquals(Color.green(before.getPixel(100, 100)) + 50, Color.green(result.getPixel(100, 100)), 1);
    }

    @Test
    public void adjustAtItsStartLeavesThePixels() throws Exception {
        Edit_Activity edit = openEditor();
        Bitmap before = shown();
        Adjust_Activity adjust = open(edit, R.id.icon_adjust, Adjust_Activity.class);
        done(adjust);
        // All bars at 100 give the identity matrix, so the redrawn picture matches pixel for
        // pixel.
        assertTrue(before.sameAs(returnTo(edit, adjust)));
    }

    @Test
    public void skinColourPaintsATintUnderTheStroke() throws Exception {
        assertPaintsWith(R.id.icon_skincolor, "Skin Color", AdsHelper.skinToneIcons, AdsHelper.skinColors, 13);
    }

    @Test
    public void hairColourPaintsWithTheHairColours() throws Exception {
        assertPaintsWith(R.id.icon_haircolor, "Hair Color", AdsHelper.hairStyleIcons, AdsHelper.hairColors, 5);
    }

    /**
     * Picks the colour at position and strokes 80 view px across the centre. The centre pixel must
     * lie within 3 of the average of the old pixel and the colour. (160, 20), far above the 24 px
     * stroke, must be untouched.
     */
    private void assertPaintsWith(int icon, String title, int[] thumbs, int[] colors, int position) throws Exception {
        Edit_Activity edit = openEditor();
        FingerPaint_Activity paint = open(edit, icon, FingerPaint_Activity.class);
        assertEquals(title, paint.getTitle());
        // Read before painting, so it holds the picture the editor started from.
        Bitmap before = AdsHelper.bitmap;
        GridView grid = paint.findViewById(R.id.grid);
        assertArrayEquals(thumbs, paint.getIntent().getIntArrayExtra("thumb"));
        assertEquals(thumbs.length, grid.getAdapter().getCount());
        grid.performItemClick(null, position, position);
        View picture = paint.findViewById(R.id.editor_img);
        touch(picture, MotionEvent.ACTION_DOWN, picture.getWidth() / 2f - 40, picture.getHeight() / 2f);
        touch(picture, MotionEvent.ACTION_MOVE, picture.getWidth() / 2f + 40, picture.getHeight() / 2f);
        done(paint);
        Bitmap result = returnTo(edit, paint);
        int under = result.getPixel(160, 120);
        int was = before.getPixel(160, 120);
        assertEquals((Color.red(was) + Color.red(colors[position])) / 2f, Color.red(under), 3);
        assertEquals((Color.green(was) + Color.green(colors[position])) / 2f, Color.green(under), 3);
        assertEquals((Color.blue(was) + Color.blue(colors[position])) / 2f, Color.blue(under), 3);
        assertEquals(before.getPixel(160, 20), result.getPixel(160, 20));
    }
}
