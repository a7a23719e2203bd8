/*
 * Stand-in for SimpleCropView (com.isseiaoki.simplecropview), which the registry does not serve.
 * Only the members the app calls. A plain ImageView that shows a bitmap under a crop frame (square or a
 * set ratio, moved by dragging), rotates the bitmap by quarter turns, and on startCrop cuts the framed
 * part out and writes it, compressed, to the given Uri. No animation, no handle resizing, no EXIF reading.
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Fits the bitmap, centred, into the padded view and lays a frame of the set ratio and scale over
 * its middle. resetFrame redoes this on each new bitmap, size, ratio, scale or minimum size, so a
 * dragged frame goes back to the centre. A drag moves the frame but is stopped at the image's
 * edges. startCrop copies the bitmap and both rectangles, then on a new thread scales the frame
 * back to bitmap pixels by the width ratio, cuts that part out, writes it at quality 100, and
 * posts the callbacks to the main thread. A failure at any step reaches both callbacks' onError.
 */
public class CropImageView extends ImageView {

    public enum CropMode { FIT_IMAGE, RATIO_4_3, RATIO_3_4, SQUARE, RATIO_16_9, RATIO_9_16, FREE, CUSTOM, CIRCLE, CIRCLE_SQUARE }

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_180D(180), ROTATE_270D(270), ROTATE_M90D(-90), ROTATE_M180D(-180), ROTATE_M270D(-270);

        private final int value;

        RotateDegrees(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ShowMode { SHOW_ALWAYS, SHOW_ON_TOUCH, NOT_SHOW }

    private final float density;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint overlayPaint = new Paint();
    private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Bitmap source;
    private CropMode cropMode = CropMode.SQUARE;
    private int ratioX = 1;
    private int ratioY = 1;
    private float initialFrameScale = 1f;
    private float handleSizePx;
    private float minFrameSizePx;
    private float touchPaddingPx;
    private ShowMode handleShowMode = ShowMode.SHOW_ALWAYS;
    private ShowMode guideShowMode = ShowMode.SHOW_ALWAYS;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;

    /** Where the image is drawn and where the frame lies, in view coordinates; null before layout. */
    private RectF imageRect;
    private RectF frameRect;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        handleSizePx = 14 * density;
        minFrameSizePx = 50 * density;
        touchPaddingPx = 8 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(density);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setColor(0xAAFFFFFF);
        guidePaint.setStrokeWidth(density / 2);
        overlayPaint.setColor(0xBB000000);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        // CIRCLE and CIRCLE_SQUARE only give a 1:1 frame in this stub, which draws and crops a
        // rectangle. In SimpleCropView, CIRCLE shows a round frame and crops to a circle.
        if (mode == CropMode.SQUARE || mode == CropMode.CIRCLE_SQUARE || mode == CropMode.CIRCLE) {
            ratioX = 1;
            ratioY = 1;
        } else if (mode == CropMode.RATIO_4_3) {
            ratioX = 4;
            ratioY = 3;
        } else if (mode == CropMode.RATIO_3_4) {
            ratioX = 3;
            ratioY = 4;
        } else if (mode == CropMode.RATIO_16_9) {
            ratioX = 16;
            ratioY = 9;
        } else if (mode == CropMode.RATIO_9_16) {
            ratioX = 9;
            ratioY = 16;
        }
        resetFrame();
    }

    public void setCustomRatio(int ratioX, int ratioY) {
        if (ratioX <= 0 || ratioY <= 0) {
            return;
        }
        cropMode = CropMode.CUSTOM;
        this.ratioX = ratioX;
        this.ratioY = ratioY;
        resetFrame();
    }

    public void setCompressFormat(Bitmap.CompressFormat format) {
        compressFormat = format;
    }

    public void setHandleSizeInDp(int dp) {
        handleSizePx = dp * density;
        invalidate();
    }

    public void setMinFrameSizeInDp(int dp) {
        minFrameSizePx = dp * density;
        resetFrame();
    }

    public void setInitialFrameScale(float scale) {
        initialFrameScale = scale <= 0f || scale > 1f ? 1f : scale;
        resetFrame();
    }

    public void setHandleShowMode(ShowMode mode) {
        handleShowMode = mode;
        invalidate();
    }

    public void setGuideShowMode(ShowMode mode) {
        guideShowMode = mode;
        invalidate();
    }

    public void setFrameStrokeWeightInDp(int dp) {
        framePaint.setStrokeWidth(dp * density);
        invalidate();
    }

    public void setTouchPaddingInDp(int dp) {
        touchPaddingPx = dp * density;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        source = bm;
        super.setImageBitmap(bm);
        resetFrame();
    }

