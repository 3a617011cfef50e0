/*
 * The same screen as Slim_Activity, but result() stretches the height: 240 high at 50 gives 240 *
 * 150 / 100 = 360, with the width unchanged.
 */
package gender.changer.faceapp.editor.activity;

import android.graphics.Bitmap;

/**
 * Makes the person taller: the seek bar gives the percentage of height added.
 */
public class Tall_Activity extends Slim_Activity
{
	@Override
	protected Bitmap result()
	{
		int height = source.getHeight() * (100 + seekBar.getProgress()) / 100;
		return Bitmap.createScaledBitmap(source, source.getWidth(), height, true);
	}
}
