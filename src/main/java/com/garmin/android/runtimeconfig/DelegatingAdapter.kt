/*
 * Adapts one held delegate to many single-method callback interfaces, so one class can stand in
 * for many small listeners. Most overrides cast the delegate to the one type that interface needs
 * and either forward the call to it or act on it directly. A delegate of the wrong type fails with
 * ClassCastException only when that callback fires. The kind value matters only to the canvas
 * operation, and a few callbacks reach private lambdas of library views through reflection.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.garmin.android.runtimeconfig

import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.map.IMap
import com.garmin.android.apps.golf.map.Marker
import com.garmin.android.apps.golf.ui.activities.settings.CropImageActivity
import com.garmin.android.apps.golf.ui.fragments.accountsetup.ProfilePictureSetupFragment
import com.garmin.android.apps.golf.ui.fragments.findmygear.FindMyGearMapFragment
import com.garmin.android.apps.golf.ui.fragments.leaderboard.PlayedEventsListFragment
import com.garmin.android.apps.golf.ui.widget.GDPRConsentAlertBannerView
import com.garmin.realtimesettings.app.deeplinking.ConnectIQAppIntroActivity
import com.google.android.datatransport.Transformer
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationView
import com.google.firebase.sessions.SessionEvent
import com.google.firebase.sessions.SessionEvents
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.reflect.ReflectionHelper
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.CountDownLatch
import okhttp3.Call
import okhttp3.EventListener

// kind selects which canvas operation run() performs.
class DelegatingAdapter(private val delegate: Any, private val kind: Int)
    : Continuation<Any, Any?>,
    OnCompleteListener<Any>,
    Transformer<Any, Any>,
    IMap.OnMarkerClickListener,
    OnApplyWindowInsetsListener,
    ObjectConstructor<Any>,
    ActivityResultCallback<Any?>,
    AccessibilityViewCommand,
    CanvasCompat.CanvasOperation,
    GDPRConsentAlertBannerView.DismissListener,
    EventListener.Factory
{
    // Counts down the latch held as delegate, so a thread waiting on it is released once the task
    // completes, whether it succeeded or failed; the task's result is ignored and null is
    // returned.
    override fun then(task: Task<Any>): Any? {
        (delegate as CountDownLatch).countDown()
        return null
    }

    // The delegate is not used here: the input must be a SessionEvent, which the shared encoder
    // turns into a string whose bytes are returned.
    override fun apply(`in`: Any): Any {
        return SessionEvents.SESSION_EVENT_ENCODER.encode(`in` as SessionEvent).toByteArray()
    }

    // Passes the click to the fragment and returns its answer unchanged.
    override fun onMarkerClick(marker: Marker): Boolean {
        return (delegate as FindMyGearMapFragment).onMarkerClick(marker)
    }

    // Adds the system-bar top inset to a fixed dimension to get the view's top margin, e.g. a 16px
    // dimension and a 24px status bar give 40px. The view's layout params must be
    // MarginLayoutParams.
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        return with(delegate as ConnectIQAppIntroActivity) {
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            with(view.layoutParams as ViewGroup.MarginLayoutParams) {
                topMargin = resources.getDimensionPixelSize(R.dimen.rts_standard_partial_margin) + insets.top
                // The params object was changed in place, so it is assigned back to make the view
                // lay out again with the new margin.
                view.layoutParams = this
            }
            // Returning CONSUMED stops child views from receiving these insets.
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun onComplete(task: Task<Any>) {
        // Hands both the configuration instance held as delegate and the finished task to the
        // static completion handler.
        FirebaseRemoteConfiguration.onFetchComplete(delegate as FirebaseRemoteConfiguration, task)
    }

    override fun construct(): Any {
        // Gson's no-args constructor body (ConstructorConstructor's anonymous ObjectConstructor),
        // with the public ReflectionHelper for its messages.
        val constructor = delegate as Constructor<*>
        // Any failure becomes a RuntimeException that names the constructor through
        // ReflectionHelper.
        try {
            return constructor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e)
        } catch (e: InvocationTargetException) {
            // The constructor's own exception is unwrapped from InvocationTargetException, so the
            // cause shows what the constructor threw rather than the reflection wrapper.
            throw RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e.cause)
        } catch (e: IllegalAccessException) {
            throw ReflectionHelper.createExceptionForUnexpectedIllegalAccess(e)
        }
    }

    // A null result does nothing. A Uri starts the crop screen from the fragment's activity,
    // tagged with the fragment's uploadRequestId; requireActivity throws if the fragment is
    // detached.
    override fun onActivityResult(result: Any?) {
        with(delegate as ProfilePictureSetupFragment) {
            (result as Uri?)?.run {
                CropImageActivity.startCropFromActivity(requireActivity(), this, uploadRequestId)
            }
        }
    }

    // Returns whatever the reflected lambda returns. If the method is missing, the lookup throws
    // instead of falling back.
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        // The handle's accessibility action: the served view's private lambda, by reflection.
        return BottomSheetDragHandleView::class.java.getDeclaredMethod(
            "lambda\$onBottomSheetStateChanged\$0", View::class.java, AccessibilityViewCommand.CommandArguments::class.java
        ).apply { isAccessible = true }.invoke(delegate as BottomSheetDragHandleView, view, arguments) as Boolean
    }

    override fun run(canvas: Canvas) {
        // Only kind 2 draws through MaskableFrameLayout; every other value, including 0, expects a
        // NavigationView delegate.
        when(kind) {
            // Each view's dispatchDraw lambda, private in the served versions, by reflection.
            2 -> MaskableFrameLayout::class.java.getDeclaredMethod("lambda\$dispatchDraw\$1", Canvas::class.java)
                .apply { isAccessible = true }.invoke(delegate as MaskableFrameLayout, canvas)
            else -> NavigationView::class.java.getDeclaredMethod("lambda\$dispatchDraw\$0", Canvas::class.java)
                .apply { isAccessible = true }.invoke(delegate as NavigationView, canvas)
        }
    }

    override fun onDismiss() {
        with(delegate as PlayedEventsListFragment) {
            // Dismissing hides the banner and removes it from layout.
            consentBanner.visibility = View.GONE
        }
    }

    override fun create(call: Call): EventListener {
        // Every call gets the same listener instance, and the call argument is ignored.
        return delegate as EventListener
    }
}
