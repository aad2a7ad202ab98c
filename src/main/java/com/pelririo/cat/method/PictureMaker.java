package com.pelririo.cat.method;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class PictureMaker {

	/**
	 * Returns the bitmap scaled to width x height.
	 */
	public static Bitmap MapFactory(Bitmap bitmap, int width, int height) {
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/**
	 * Returns the bitmap scaled by scale on both axes.
	 */
	public Bitmap MapFactory(Bitmap bitmap, float scale) {
		return MapFactory(bitmap, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale));
	}

	/**
	 * Draws the w x h part of bitmap that starts at (bx, by) onto canvas at (x, y).
	 */
	public void drawImage(Canvas canvas, Bitmap bitmap, int x, int y, int w, int h, int bx, int by) {
		canvas.drawBitmap(bitmap, new Rect(bx, by, bx + w, by + h), new Rect(x, y, x + w, y + h), null);
	}
}
