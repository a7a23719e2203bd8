/*
 * Holds the arguments of one landing-screen call and repeats that call when invoked as a
 * two-argument function of a Composer and an Integer. The constructor captures four callbacks,
 * four resource ids and a changed-flags mask. invoke casts the first argument to Composer, passes
 * every stored value on unchanged, and returns Unit.INSTANCE. The second argument is cast to
 * Integer, which throws if it is null or another type, but its value is otherwise ignored.
 */
package app.compose.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.golf.v3.startActivity.othersimulators.E6LandingScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class E6LandingScreenWrapper implements Function2 {

    public final Function0 onPrimary;
    public final int imageRes;
    public final int titleRes;
    public final int descriptionRes;
    public final int buttonTextRes;
    public final Function0 onSecondary;
    public final Function0 onTertiary;
    public final Function0 onQuaternary;
    public final int changedFlags;

    public E6LandingScreenWrapper(Function0 onPrimary, int imageRes, int titleRes, int descriptionRes,
            int buttonTextRes, Function0 onSecondary, Function0 onTertiary, Function0 onQuaternary, int changedFlags) {
        this.onPrimary = onPrimary;
        this.imageRes = imageRes;
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
        this.buttonTextRes = buttonTextRes;
        this.onSecondary = onSecondary;
        this.onTertiary = onTertiary;
        this.onQuaternary = onQuaternary;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {

        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();

        // Bit 0 is set on the stored mask before updateChangedFlags adjusts it, so a stored mask
        // of 6 becomes 7. The incoming Integer plays no part in this value.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        E6LandingScreenKt.E6LandingScreen(
                this.onPrimary, this.imageRes, this.titleRes, this.descriptionRes, this.buttonTextRes,
                this.onSecondary, this.onTertiary, this.onQuaternary, composer,
                updateChangedFlags);

        return Unit.INSTANCE;
    }
}
