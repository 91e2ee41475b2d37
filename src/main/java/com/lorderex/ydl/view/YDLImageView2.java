package com.lorderex.ydl.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 双图模板: the diagonal from the bottom-left to the top-right corner splits the area; bitmap1
 * (the still) fills the part above it, bitmap2 (the photo) the part below, each scaled to cover
 * the whole area.
 */
public class YDLImageView2 extends ImageView {

	private Bitmap bitmap1, bitmap2;
	private final Path upper = new Path();
	private final Path lower = new Path();
	private final Matrix matrix = new Matrix();

	public YDLImageView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init(Bitmap bitmap1, Bitmap bitmap2) {
		this.bitmap1 = bitmap1;
		this.bitmap2 = bitmap2;
		invalidate();
	}

	public Bitmap getBitmap1() {
		return bitmap1;
	}

	public Bitmap getBitmap2() {
		return bitmap2;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth(), h = getHeight();
		upper.reset();
		upper.moveTo(0, 0);
		upper.lineTo(w, 0);
		upper.lineTo(0, h);
		upper.close();
		lower.reset();
		lower.moveTo(w, 0);
		lower.lineTo(w, h);
		lower.lineTo(0, h);
		lower.close();
		draw(canvas, bitmap1, upper);
		draw(canvas, bitmap2, lower);
	}

	private void draw(Canvas canvas, Bitmap bitmap, Path part) {
		if (bitmap == null || bitmap.isRecycled()) {
			return;
		}
		float scale = Math.max((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
		matrix.setScale(scale, scale);
		matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
		canvas.save();
		canvas.clipPath(part);
		canvas.drawBitmap(bitmap, matrix, null);
		canvas.restore();
	}

	/** Takes the whole touch, so the screen's listener sees the tap through to its end. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}
}
