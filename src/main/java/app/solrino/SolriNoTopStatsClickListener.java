package app.solrino;

import android.view.View;

import com.garmin.android.apps.golf.ui.widget.solrino.SolriNoTopStats;

/**
 * Action selects the stat slot: 0 and 1 map directly, and any other value uses slot 2. metricOrderPreference
 * must hold at least three entries or the click throws ArrayIndexOutOfBoundsException.
 */
public final class SolriNoTopStatsClickListener implements View.OnClickListener {
    public final int action;
    public final SolriNoTopStats topStats;

    public SolriNoTopStatsClickListener(SolriNoTopStats solriNoTopStats, int action) {
        this.action = action;
        this.topStats = solriNoTopStats;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                // The metric is read at click time, so changes to metricOrderPreference after setup are
                // picked up.
                SolriNoTopStats.TopStatsCallback topStatsCallback = this.topStats.callback;
                // With no callback set, the click is ignored.
                if (topStatsCallback != null) {
                    SolriNoTopStats solriNoTopStats = this.topStats;
                    topStatsCallback.onStatLongClicked(solriNoTopStats.getMetricOrderPreference()[0]);
                    return;
                }
                return;
            }
            case 1: {
                SolriNoTopStats.TopStatsCallback topStatsCallback = this.topStats.callback;
                if (topStatsCallback != null) {
                    SolriNoTopStats solriNoTopStats = this.topStats;
                    topStatsCallback.onStatLongClicked(solriNoTopStats.getMetricOrderPreference()[1]);
                    return;
                }
                return;
            }
            default: {
                SolriNoTopStats.TopStatsCallback topStatsCallback = this.topStats.callback;
                if (topStatsCallback != null) {
                    SolriNoTopStats solriNoTopStats = this.topStats;
                    topStatsCallback.onStatLongClicked(solriNoTopStats.getMetricOrderPreference()[2]);
                    return;
                }
                return;
            }
        }
    }
}
