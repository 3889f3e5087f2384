/*
 * Keeps an off-screen ARGB bitmap the size of the default display, a Canvas drawing into it, and
 * one shared Paint. Every drawing method paints into the bitmap and never onto the screen
 * directly. requestRedraw posts an invalidation, after which onDraw copies the bitmap onto the
 * view. Paint settings (colour, font, stroke) and canvas transforms persist from one call to the
 * next, so each shape method sets the paint style itself, and save/restore calls must pair.
 */
package com.evvelix.mobilebasic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

public class GraphicsView extends View {
	private final String className = this.getClass().getName();

	// off-screen drawing target, copied to the view in onDraw
	private Canvas canvas;
	/**
	 * Sized once from the display in the constructor; onSizeChanged changes only the reported
	 * dimensions, never this bitmap.
	 */
	private Bitmap bitmap;
	private Paint paint;

	private int screenWidth;
	private int screenHeight;

	public GraphicsView(Context context) {
		super(context);
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		bitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
		paint = new Paint();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// A fresh default Paint is used, so the shared paint's colour or style does not affect
		// copying the bitmap to the screen.
		Paint paint = new Paint();
		// The bitmap is drawn unscaled at the origin, so any part larger than the view is clipped.
		canvas.drawBitmap(bitmap, 0, 0, paint);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// After a resize, getScreenWidth/Height report the view size, which may differ from the
		// bitmap's fixed size.
		screenWidth = w;
		screenHeight = h;
	}

	public void requestRedraw() {
		// postInvalidate may be called from a non-UI thread; onDraw then runs later on the UI
		// thread.
		this.postInvalidate();
	}

	public int textWidth(String s) {
		Rect rect = new Rect();
		// getTextBounds gives the tight ink bounds for the current font, so the result varies with
		// the glyphs and is 0 for an empty string.
		paint.getTextBounds(s, 0, s.length(), rect);
		return rect.width();
	}

	public void save() {
		canvas.save();
	}

	public void rotate(float degrees) {
		canvas.rotate(degrees);
	}

	public void scale(float x, float y) {
		canvas.scale(x, y);
	}

