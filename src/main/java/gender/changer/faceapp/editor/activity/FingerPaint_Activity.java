/*
 * Paints onto a mutable copy of source that the ImageView shows directly, and result() hands back
 * that same copy. Each touch is mapped from view to bitmap pixels: ACTION_DOWN only records the
 * point, and each ACTION_MOVE draws a line from the last point. Grid positions index both "thumb"
 * and "array", so "array" needs an entry for every thumbnail and at least one for the starting
 * brush.
 */
package gender.changer.faceapp.editor.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.GridView;

import gender.changer.faceapp.editor.R;

import unnamed.ColorAdapter;

/**
 * Skin and hair colour: the "thumb" extra fills the grid, position p makes colour "array"[p] the
 * brush, and the finger paints it over the picture as a see-through tint.
 */
public class FingerPaint_Activity extends EditorActivity
{
	/**
	 * The colours carry no alpha: the brush gets this one.
	 */
	private static final int TINT_ALPHA = 0x80000000;
	private final Paint brush = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Bitmap painted;
	private Canvas canvas;
	private float lastX;
	private float lastY;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		onCreate(savedInstanceState, R.layout.grid_layout);
		final int[] colors = getIntent().getIntArrayExtra("array");
		painted = source.copy(Bitmap.Config.ARGB_8888, true);
		canvas = new Canvas(painted);
		image.setImageBitmap(painted);
		// OR-ing in 0x80 alpha makes the brush about half opaque, so a stroke lands near the
		// average of the picture and the colour.
		brush.setColor(TINT_ALPHA | colors[0]);
		// The width is in bitmap pixels, because points are mapped into the bitmap before drawing.
		brush.setStrokeWidth(24);
		brush.setStrokeCap(Paint.Cap.ROUND);
		GridView grid = findViewById(R.id.grid);
		grid.setAdapter(new ColorAdapter(this, getIntent().getIntArrayExtra("thumb")));
		grid.setOnItemClickListener((parent, view, position, id) -> brush.setColor(TINT_ALPHA | colors[position]));
		image.setOnTouchListener((v, event) -> {
			float[] point = {event.getX(), event.getY()};
			viewToBitmap().mapPoints(point);
			if (event.getAction() == MotionEvent.ACTION_MOVE)
			{
				canvas.drawLine(lastX, lastY, point[0], point[1], brush);
				// painted changed in place and the view still holds the same bitmap, so it must be
				// told to redraw.
				image.invalidate();
			}
			lastX = point[0];
			lastY = point[1];
			return true;
		});
	}

	@Override
	protected Bitmap result()
	{
		return painted;
	}
}
