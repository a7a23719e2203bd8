/*
 * Shows one row per app, with its icon, name and an on/off switch, and routes taps on the row or
 * the switch to listeners that flip the app's enabled flag. A row view is inflated, styled and
 * given its listeners once. Each later getView only rebinds the ViewTag's appInfo and the visible
 * state. Because the listeners read the tag's appInfo when they fire, they act on whichever app is
 * bound to that row at that moment. The optional settings fragment gets all-apps switch updates
 * from those listeners.
 */
package com.garmin.android.gncs.settings;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.FragmentActivity;

import com.garmin.android.apps.golf.R;

class GNCSApplicationAdapter extends ArrayAdapter<AppInfo> {
    /**
     * A value of zero means no resource was supplied for a style option, so that styling call is
     * skipped and the layout's own look stays.
     */
    public static final int DEFAULT_FLAG = 0;

    @ColorRes
    public final int disabledTextColor;

    @ColorRes
    public final int enabledTextColor;

    @NonNull
    public final Context mContext;

    @Nullable
    public final GNCSOptOutSettingsFragment mSettingsFragment;

    @DrawableRes
    public final int mThumbResource;

    @ColorRes
    public final int mThumbTintColor;

    @DrawableRes
    public final int mTrackResource;

    @ColorRes
    public final int mTrackTintColor;

    @Nullable
    public final Typeface mTypeface;
    /**
     * Read on every bind. When false, the label is disabled and uses the disabled text colour, and
     * the switch is disabled. Rows already on screen change only when they are bound again.
     */
    public boolean mEnabled = true;

