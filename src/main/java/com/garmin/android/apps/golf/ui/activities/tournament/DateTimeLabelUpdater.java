/*
 * Runnable that, depending on mode, copies the activity's start date or start time into the
 * tournament model and into the matching on-screen label. The date path stores an ISO string of
 * startDateTime in the model and shows a display format. The time path first rebuilds
 * startDateTime from the model's hour and minute, so the label and startDateTime match the model.
 */
package com.garmin.android.apps.golf.ui.activities.tournament;

import com.garmin.android.apps.golf.dto.gcs.NewOrEditTournamentDTO;
import com.garmin.android.apps.golf.util.Glog;

import org.joda.time.DateTime;

public final class DateTimeLabelUpdater implements Runnable {
    public final TournamentSettingsActivity activity;
    // 0: update the date label, otherwise: update the time label
    public final int mode;

    public DateTimeLabelUpdater(TournamentSettingsActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    final public void run() {
        switch (this.mode) {
            case 0:
                this.activity.tournamentModel.startDate = activity.isoDateFormatter.print(this.activity.startDateTime);
                this.activity.mDateValue.setText(this.activity.dateFormatter.print(this.activity.startDateTime));
                return;
            default:
                NewOrEditTournamentDTO tournamentModel = this.activity.tournamentModel;
                // Both parts must be set; if either is null the default time text is shown and
                // startDateTime is left untouched.
                if (tournamentModel.startHour == null || tournamentModel.startMinute == null) {
                    this.activity.mTimeValue.setText(this.activity.mDefaultTime);
                    return;
                }
                // Keeps year, month and day and replaces the clock time with seconds and
                // milliseconds at zero, so startHour 14 and startMinute 5 give 14:05:00.000 on the
                // same day.
                this.activity.startDateTime = new DateTime(this.activity.startDateTime.getYear(), this.activity.startDateTime.getMonthOfYear(), this.activity.startDateTime.getDayOfMonth(), this.activity.tournamentModel.startHour.intValue(), this.activity.tournamentModel.startMinute.intValue());
                Glog.debug2("TourneySettingsActivity", "updateTimeLabel: " + this.activity.startDateTime.toString());
                this.activity.mTimeValue.setText(this.activity.timeFormatter.print(this.activity.startDateTime));
                return;
        }
    }

}
