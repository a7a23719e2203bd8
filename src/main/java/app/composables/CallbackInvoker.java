/*
 * Adapts a one-argument callback into a no-argument one. The constructor stores the callback and a
 * kind code, and each invoke() passes the constant picked by that kind to the callback, then
 * returns Unit. The callback's own return value is dropped. Several kinds deliver the same
 * argument: kinds 0, 9, 16 and 25 pass true; 1, 6, 15 and 24 pass false; and 7, 8, 10, 13, 14, 22
 * and 23 pass null. The instance holds no mutable state, so every call on it repeats the same
 * argument.
 */
package app.composables;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.v3.activity.enums.ScorecardSavingState;
import com.garmin.android.apps.golf.v3.profile.settings.virtualcaddie.VirtualCaddieSource;
import com.garmin.android.apps.ui.patterns.range.RangeControlNavDirection;
import com.garmin.fit.GolfFairwayType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackInvoker implements Function0 {

    /**
     * Receives the constant for this instance's kind. Because it is a raw Function1, nothing
     * checks at compile time that it accepts that constant's type. For example, pairing kind 3,
     * which passes a GolfFairwayType, with a callback written for a Boolean is not caught until
     * the callback runs.
     */
    public final Function1 onResult;
    /**
     * Selects the argument in invoke(). Values 0 to 27 each have their own branch, and any other
     * value, including negatives, falls to the default branch.
     */
    public final int kind;

    public CallbackInvoker(Function1 onResult, int kind) {
        this.kind = kind;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke() {
        // Dispatches on kind on every call. For example, kind 4 routes to invoke$4 and passes
        // GolfFairwayType.IN_FAIRWAY, while kind 40 or -1 routes to the default and passes
        // RangeControlNavDirection.NEXT.
        switch (this.kind) {
            case 0:
                return invoke$0();
            case 1:
                return invoke$1();
            case 2:
                return invoke$2();
            case 3:
                return invoke$3();
            case 4:
                return invoke$4();
            case 5:
                return invoke$5();
            case 6:
                return invoke$6();
            case 7:
                return invoke$7();
            case 8:
                return invoke$8();
            case 9:
                return invoke$9();
            case 10:
                return invoke$10();
            case 11:
                return invoke$11();
            case 12:
                return invoke$12();
            case 13:
                return invoke$13();
            case 14:
                return invoke$14();
            case 15:
                return invoke$15();
            case 16:
                return invoke$16();
            case 17:
                return invoke$17();
            case 18:
                return invoke$18();
            case 19:
                return invoke$19();
            case 20:
                return invoke$20();
            case 21:
                return invoke$21();
            case 22:
                return invoke$22();
            case 23:
                return invoke$23();
            case 24:
                return invoke$24();
            case 25:
                return invoke$25();
            case 26:
                return invoke$26();
            case 27:
                return invoke$27();
            default:
                return invoke$28();
        }
    }
    private Unit invoke$0() {
        // Each branch returns Unit.INSTANCE whatever the callback returned, so invoke() never
        // yields the callback's result.
        this.onResult.invoke(true);
        return Unit.INSTANCE;
    }
    private Unit invoke$1() {
        this.onResult.invoke(false);
        return Unit.INSTANCE;
    }
    private Unit invoke$2() {
        this.onResult.invoke(ScorecardSavingState.None);
        return Unit.INSTANCE;
    }
    private Unit invoke$3() {
        // Kinds 3, 4 and 5 pass the three GolfFairwayType values MISSED_LEFT, IN_FAIRWAY and
        // MISSED_RIGHT, in that order.
        this.onResult.invoke(GolfFairwayType.MISSED_LEFT);
        return Unit.INSTANCE;
    }
    private Unit invoke$4() {
        this.onResult.invoke(GolfFairwayType.IN_FAIRWAY);
        return Unit.INSTANCE;
    }
    private Unit invoke$5() {
        this.onResult.invoke(GolfFairwayType.MISSED_RIGHT);
        return Unit.INSTANCE;
    }
    private Unit invoke$6() {
        this.onResult.invoke(false);
        return Unit.INSTANCE;
    }
    private Unit invoke$7() {
        this.onResult.invoke(null);
        return Unit.INSTANCE;
    }
    private Unit invoke$8() {
        this.onResult.invoke(null);
        return Unit.INSTANCE;
    }
    private Unit invoke$9() {
        this.onResult.invoke(true);
        return Unit.INSTANCE;
    }
    private Unit invoke$10() {
        this.onResult.invoke(null);
        return Unit.INSTANCE;
    }
    private Unit invoke$11() {
        // Kinds 11 and 12 choose between the two VirtualCaddieSource constants, REAL_ROUNDS and
        // BAG_MAPPING_SESSIONS.
        this.onResult.invoke(VirtualCaddieSource.REAL_ROUNDS);
        return Unit.INSTANCE;
    }
    private Unit invoke$12() {
        this.onResult.invoke(VirtualCaddieSource.BAG_MAPPING_SESSIONS);
        return Unit.INSTANCE;
    }
    private Unit invoke$13() {
        this.onResult.invoke(null);
        return Unit.INSTANCE;
    }
    private Unit invoke$14() {
        this.onResult.invoke(null);
        return Unit.INSTANCE;
    }
    private Unit invoke$15() {
        this.onResult.invoke(false);
        return Unit.INSTANCE;
    }
    private Unit invoke$16() {
        this.onResult.invoke(true);
        return Unit.INSTANCE;
    }
    private Unit invoke$17() {
        // Kinds 17 to 21 pass a string resource id boxed as Integer, so the callback gets the id
        // and not the text. Kinds 17, 18 and 19 share one id, and 20 and 21 each pass a different
        // one.
        Integer valueOf = Integer.valueOf(R.string.golf_alert_msg_edit_shot_details_no_internet);
        this.onResult.invoke(valueOf);
        return Unit.INSTANCE;
    }
    private Unit invoke$18() {
        Integer valueOf = Integer.valueOf(R.string.golf_alert_msg_edit_shot_details_no_internet);
        this.onResult.invoke(valueOf);
        return Unit.INSTANCE;
    }
    private Unit invoke$19() {
        Integer valueOf = Integer.valueOf(R.string.golf_alert_msg_edit_shot_details_no_internet);
        this.onResult.invoke(valueOf);
        return Unit.INSTANCE;
    }
    private Unit invoke$20() {
        Integer valueOf = Integer.valueOf(R.string.golf_alert_msg_save_shot_no_internet);
        this.onResult.invoke(valueOf);
        return Unit.INSTANCE;
    }
    private Unit invoke$21() {
        Integer valueOf = Integer.valueOf(R.string.golf_alert_msg_delete_shot_no_internet);
        this.onResult.invoke(valueOf);
        return Unit.INSTANCE;
    }
    private Unit invoke$22() {
        this.onResult.invoke(null);
        return Unit.INSTANCE;
    }
    private Unit invoke$23() {
        this.onResult.invoke(null);
        return Unit.INSTANCE;
    }
    private Unit invoke$24() {
        this.onResult.invoke(false);
        return Unit.INSTANCE;
    }
    private Unit invoke$25() {
        this.onResult.invoke(true);
        return Unit.INSTANCE;
    }
    private Unit invoke$26() {
        // Kind 26 passes an empty String rather than null.
        this.onResult.invoke("");
        return Unit.INSTANCE;
    }
    private Unit invoke$27() {
        // Kind 27 and the default branch pass the two RangeControlNavDirection values, PREVIOUS
        // and NEXT.
        this.onResult.invoke(RangeControlNavDirection.PREVIOUS);
        return Unit.INSTANCE;
    }
    private Unit invoke$28() {
        this.onResult.invoke(RangeControlNavDirection.NEXT);
        return Unit.INSTANCE;
    }
}