    /** Reads the image at the Uri into a bitmap; an unreadable Uri leaves the view empty. */
    @Override
    public void setImageURI(Uri uri) {
        Bitmap bm = null;
        if (uri != null) {
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                bm = in == null ? null : BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                bm = null;
            }
        }
        setImageBitmap(bm);
    }

    /** Turns the image by the given quarter turns; the frame is laid again on the turned image. */
    public void rotateImage(RotateDegrees degrees) {
        if (source == null) {
            return;
        }
        Matrix m = new Matrix();
        m.postRotate(degrees.getValue());
        setImageBitmap(Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true));
    }

    /**
     * Cuts the framed part out of the image, tells cropCallback (if any) of it, writes it to saveUri in
     * the compress format, then tells saveCallback on the main thread.
     */
    public void startCrop(final Uri saveUri, final CropCallback cropCallback, final SaveCallback saveCallback) {
        final Bitmap bitmap = source;
        final RectF frame = frameRect == null ? null : new RectF(frameRect);
        final RectF image = imageRect == null ? null : new RectF(imageRect);
        final Bitmap.CompressFormat format = compressFormat;
        new Thread(() -> {
            try {
                if (bitmap == null) {
                    throw new IllegalStateException("Image is null.");
                }
                Bitmap cropped = crop(bitmap, frame, image);
                if (cropCallback != null) {
                    mainHandler.post(() -> cropCallback.onSuccess(cropped));
                }
                if (saveUri == null) {
                    throw new IllegalStateException("Save uri must not be null.");
                }
                try (OutputStream out = getContext().getContentResolver().openOutputStream(saveUri)) {
                    if (out == null || !cropped.compress(format, 100, out)) {
                        throw new IllegalStateException("Could not write the cropped image to " + saveUri);
                    }
                }
                if (saveCallback != null) {
                    mainHandler.post(() -> saveCallback.onSuccess(saveUri));
                }
            } catch (Throwable e) {
                if (cropCallback != null) {
                    mainHandler.post(() -> cropCallback.onError(e));
                }
                if (saveCallback != null) {
                    mainHandler.post(() -> saveCallback.onError(e));
                }
            }
        }, "CropImageView").start();
    }

    /** The part of the bitmap under the frame; the whole bitmap when the view was never laid out. */
    private Bitmap crop(Bitmap bitmap, RectF frame, RectF image) {
        if (frame == null || image == null || image.width() <= 0 || image.height() <= 0) {
            return bitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
        float scale = bitmap.getWidth() / image.width();
        int left = clamp(Math.round((frame.left - image.left) * scale), 0, bitmap.getWidth() - 1);
        int top = clamp(Math.round((frame.top - image.top) * scale), 0, bitmap.getHeight() - 1);
        int width = clamp(Math.round(frame.width() * scale), 1, bitmap.getWidth() - left);
        int height = clamp(Math.round(frame.height() * scale), 1, bitmap.getHeight() - top);
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetFrame();
    }

    /** Fits the image in the view, and lays the frame at the middle of it with the ratio and scale set. */
    private void resetFrame() {
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        if (source == null || vw <= 0 || vh <= 0) {
            imageRect = null;
            frameRect = null;
            invalidate();
            return;
        }
        float s = Math.min((float) vw / source.getWidth(), (float) vh / source.getHeight());
        float iw = source.getWidth() * s;
        float ih = source.getHeight() * s;
        float il = getPaddingLeft() + (vw - iw) / 2f;
        float it = getPaddingTop() + (vh - ih) / 2f;
        imageRect = new RectF(il, it, il + iw, it + ih);
        float fw;
        float fh;
        if (cropMode == CropMode.FREE || cropMode == CropMode.FIT_IMAGE) {
            fw = iw;
            fh = ih;
        } else {
            float r = (float) ratioX / ratioY;
            if (iw / ih > r) {
                fh = ih;
                fw = ih * r;
            } else {
                fw = iw;
                fh = iw / r;
            }
        }
        float minScale = Math.min(1f, minFrameSizePx / Math.max(1f, Math.min(fw, fh)));
        float scale = Math.max(initialFrameScale, minScale);
        fw *= scale;
        fh *= scale;
        float cx = imageRect.centerX();
        float cy = imageRect.centerY();
        frameRect = new RectF(cx - fw / 2f, cy - fh / 2f, cx + fw / 2f, cy + fh / 2f);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (source == null || imageRect == null) {
            super.onDraw(canvas);
            return;
        }
        canvas.drawBitmap(source, null, imageRect, bitmapPaint);
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(imageRect, Path.Direction.CW);
        outside.addRect(frameRect, Path.Direction.CW);
        canvas.drawPath(outside, overlayPaint);
        canvas.drawRect(frameRect, framePaint);
        if (guideShowMode == ShowMode.SHOW_ALWAYS || (guideShowMode == ShowMode.SHOW_ON_TOUCH && dragging)) {
            for (int i = 1; i < 3; i++) {
                float x = frameRect.left + frameRect.width() * i / 3f;
                float y = frameRect.top + frameRect.height() * i / 3f;
                canvas.drawLine(x, frameRect.top, x, frameRect.bottom, guidePaint);
                canvas.drawLine(frameRect.left, y, frameRect.right, y, guidePaint);
            }
        }
        if (handleShowMode == ShowMode.SHOW_ALWAYS || (handleShowMode == ShowMode.SHOW_ON_TOUCH && dragging)) {
            Paint handle = new Paint(Paint.ANTI_ALIAS_FLAG);
            handle.setColor(Color.WHITE);
            float r = handleSizePx / 2f;
            canvas.drawCircle(frameRect.left, frameRect.top, r, handle);
            canvas.drawCircle(frameRect.right, frameRect.top, r, handle);
            canvas.drawCircle(frameRect.left, frameRect.bottom, r, handle);
            canvas.drawCircle(frameRect.right, frameRect.bottom, r, handle);
        }
    }

    /** Dragging inside the frame (or within the touch padding of it) moves the frame over the image. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (frameRect == null || imageRect == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                RectF hit = new RectF(frameRect);
                hit.inset(-touchPaddingPx, -touchPaddingPx);
                dragging = hit.contains(event.getX(), event.getY());
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    float dx = event.getX() - lastX;
                    float dy = event.getY() - lastY;
                    dx = Math.max(imageRect.left - frameRect.left, Math.min(imageRect.right - frameRect.right, dx));
                    dy = Math.max(imageRect.top - frameRect.top, Math.min(imageRect.bottom - frameRect.bottom, dy));
                    frameRect.offset(dx, dy);
                    lastX = event.getX();
                    lastY = event.getY();
                    invalidate();
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                invalidate();
                return true;
            default:
                return dragging;
        }
    }
}
