/*
 * Shows the sticker grid for one category and a floating sticker view. A grid click decodes the
 * chosen resource into stickerBitmap and shows it, and touches drag the view. result() maps the
 * view's bounds into bitmap pixels and draws the sticker onto a copy of source. stickerBitmap
 * stays null until a grid click, which is how result() knows whether anything was chosen.
 */
package gender.changer.faceapp.editor.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import gender.changer.faceapp.editor.R;

import unnamed.StickerAdapter;

/**
 * Stickers of one category, the "array" extra: the chosen one is placed on the picture, dragged to
 * move, and merged into the picture where it shows on Done.
 */
public class Abs_Activity extends EditorActivity
{
	private ImageView sticker;
	private Bitmap stickerBitmap;
	/**
	 * The finger's raw position minus the view's position at ACTION_DOWN, so a drag keeps the same
	 * point of the sticker under the finger: touch 10 px inside the view, move 60 px, and the view
	 * moves 60 px.
	 */
	private float grabX;
	private float grabY;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		onCreate(savedInstanceState, R.layout.grid_layout);
		final int[] stickers = getIntent().getIntArrayExtra("array");
		sticker = findViewById(R.id.sticker);
		GridView grid = findViewById(R.id.grid);
		grid.setAdapter(new StickerAdapter(this, stickers));
		grid.setOnItemClickListener((parent, view, position, id) -> {
			stickerBitmap = BitmapFactory.decodeResource(getResources(), stickers[position]);
			sticker.setImageBitmap(stickerBitmap);
			sticker.setVisibility(View.VISIBLE);
		});
		sticker.setOnTouchListener((v, event) -> {
			if (event.getAction() == MotionEvent.ACTION_DOWN)
			{
				grabX = event.getRawX() - v.getX();
				grabY = event.getRawY() - v.getY();
			}
			else if (event.getAction() == MotionEvent.ACTION_MOVE)
			{
				v.setX(event.getRawX() - grabX);
				v.setY(event.getRawY() - grabY);
			}
			return true;
		});
	}

	/**
	 * Without a chosen sticker the picture is returned as it was.
	 */
	@Override
	protected Bitmap result()
	{
		if (stickerBitmap == null)
			return source;
		// A mutable copy is needed because a Canvas draws only into mutable bitmaps, and source
		// must stay unchanged in case the user presses Back.
		Bitmap merged = source.copy(Bitmap.Config.ARGB_8888, true);
		RectF place = new RectF(sticker.getX(), sticker.getY(),
				sticker.getX() + sticker.getWidth(), sticker.getY() + sticker.getHeight());
		// Turns the view-space rectangle into bitmap pixels; with a null source rectangle,
		// drawBitmap scales the whole sticker into it.
		viewToBitmap().mapRect(place);
		new Canvas(merged).drawBitmap(stickerBitmap, null, place, null);
		return merged;
	}
}
