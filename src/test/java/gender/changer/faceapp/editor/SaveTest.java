/*
 * Checks saving. The Save icon writes a PNG to the app's public folder and shows it. The intent to
 * the save screen stays small for a large picture. My Creation lists saved files and deletes one
 * after a confirm dialog. scanImages filters by extension and size. The delete test registers
 * MediaIndex as the media provider so the removal of a file's row can be seen.
 */
package gender.changer.faceapp.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcel;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import gender.changer.faceapp.editor.activity.MyCreationActivity;
import gender.changer.faceapp.editor.activity.SaveImageActivity;
import gender.changer.faceapp.editor.activity.SplashActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AdsHelper;

public class SaveTest extends AppTestBase {

    /**
     * Host glue: the device's media index, a row for each file path. Robolectric's own refuses a
     * delete that matches no row, where a device answers 0.
     */
    public static class MediaIndex extends ContentProvider {
        /**
         * One entry per indexed file path; the test adds each path after saving.
         */
        final Set<String> paths = new HashSet<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // Takes the path as the first selection argument and answers 1 when a row was removed
            // and 0 when none matched.
            return paths.remove(selectionArgs[0]) ? 1 : 0;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private static View content(Activity activity) {
        // The first child of the content frame is the view that was passed to setContentView.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static File savedFolder() {
        // The public folder named after the app, where saves land.
        return Environment.getExternalStoragePublicDirectory(RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }

    @Test
    public void saveWritesThePngAndTheSaveScreenShowsIt() throws Exception {
        Edit_Activity edit = openEditor();
        // Cleared, so the assertions below read the path of this save.
        AdsHelper.path = null;
        SaveImageActivity save = open(edit, R.id.icon_save, SaveImageActivity.class);
        File file = new File(AdsHelper.path);
        assertEquals(savedFolder(), file.getParentFile());
        assertTrue(file.getName().endsWith(".png"));
        Bitmap written = BitmapFactory.decodeFile(file.getPath());
        assertTrue(shown().sameAs(written));
        assertTrue(written.sameAs(((BitmapDrawable) ((ImageView) content(save)).getDrawable()).getBitmap()));
    }

    @Test
    @Config(qualifiers = "w1080dp-h1920dp")
    public void aScreenSizedPictureGoesToTheSaveScreenWithinOneBinderTransaction() throws Exception {
        // Random opaque colours with seed 1 leave PNG nothing to compress. 1080 * 1440 * 4 bytes
        // is about 6.2 MB, so a picture carried in the intent would push it far past 1 MB.
        int[] grain = new Random(1).ints(1080 * 1440, 0xFF000000, -1).toArray();
        Edit_Activity edit = openPicked(saved(Bitmap.createBitmap(grain, 1080, 1440, Bitmap.Config.ARGB_8888)));
        edit.findViewById(R.id.icon_save).performClick();
        Parcel parcel = Parcel.obtain();
        shadowOf(edit).getNextStartedActivity().writeToParcel(parcel, 0);
        // 1 MB is the size of a binder transaction buffer.
        assertTrue(parcel.dataSize() < 1024 * 1024);
    }

    @Test
    public void myCreationListsTheSavedPicturesAndDeletesOneAfterConfirming() throws Exception {
        Edit_Activity edit = openEditor();
        MediaIndex media = new MediaIndex();
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
        for (String name : new String[]{"first", "second"}) {
            // Saves twice and indexes each resulting AdsHelper.path, so both files are on disk and
            // in the index.
            edit.saveBitmapToFile(name, shown());
            media.paths.add(AdsHelper.path);
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MyCreationActivity creations = open(splash, R.id.my_creation, MyCreationActivity.class);
        ListView list = (ListView) content(creations);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        String name = ((TextView) row.findViewById(R.id.imgname)).getText().toString();
        // Delete asks first; the dialog's Yes button does the deleting.
        row.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_yes).performClick();
        File deleted = new File(savedFolder(), name);
        assertFalse(deleted.exists());
        assertFalse(media.paths.contains(deleted.getPath()));
        assertEquals(1, media.paths.size());
        // Deleting starts a new My Creation, which must list only the file that remains.
        MyCreationActivity reopened = Robolectric.buildActivity(MyCreationActivity.class,
                shadowOf(creations).getNextStartedActivity()).setup().get();
        assertEquals(1, ((ListView) content(reopened)).getAdapter().getCount());
    }

    @Test
    public void scanImagesTakesOnlyImagesOverOneKilobyte() throws Exception {
        File folder = temp.newFolder();
        // 1025 bytes is just over 1 KB. Only lowercase .png and .jpeg are expected, so c.JPG and
        // d.txt are left out, and small.png at exactly 1024 bytes is too small.
        for (String name : new String[]{"a.png", "b.jpeg", "c.JPG", "d.txt"}) {
            Files.write(new File(folder, name).toPath(), new byte[1025]);
        }
        Files.write(new File(folder, "small.png").toPath(), new byte[1024]);
        AdsHelper.imagePaths.clear();
        AdsHelper.scanImages(folder);
        // A folder that does not exist adds nothing and must not throw.
        AdsHelper.scanImages(new File(folder, "missing"));
        assertEquals(new HashSet<>(Arrays.asList(folder + "/a.png", folder + "/b.jpeg")),
                new HashSet<>(AdsHelper.imagePaths));
    }
}
