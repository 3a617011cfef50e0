/*
 * Adds one button per FILTERS entry. A click swaps in that entry's matrix and previews result(),
 * which draws source through it with filtered(); Adjust_Activity reuses filtered(). Before any
 * click the matrix is the identity, so Done returns an unchanged copy.
 */
package gender.changer.faceapp.editor.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import gender.changer.faceapp.editor.R;

/**
 * A button for each colour filter; the chosen one is previewed and returned on Done.
 */
public class Filter_Activity extends EditorActivity
{
	private static final String[] FILTERS = {"Original", "Grey", "Sepia", "Invert"};
	private ColorMatrix matrix = new ColorMatrix();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		onCreate(savedInstanceState, R.layout.filter_layout);
		LinearLayout filters = findViewById(R.id.filters);
		for (int i = 0; i < FILTERS.length; i++)
		{
			final int filter = i;
			Button button = new Button(this);
			button.setText(FILTERS[i]);
			button.setOnClickListener(v -> {
				matrix = filterMatrix(filter);
				image.setImageBitmap(result());
			});
			// A width of 0 with weight 1 splits the row equally among the buttons.
			filters.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
	}

	/**
	 * The colour matrix of FILTERS[filter]; the original's is the identity.
	 */
	static ColorMatrix filterMatrix(int filter)
	{
		ColorMatrix m = new ColorMatrix();
		// Indices follow FILTERS. 1 and 2 drop the colour, and 2 then adds 40 to red and 20 to
		// green and takes 20 from blue. 3 replaces the matrix outright, so each channel becomes
		// 255 minus itself. Any other index, 0 included, keeps the identity.
		if (filter == 1 || filter == 2)
			m.setSaturation(0);
		if (filter == 2)
			m.postConcat(new ColorMatrix(new float[]{1, 0, 0, 0, 40, 0, 1, 0, 0, 20, 0, 0, 1, 0, -20, 0, 0, 0, 1, 0}));
		if (filter == 3)
			m.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
		return m;
	}

	@Override
	protected Bitmap result()
	{
		return filtered(source, matrix);
	}

	/**
	 * Draws the bitmap through the colour matrix into a new bitmap of the same size.
	 */
	static Bitmap filtered(Bitmap bitmap, ColorMatrix matrix)
	{
		// Makes a new bitmap of the same size on every call, so the input bitmap is never drawn
		// over.
		Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(matrix));
		new Canvas(out).drawBitmap(bitmap, 0, 0, paint);
		return out;
	}
}
