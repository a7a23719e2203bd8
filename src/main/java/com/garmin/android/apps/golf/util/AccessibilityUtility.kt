package com.garmin.android.apps.golf.util

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.TextView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.garmin.android.apps.golf.R
import com.garmin.android.framework.util.DisplayMetricsUtil

/**
 * Utility for additional accessibility functions.
 */
object AccessibilityUtility {

    /**
     * Add custom click description to a view.
     * @param view The view to add custom click description to.
     * @param actionId The id of the custom action.
     * @param contentDescription The content description of the view.
     * @param customDescription The custom description like updating quality description.
     */
    fun addCustomClickDescription(view: View, actionId: Int, contentDescription: String?, customDescription: String) {
        // This replaces any delegate already on the view. Only the last helper applied to a view
        // takes effect.
        ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                // Default node info is filled first, so the description and action set next
                // override it.
                super.onInitializeAccessibilityNodeInfo(host, info)
                contentDescription?.let { info.contentDescription = it }
                info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat(actionId, customDescription))
            }
        })
    }

    /**
     * Provides custom actions for click and long click.
     * @param view The view to add the custom actions to.
     * @param description The content description for the View.
     * @param clickLabel The label of the click action.
     * @param longClickLabel The label of the longClick action.
     */
    fun addCustomClickAndLongClickDescription(
        view: View,
        description: String?,
        clickLabel: String,
        longClickLabel: String
    ) {
        ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                description?.let {
                    info.contentDescription = it
                }
                val click = AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                    AccessibilityNodeInfoCompat.ACTION_CLICK, clickLabel
                )

                info.addAction(click)
                // Reusing the standard click and long-click ids relabels the existing actions
                // rather than adding new ones.
                val longClick = AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                    AccessibilityNodeInfoCompat.ACTION_LONG_CLICK, longClickLabel
                )

                info.addAction(longClick)
            }
        })
    }

    /**
     * Announces accessibility message when a draggable item is moved up or down in a list.
     * @param context The context.
     * @param movedItemName The name of the item that was moved.
     * @param otherItemName The name of the item that was swapped with `movedItemName`.
     * @param isMovedAbove True if `movedItem` is moved above `otherItemName`. Otherwise, `otherItemName` moved above `movedItemName`.
     */
    fun announceItemMoved(context: Context, movedItemName: String, otherItemName: String, isMovedAbove: Boolean) {
        sendAccessibilityAnnouncement(
            context,
            if (isMovedAbove) {
                context.getString(
                    R.string.golf_accessibility_item_moved_above_item,
                    movedItemName,
                    otherItemName
                )
            } else {
                context.getString(
                    R.string.golf_accessibility_item_moved_below_item,
                    movedItemName,
                    otherItemName
                )
            }
        )
    }

    /**
     * Get a text to announce when a string is empty.
     * @param context The context.
     * @return The text of the TextView or a default text if the TextView is empty.
     */
    fun TextView.getDisplayText(context: Context): String {
        // A field showing the no-value placeholder is read aloud as "no data" instead of the
        // placeholder itself.
        val hideData = this.text.toString() == context.getString(R.string.no_value)
        return if (hideData) {
            context.getString(R.string.golf_lbl_no_data)
        } else {
            this.text.toString()
        }
    }

    /**
     * Convert sp to px.
     * @param context The context.
     * @param spToPx The sp size.
     * @param max The max value.
     * @return The px number of the given sp number.
     */
    fun spToPxLimited(context: Context, spToPx: Float, max: Float): Float {
        // Turns the pixel size back into sp. For example, 48px at scaledDensity 3 is 16sp.
        val pxUnderSp: Float = spToPx / context.resources.displayMetrics.scaledDensity
        return if (context.resources.configuration.fontScale > max) {
            // The font scale is capped at max. With 16sp, max 1.3 and density 2, this gives
            // 41.6px. At or below the cap, the input is returned unchanged.
            pxUnderSp * max * context.resources.displayMetrics.density
        } else {
            spToPx
        }
    }

    /**
     * Expand the touch area of the view.
     * @param view the target view.
     */
    @JvmStatic
    fun expandTouchArea(view: View) {
        val touchRect = Rect()
        // The hit rect is in the parent's coordinates and is empty before layout, so call this
        // after the view is laid out.
        view.getHitRect(touchRect)

        val extraPadding = DisplayMetricsUtil.dpToPixels(24, view.context)
        touchRect.top -= extraPadding
        touchRect.bottom += extraPadding
        touchRect.left -= extraPadding
        touchRect.right += extraPadding

        // A parent holds one touch delegate, so this replaces any earlier one. The parent must be
        // a View, or the cast throws.
        val viewTouchDelegate = TouchDelegate(touchRect, view)
        (view.parent as View).touchDelegate = viewTouchDelegate
    }

    /**
     * Check if two views are overlapping.
     * @param other The view to compare with.
     * @return True if the two views are overlapping.
     */
    fun View.isOverlapping(other: View): Boolean {
        // Compares positions on screen, so views in different parents can be compared.
        val rect1Array = IntArray(2)
        getLocationOnScreen(rect1Array)
        val rect1 = Rect(
            rect1Array[0],
            rect1Array[1],
            rect1Array[0] + width,
            rect1Array[1] + height
        )

        val rect2Array = IntArray(2)
        other.getLocationOnScreen(rect2Array)
        val rect2 = Rect(
            rect2Array[0],
            rect2Array[1],
            rect2Array[0] + other.width,
            rect2Array[1] + other.height
        )

        // Check if the two views intersect
        return rect1.intersect(rect2)
    }

    /**
     * Extension to be used to check if accessibility (Talkback) is enabled or not.
     * @return True if the accessibility is enabled, false otherwise.
     * */
    internal fun Context.isAccessibilityEnabled(): Boolean {
        var isEnabled = false
        val accessibilityManager = getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        if ((accessibilityManager != null) && accessibilityManager.isEnabled) {
            // Only spoken-feedback services count. An enabled service of any other kind still
            // yields false.
            isEnabled = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN).isNotEmpty()
        }

        return isEnabled
    }

    /**
     * Sends an accessibility announcement to the user.
     * This method is used to announce messages to talkback when a non-UI or system-wide state changes occur.
     *
     * @param context The application context to access system services.
     * @param message The announcement message to be presented to the user.
     */
    fun sendAccessibilityAnnouncement(context: Context, message: String) {
        // Announcements are skipped unless a spoken-feedback service is on.
        if (context.isAccessibilityEnabled()) {
            // Create an accessibility event
            val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            val accessibilityEvent = AccessibilityEvent.obtain().apply {
                eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
                className = AccessibilityUtility::class.java.name
                packageName = context.packageName
                text.add(message)
            }

            try {
                // Send the announcement
                accessibilityManager.sendAccessibilityEvent(accessibilityEvent)
            } catch (e: Exception) {
                error("AccessibilityUtility", "Fails to send accessibility event.")
            }
        }
    }

    /**
     * Add custom hint to a TextView.
     * This function sets a custom text and an optional hint to a TextView's accessibility info.
     *
     * @param view The TextView to modify.
     * @param customText The main text to be set for the TextView.
     * @param customHint An optional hint text to be set. If null, no hint is added.
     */
    fun addCustomTextAndHint(view: View, customText: String, customHint: String?) {
        ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Screen readers read this text in place of the TextView's actual content.
                info.text = customText // This will be the primary text
                customHint?.let { info.hintText = it } // This will be the hint
            }
        })
    }
}
