/*
 * Shows a dialog that explains a sensitive permission, with wording chosen by the
 * SensitivePermissionsType stored in its arguments, and reports the user's choice through a
 * callback. newInstance puts the type in a Bundle and the callback in a companion field that all
 * instances share. onCreateView inflates the layout, builds the binding and hands it to a
 * ViewBindingHolderImpl together with a block that picks string resources for the type and wires
 * the two buttons. The primary button reports true and the secondary reports false, and each then
 * dismisses the dialog.
 */
package com.garmin.android.apps.golf.ui.activities.findmygear

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.databinding.DialogSensitivePermissionsBinding
import com.garmin.android.apps.golf.enums.SensitivePermissionsType
import com.garmin.android.apps.golf.ui.layoututils.ViewBindingHolder
import com.garmin.android.apps.golf.ui.layoututils.ViewBindingHolderImpl

class SensitivePermissionsDialog : DialogFragment(), ViewBindingHolder<DialogSensitivePermissionsBinding> {
    companion object {
        fun newInstance(
            permissionType: SensitivePermissionsType,
            callback: SensitivePermissionsDialogCallback
        ): SensitivePermissionsDialog {
            val args = Bundle()
            args.putSerializable(SENSITIVE_PERMISSIONS_TYPE, permissionType)
            // The callback is kept in the companion, not in the arguments, so every instance
            // shares it and each newInstance call replaces it.
            dialogCallback = callback
            val dialog = SensitivePermissionsDialog()
            dialog.arguments = args
            return dialog
        }

        /**
         * Null until newInstance runs; the button handlers call it with ?. so a null callback only
         * dismisses.
         */
        var dialogCallback: SensitivePermissionsDialogCallback? = null

        private const val SENSITIVE_PERMISSIONS_TYPE = "PERMISSION_TYPE"
    }

    /**
     * Receives true from the primary button and false from the secondary one.
     */
    interface SensitivePermissionsDialogCallback {
        fun sensitivePermissionsAcknowledged(allowGhostView: Boolean)
    }

    /**
     * Returns null when there are no arguments or the stored value is not a
     * SensitivePermissionsType.
     */
    fun getPermissionType(): SensitivePermissionsType? {
        return arguments?.getSerializable(SENSITIVE_PERMISSIONS_TYPE) as? SensitivePermissionsType
    }

    /**
     * Holds the binding for this dialog; initBinding and requireBinding both delegate to it.
     */
    private val bindingHolder: ViewBindingHolderImpl<DialogSensitivePermissionsBinding> =
        ViewBindingHolderImpl()

    override fun initBinding(
        binding: DialogSensitivePermissionsBinding,
        fragment: Fragment,
        onBound: (DialogSensitivePermissionsBinding.() -> Unit)?
    ): View {
        return bindingHolder.initBinding(binding, fragment, null)
    }

