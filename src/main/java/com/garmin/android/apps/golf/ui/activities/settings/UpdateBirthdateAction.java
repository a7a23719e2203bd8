/*
 * A no-argument callback that pushes a chosen birth date to a view model. On each call it reads
 * the shared MutableState, so it sends the date held at call time rather than at construction,
 * together with the stored user settings. Both switch branches do the same work, so variant has no
 * effect.
 */
package com.garmin.android.apps.golf.ui.activities.settings;

import androidx.compose.runtime.MutableState;

import com.garmin.android.apps.golf.dto.gc.UserSettingsDTO;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.joda.time.LocalDate;

public final class UpdateBirthdateAction implements Function0 {
    public final int variant;
    public final IUpdateBirthdateViewModel viewModel;
    public final UserSettingsDTO userSettings;
    public final MutableState updatedBirthdate;

    public UpdateBirthdateAction(IUpdateBirthdateViewModel viewModel, UserSettingsDTO userSettings, MutableState updatedBirthdate, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.userSettings = userSettings;
        this.updatedBirthdate = updatedBirthdate;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // A null state value passes through the cast and reaches updateBirthdate as null;
                // a value that is not a LocalDate throws ClassCastException.
                LocalDate value = (LocalDate) this.updatedBirthdate.getValue();
                this.viewModel.updateBirthdate(this.userSettings, value);
                return Unit.INSTANCE;
            default:
                LocalDate value2 = (LocalDate) this.updatedBirthdate.getValue();
                this.viewModel.updateBirthdate(this.userSettings, value2);
                return Unit.INSTANCE;
        }
    }
}
