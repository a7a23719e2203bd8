package com.garmin.android.apps.golf.v3.profile.userprofile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.golf.v3.profile.ProfileScreenViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for one edit-profile composable chosen by variant. 0 is the gender row, 1 the
 * weight row, 2 the image dialog, 3 the height row, and any other value the progress bar from
 * UserProfileScreenKt.
 */
public final class EditProfileContent implements Function2 {
    public final int variant;
    public final ProfileScreenViewModel viewModel;
    public final int changed;

    /**
     * Argument order is view model, changed mask, then variant. The two ints are easy to swap.
     */
    public EditProfileContent(ProfileScreenViewModel profileScreenViewModel, int i, int i2) {
        this.variant = i2;
        this.viewModel = profileScreenViewModel;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        int i2 = this.changed;
        ProfileScreenViewModel profileScreenViewModel = this.viewModel;
        switch (i) {
            case 0:
                ((Integer) obj2).intValue();
                // Bit 1 in the mask forces the restarted call to recompose instead of skipping.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                EditProfileScreenKt.GenderRow(profileScreenViewModel, (Composer) obj, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                EditProfileScreenKt.WeightRow(profileScreenViewModel, (Composer) obj, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                ((Integer) obj2).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                EditProfileScreenKt.EditProfileImageDialog(profileScreenViewModel, (Composer) obj, updateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                ((Integer) obj2).intValue();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                EditProfileScreenKt.HeightRow(profileScreenViewModel, (Composer) obj, updateChangedFlags4);
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                UserProfileScreenKt.ProgressBar(profileScreenViewModel, (Composer) obj, updateChangedFlags5);
                return Unit.INSTANCE;
        }
    }
}
