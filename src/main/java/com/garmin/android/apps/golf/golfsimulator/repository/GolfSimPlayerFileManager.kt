/*
 * Builds, scales, crops and stores player avatar bitmaps under a "players" folder in the app's
 * files directory. getAvatarFilePath names each PNG by initials and id inside a folder for the
 * signed-in profile. createInitialsAvatar draws a round placeholder with the initials.
 * saveProfileImage shrinks a chosen image, forces it to a 40dp square, clips it to a circle and
 * writes it to such a path, replacing any earlier file. The object's init creates the "players"
 * folder the first time the object is accessed.
 */
package com.garmin.android.apps.golf.golfsimulator.repository

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.trace
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale

/**
 * Manager to deal with file-system operations related to player images.
 */
object GolfSimPlayerFileManager : GolfSimFileManager() {

    private const val TAG = "GolfSimPlayerFileManager"

    @JvmStatic
    fun getAvatarFilePath(id: String, name: String): String {
        // Splitting on single spaces turns repeated spaces into empty entries: "Ann  Lee" gives
        // ["Ann", "", "Lee"], so only "A" is used.
        val names = name.split(" ").toTypedArray()
        val playerInitials = StringBuilder()
        // Add a first initial when the name has one
        if (names.isNotEmpty() && !names[0].isEmpty()) {
            playerInitials.append(names[0][0])
            // Checking for "a second name"
            if (names.size > 1 && !names[1].isEmpty()) {
                playerInitials.append(names[1][0])
            }
        }
        // Example: id "7" and name "ann lee" give "AL_7.png".
        val playerAvatarFileName =
                playerInitials.toString().uppercase(Locale.getDefault()) + "_" + id + ".png"
        // The signed-in profile id adds a folder per profile, so each user's player avatars are
        // kept apart.
        val profileId = UserBizMgr.getSignedInUserProfileIDFromCache()
        return getFilesDirPath() + File.separator + "players" + File.separator + profileId + File.separator + playerAvatarFileName
    }

