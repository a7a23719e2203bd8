/*
 * Runs one of three activity actions, picked by the selector given at construction; the argument
 * is used only by the sharing branch. Selector 0 creates a sensor rotation listener, enables it
 * when the device can report orientation, and returns a RotateBySensorDisposable built from the
 * listener and the earlier orientation. Selector 1 renders a Picture into a PNG in the cache
 * folder and opens a share chooser. Every other selector forces portrait and returns an
 * OrientationResetResult. Both orientation branches read requestedOrientation before changing
 * anything, so the value they pass on is the one that was in force before.
 */
package com.garmin.android.apps.golf.v3

import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Picture
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.documentfile.provider.a_2
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.util.UnitConversion
import com.garmin.android.apps.golf.v3.activity.OrientationResetResult
import java.io.File
import java.io.FileOutputStream
import org.joda.time.DateTime

internal class ActivityActionLambda(
    private val activity: AppCompatActivity,
    private val selector: Int
) : Function1<Any, Any> {

    /**
     * The argument is ignored except by selector 1, where it must be a Picture or the cast throws
     * ClassCastException.
     */
    override fun invoke(p1: Any): Any =
        when (selector) {
            0 -> {
                val orientationToRestore = activity.requestedOrientation
                val rotateBySensorListener: RotateBySensorListener =
                    RotateBySensorListener(activity)

                // When the device cannot detect orientation, the listener is still created and
                // passed to the returned object but is never enabled.
                if (rotateBySensorListener.canDetectOrientation()) {
                    rotateBySensorListener.enable()
                }

                RotateBySensorDisposable(
                    listener = rotateBySensorListener,
                    activity = activity,
                    originalOrientation = orientationToRestore
                )
            }

            1 -> {
                val picture = p1 as Picture
                // The bitmap has the picture's own size, so a picture with zero width or height
                // makes createBitmap throw IllegalArgumentException, and that happens outside the
                // try below.
                val bitmap = Bitmap.createBitmap(picture.width, picture.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                // The bitmap is filled with opaque white first, so areas the picture leaves empty
                // come out white in the PNG rather than transparent.
                canvas.drawColor(0xffffffff.toInt())
                canvas.drawPicture(picture)
                val appContext = activity
                val shareText =
                    "${
                        appContext.getString(
                            R.string.i_earned_a_badge,
                            appContext.getString(R.string.lbl_garmin_golf_app)
                        )
                    } ${appContext.getString(R.string.garmin_golf_hashtag)}"
                // The name comes from the current time in the compact timestamp format, so two
                // shares that format to the same timestamp use the same file, and FileOutputStream
                // overwrites the earlier image.
                val filename =
                    "${
                        UnitConversion.formatDateTime(
                            appContext,
                            DateTime.now(),
                            UnitConversion.compactTimestampFormat
                        )
                    }.png"

                // Any exception from writing the file, resolving the content URI or building the
                // intent is caught here and becomes a null intent, so a failure only skips the
                // chooser.
                val intent: Intent? = try {
                    val cacheDirectory = File(appContext.cacheDir, "images")
                    cacheDirectory.mkdirs()

                    val stream = FileOutputStream("$cacheDirectory/$filename")
                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    stream.close()
                    val screenshotFile = File(cacheDirectory, filename)
                    // The authority must match a FileProvider declared by the app whose paths
                    // cover the images folder in the cache; otherwise getUriForFile throws
                    // IllegalArgumentException, which the catch turns into null.
                    val screenshotUri: Uri = FileProvider.getUriForFile(
                        appContext,
                        "com.garmin.android.apps.golf.provider",
                        screenshotFile
                    )

                    val intentBuilder = ShareCompat.IntentBuilder(appContext)
                        .setType(
                            appContext.contentResolver.getType(screenshotUri)
                        )
                        .setStream(screenshotUri)
                        .setText(shareText)

                    intentBuilder.intent
                } catch (e: Exception) {
                    a_2.v(e, "Fails to provide sharing intent: ", "ImageSharingUtility")
                    null
                }

                if (intent != null) {
                    // A null title gives the chooser the system's default heading.
                    appContext.startActivity(Intent.createChooser(intent, null))
                }
                // This branch returns Unit, while the two orientation branches return objects that
                // hold the previous orientation.
                Unit
            }

            else -> {
                val orientationToRestore = activity.requestedOrientation
                // Portrait is requested only after the old value has been read, so the result
                // carries the orientation from before this call.
                activity.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
                OrientationResetResult(
                    activity = activity,
                    orientation = orientationToRestore
                )
            }
        }
}
