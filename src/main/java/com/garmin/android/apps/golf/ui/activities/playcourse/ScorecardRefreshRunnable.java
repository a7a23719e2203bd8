/*
 * Runnable that refreshes the scorecard of the PlayScorecardActivity reached through a broadcast
 * receiver. mode decides how receiver is cast: 0 means DataChangedBroadcastReceiver, and any other
 * value means ServiceBroadcastReceiver.
 */
package com.garmin.android.apps.golf.ui.activities.playcourse;

import android.content.BroadcastReceiver;

public final class ScorecardRefreshRunnable
	implements Runnable
{

	public final int mode;
	public final BroadcastReceiver receiver;

	public ScorecardRefreshRunnable(BroadcastReceiver broadcastreceiver, int i)
	{
		mode = i;
		receiver = broadcastreceiver;
	}

	@Override
	public void run()
	{
		switch (mode)
		{
			case 0:
				PlayScorecardActivity playscorecardactivity1 = ((PlayScorecardActivity.DataChangedBroadcastReceiver)receiver).activity;
				playscorecardactivity1.refreshScorecard();
				break;
			default:
				// A receiver of the other type throws ClassCastException at this cast.
				PlayScorecardActivity playscorecardactivity = ((PlayScorecardActivity.ServiceBroadcastReceiver)receiver).activity;
				playscorecardactivity.refreshScorecard();
				break;
		}
	}
}