    public GNCSApplicationAdapter(@NonNull FragmentActivity fragmentActivity, @Nullable GNCSOptOutSettingsFragment settingsFragment, @ColorRes int enabledTextColor, @ColorRes int disabledTextColor, @DrawableRes int thumbResource, @DrawableRes int trackResource, @ColorRes int thumbTintColor, @ColorRes int trackTintColor, @Nullable Typeface typeface) {
        super(fragmentActivity, R.layout.package_item);
        this.mContext = fragmentActivity;
        this.mSettingsFragment = settingsFragment;
        this.enabledTextColor = enabledTextColor;
        this.disabledTextColor = disabledTextColor;
        this.mThumbResource = thumbResource;
        this.mTrackResource = trackResource;
        this.mThumbTintColor = thumbTintColor;
        this.mTrackTintColor = trackTintColor;
        this.mTypeface = typeface;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    @NonNull
    public final View getView(int position, @Nullable View view, @NonNull ViewGroup viewGroup) {
        final Context context = this.mContext;
        // Only a fresh view is inflated, styled and wired. A recycled view keeps its ViewTag,
        // tints and listeners from that first setup.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.package_item, viewGroup, false);
            final ViewTag viewTag = new ViewTag(view, (ImageView) view.findViewById(R.id.icon), (TextView) view.findViewById(R.id.text1), (SwitchCompat) view.findViewById(R.id.enabled));
            view.setTag(viewTag);
            view.setOnClickListener(null);
            viewTag.toggle.setOnCheckedChangeListener(null);
            // Announce the label as a checkable item reflecting the switch state
            ViewCompat.setAccessibilityDelegate(viewTag.label, new AccessibilityDelegateCompat() {
                // Node info is built when accessibility asks for it, so the reported checked state
                // follows whatever the recycled row's switch shows at that time.
                @Override // androidx.core.view.AccessibilityDelegateCompat
                public void onInitializeAccessibilityNodeInfo(@NonNull View host, @NonNull AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.setChecked(viewTag.toggle.isChecked());
                    info.setCheckable(true);
                    info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
                }
            });
            // Tapping anywhere on the row goes through ViewTagClickListener, separately from the
            // switch's own listener.
            view.setOnClickListener(new ViewTagClickListener(this, viewTag));
            int thumbResource = this.mThumbResource;
            // Each of the four style options is applied only when its resource id differs from
            // DEFAULT_FLAG.
            if (thumbResource != DEFAULT_FLAG) {
                viewTag.toggle.setThumbResource(thumbResource);
            }
            int trackResource = this.mTrackResource;
            if (trackResource != DEFAULT_FLAG) {
                viewTag.toggle.setTrackResource(trackResource);
            }
            int thumbTintColor = this.mThumbTintColor;
            if (thumbTintColor != DEFAULT_FLAG) {
                viewTag.toggle.setThumbTintList(AppCompatResources.getColorStateList(context, thumbTintColor));
            }
            int trackTintColor = this.mTrackTintColor;
            if (trackTintColor != DEFAULT_FLAG) {
                viewTag.toggle.setTrackTintList(AppCompatResources.getColorStateList(context, trackTintColor));
            }
            viewTag.toggle.setOnCheckedChangeListener(new ViewTagCheckedListener(this, viewTag));
        }
        ViewTag tag = (ViewTag) view.getTag();
        Typeface typeface = this.mTypeface;
        // A null typeface leaves the label's layout font. A non-null one is applied again on every
        // bind.
        if (typeface != null) {
            tag.label.setTypeface(typeface);
        }
        // With no items the row becomes a placeholder. The icon and switch are hidden with GONE
        // (8), the label shows the no-apps text, and appInfo is cleared so both listeners return
        // without acting.
        if (getCount() == 0) {
            ImageView imageView = tag.icon;
            TextView textView = tag.label;
            imageView.setVisibility(8);
            textView.setText(context.getString(R.string.no_apps_in_category));
            int enabledColor = this.enabledTextColor;
            // A colour resource of 0 means none was given, so the label keeps its current colour.
            // The placeholder always uses the enabled colour, whatever mEnabled is.
            if (enabledColor != 0) {
                textView.setTextColor(ContextCompat.getColor(context, enabledColor));
            }
            tag.toggle.setVisibility(8);
            tag.appInfo = null;
        } else {
            AppInfo item = getItem(position);
            // appInfo is assigned before setChecked below. The checked-change listener fired by
            // binding therefore finds the app's flag already equal to the switch state and returns
            // without saving.
            tag.appInfo = item;
            SwitchCompat switchCompat = tag.toggle;
            ImageView imageView = tag.icon;
            TextView textView = tag.label;
            // If getItem returns null, the row keeps its previous icon, text and check state, and
            // only the switch is made visible.
            if (item != null) {
                Drawable drawable = item.icon;
                // Hiding the image view matters because a recycled row would otherwise keep
                // showing the previous app's icon.
                if (drawable == null) {
                    imageView.setVisibility(8);
                } else {
                    imageView.setImageDrawable(drawable);
                    imageView.setVisibility(0);
                }
                textView.setEnabled(this.mEnabled);
                textView.setText(item.displayName);
                if (this.mEnabled) {
                    int enabledColor = this.enabledTextColor;
                    if (enabledColor != 0) {
                        textView.setTextColor(ContextCompat.getColor(context, enabledColor));
                    }
                } else {
                    int disabledColor = this.disabledTextColor;
                    if (disabledColor != 0) {
                        textView.setTextColor(ContextCompat.getColor(context, disabledColor));
                    }
                }
                switchCompat.setEnabled(this.mEnabled);
                switchCompat.setChecked(item.enabled);
            }
            // VISIBLE (0) is set here because a view recycled from the placeholder state has its
            // switch hidden.
            switchCompat.setVisibility(0);
        }
        // The background is reset to 0, fully transparent, on every bind.
        view.setBackgroundColor(0);
        return view;
    }

    /**
     * Stored in each row view's tag, so the icon, label and switch are looked up once per inflated
     * view rather than on each bind.
     */
    public static class ViewTag {

        /**
         * The app bound to this row right now, or null for the placeholder. It is reassigned on
         * every bind and read by the listeners when they fire.
         */
        @Nullable
        public AppInfo appInfo;

        @NonNull
        public final ImageView icon;

        @NonNull
        public final TextView label;

        @NonNull
        public final SwitchCompat toggle;

        @NonNull
        public final View view;

        public ViewTag(View view, ImageView imageView, TextView textView, SwitchCompat switchCompat) {
            this.view = view;
            this.icon = imageView;
            this.label = textView;
            this.toggle = switchCompat;
        }
    }
}