    @JvmStatic
    fun createInitialsAvatar(text: String): Bitmap {
        val context = context
        val size = context.resources.getDimensionPixelSize(R.dimen.medium_icon_size)
        val bmpout = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val paint = TextPaint()
        paint.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL)
        paint.color = Color.WHITE
        paint.textAlign = Paint.Align.CENTER
        paint.isAntiAlias = true
        val c = Canvas()
        c.setBitmap(bmpout)
        // Drawing the subtle border
        val circlePaint = Paint()
        circlePaint.style = Paint.Style.FILL
        circlePaint.isAntiAlias = true
        circlePaint.color = ContextCompat.getColor(context, android.R.color.white)
        c.drawCircle(size / 2f, size / 2f, size / 2f, circlePaint)
        // Drawing the main background
        circlePaint.color = ContextCompat.getColor(context, R.color.golf_sim_avatar_background)
        c.drawCircle(
            size / 2f,
            size / 2f,
            size / 2f - TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                1f,
                context.resources.displayMetrics
            ),
            circlePaint
        )
        paint.textSize =
                context.resources.getDimensionPixelSize(R.dimen.text_size_medium).toFloat()
        val mTxtchars = text.toCharArray()
        val rect = Rect()
        paint.getTextBounds(mTxtchars, 0, mTxtchars.size, rect)
        // getTextBounds measures relative to the baseline, so rect.top is negative and the
        // difference gives the glyph height.
        val height = rect.bottom - rect.top
        c.drawText(
            text,
            0,
            mTxtchars.size,
            size / 2f,
            size / 2f + height / 2f,
            paint
        )
        return bmpout
    }

    @JvmStatic
    fun toPngBytes(bitmap: Bitmap): ByteArray {
        val stream = ByteArrayOutputStream()
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        return stream.toByteArray()
    }

    /**
     * A BitmapDrawable hands back its own bitmap, not a copy. Any other drawable is drawn onto a
     * new ARGB bitmap at its intrinsic size. A drawable with no intrinsic size, reported as a
     * value of 0 or less, gets a 1x1 bitmap instead.
     */
    internal fun drawableToBitmap(drawable: Drawable): Bitmap {
        var bitmap: Bitmap?
        if (drawable is BitmapDrawable) {
            if (drawable.bitmap != null) {
                return drawable.bitmap
            }
        }
        bitmap = if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
            Bitmap.createBitmap(
                1,
                1,
                Bitmap.Config.ARGB_8888
            )
        } else {
            Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
        }
        val canvas = Canvas(bitmap!!)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    @JvmStatic
    fun loadBitmap(sourcePath: String): Bitmap? {
        var bitmap: Bitmap?
        val imgFile = File(sourcePath)
        if (imgFile.exists()) {
            // decodeFile returns null when the file cannot be decoded, so callers get null both
            // for a missing file and for an undecodable one.
            bitmap = BitmapFactory.decodeFile(sourcePath)
        } else {
            error(TAG, "No image found at $sourcePath")
            bitmap = null
        }
        return bitmap
    }

    /**
     * Only shrinks, never enlarges, and scales each axis on its own, so the aspect ratio is not
     * kept. For example, 800x400 with a 400x400 target gives scales 0.5 and 1.0, which results in
     * 400x400. A bitmap already within bounds is returned as the same instance.
     */
    fun scaleBitmap(bitmap: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        if (width > newWidth || height > newHeight) {
            val scaleWidth = newWidth.toFloat() / width
            val scaleHeight = newHeight.toFloat() / height
            val matrix = Matrix()
            matrix.postScale(scaleWidth, scaleHeight)
            return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false)
        }
        return bitmap
    }

    /**
     * Runs once, when the object is first accessed, so the "players" folder exists before any path
     * in it is used.
     */
    init {
        createDirectory(getFilesDirPath() + File.separator + "players")
    }

    fun getDefaultAvatar(): Bitmap {
        val context = context
        val bmp = drawableToBitmap(
            context.resources.getDrawable(
                R.drawable.ic_default_user_profile_photo,
                null
            )
        )
        val avatarSize = context.resources.getDimensionPixelSize(R.dimen.medium_icon_size)
        // Scaling to medium_icon_size matches the size of the initials avatar; a larger drawable
        // is shrunk and a smaller one is left as it is.
        return scaleBitmap(bmp, avatarSize, avatarSize)
    }

    fun saveProfileImage(sourcePath: String, bitmap: Bitmap) {
        val context = context

        // Resizing the image to keep it small enough
        var output = scaleBitmap(bitmap, 400, 400)

        // Making sure we are resizing to the expected dimensions
        val size = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            40f,
            context.resources.displayMetrics
        )
                .toInt()
        if (output.width != size || output.height != size) {
            // createScaledBitmap is called without filtering, so this resize is unsmoothed.
            output = Bitmap.createScaledBitmap(output, size, size, false)
        }

        // Cropping the resized image in a circle
        val circularOutput = Bitmap.createBitmap(
            output.width, output.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(circularOutput)
        val paint = Paint()
        val rect = Rect(0, 0, output.width, output.height)
        paint.isAntiAlias = true
        paint.isFilterBitmap = true
        paint.isDither = true
        canvas.drawARGB(0, 0, 0, 0)
        paint.color = ContextCompat.getColor(context, android.R.color.white)
        // The opaque circle acts as a mask. The centre and radius use integer halves plus small
        // offsets.
        canvas.drawCircle(
            output.width / 2 + 0.7f,
            output.height / 2 + 0.7f,
            output.width / 2 + 0.1f,
            paint
        )
        // With SRC_IN, the image is kept only where the circle was drawn, so the corners stay
        // transparent.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(output, rect, rect, paint)

        // Making sure we delete any old version of the avatar file in case there is one in place before.
        val output_file = File(sourcePath)
        // A delete that returns false is logged only at trace level, and the write below still
        // goes ahead.
        if (output_file.exists()) {
            if (output_file.delete()) {
                debug(TAG, "Deleted $output_file")
            } else {
                trace(TAG, "Not found (OK) $output_file")
            }
        }
        var out: FileOutputStream
        try {
            // FileOutputStream throws FileNotFoundException, a kind of IOException, when the file
            // cannot be opened, for example when its folder is missing. In that case nothing is
            // written.
            out = FileOutputStream(sourcePath)
        } catch (e: IOException) {
            error(TAG, "Failed to save profile image on disk: " + e.message)
            return
        }
        try {
            // use closes the stream even if compress throws.
            out.use { out ->
                circularOutput.compress(
                    Bitmap.CompressFormat.PNG,
                    100,
                    out
                )
            }
        } catch (e: IOException) {
            error(TAG, "Failed to save profile image on disk: " + e.message)
        }
    }

}
