/*
 * Redraws one part of the edit profile screen for a ProfileScreenViewModel. Variant 0 draws the
 * gender row, 1 the weight row, 2 the image dialog, 3 the height row, and any other value the
 * progress bar from the user profile screen. Each branch passes the Composer it receives and a
 * changed mask built from the captured one. The five branches differ only in the composable they
 * call.
 */
package com.garmin.android.apps.golf.v3.profile.userprofile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.golf.v3.profile.ProfileScreenViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EditProfileContent implements Function2 {
    public final int variant;
    public final ProfileScreenViewModel viewModel;
    public final int changed;

    /**
     * variant comes last; e.g. new EditProfileContent(vm, 0, 3) redraws HeightRow, and a variant
     * of 7 or -1 falls through to ProgressBar.
     */
    public EditProfileContent(ProfileScreenViewModel viewModel, int changed, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                ((Integer) changedArg).intValue();
                // Bit 0 is forced on, so a captured mask of 6 becomes 7 before updateChangedFlags;
                // this marks the restarted call as one that must run.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                EditProfileScreenKt.GenderRow(viewModel, (Composer) composerArg, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                ((Integer) changedArg).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                EditProfileScreenKt.WeightRow(viewModel, (Composer) composerArg, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                ((Integer) changedArg).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                EditProfileScreenKt.EditProfileImageDialog(viewModel, (Composer) composerArg, updateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                ((Integer) changedArg).intValue();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                EditProfileScreenKt.HeightRow(viewModel, (Composer) composerArg, updateChangedFlags4);
                return Unit.INSTANCE;
            default:
                ((Integer) changedArg).intValue();
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                UserProfileScreenKt.ProgressBar(viewModel, (Composer) composerArg, updateChangedFlags5);
                return Unit.INSTANCE;
        }
    }
}
