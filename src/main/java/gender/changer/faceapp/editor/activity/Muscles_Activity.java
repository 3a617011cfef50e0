/*
 * Each ACTION_DOWN maps the finger into bitmap pixels and replaces warped with swell() of the
 * current warped picture, so touches add up while source stays untouched. result() returns the
 * latest picture, or source itself if nothing was touched.
 */
package gender.changer.faceapp.editor.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.MotionEvent;

import gender.changer.faceapp.editor.R;

/**
 * Face warp: each touch swells the part of the picture under the finger.
 */
public class Muscles_Activity extends EditorActivity
{
	private static final int MESH = 20;
	private Bitmap warped;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		onCreate(savedInstanceState, R.layout.warp_layout);
		warped = source;
		image.setOnTouchListener((v, event) -> {
			if (event.getAction() == MotionEvent.ACTION_DOWN)
			{
				float[] point = {event.getX(), event.getY()};
				viewToBitmap().mapPoints(point);
				warped = swell(warped, point[0], point[1]);
				image.setImageBitmap(warped);
			}
			return true;
		});
	}

	@Override
	protected Bitmap result()
	{
		return warped;
	}

	/**
	 * Draws the bitmap through a mesh whose points within a quarter of its smaller side from
	 * (x, y) are pushed away from it, the nearest ones most, so that part looks swollen.
	 */
	static Bitmap swell(Bitmap bitmap, float x, float y)
	{
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// For a 320 by 240 picture the radius is 60 px.
		float radius = Math.min(width, height) / 4f;
		float[] verts = new float[(MESH + 1) * (MESH + 1) * 2];
		int i = 0;
		for (int row = 0; row <= MESH; row++)
		{
			for (int col = 0; col <= MESH; col++)
			{
				float vx = width * col / (float) MESH;
				float vy = height * row / (float) MESH;
				float distance = (float) Math.hypot(vx - x, vy - y);
				// A vertex at distance d moves to d * (1 + push). At d = 30 with r = 60, push is
				// 0.25 and the vertex lands at 37.5. At d = r, push is 0, so the edge joins the
				// undistorted part. d * (1 + push) keeps growing with d, so the mesh never folds.
				// Vertices outside the radius, such as the corners, stay put.
				float push = distance < radius ? 0.5f * (1 - distance / radius) : 0;
				verts[i++] = vx + (vx - x) * push;
				verts[i++] = vy + (vy - y) * push;
			}
		}
		Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// drawBitmapMesh maps the bitmap's even MESH by MESH grid onto verts, so vertices moved
		// outward stretch the content near (x, y) outward.
		new Canvas(out).drawBitmapMesh(bitmap, MESH, MESH, verts, 0, null, 0, null);
		return out;
	}
}
