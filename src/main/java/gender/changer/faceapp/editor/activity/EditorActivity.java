/*
 * The base of the editor screens. The two-argument onCreate wires the shared picture and the Done
 * button, subclasses supply result(), and the seek bar callbacks redraw the preview from result().
 * Subclasses must call onCreate(Bundle, int) before they use image or source, because both are set
 * there.
 */
package gender.changer.faceapp.editor.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.SeekBar;

import gender.changer.faceapp.editor.R;

import unnamed.AdsHelper;

/**
 * What every editor shares: it reads its input from AdsHelper.bitmap, shows the "title" extra as
 * its title, and Done puts result() into AdsHelper.bitmap and returns RESULT_OK. Back returns
 * without a result, so Edit_Activity keeps its picture. A seek bar that it listens to previews
 * result() as it moves.
 */
public abstract class EditorActivity extends Activity implements SeekBar.OnSeekBarChangeListener
{
	protected Bitmap source;
	protected ImageView image;

	/**
	 * The layout must hold an ImageView editor_img for the picture and a Button done.
	 */
	protected void onCreate(Bundle savedInstanceState, int layout)
	{
		super.onCreate(savedInstanceState);
		setContentView(layout);
		setTitle(getIntent().getStringExtra("title"));
		source = AdsHelper.bitmap;
		image = findViewById(R.id.editor_img);
		image.setImageBitmap(source);
		findViewById(R.id.done).setOnClickListener(v -> {
			// result() runs once more here. This click is the only place that sets RESULT_OK, so
			// Back finishes with the default cancelled result.
			AdsHelper.bitmap = result();
			setResult(RESULT_OK);
			finish();
		});
	}

	protected abstract Bitmap result();

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// Runs on every change, whether the user or the code made it, because fromUser is ignored.
		// So result() must build from source each time and must not modify it.
		image.setImageBitmap(result());
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
	}

	/**
	 * Maps a point on the picture's view to the same point of the bitmap it shows.
	 */
	protected Matrix viewToBitmap()
	{
		// Inverting the ImageView's image matrix undoes its fit and scale, so a view point maps to
		// the bitmap pixel drawn there.
		Matrix inverse = new Matrix();
		image.getImageMatrix().invert(inverse);
		return inverse;
	}
}
