/*
 * Connects UserProfileEditActivity fields and handler methods to views in its layout, using
 * Butterknife helpers. The constructor looks up each view by id, casts it into a target field and
 * wires clicks and text edits to the activity's methods; unbind reverses this. For gender,
 * birthday, height and weight, both the value text and its surrounding layout row open the same
 * dialog, so a tap anywhere on a row behaves the same. Each view that gets a listener is also kept
 * in a field here so unbind can detach it later.
 */
package com.garmin.android.apps.golf.ui.activities.settings;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmin.android.apps.golf.R;

/**
 * Construct this once after the layout is inflated and call unbind exactly once; a second unbind
 * throws.
 */
public class UserProfileEditActivity_ViewBinding implements Unbinder {
    /**
     * This is null after unbind, which is how unbind detects a repeat call.
     */
    public UserProfileEditActivity target;
    public View profilePictureContainerView;
    public View userFullNameView;
    /**
     * Held so that unbind can remove this exact watcher instance, since removal works by
     * reference.
     */
    public TextWatcher fullNameTextWatcher;
    public View genderView;
    public View birthdayView;
    public View heightView;
    public View weightView;
    public View weightLayoutView;
    public View heightLayoutView;
    public View birthdayLayoutView;
    public View genderLayoutView;

    @UiThread
    public UserProfileEditActivity_ViewBinding(UserProfileEditActivity target, View view) {
        this.target = target;

        // findRequiredView throws if the id is missing from view's hierarchy; the description
        // string only names the field and method in that error.
        View view2 = Utils.findRequiredView(view, R.id.profile_picture_container, "field 'mProfilePictureContainer' and method 'showImageSourceDialog'");
        target.mProfilePictureContainer = Utils.castView(view2, R.id.profile_picture_container, "field 'mProfilePictureContainer'", LinearLayout.class);
        profilePictureContainerView = view2;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on the picture runs
        // showImageSourceDialog once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showImageSourceDialog();
            }
        });
        // The profile image only needs a field, so its view is neither kept here nor given a
        // listener.
        target.mUserProfileImage = Utils.castView(Utils.findRequiredView(view, R.id.user_profile_image, "field 'mUserProfileImage'"), R.id.user_profile_image, "field 'mUserProfileImage'", ImageView.class);
        View view4 = Utils.findRequiredView(view, R.id.user_full_name, "field 'mUserFullNameName' and method 'onUserFullNameChanged'");
        target.mUserFullNameName = Utils.castView(view4, R.id.user_full_name, "field 'mUserFullNameName'", EditText.class);
        userFullNameView = view4;
        // Only afterTextChanged forwards, once per edit with the resulting text; the other two
        // callbacks are empty.
        fullNameTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.onUserFullNameChanged(editable);
            }
        };
        ((TextView) view4).addTextChangedListener(fullNameTextWatcher);

        // castView throws if the found view is not a TextView, so changing the widget type in the
        // layout fails here at bind time rather than later.
        View view5 = Utils.findRequiredView(view, R.id.user_gender, "field 'mUserGender' and method 'showGenderDialog'");
        target.mUserGender = Utils.castView(view5, R.id.user_gender, "field 'mUserGender'", TextView.class);
        genderView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showGenderDialog();
            }
        });

        View view6 = Utils.findRequiredView(view, R.id.user_birthday, "field 'mUserBirthday' and method 'showBirthDayDialog'");
        target.mUserBirthday = Utils.castView(view6, R.id.user_birthday, "field 'mUserBirthday'", TextView.class);
        birthdayView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showBirthDayDialog();
            }
        });

        View view7 = Utils.findRequiredView(view, R.id.user_height, "field 'mUserHeight' and method 'showHeightDialog'");
        target.mUserHeight = Utils.castView(view7, R.id.user_height, "field 'mUserHeight'", TextView.class);
        heightView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showHeightDialog();
            }
        });

        View view8 = Utils.findRequiredView(view, R.id.user_weight, "field 'mUserWight' and method 'showWeightDialog'");
        target.mUserWight = Utils.castView(view8, R.id.user_weight, "field 'mUserWight'", TextView.class);
        weightView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showWeightDialog();
            }
        });

        // The consent and privacy texts are bound as fields only, with no listener attached here.
        target.mImplicitConsent = Utils.castView(Utils.findRequiredView(view, R.id.implicit_consent_text, "field 'mImplicitConsent'"), R.id.implicit_consent_text, "field 'mImplicitConsent'", TextView.class);
        target.mPrivacyPolicy = Utils.castView(Utils.findRequiredView(view, R.id.privacy_policy, "field 'mPrivacyPolicy'"), R.id.privacy_policy, "field 'mPrivacyPolicy'", TextView.class);
        // From here the layout rows are bound for their click handlers only; no target field
        // receives them.
        View view9 = Utils.findRequiredView(view, R.id.user_weight_layout, "method 'showWeightDialog'");
        weightLayoutView = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showWeightDialog();
            }
        });

        View view10 = Utils.findRequiredView(view, R.id.user_height_layout, "method 'showHeightDialog'");
        heightLayoutView = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showHeightDialog();
            }
        });

        View view11 = Utils.findRequiredView(view, R.id.user_birthday_layout, "method 'showBirthDayDialog'");
        birthdayLayoutView = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showBirthDayDialog();
            }
        });

        View view12 = Utils.findRequiredView(view, R.id.user_gender_layout, "method 'showGenderDialog'");
        genderLayoutView = view12;
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showGenderDialog();
            }
        });

        // The colour and drawable are resolved from the root view's context at bind time, and
        // unbind leaves these two target fields as they are.
        Context context = view.getContext();
        target.mOrangeDark3 = ContextCompat.getColor(context, R.color.orange_80);
        target.mMoreEditText = ContextCompat.getDrawable(context, R.drawable.ic_more_edit_text);
    }

    @Override
    @CallSuper
    public final void unbind() {
        UserProfileEditActivity target = this.target;
        // A second unbind fails here before any field is touched.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so the check above trips on any later call.
        this.target = null;

        target.mProfilePictureContainer = null;
        target.mUserProfileImage = null;
        target.mUserFullNameName = null;
        target.mUserGender = null;
        target.mUserBirthday = null;
        target.mUserHeight = null;
        target.mUserWight = null;
        target.mImplicitConsent = null;
        target.mPrivacyPolicy = null;

        // Listeners are detached so the views no longer call back into the activity after unbind.
        profilePictureContainerView.setOnClickListener(null);
        profilePictureContainerView = null;
        ((TextView) userFullNameView).removeTextChangedListener(fullNameTextWatcher);
        fullNameTextWatcher = null;
        userFullNameView = null;
        genderView.setOnClickListener(null);
        genderView = null;
        birthdayView.setOnClickListener(null);
        birthdayView = null;
        heightView.setOnClickListener(null);
        heightView = null;
        weightView.setOnClickListener(null);
        weightView = null;
        weightLayoutView.setOnClickListener(null);
        weightLayoutView = null;
        heightLayoutView.setOnClickListener(null);
        heightLayoutView = null;
        birthdayLayoutView.setOnClickListener(null);
        birthdayLayoutView = null;
        genderLayoutView.setOnClickListener(null);
        genderLayoutView = null;
    }
}
