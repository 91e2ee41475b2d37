/*
 * Draws the text one character per cell, filling each column from the top and starting the next
 * column to the right when a column is full. The rows per column come from perColumn, which both
 * onMeasure and onDraw use. With no default height set, everything falls into one column. Changing
 * the text, size or default height asks for a new layout, because the measured height depends on
 * them.
 */
package com.lorderex.ydl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 竖排文字: the text runs down in columns, each as tall as the default height, the columns from
 * left to right.
 */
public class YDLVerticalTextView extends View {

	private String text = "";
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int defaultHeight;

	public YDLVerticalTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.BLACK);
		// The 16 is in scaled pixels, so the user's font scale is included in the pixel size.
		paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
	}

	public void setText(String text) {
		this.text = text == null ? "" : text;
		// Layout is requested as well as a redraw, because onMeasure's height depends on how many
		// characters there are.
		requestLayout();
		invalidate();
	}

	public String getText() {
		return text;
	}

	/** size in pixels */
	public void setTextSize(float size) {
		paint.setTextSize(size);
		requestLayout();
		invalidate();
	}

	public void setTextColor(int color) {
		paint.setColor(color);
		invalidate();
	}

	/** the column height in pixels, as text */
	public void setDefaultHeight(String height) {
		// Text that is not a number throws NumberFormatException, and the old height is kept.
		defaultHeight = Integer.parseInt(height.trim());
		requestLayout();
	}

	private int perColumn() {
		float lineHeight = paint.getFontSpacing();
		// For example, a default height of 100 with a font spacing of 30 gives 3 rows, because the
		// cast drops the remainder. A height of 0 puts every character in one column.
		int rows = defaultHeight > 0 ? (int) (defaultHeight / lineHeight) : text.length();
		return Math.max(1, rows);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height is capped by the number of characters. For example, 2 characters with 3 rows
		// per column measure 2 rows tall.
		int rows = Math.min(perColumn(), Math.max(1, text.length()));
		int height = (int) Math.ceil(rows * paint.getFontSpacing());
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float lineHeight = paint.getFontSpacing();
		// Columns are 1.2 times the text size apart, which leaves a gap between them.
		float columnWidth = paint.getTextSize() * 1.2f;
		int rows = perColumn();
		for (int i = 0; i < text.length(); i++) {
			float x = (i / rows) * columnWidth;
			// Character 4 with 3 rows goes to column 1, row 1. Subtracting the negative ascent
			// moves the baseline down so the glyph's top sits at the top of its row.
			float y = (i % rows) * lineHeight - paint.ascent();
			canvas.drawText(text, i, i + 1, x, y, paint);
		}
	}
}
