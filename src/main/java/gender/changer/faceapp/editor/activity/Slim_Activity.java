/*
 * Scales source horizontally by the seek bar and previews each change through EditorActivity's
 * listener; Tall_Activity reuses this layout and seek bar.
 */
package gender.changer.faceapp.editor.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.SeekBar;

import gender.changer.faceapp.editor.R;

/**
 * Makes the person narrower: the seek bar gives the percentage of width taken off.
 */
public class Slim_Activity extends EditorActivity
{
	protected SeekBar seekBar;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		onCreate(savedInstanceState, R.layout.seekbar_layout);
		seekBar = findViewById(R.id.seekbar);
		seekBar.setOnSeekBarChangeListener(this);
	}

	@Override
	protected Bitmap result()
	{
		// Integer math: 320 wide at 25 gives 320 * 75 / 100 = 240. At 100 it gives 0, which
		// Math.max raises to 1 because a bitmap needs a positive width.
		int width = source.getWidth() * (100 - seekBar.getProgress()) / 100;
		return Bitmap.createScaledBitmap(source, Math.max(width, 1), source.getHeight(), true);
	}
}