    override fun requireBinding(lambda: (DialogSensitivePermissionsBinding.() -> Unit)?): DialogSensitivePermissionsBinding {
        return bindingHolder.requireBinding(lambda)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the root must be a ScrollView or the cast
        // below throws.
        val view = inflater.inflate(R.layout.dialog_sensitive_permissions, container, false)

        // every view of the layout must be present, a missing one fails with its resource name
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val actionBtn = requireChild<Button>(R.id.actionBtn)
        val bulletPoint1 = requireChild<TextView>(R.id.bulletPoint1)
        val bulletPoint2 = requireChild<TextView>(R.id.bulletPoint2)
        val bulletPoint3 = requireChild<TextView>(R.id.bulletPoint3)
        val bulletPoint4 = requireChild<TextView>(R.id.bulletPoint4)
        val intro = requireChild<TextView>(R.id.intro)
        val locationNote = requireChild<TextView>(R.id.locationNote)
        val root = view as ScrollView
        val secondaryActionBtn = requireChild<Button>(R.id.secondaryActionBtn)
        val summary = requireChild<TextView>(R.id.summary)
        val title = requireChild<TextView>(R.id.title)

        val binding = DialogSensitivePermissionsBinding(
            root,
            actionBtn,
            bulletPoint1,
            bulletPoint2,
            bulletPoint3,
            bulletPoint4,
            intro,
            locationNote,
            secondaryActionBtn,
            summary,
            title
        )

        // The block has the binding as its receiver, so this.intro and the other view references
        // below are binding fields.
        return bindingHolder.initBinding(binding, this) {
            // These defaults apply to any type not matched below, including a null type.
            var introResId = R.string.golf_my_last_stroke_gv_permission_popup_intro
            var secondaryActionBtnTxt = R.string.golf_lbl_ignore
            var actionBtnTxt = R.string.golf_lbl_accept
            var bulletPoint2Resid = R.string.golf_my_last_stroke_gv_permission_popup_point_2
            var bulletPoint3VisibilityGone = false
            var bulletPoint3TextRes: Int? = null
            var summaryVisibilityGone = false
            var summaryTextResId = R.string.golf_my_last_stroke_gv_permission_popup_summary

            // Example: NO_STORAGE_PERMISSIONS changes only the intro; both buttons keep their
            // default strings, and bullet 3 keeps its layout text because bulletPoint3TextRes
            // stays null.
            when  {
                this@SensitivePermissionsDialog.getPermissionType() == SensitivePermissionsType.GV_VISUALIZATION_DEVICES -> {
                    introResId = R.string.golf_visual_swing_gv_permission_popup_intro
                    secondaryActionBtnTxt = R.string.golf_disallow_my_existing_glasses_pairing
                    actionBtnTxt = R.string.golf_allow_my_existing_glasses_pairing
                    bulletPoint3TextRes = R.string.golf_visual_swing_gv_permission_popup_bullet_point_3
                    bulletPoint2Resid = R.string.golf_visual_swing_gv_permission_popup_bullet_point_2
                    summaryTextResId = R.string.golf_visual_swing_gv_permission_popup_summary
                }
                this@SensitivePermissionsDialog.getPermissionType() == SensitivePermissionsType.NO_STORAGE_PERMISSIONS -> {
                    introResId = R.string.golf_lbl_no_storage_permission
                }
                this@SensitivePermissionsDialog.getPermissionType() == SensitivePermissionsType.DECLINED_PERMISSIONS -> {
                    introResId = R.string.golf_lbl_permission_declined
                }
                // The never-ask case swaps both button labels and hides bullet 3 and the summary.
                this@SensitivePermissionsDialog.getPermissionType() == SensitivePermissionsType.GV_PERMISSION_NEVER_ASK_MSG -> {
                    introResId = R.string.golf_lbl_no_ble_permission_never_ask
                    secondaryActionBtnTxt = R.string.golf_lbl_cancel
                    actionBtnTxt = R.string.golf_lbl_open_app_settings
                    bulletPoint3VisibilityGone = true
                    bulletPoint2Resid = R.string.golf_lbl_no_ble_permission_never_ask_msg
                    summaryVisibilityGone = true
                }
            }

            this.intro.setText(introResId)
            this.secondaryActionBtn.setText(secondaryActionBtnTxt)
            this.bulletPoint2.setText(bulletPoint2Resid)

            this.actionBtn.setText(actionBtnTxt)
            // Hiding bullet 3 also hides the summary, whatever summaryVisibilityGone holds.
            if (bulletPoint3VisibilityGone) {
                this.bulletPoint3.visibility = View.GONE
                this.summary.visibility = View.GONE
            } else {
                // Bullet 3 text is set only when the type supplied one; otherwise the layout text
                // remains.
                bulletPoint3TextRes?.let { this.bulletPoint3.setText(it) }
            }

            if (summaryVisibilityGone) {
                this.summary.visibility = View.GONE
            } else {
                this.summary.setText(summaryTextResId)
            }

            // The secondary button reports false before dismissing; the primary button below
            // reports true.
            this.secondaryActionBtn.setOnClickListener {
                dialogCallback?.sensitivePermissionsAcknowledged(false)
                this@SensitivePermissionsDialog.dismiss()
            }
            this.actionBtn.setOnClickListener {
                dialogCallback?.sensitivePermissionsAcknowledged(true)
                dismiss()
            }
        }
    }
}