	public Paint getPaint() {
		return paint;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public void drawPoint(int x, int y) {
		canvas.drawPoint(x, y, paint);
	}

	public void strokeCircle(int x, int y, int r) {
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawCircle(x, y, r, paint);
	}

	public void setColor(int a, int r, int g, int b) {
		// Each component is masked to 8 bits and packed as ARGB; for example (255, 255, 0, 0)
		// gives 0xFFFF0000, and r = 300 becomes 300 & 0xFF = 44.
		paint.setColor((0xFF & a) << 24 | (0xFF & r) << 16 | (0xFF & g) << 8 | (0xFF & b));
	}

	public void strokeRoundRect(int l, int t, int width, int height, int rx, int ry) {
		// Width and height are added to left and top; a negative width gives a right edge left of
		// l.
		RectF rect = new RectF(l, t, l + width, t + height);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRoundRect(rect, rx, ry, paint);
	}

	public void setFont(String typeface, int size) {
		// Names match case-insensitively, and SANS-SERIF and SANS_SERIF are both accepted; any
		// other name falls back to DEFAULT, and the size is applied in every case.
		if ("MONOSPACE".equalsIgnoreCase(typeface)) {
			paint.setTypeface(Typeface.MONOSPACE);
		} else if ("SANS-SERIF".equalsIgnoreCase(typeface) || "SANS_SERIF".equalsIgnoreCase(typeface) ) {
			paint.setTypeface(Typeface.SANS_SERIF);
		} else if ("SERIF".equalsIgnoreCase(typeface) ) {
			paint.setTypeface(Typeface.SERIF);
		} else {
			paint.setTypeface(Typeface.DEFAULT);
		}
		paint.setTextSize(size);
	}

	public void drawText(String s, int x, int y) {
		canvas.drawText(s, x, y, paint);
	}

	public int textHeight(String s) {
		Rect rect = new Rect();
		paint.getTextBounds(s, 0, s.length(), rect);
		return rect.height();
	}

	public void restore() {
		canvas.restore();
	}

	public void translate(float deltaX, float deltaY) {
		canvas.translate(deltaX, deltaY);
	}

	public void fillCircle(int x, int y, int r) {
		// FILL_AND_STROKE makes a filled shape grow by the current stroke width compared with its
		// stroked form.
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		canvas.drawCircle(x, y, r, paint);
	}

	public void drawLine(int x, int y, int x2, int y2) {
		canvas.drawLine(x, y, x2, y2, paint);
	}

	public void fillRoundRect(int l, int t, int width, int height, int rx, int ry) {
		RectF rect = new RectF(l, t, l + width, t + height);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		canvas.drawRoundRect(rect, rx, ry, paint);
	}

	public void fillCanvas() {
		// drawPaint covers the whole canvas clip with the current paint, whatever style the last
		// shape call left.
		canvas.drawPaint(paint);
	}

	public void strokeRect(int x, int y, int width, int height) {
		Rect rect = new Rect(x, y, x + width, y + height);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(rect, paint);
	}

	public void strokeArc(int left, int top, int width, int height, int startAngle, int sweepAngle) {
		RectF oval = new RectF(left, top, left + width, top + height);
		paint.setStyle(Paint.Style.STROKE);
		// useCenter false draws only the curve; the pie methods pass true to close the shape
		// through the oval's centre.
		canvas.drawArc(oval, startAngle, sweepAngle, false, paint);
	}

	public void fillRect(int x, int y, int width, int height) {
		Rect rect = new Rect(x, y, x + width, y + height);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		canvas.drawRect(rect, paint);
	}

	public void fillArc(int left, int top, int width, int height, int startAngle, int sweepAngle) {
		RectF oval = new RectF(left, top, left + width, top + height);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		// With useCenter false a filled arc is the segment between the curve and its chord, not a
		// wedge.
		canvas.drawArc(oval, startAngle, sweepAngle, false, paint);
	}

	public void strokeOval(int left, int top, int width, int height) {
		RectF oval = new RectF(left, top, left + width, top + height);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawOval(oval, paint);
	}

	public void strokePie(int left, int top, int width, int height, int startAngle, int sweepAngle) {
		RectF oval = new RectF(left, top, left + width, top + height);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawArc(oval, startAngle, sweepAngle, true, paint);
	}

	public void fillOval(int left, int top, int width, int height) {
		RectF oval = new RectF(left, top, left + width, top + height);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		canvas.drawOval(oval, paint);
	}

	public void fillPie(int left, int top, int width, int height, int startAngle, int sweepAngle) {
		RectF oval = new RectF(left, top, left + width, top + height);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		canvas.drawArc(oval, startAngle, sweepAngle, true, paint);
	}

	public void setStrokeCap(int value) {
		// The value indexes Cap.values(): BUTT 0, ROUND 1, SQUARE 2; any other value, such as 5 or
		// -1, selects BUTT.
		Cap caps[] = Paint.Cap.values();
		if (caps != null) {
			if (value >= 0 && value < caps.length) {
				paint.setStrokeCap(caps[value]);
			} else {
				paint.setStrokeCap(Cap.BUTT);
			}
		} else {
			paint.setStrokeCap(Cap.BUTT);
		}
	}

	public void setStrokeJoin(int value) {
		// The value indexes Join.values(): MITER 0, ROUND 1, BEVEL 2; an out-of-range value falls
		// back to BEVEL.
		Join joins[] = Paint.Join.values();
		if (joins != null) {
			if (value >= 0 && value < joins.length) {
				paint.setStrokeJoin(joins[value]);
			} else {
				paint.setStrokeJoin(Join.BEVEL);
			}
		} else {
			paint.setStrokeJoin(Join.BEVEL);
		}	
	}

	public void setStrokeMiter(float miter) {
		// Negative values are clamped to 0, so -3 gives 0.
		if (miter >= 0) {
			paint.setStrokeMiter(miter);
		} else {
			paint.setStrokeMiter(0);
		}
	}

	public void setStrokeWidth(float width) {
		// Negative widths become 0, and Android draws a width of 0 as a hairline.
		if (width >= 0) {
			paint.setStrokeWidth(width);
		} else {
			paint.setStrokeWidth(0);
		}
	}
}
