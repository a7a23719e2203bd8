/*
 * Holds every argument of one ActivityRoundSettingScreen call so the screen can be run again
 * later. invoke receives a Composer and an Integer and repeats the call with the stored values and
 * that Composer. The stored data covers the tournament, show-score and exclude-from-stats flags,
 * the round and start-round setting objects, the round name, the edit flag, the saving state, and
 * the click and change callbacks the screen receives. The four int fields are flag words that
 * invoke hands on to the screen after the adjustment described at the call.
 */
package com.garmin.android.apps.golf.v3.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.golf.v3.activity.data.ActivityRoundSettingData;
import com.garmin.android.apps.golf.v3.activity.enums.ScorecardSavingState;
import com.garmin.android.apps.golf.v3.startActivity.data.StartARoundSettingData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActivityRoundSettingContent implements Function2 {
    public final boolean tournamentEnabled;
    public final boolean showScoreEnabled;
    public final ActivityRoundSettingData roundSettings;
    public final StartARoundSettingData startRoundSettings;
    public final boolean excludeScoreFromStats;
    public final boolean canEdit;
    public final ScorecardSavingState savingState;
    public final Function0 onConfirmClick;
    public final Function0 onCancelClick;
    public final Function1 onTournamentChange;
    public final Function1 onShowScoreChange;
    public final Function1 onNameChange;
    public final Function1 onExcludeChange;
    public final Function1 onStartRoundChange;
    public final Function1 onSettingChange;
    public final Function1 onLinkChange;
    public final String roundName;
    /**
     * Passed to the screen as the last argument exactly as stored, without going through
     * updateChangedFlags like the other three flag words.
     */
    public final int stateFlags;
    public final int changedFlags3;
    public final int changedFlags2;
    public final Function1 onSelectChange;
    public final Function0 onOpenSettings;
    public final Function0 onOpenShare;
    public final Function0 onOpenDevice;
    public final int changedFlags;
    public final Function0 onSaveClick;
    public final Function0 onDismissClick;
    public final Function0 onEditClick;

    /**
     * Parameter order matches the screen call in invoke, not the order of the field declarations
     * above. roundName, for example, is the fifth parameter here but is declared after the
     * callbacks. A new screen parameter needs a field, a constructor parameter and an argument in
     * invoke, all kept at the same position.
     */
    public ActivityRoundSettingContent(final boolean tournamentEnabled, final boolean showScoreEnabled, final ActivityRoundSettingData roundSettings, final StartARoundSettingData startRoundSettings, final String roundName, final boolean excludeScoreFromStats, final boolean canEdit, final ScorecardSavingState savingState, final Function0 onSaveClick, final Function0 onDismissClick, final Function0 onEditClick, final Function0 onConfirmClick, final Function0 onCancelClick, final Function1 onTournamentChange, final Function1 onShowScoreChange, final Function1 onNameChange, final Function1 onExcludeChange, final Function1 onStartRoundChange, final Function1 onSettingChange, final Function1 onLinkChange, final Function1 onSelectChange, final Function0 onOpenSettings, final Function0 onOpenShare, final Function0 onOpenDevice, final int changedFlags, final int changedFlags2, final int changedFlags3, final int stateFlags) {
        this.tournamentEnabled = tournamentEnabled;
        this.showScoreEnabled = showScoreEnabled;
        this.roundSettings = roundSettings;
        this.startRoundSettings = startRoundSettings;
        this.roundName = roundName;
        this.excludeScoreFromStats = excludeScoreFromStats;
        this.canEdit = canEdit;
        this.savingState = savingState;
        this.onSaveClick = onSaveClick;
        this.onDismissClick = onDismissClick;
        this.onEditClick = onEditClick;
        this.onConfirmClick = onConfirmClick;
        this.onCancelClick = onCancelClick;
        this.onTournamentChange = onTournamentChange;
        this.onShowScoreChange = onShowScoreChange;
        this.onNameChange = onNameChange;
        this.onExcludeChange = onExcludeChange;
        this.onStartRoundChange = onStartRoundChange;
        this.onSettingChange = onSettingChange;
        this.onLinkChange = onLinkChange;
        this.onSelectChange = onSelectChange;
        this.onOpenSettings = onOpenSettings;
        this.onOpenShare = onOpenShare;
        this.onOpenDevice = onOpenDevice;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
        this.stateFlags = stateFlags;
    }

    /**
     * The first argument must be a Composer and the second an Integer; any other type raises
     * ClassCastException before the screen is called.
     */
    @Override
    public final Object invoke(final Object o, final Object o2) {
        ((Integer)o2).intValue();
        // The first flag word is ORed with 0x1 before updateChangedFlags, while the second and
        // third go through updateChangedFlags unchanged. For a stored changedFlags of 0x6, the
        // first word handed on is updateChangedFlags(0x7).
        ActivityRoundSettingScreenKt.ActivityRoundSettingScreen(this.tournamentEnabled, this.showScoreEnabled, this.roundSettings, this.startRoundSettings, this.roundName, this.excludeScoreFromStats, this.canEdit, this.savingState, this.onSaveClick, this.onDismissClick, this.onEditClick, this.onConfirmClick, this.onCancelClick, this.onTournamentChange, this.onShowScoreChange, this.onNameChange, this.onExcludeChange, this.onStartRoundChange, this.onSettingChange, this.onLinkChange, this.onSelectChange, this.onOpenSettings, this.onOpenShare, this.onOpenDevice, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags3), this.stateFlags);
        return Unit.INSTANCE;
    }
}
