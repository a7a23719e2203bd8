package com.garmin.android.apps.golf.ui.widget.scoring;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.FrameLayout;

import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.framework.util.DisplayMetricsUtil;

/**
 * Base layer for scoring widgets holding the player and hole being scored.
 *
 */
public class BaseScoringLayer extends FrameLayout {

    public long playerProfileId;

    public int holeIndex;

    /**
     * Text shown in place of any negative count.
     */
    public final String emptyText = "-";

    public BaseScoringLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Expands the hit area of the view by 15 on every side.
     */
    public static TouchDelegate expandHitArea(View view) {
        // A null view yields null.
        TouchDelegate touchArea = null;
        if (view != null) {
            Rect rect = new Rect();
            // getHitRect gives the rectangle in parent coordinates, so the delegate lines up only
            // when installed on the view's parent. Before layout the rect is empty.
            view.getHitRect(rect);
            // 15 dp converted to pixels, so the margin scales with screen density.
            int plusMinusBoxes = DisplayMetricsUtil.dpToPixels(15, view.getContext());
            rect.top -= plusMinusBoxes;
            rect.bottom += plusMinusBoxes;
            rect.left -= plusMinusBoxes;
            rect.right += plusMinusBoxes;
            touchArea = new TouchDelegate(rect, view);
        }
        return touchArea;
    }

    /**
     * @param filteredCount Provides the filteredCount
     * @return Returns in string format of either the number or filtered count.
     */
    public String formatFilteredCount(int filteredCount) {
        Glog.debug2("BaseScoringLayer", "getFilteredCount = " + filteredCount);
        // Every negative count, not only -1, shows emptyText.
        return filteredCount < 0 ? emptyText : Integer.toString(filteredCount);
    }

    public long getPlayerProfileId() {
        return playerProfileId;
    }

    public void setPlayerProfileId(long profileId) {
        this.playerProfileId = profileId;
    }
}
