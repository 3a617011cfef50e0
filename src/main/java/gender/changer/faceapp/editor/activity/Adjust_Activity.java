/*
 * Builds one colour matrix from three seek bars and draws source through it with
 * Filter_Activity.filtered; EditorActivity redraws the preview on each seek bar change. Saturation
 * is applied first, then contrast and brightness through postConcat.
 */
package gender.changer.faceapp.editor.activity;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.os.Bundle;
import android.widget.SeekBar;

import gender.changer.faceapp.editor.R;

/**
 * Brightness, contrast and saturation, each a seek bar that starts at 100, where it changes
 * nothing.
 */
public class Adjust_Activity extends EditorActivity
{
	private SeekBar brightness;
	private SeekBar contrast;
	private SeekBar saturation;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		onCreate(savedInstanceState, R.layout.adjust_layout);
		brightness = findViewById(R.id.brightness);
		contrast = findViewById(R.id.contrast);
		saturation = findViewById(R.id.saturation);
		brightness.setOnSeekBarChangeListener(this);
		contrast.setOnSeekBarChangeListener(this);
		saturation.setOnSeekBarChangeListener(this);
	}

	/**
	 * Brightness adds (progress - 100) to each channel; contrast scales the channels around mid
	 * grey, and saturation the colour, by progress / 100.
	 */
	@Override
	protected Bitmap result()
	{
		float scale = contrast.getProgress() / 100f;
		// Adding 128 * (1 - scale) keeps mid grey fixed. Contrast 150 gives scale 1.5 and shift
		// -64, so 128 becomes 192 - 64 = 128. All three bars at 100 give scale 1, shift 0 and
		// saturation 1, which is the identity.
		float shift = brightness.getProgress() - 100 + 128 * (1 - scale);
		ColorMatrix m = new ColorMatrix();
		m.setSaturation(saturation.getProgress() / 100f);
		m.postConcat(new ColorMatrix(new float[]{scale, 0, 0, 0, shift, 0, scale, 0, 0, shift,
				0, 0, scale, 0, shift, 0, 0, 0, 1, 0}));
		return Filter_Activity.filtered(source, m);
	}
}
