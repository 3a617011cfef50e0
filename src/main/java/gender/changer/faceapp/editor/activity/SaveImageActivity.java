/*
 * Shows Edit_Activity's static savedBitmap in a plain ImageView. The picture travels through that
 * field rather than in the intent, and SaveTest checks that the intent stays under 1 MB.
 */
package gender.changer.faceapp.editor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import gender.changer.faceapp.editor.Edit_Activity;

/**
 * Shows the saved picture, Edit_Activity.savedBitmap.
 */
public class SaveImageActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ImageView image = new ImageView(this);
		image.setImageBitmap(Edit_Activity.savedBitmap);
		setContentView(image);
	}
}
