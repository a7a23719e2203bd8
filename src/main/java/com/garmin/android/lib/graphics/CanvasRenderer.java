/*
 * Draws onto an Android Canvas in logical units: coordinates, sizes and paths are multiplied by a
 * screen scale factor before reaching the canvas, and width and height divide back out. Four
 * preconfigured paints (fill, stroke, bitmap, text) hold the current style; the setters change
 * them and the draw calls use them. Blend modes are integer codes mapped to PorterDuff modes and
 * applied to all four paints at once. saveState/restoreState keep a stack of blend codes in step
 * with canvas saves, and the transparency-layer calls keep their own stack of save counts. Many
 * draw calls scale the caller's RectF, PointF or Path in place, so those arguments come back
 * changed.
 */
package com.garmin.android.lib.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

@Keep
public class CanvasRenderer {
    private Canvas mCanvas;

    /**
     * Logical-to-pixel multiplier. For example, with factor 2 a logical rect (10,10,20,20) is
     * drawn at (20,20,40,40); a zero factor makes width and height divide by zero and yield
     * infinity or NaN.
     */
    private final float mScreenScaleFactor;

    /**
     * Scratch rect reused by scaleRectDown, so each call overwrites the rect returned by the
     * previous one.
     */
    private final RectF mRectF = new RectF();

    private final PointF mPoint = new PointF();

    private final Path mPath = new Path();

    private final Paint mFillPaint = new Paint();
    private final Paint mStrokePaint = new Paint();

    private final Paint mBitmapPaint = new Paint();

    private final Paint mTextPaint = new Paint();

    /**
     * Uniform scale matrix built once in the constructor and applied to paths in place.
     */
    private final Matrix mScaleMatrix = new Matrix();

    /**
     * Blend codes 0 to 12 accepted by setBlendMode and drawBlendedBitmap; each maps to one
     * PorterDuff mode both in mBlendModeMap and in PorterDuffModeFromBlendMode.
     */
    public final int BLEND_MODE_NORMAL = 0;
    public final int BLEND_MODE_CLEAR = 1;
    public final int BLEND_MODE_COPY = 2;
    public final int BLEND_MODE_SOURCE_IN = 3;
    public final int BLEND_MODE_SOURCE_OUT = 4;
    public final int BLEND_MODE_SOURCE_ATOP = 5;
    public final int BLEND_MODE_DESTINATION_OVER = 6;
    public final int BLEND_MODE_DESTINATION_IN = 7;
    public final int BLEND_MODE_DESTINATION_OUT = 8;
    public final int BLEND_MODE_DESTINATION_ATOP = 9;
    public final int BLEND_MODE_XOR = 10;
    public final int BLEND_MODE_DARKEN = 11;
    public final int BLEND_MODE_LIGHTEN = 12;
    
    /**
     * Code most recently passed to setBlendMode, kept so saveState can push it; it starts at
     * NORMAL.
     */
    private Integer mCurrentBlendMode = BLEND_MODE_NORMAL;
    
    /**
     * mBlendModeStack grows and shrinks with saveState/restoreState, and mSavedLayerStack with the
     * transparency-layer calls; popping either while empty throws EmptyStackException.
     */
    private final Stack<Integer> mBlendModeStack = new Stack<>();
    private final Stack<Integer> mSavedLayerStack = new Stack<>();

    private final Map<Integer, PorterDuffXfermode> mBlendModeMap = new HashMap<>();

