/*
 * Stand-in for DecoView (com.hookedonplay.decoviewlib), a ring chart library that the registry does not
 * serve. Only the members the app calls, under the names its callers use. A plain view that draws each
 * series as an arc (its colour, line width and inset) over the angles set by configureAngles; an event
 * runs its listener after its delay and shows the series it names in full. No animation.
 */
package com.hookedonplay.decoviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.hookedonplay.decoviewlib.charts.ChartSeries;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;
import com.hookedonplay.decoviewlib.events.DecoEventManager;

import java.util.ArrayList;

/** The ring chart: d holds its series, k runs its events. */
public class DecoView extends View {
    public final ArrayList<ChartSeries> d = new ArrayList<>();
    public final DecoEventManager k = new DecoEventManager();

    private int totalAngle = 360;
    private int rotateAngle;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    public DecoView(Context context) {
        this(context, null);
    }

    public DecoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Sets how many degrees the ring spans and where it starts: rotateAngle 0 is the top, counted
     * clockwise, and the ring is centred on it.
     */
    public void configureAngles(int totalAngle, int rotateAngle) {
        this.totalAngle = Math.max(1, Math.min(360, totalAngle));
        this.rotateAngle = rotateAngle;
        invalidate();
    }

    /** Adds a series and returns its index. */
    public int addSeries(SeriesItem item) {
        d.add(new ChartSeries(item));
        invalidate();
        return d.size() - 1;
    }

    /** The index of the series drawn for the item, or -1. */
    public int b(SeriesItem item) {
        for (int i = 0; i < d.size(); i++) {
            if (d.get(i).a == item) {
                return i;
            }
        }
        return -1;
    }

    /** Queues the event: after its delay its listener runs and the series it names is shown in full. */
    public void a(final DecoEvent event) {
        k.post(event, () -> {
            if (event.listener != null) {
                event.listener.a();
            }
            if (event.index >= 0 && event.index < d.size()) {
                ChartSeries series = d.get(event.index);
                series.position = series.a.maxValue;
            }
            invalidate();
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(w, h);
        if (size <= 0) {
            return;
        }
        float left = getPaddingLeft() + (w - size) / 2f;
        float top = getPaddingTop() + (h - size) / 2f;
        // Angle 0 of the canvas is at three o'clock; the ring is centred on rotateAngle from the top.
        float start = rotateAngle - 90f - (totalAngle == 360 ? 0f : totalAngle / 2f);
        for (ChartSeries series : d) {
            SeriesItem item = series.a;
            if (item.maxValue <= 0f || series.position <= 0f) {
                continue;
            }
            float insetX = item.inset == null ? 0f : item.inset.x;
            float insetY = item.inset == null ? 0f : item.inset.y;
            float half = item.lineWidth / 2f;
            arcRect.set(left + half + insetX, top + half + insetY, left + size - half - insetX, top + size - half - insetY);
            paint.setColor(item.color);
            paint.setStrokeWidth(item.lineWidth);
            paint.setStrokeCap(item.roundCap ? Paint.Cap.ROUND : Paint.Cap.BUTT);
            float sweep = totalAngle * Math.min(1f, series.position / item.maxValue);
            if (item.clockwise) {
                canvas.drawArc(arcRect, start, sweep, false, paint);
            } else {
                canvas.drawArc(arcRect, start + totalAngle, -sweep, false, paint);
            }
        }
    }
}
