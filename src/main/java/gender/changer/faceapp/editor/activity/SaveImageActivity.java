package gender.changer.faceapp.editor.activity;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the saved picture, decoded from the PNG bytes of the "BitmapImage" extra.
 */
public class SaveImageActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		byte[] png = getIntent().getByteArrayExtra("BitmapImage");
		ImageView image = new ImageView(this);
		image.setImageBitmap(BitmapFactory.decodeByteArray(png, 0, png.length));
		setContentView(image);
	}
}
