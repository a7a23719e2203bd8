package com.garmin.android.apps.golf.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.garmin.android.apps.golf.dto.gcs.LocationDTO;
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO;
import com.garmin.android.apps.golf.dto.gcs.ShotDTO;

import java.util.List;

/**
 * The hole image of a shot map with the hole's shots drawn over it: a line from each shot's start
 * to its end, in the image's pixel coordinates, the selected shot highlighted.
 */
public class ShotsMapView extends AppCompatImageView {
	public List<ShotDTO> shots;
	public List<ShotDTO> historicalShots;
	public List<PlayerClubDTO> playerClubs;
	public Bitmap mapBitmap;
	public Bitmap mapOffscreenBitmap;
	public Paint mShaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public String imageUrl;
	public boolean mapImageLoaded;
	public Object mapInteractListener;

	private ShotDTO selectedShot;
	private final Paint shotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ShotsMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		shotPaint.setStrokeWidth(4f * getResources().getDisplayMetrics().density);
	}

	public void setSelectedShot(ShotDTO shot) {
		selectedShot = shot;
		invalidate();
	}

	/** Moves the map's bottom edge up by the given margin, e.g. above a shown card. */
	public void animateBottomMargin(int bottomMargin) {
		if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
			params.bottomMargin = bottomMargin;
			setLayoutParams(params);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mapBitmap == null) {
			return;
		}
		// Shot locations are pixels of the hole image, so they are drawn through the image's matrix.
		canvas.save();
		canvas.translate(getPaddingLeft(), getPaddingTop());
		canvas.concat(getImageMatrix());
		drawShots(canvas, historicalShots, Color.GRAY);
		drawShots(canvas, shots, Color.WHITE);
		canvas.restore();
	}

	private void drawShots(Canvas canvas, List<ShotDTO> shotList, int color) {
		if (shotList == null) {
			return;
		}
		for (ShotDTO shot : shotList) {
			LocationDTO start = shot.startLoc;
			LocationDTO end = shot.endLoc;
			if (start == null || end == null || start.getX() == null || start.getY() == null
					|| end.getX() == null || end.getY() == null) {
				continue;
			}
			shotPaint.setColor(shot == selectedShot ? Color.YELLOW : color);
			canvas.drawLine(start.getX(), start.getY(), end.getX(), end.getY(), shotPaint);
			canvas.drawCircle(end.getX(), end.getY(), shotPaint.getStrokeWidth(), shotPaint);
		}
	}
}
