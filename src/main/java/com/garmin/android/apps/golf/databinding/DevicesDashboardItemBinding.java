package com.garmin.android.apps.golf.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garmin.android.apps.golf.util.fonts.RobotoTextView;

/**
 * Dashboard tile binding. The root and deviceItemBody are both ConstraintLayouts, so passing them
 * in the wrong order still compiles.
 */
public final class DevicesDashboardItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout deviceItemBody;

    @NonNull
    public final TextView deviceItemTitle;

    @NonNull
    public final TextView deviceItemValue;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final ImageView thirdIcon;

    /**
     * tvDetailsTitle is a RobotoTextView, unlike the plain TextView title and value fields.
     */
    @NonNull
    public final RobotoTextView tvDetailsTitle;

    @NonNull
    public final LinearLayout tvLinearLayout;

    public DevicesDashboardItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout deviceItemBody, @NonNull TextView deviceItemTitle,
            @NonNull TextView deviceItemValue, @NonNull ImageView firstIcon,
            @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon,
            @NonNull RobotoTextView tvDetailsTitle, @NonNull LinearLayout tvLinearLayout) {
        // getRoot() returns this layout. deviceItemBody is a separate view passed as the second
        // argument.
        this.rootView = rootView;
        this.deviceItemBody = deviceItemBody;
        this.deviceItemTitle = deviceItemTitle;
        this.deviceItemValue = deviceItemValue;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.tvDetailsTitle = tvDetailsTitle;
        this.tvLinearLayout = tvLinearLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
