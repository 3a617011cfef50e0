/*
 * Replaces MediaStore.Images.Media.getBitmap under Robolectric. It opens the Uri through the
 * ContentResolver and decodes the stream, which try-with-resources then closes, so the picked test
 * PNGs reach the app as real pictures.
 */
package gender.changer.faceapp.editor;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host glue: Robolectric's own getBitmap ignores the Uri; this one reads it as Android does.
 */
@Implements(MediaStore.Images.Media.class)
public class RealMediaStoreImagesShadow {
    @Implementation
    protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
        try (InputStream in = cr.openInputStream(url)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
