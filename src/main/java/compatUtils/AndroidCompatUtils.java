/*
 * Thin static wrappers around Android text-layout, back-navigation and intent APIs, each
 * forwarding its arguments to one platform call. They keep no state, so they can be called in any
 * order and from anywhere the platform calls themselves allow.
 */
package compatUtils;

import android.content.Intent;
import android.graphics.text.LineBreakConfig;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.garmin.android.apps.golf.util.pushnotifications.SubscriptionNotificationHandler;

import java.io.Serializable;

public final class AndroidCompatUtils {
    public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }

    public static BoringLayout.Metrics createBoringMetrics(CharSequence charSequence, TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic) {
        // Passes useFallbackLineSpacing as true and no Metrics to reuse, so a new Metrics object
        // is allocated; the result is null when the text cannot be laid out as a boring layout.
        return BoringLayout.isBoring(charSequence, textPaint, textDirectionHeuristic, true, null);
    }

    public static BoringLayout createBoringLayout(CharSequence charSequence, TextPaint textPaint, int width, Layout.Alignment alignment, float spacingMultiplier, float spacingAmount, BoringLayout.Metrics metrics, boolean includePad, boolean useFallbackLineSpacing, TextUtils.TruncateAt truncateAt, int ellipsizedWidth) {
        // The arguments are reordered here: useFallbackLineSpacing arrives before truncateAt but
        // goes last, as the BoringLayout constructor expects.
        return new BoringLayout(charSequence, textPaint, width, alignment, spacingMultiplier, spacingAmount, metrics, includePad, truncateAt, ellipsizedWidth, useFallbackLineSpacing);
    }

    public static OnBackInvokedCallback asBackCallback(Object callback) {
        // Throws ClassCastException if callback does not implement OnBackInvokedCallback.
        return (OnBackInvokedCallback) callback;
    }

    public static Serializable getSubscriptionClickAction(Intent intent) {
        // The typed getSerializableExtra overload returns null when the extra is missing or does
        // not hold a ClickAction.
        return intent.getSerializableExtra("EXTRA_SUBSCRIPTION_ACTION", SubscriptionNotificationHandler.ClickAction.class);
    }

    public static void applyLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig lineBreakConfig) {
        builder.setLineBreakConfig(lineBreakConfig);
    }

    public static void registerOnBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback callback) {
        // The priority is a literal; the dispatcher hands back events to higher-priority callbacks
        // before those registered at lower values.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, callback);
    }
}
