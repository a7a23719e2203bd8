/*
 * Links three TextViews from a source view into the fields of a HelpActivity, and unbind later
 * nulls those fields again. Each binding can be cleared once: unbind drops its target reference,
 * and a second call throws.
 */
package com.garmin.android.apps.golf.ui.activities.help;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmin.android.apps.golf.R;

public final class HelpActivity_ViewBinding implements Unbinder {
  public HelpActivity target;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target, View source) {
    this.target = target;

    // If the id is missing or has the wrong type, the lookup throws, and the quoted field
    // description is used in the error message; the next two lines do the same check in two steps.
    target.productSupportView = Utils.findRequiredViewAsType(source, R.id.help_product_support, "field 'productSupportView'", TextView.class);
    target.diagnosticView = Utils.castView(Utils.findRequiredView(source, R.id.help_diagnostic_report, "field 'diagnosticView'"), R.id.help_diagnostic_report, "field 'diagnosticView'", TextView.class);
    target.reportMapErrorView = Utils.castView(Utils.findRequiredView(source, R.id.help_report_map_error, "field 'reportMapErrorView'"), R.id.help_report_map_error, "field 'reportMapErrorView'", TextView.class);
  }

  @Override
  public final void unbind() {
    HelpActivity target = this.target;
    // A repeated unbind is detected here because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields so that any later call fails fast.
    this.target = null;

    target.productSupportView = null;
    target.diagnosticView = null;
    target.reportMapErrorView = null;
  }
}
