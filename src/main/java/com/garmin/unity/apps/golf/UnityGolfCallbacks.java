/*
 * Implements four callback interfaces at once: an RxJava 2 Consumer, an activity-result callback,
 * and the RxJava 1 Action1 and Func2. One type can then stand in for many small callbacks, each
 * instance bound to a target and an id. Each entry point switches on id and casts target to the
 * type its branch needs before calling a static handler. An instance is usable only through
 * methods whose chosen branch matches its target; any other call throws ClassCastException at the
 * cast.
 */
package com.garmin.unity.apps.golf;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.garmin.android.apps.ui.patterns.picker.PickerDispatchFunction;
import com.garmin.realtimesettings.app.presentationlayer.ActionFunction;

import io.reactivex.functions.Consumer;

import rx.Notification;
import rx.functions.Action1;
import rx.functions.Func2;

public final class UnityGolfCallbacks implements Consumer, ActivityResultCallback, Action1, Func2 {
    public final int id;
    /**
     * Typed as Object because the branches need different target types; each method's switch shows
     * which type is expected.
     */
    public final Object target;

    public UnityGolfCallbacks(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object value) {
        // Ids 0 and 1 have their own handler. Every other id, including ids chosen for the other
        // interfaces, lands in invokeObserverCallback and needs a GolfSimulatorMapper target.
        switch (this.id) {
            case 0:
                GolfSimulatorActivity.dispatchNotificationValue((GolfSimulatorMapper) this.target, value);
                break;
            case 1:
                GolfSimulatorActivity.invokeResumeCallback((GolfSimulatorMapper) this.target, value);
                break;
            default:
                GolfSimulatorActivity.invokeObserverCallback((GolfSimulatorMapper) this.target, value);
                break;
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object result) {
        // Ignores id entirely. Any instance used as an activity-result callback must hold a
        // GolfSimulatorPlayMenuBottomSheet, and result must be an ActivityResult.
        GolfSimulatorPlayMenuBottomSheet.onWeatherConditionsResult((GolfSimulatorPlayMenuBottomSheet) this.target, (ActivityResult) result);
    }

    @Override // rx.functions.Action1
    public void call(Object value) {
        switch (this.id) {
            // id 4 needs an adapter target. Every other id treats target as a String and value
            // as an rx Notification.
            case 4:
                UnityGolfHolesFragment.invokeAdapter((UnityGolfFunctionAdapter) this.target, value);
                break;
            default:
                UnityGolfHolesViewModel.logNotification((String) this.target, (Notification) value);
                break;
        }
    }

    // Single-argument mapping; a Java class cannot declare it as call(Object) next to Action1's call
    public Object apply(Object value) {
        // Ids 5, 7, 10 and 11 take a PickerDispatchFunction target. Any other id, for example 8,
        // needs a UnityGolfFunctionAdapter.
        switch (this.id) {
            case 5:
                return UnityGolfHolesViewModel.mapPickerValue((PickerDispatchFunction) this.target, value);
            case 7:
                return UnityGolfHolesViewModel.mapPickerSelection((PickerDispatchFunction) this.target, value);
            case 10:
                return UnityGolfHolesViewModel.mapPickerIndex((PickerDispatchFunction) this.target, value);
            case 11:
                return UnityGolfHolesViewModel.mapPickerResult((PickerDispatchFunction) this.target, value);
            default:
                return UnityGolfHolesViewModel.mapWithAdapter((UnityGolfFunctionAdapter) this.target, value);
        }
    }

    @Override // rx.functions.Func2
    public Object call(Object first, Object second) {
        // Ids 6 and 9 select the combine and zip handlers, and every other id merges; all of them
        // need an ActionFunction target. Both arguments are forwarded in their original order.
        switch (this.id) {
            case 6:
                return UnityGolfHolesViewModel.combineWithAction((ActionFunction) this.target, first, second);
            case 9:
                return UnityGolfHolesViewModel.zipWithAction((ActionFunction) this.target, first, second);
            default:
                return UnityGolfHolesViewModel.mergeWithAction((ActionFunction) this.target, first, second);
        }
    }
}
