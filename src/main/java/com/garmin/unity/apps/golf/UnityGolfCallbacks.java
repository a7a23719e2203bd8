package com.garmin.unity.apps.golf;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.garmin.android.apps.ui.patterns.picker.PickerDispatchFunction;
import com.garmin.realtimesettings.app.presentationlayer.ActionFunction;

import io.reactivex.functions.Consumer;

import rx.Notification;
import rx.functions.Action1;
import rx.functions.Func2;

/**
 * Implements four callback interfaces on one class. Each method switches on its own id range
 * (accept 0 to 2, call(Object) 4, apply 5, 7, 10 and 11, two-argument call 6 and 9), so an
 * instance's id indicates the role it is built for.
 */
public final class UnityGolfCallbacks implements Consumer, ActivityResultCallback, Action1, Func2 {
    public final int id;
    /**
     * The type of target depends on id and on the method invoked. A mismatch throws
     * ClassCastException.
     */
    public final Object target;

    public UnityGolfCallbacks(Object obj, int id) {
        this.id = id;
        this.target = obj;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        switch (this.id) {
            case 0:
                // Every accept branch casts target to GolfSimulatorMapper.
                GolfSimulatorActivity.dispatchNotificationValue((GolfSimulatorMapper) this.target, obj);
                break;
            case 1:
                GolfSimulatorActivity.invokeResumeCallback((GolfSimulatorMapper) this.target, obj);
                break;
            default:
                GolfSimulatorActivity.invokeObserverCallback((GolfSimulatorMapper) this.target, obj);
                break;
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        // Ignores id. Any instance used as an activity result callback must hold the bottom sheet.
        GolfSimulatorPlayMenuBottomSheet.onWeatherConditionsResult((GolfSimulatorPlayMenuBottomSheet) this.target, (ActivityResult) obj);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        switch (this.id) {
            // id 4 needs an adapter target. Every other id treats target as a String and obj as an
            // rx Notification.
            case 4:
                UnityGolfHolesFragment.invokeAdapter((UnityGolfFunctionAdapter) this.target, obj);
                break;
            default:
                UnityGolfHolesViewModel.logNotification((String) this.target, (Notification) obj);
                break;
        }
    }

    // Single-argument mapping; a Java class cannot declare it as call(Object) next to Action1's call
    public Object apply(Object obj) {
        // Not an interface method, so only direct callers reach it. Ids 5, 7, 10 and 11 need a
        // PickerDispatchFunction target; all others need an adapter.
        switch (this.id) {
            case 5:
                return UnityGolfHolesViewModel.mapPickerValue((PickerDispatchFunction) this.target, obj);
            case 7:
                return UnityGolfHolesViewModel.mapPickerSelection((PickerDispatchFunction) this.target, obj);
            case 10:
                return UnityGolfHolesViewModel.mapPickerIndex((PickerDispatchFunction) this.target, obj);
            case 11:
                return UnityGolfHolesViewModel.mapPickerResult((PickerDispatchFunction) this.target, obj);
            default:
                return UnityGolfHolesViewModel.mapWithAdapter((UnityGolfFunctionAdapter) this.target, obj);
        }
    }

    @Override // rx.functions.Func2
    public Object call(Object p0, Object p1) {
        // Every branch needs an ActionFunction target. Ids other than 6 and 9 merge.
        switch (this.id) {
            case 6:
                return UnityGolfHolesViewModel.combineWithAction((ActionFunction) this.target, p0, p1);
            case 9:
                return UnityGolfHolesViewModel.zipWithAction((ActionFunction) this.target, p0, p1);
            default:
                return UnityGolfHolesViewModel.mergeWithAction((ActionFunction) this.target, p0, p1);
        }
    }
}
