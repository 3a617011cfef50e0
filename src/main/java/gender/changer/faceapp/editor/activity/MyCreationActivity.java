/*
 * Clears the shared AdsHelper.imagePaths, refills it by scanning the public folder named after the
 * app, and shows it in a ListView through GalleryAdapter. Clearing first keeps a reopened screen
 * from listing files twice.
 */
package gender.changer.faceapp.editor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ListView;

import gender.changer.faceapp.editor.R;

import unnamed.AdsHelper;
import unnamed.GalleryAdapter;

/**
 * Lists the pictures in the folder that Edit_Activity.saveBitmapToFile writes to.
 */
public class MyCreationActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitle(R.string.my_creation);
		AdsHelper.imagePaths.clear();
		AdsHelper.scanImages(Environment.getExternalStoragePublicDirectory(getString(R.string.app_name)));
		ListView list = new ListView(this);
		list.setAdapter(new GalleryAdapter(this, AdsHelper.imagePaths));
		setContentView(list);
	}
}
