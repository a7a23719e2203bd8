/*
 * Packs two composable callbacks into one Function2: each constructor stores its captured values
 * in the shared fields and fixes a, and invoke picks the body from a. Selector 0 forwards the
 * stored preview values, plus the Composer and int from the call, to ComposeViewAdapter.f.
 * Selector 1 renders DeviceDetailsScreen and returns Unit.
 */
package androidx.compose.ui.tooling;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import com.garmin.android.apps.golf.v3.profile.devices.DeviceDetailsScreenKt;
import com.garmin.android.apps.golf.v3.profile.devices.DeviceDetailsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Shared composable Function2; the constructor used decides which body runs.
public final class a_2 implements Function2 {
    public final int a;
    /**
     * Fields e, f, g and h hold different types per constructor, so invoke must cast them to match
     * the constructor that set a.
     */
    public final Object e;
    public final long b;
    public final Object f;
    public final Function0 c;
    public final Object g;
    public final Object h;
    public final int d;

    public a_2(Function0 callback, ComposeViewAdapter adapter, String label, String tag, Class type, int value, long token) {
        this.a = 0;
        this.c = callback;
        this.e = adapter;
        this.f = label;
        this.g = tag;
        this.h = type;
        this.d = value;
        this.b = token;
    }

    public a_2(NavController navController, long token, DeviceDetailsViewModel viewModel, Function0 callback, Function0 secondCallback, Function1 resultCallback, int changed) {
        this.a = 1;
        this.e = navController;
        this.b = token;
        this.f = viewModel;
        this.c = callback;
        this.g = secondCallback;
        this.h = resultCallback;
        this.d = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.a) {
            case 0:
                ComposeViewAdapter composeViewAdapter = (ComposeViewAdapter) this.e;
                int intValue = (Integer) p2;
                return ComposeViewAdapter.f(this.c, composeViewAdapter, (String) this.f, (String) this.g, (Class) this.h, this.d, this.b, (Composer) p1, intValue);
            default:
                ((Integer) p2).intValue();
                // Sets the lowest bit of the stored changed mask before updateChangedFlags; for
                // example d = 4 becomes 5. The call's own int p2 is unboxed and then ignored.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.d | 1);
                DeviceDetailsScreenKt.DeviceDetailsScreen((NavController) this.e, this.b, (DeviceDetailsViewModel) this.f, this.c, (Function0) this.g, (Function1) this.h, (Composer) p1, changedFlags);
                return Unit.INSTANCE;
        }
    }
}