    /**
     * Turns on anti-aliasing for every paint and dithering for bitmaps; left-aligned text makes
     * the draw point the left end of the baseline.
     */
    public CanvasRenderer(Canvas canvas, float screenScaleFactor) {
        mBlendModeMap.put(BLEND_MODE_NORMAL, new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        mBlendModeMap.put(BLEND_MODE_CLEAR, new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mBlendModeMap.put(BLEND_MODE_COPY, new PorterDuffXfermode(PorterDuff.Mode.SRC));
        mBlendModeMap.put(BLEND_MODE_SOURCE_IN, new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        mBlendModeMap.put(BLEND_MODE_SOURCE_OUT, new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        mBlendModeMap.put(BLEND_MODE_SOURCE_ATOP, new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        mBlendModeMap.put(BLEND_MODE_DESTINATION_OVER, new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
        mBlendModeMap.put(BLEND_MODE_DESTINATION_IN, new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        mBlendModeMap.put(BLEND_MODE_DESTINATION_OUT, new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        mBlendModeMap.put(BLEND_MODE_DESTINATION_ATOP, new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
        mBlendModeMap.put(BLEND_MODE_XOR, new PorterDuffXfermode(PorterDuff.Mode.XOR));
        mBlendModeMap.put(BLEND_MODE_DARKEN, new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
        mBlendModeMap.put(BLEND_MODE_LIGHTEN, new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));

        mCanvas = canvas;
        mScreenScaleFactor = screenScaleFactor;

        mScaleMatrix.setScale(mScreenScaleFactor, mScreenScaleFactor);

        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setAntiAlias(true);

        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setAntiAlias(true);

        mBitmapPaint.setAntiAlias(true);
        mBitmapPaint.setDither(true);

        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * Gives the same code-to-mode mapping as mBlendModeMap, but as a Mode for color filters;
     * unknown codes fall back to SRC_OVER, as in setBlendMode.
     */
    private PorterDuff.Mode PorterDuffModeFromBlendMode(int mode) {
        switch (mode) {
            case BLEND_MODE_NORMAL:
                return PorterDuff.Mode.SRC_OVER;
            case BLEND_MODE_CLEAR:
                return PorterDuff.Mode.CLEAR;
            case BLEND_MODE_COPY:
                return PorterDuff.Mode.SRC;
            case BLEND_MODE_SOURCE_IN:
                return PorterDuff.Mode.SRC_IN;
            case BLEND_MODE_SOURCE_OUT:
                return PorterDuff.Mode.SRC_OUT;
            case BLEND_MODE_SOURCE_ATOP:
                return PorterDuff.Mode.SRC_ATOP;
            case BLEND_MODE_DESTINATION_OVER:
                return PorterDuff.Mode.DST_OVER;
            case BLEND_MODE_DESTINATION_IN:
                return PorterDuff.Mode.DST_IN;
            case BLEND_MODE_DESTINATION_OUT:
                return PorterDuff.Mode.DST_OUT;
            case BLEND_MODE_DESTINATION_ATOP:
                return PorterDuff.Mode.DST_ATOP;
            case BLEND_MODE_XOR:
                return PorterDuff.Mode.XOR;
            case BLEND_MODE_DARKEN:
                return PorterDuff.Mode.DARKEN;
            case BLEND_MODE_LIGHTEN:
                return PorterDuff.Mode.LIGHTEN;
            default:
                return PorterDuff.Mode.SRC_OVER;
        }
    }

    /**
     * Runs after each drawText, so a font or color set for one string does not carry over to the
     * next. Size 12 is in pixels and is not multiplied by the scale factor, unlike setTextSize.
     */
    private void resetTextPaint() {
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextSize(12);
        mTextPaint.setTypeface(null);
    }

    /**
     * Transforms the path in place, so the caller's path is changed; drawing the same Path object
     * twice scales it twice, e.g. by 4 with factor 2.
     */
    private static void scalePathUp(Path path, Matrix matrix) {
        path.transform(matrix);
    }

    private static void scalePointfUp(PointF point, float scaleFactor) {
        point.x *= scaleFactor;
        point.y *= scaleFactor;
    }

    /**
     * Converts a pixel rect to logical units, e.g. left 40 with factor 2 gives 20; the result is
     * the shared mRectF.
     */
    private RectF scaleRectDown(final Rect rect, final float scaleFactor) {
        mRectF.top = rect.top / scaleFactor;
        mRectF.right = rect.right / scaleFactor;
        mRectF.bottom = rect.bottom / scaleFactor;
        mRectF.left = rect.left / scaleFactor;
        return mRectF;
    }

    private static void scaleRectfUp(RectF rect, float scaleFactor) {
        rect.top *= scaleFactor;
        rect.right *= scaleFactor;
        rect.bottom *= scaleFactor;
        rect.left *= scaleFactor;
    }

    /**
     * With CLEAR mode, every pixel inside the current clip becomes fully transparent.
     */
    public void clear(int color) {
        mCanvas.drawColor(color, PorterDuff.Mode.CLEAR);
    }

    /**
     * A null source rect stretches the whole bitmap into the scaled destination rect.
     */
    public void drawBitmap(android.graphics.Bitmap bitmap, RectF rect) {
        scaleRectfUp(rect, mScreenScaleFactor);
        android.graphics.Rect src = null;
        mCanvas.drawBitmap(bitmap, src, rect, mBitmapPaint);
    }

    /**
     * The blend code picks the color-filter mode that tints the bitmap with tintColor, not the
     * paint's transfer mode. The finally block restores the previous filter so a failing draw does
     * not leave the tint on later bitmap draws.
     */
    public void drawBlendedBitmap(android.graphics.Bitmap bitmap, RectF rect, int tintColor, int blendMode) {
        PorterDuff.Mode blender = PorterDuffModeFromBlendMode(blendMode);
        ColorFilter filter = new PorterDuffColorFilter(tintColor, blender);
        ColorFilter originalFilter = mBitmapPaint.getColorFilter();
        try {
            mBitmapPaint.setColorFilter(filter);
            scaleRectfUp(rect, mScreenScaleFactor);
            android.graphics.Rect src = null;
            mCanvas.drawBitmap(bitmap, src, rect, mBitmapPaint);
        }
        finally {
            mBitmapPaint.setColorFilter(originalFilter);
        }
    }

    /**
     * Sets the label's font and color just for this string, because drawText resets them
     * afterwards.
     */
    public void drawLabel(Label text, PointF location) {
        this.setTextFont(text.getFont());
        this.setTextColor(text.getColor());
        this.drawText(text.getText(), location);
    }

    /**
     * Only the position is scaled: the bitmap keeps its pixel size, with its top-left at the
     * scaled point.
     */
    public void drawLayer(android.graphics.Bitmap bitmap, PointF point) {
        scalePointfUp(point, mScreenScaleFactor);
        mCanvas.drawBitmap(bitmap, point.x, point.y, mBitmapPaint);
    }

    /**
     * The explicit full-bitmap source rect has the same effect as a null one: the whole bitmap
     * fills the scaled rect.
     */
    public void drawLayer(android.graphics.Bitmap bitmap, RectF rect) {
        scaleRectfUp(rect, mScreenScaleFactor);
        android.graphics.Rect src = new android.graphics.Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        mCanvas.drawBitmap(bitmap, src, rect, mBitmapPaint);
    }

    /**
     * The point is the left end of the baseline and is scaled in place.
     */
    public void drawText(String text, PointF point) {
        scalePointfUp(point, mScreenScaleFactor);
        mCanvas.drawText(text, point.x, point.y, mTextPaint);
        resetTextPaint();
    }

    public void fillPath(Path path) {
        scalePathUp(path, mScaleMatrix);
        mCanvas.drawPath(path, mFillPaint);
    }

    /**
     * Takes two corners, not a width and height; e.g. factor 2 turns (1,2,3,4) into (2,4,6,8).
     */
    public void fillRect(float x, float y, float x2, float y2) {
        mCanvas.drawRect(x * mScreenScaleFactor, y * mScreenScaleFactor, x2 * mScreenScaleFactor, y2 * mScreenScaleFactor, mFillPaint);
    }

    /**
     * Canvas pixel height in logical units, e.g. 1080 / 2.5 = 432.
     */
    public float height() {
        return mCanvas.getHeight() / mScreenScaleFactor;
    }

    /**
     * restoreToCount also undoes any canvas saves made after the layer, but their blend codes stay
     * on mBlendModeStack; restore those states before popping the layer.
     */
    public void popTransparencyLayer() {
        mCanvas.restoreToCount(mSavedLayerStack.pop());
    }

    public void pushTransparencyLayer() {
        // The layer covers the current clip in canvas pixels, whatever the transform. Its save
        // count is kept so the matching pop restores exactly to it.
        mSavedLayerStack.add(mCanvas.saveLayer((RectF) null, null));
    }

    /**
     * The canvas is restored first, then the popped blend code is reapplied to all paints.
     */
    public void restoreState() {
        mCanvas.restore();
        this.setBlendMode(mBlendModeStack.pop());
    }

    /**
     * The angle is in degrees, around the current origin, so it needs no scaling.
     */
    public void rotateContext(float angle) {
        mCanvas.rotate(angle);
    }

    public void saveState() {
        mBlendModeStack.add(mCurrentBlendMode);
        mCanvas.save();
    }

    /**
     * The factors are ratios, so they are not multiplied by the screen scale, unlike
     * translateContext offsets. A later translation is also multiplied by these factors.
     */
    public void scaleContext(float xScale, float yScale) {
        mCanvas.scale(xScale, yScale);
    }

    public float screenScaleFactor() {
        return mScreenScaleFactor;
    }

    /**
     * An unknown code is still stored, and saveState will push it, but the paints get SRC_OVER.
     */
    public void setBlendMode(int blendMode) {
        mCurrentBlendMode = blendMode;
        PorterDuffXfermode mode = PorterDuffXfermode.class.cast(mBlendModeMap.get(BLEND_MODE_NORMAL));
        if (mBlendModeMap.containsKey(blendMode)) {
            mode = PorterDuffXfermode.class.cast(mBlendModeMap.get(blendMode));
        }

        mFillPaint.setXfermode(mode);
        mStrokePaint.setXfermode(mode);
        mBitmapPaint.setXfermode(mode);
        mTextPaint.setXfermode(mode);
    }

    /**
     * Only the target changes; the paints and both stacks carry over to the new canvas.
     */
    public void setCanvas(Canvas canvas) {
        mCanvas = canvas;
    }

    /**
     * clipRect intersects with the existing clip, so the clip can only shrink; restoreState brings
     * back a wider one.
     */
    public void setClip(float x, float y, float x2, float y2) {
        mCanvas.clipRect(x * mScreenScaleFactor, y * mScreenScaleFactor, x2 * mScreenScaleFactor, y2 * mScreenScaleFactor);
    }

    /**
     * The path is scaled in place before it is intersected with the clip.
     */
    public void setClip(Path path) {
        scalePathUp(path, mScaleMatrix);
        mCanvas.clipPath(path);
    }

    public void setFillColor(int color) {
        mFillPaint.setColor(color);
    }

    public void setStrokeColor(int color) {
        mStrokePaint.setColor(color);
    }

    /**
     * The width is in pixels, e.g. thickness 1.5 with factor 2 gives 3.
     */
    public void setStrokeThickness(float thickness) {
        mStrokePaint.setStrokeWidth(thickness * mScreenScaleFactor);
    }

    public void setTextColor(int color) {
        mTextPaint.setColor(color);
    }

    /**
     * The point size is scaled to pixels; font and size last only until the next drawText.
     */
    public void setTextFont(Font font) {
        mTextPaint.setTypeface(font.getTypeface());
        mTextPaint.setTextSize(font.getPointSize() * mScreenScaleFactor);
    }

    public void setTextSize(float textSize) {
        mTextPaint.setTextSize(textSize * mScreenScaleFactor);
    }

    public void strokePath(Path path) {
        scalePathUp(path, mScaleMatrix);
        mCanvas.drawPath(path, mStrokePaint);
    }

    public void strokeRect(float x, float y, float x2, float y2) {
        mCanvas.drawRect(x * mScreenScaleFactor, y * mScreenScaleFactor, x2 * mScreenScaleFactor, y2 * mScreenScaleFactor, mStrokePaint);
    }

    /**
     * Offsets are logical and get scaled, e.g. (5,0) with factor 3 moves 15 pixels.
     */
    public void translateContext(float x, float y) {
        mCanvas.translate(x * mScreenScaleFactor, y * mScreenScaleFactor);
    }

    public float width() {
        return mCanvas.getWidth() / mScreenScaleFactor;
    }
}
