/*
 * Holds the arguments for one of three composables and replays that call each time Compose invokes
 * it with a composer, so the composable can run again with its original modifier and label. The
 * kind field picks the target. Each branch passes the stored mask with bit 0 set through
 * updateChangedFlags, then the composer, modifier and label. The object has only final fields, so
 * repeated invocations make identical calls.
 */
package com.garmin.android.apps.golf.v3.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.garmin.android.apps.golf.v3.activity.solrino.swingvideo.VideoPlaybackKt;
import com.garmin.android.apps.golf.v3.playcourse.KeepDeviceOnInfoSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for three composables with the same parameters (flags, composer, modifier,
 * label). Kind 0 calls ActivityLeftAlignedButton, 1 calls solriNoVideoPlayback, and any other
 * kind calls keepPhoneOnYouText.
 */
public final class ActivityContentRenderer implements Function2 {
    public final int kind;
    /**
     * Changed mask from the first call. Every branch ORs in 1 before updateChangedFlags, so a
     * stored 4 goes in as 5.
     */
    public final int changedFlags;
    public final Modifier modifier;
    public final String label;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                ((Number) changedArg).intValue();
                ActivityLeftAlignedButtonKt.ActivityLeftAlignedButton(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), (Composer) composerArg, this.modifier, this.label);
                return Unit.INSTANCE;
            case 1:
                ((Number) changedArg).intValue();
                VideoPlaybackKt.solriNoVideoPlayback(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), (Composer) composerArg, this.modifier, this.label);
                return Unit.INSTANCE;
            default:
                ((Number) changedArg).intValue();
                KeepDeviceOnInfoSheetKt.keepPhoneOnYouText(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), (Composer) composerArg, this.modifier, this.label);
                return Unit.INSTANCE;
        }
    }

    /**
     * General constructor. Here changedFlags comes first, while the other constructor takes it
     * last, so check the argument order when creating one.
     */
    public ActivityContentRenderer(int changedFlags, int kind, Modifier modifier, String label) {
        this.kind = kind;
        this.modifier = modifier;
        this.label = label;
        this.changedFlags = changedFlags;
    }

    /**
     * Convenience constructor that sets kind 0, so the object always calls
     * ActivityLeftAlignedButton.
     */
    public ActivityContentRenderer(String label, Modifier modifier, int changedFlags) {
        this.kind = 0;
        this.label = label;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }
}
