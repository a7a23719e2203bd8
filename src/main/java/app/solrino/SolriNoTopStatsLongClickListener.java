/*
 * Reports a long press on one of the top stats to the stats view's callback through onStatClicked.
 * It passes the metric that the view's current order preference holds at the chosen slot.
 */
package app.solrino;

import android.view.View;

import com.garmin.android.apps.golf.ui.widget.solrino.SolriNoTopStats;

/**
 * Slot mapping matches the click listener: 0, 1, and anything else means slot 2. metricOrderPreference needs
 * at least three entries.
 */
public final class SolriNoTopStatsLongClickListener implements View.OnLongClickListener {
    public final int action;
    public final SolriNoTopStats topStats;

    public SolriNoTopStatsLongClickListener(SolriNoTopStats solriNoTopStats, int action) {
        this.action = action;
        this.topStats = solriNoTopStats;
    }

    /**
     * Every branch returns true, even with no callback set. The long press is therefore always
     * reported as consumed, and Android does not go on to treat it as an ordinary click.
     */
    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        switch (this.action) {
            case 0: {
                // The callback is fetched on each press, so one set after setup still gets the
                // event. The metric array is read only when a callback exists, so with none set a
                // short array does no harm.
                SolriNoTopStats.TopStatsCallback topStatsCallback = this.topStats.callback;
                if (topStatsCallback != null) {
                    SolriNoTopStats solriNoTopStats = this.topStats;
                    topStatsCallback.onStatClicked(solriNoTopStats.getMetricOrderPreference()[0]);
                }
                return true;
            }
            case 1: {
                SolriNoTopStats.TopStatsCallback topStatsCallback = this.topStats.callback;
                if (topStatsCallback != null) {
                    SolriNoTopStats solriNoTopStats = this.topStats;
                    topStatsCallback.onStatClicked(solriNoTopStats.getMetricOrderPreference()[1]);
                }
                return true;
            }
            default: {
                SolriNoTopStats.TopStatsCallback topStatsCallback = this.topStats.callback;
                if (topStatsCallback != null) {
                    SolriNoTopStats solriNoTopStats = this.topStats;
                    topStatsCallback.onStatClicked(solriNoTopStats.getMetricOrderPreference()[2]);
                }
                return true;
            }
        }
    }
}
