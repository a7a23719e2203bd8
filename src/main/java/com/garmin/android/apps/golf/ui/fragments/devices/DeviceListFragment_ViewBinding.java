/*
 * Binds a header TextView from the root view and loads an icon and three strings into
 * DeviceListFragment fields; unbind clears the view field and may run only once.
 */
package com.garmin.android.apps.golf.ui.fragments.devices;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmin.android.apps.golf.R;

public class DeviceListFragment_ViewBinding implements Unbinder
{
    private DeviceListFragment target;

    @UiThread
    public DeviceListFragment_ViewBinding(DeviceListFragment target, View source)
    {
        this.target = target;

        // The lookup requires this view inside source; the quoted field name labels the error
        // raised when it is missing.
        target.mHeaderNoDevicesPaired = Utils.findRequiredViewAsType(source, R.id.header_no_devices_paired, "field 'mHeaderNoDevicesPaired'", TextView.class);
        Context context = source.getContext();
        // Drawable and strings are read through the view's context, so they follow that context's
        // resources.
        Resources resources = context.getResources();
        target.mIconLeaveApp = ContextCompat.getDrawable(context, R.drawable.icon_leave_app);
        target.mStrFindMyGear = resources.getString(R.string.golf_lbl_find_my_gear);
        target.mStrTroubleConnecting = resources.getString(R.string.help_how_to_connect_page_title);
        target.mStrDontSeeDevice = resources.getString(R.string.device_cat_notlisted);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        DeviceListFragment target = this.target;
        // A second unbind call throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view reference is cleared; the drawable and strings set in the constructor stay
        // on the fragment.
        target.mHeaderNoDevicesPaired = null;
    }
}
