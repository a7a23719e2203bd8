/*
 * An abstract activity base that shows a live camera2 preview on a texture view, records that feed
 * into one master MP4 with MediaRecorder, and cuts the tail of that recording into a clip for each
 * shot. Subclasses own the recording state and the UI reactions through the abstract members, and
 * this class reads and sets that state at each step. Opening runs initCamera2, then openCamera,
 * then the device callback's onOpened, which builds a preview session; startRecordingVideo
 * replaces it with a session that targets both the preview and the recorder surfaces. mCameraLock,
 * a one-permit semaphore, is taken by openCamera and returned by the device callback, and
 * closeCamera also takes it, so opens and closes run one at a time. createSnapshotVideo closes the
 * camera, reads the master file's length, trims its last part into a clip, stores the clip path
 * for the shot and then resets, which deletes the master file.
 */
package com.garmin.android.apps.golf.ui.activities.solrino

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.provider.Settings
import android.util.Size
import android.view.Surface
import android.view.TextureView.SurfaceTextureListener
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.ToggleButton

import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.garmin.android.apps.golf.dto.device.golfsimulator.FullLaunchDataDTO
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity
import com.garmin.android.apps.golf.ui.activities.solrino.enums.VideoRecordingState
import com.garmin.android.apps.golf.ui.widget.camera.AutoFitTextureView
import com.garmin.android.apps.golf.ui.widget.camera.VideoToggleButton
import com.garmin.android.apps.golf.util.VideoUtil
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.info
import com.garmin.android.apps.golf.util.warn

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.HashMap
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The coroutine scope runs on Dispatchers.IO and is bound to mJob, so cancelling mJob in onDestroy
 * also cancels work launched through this scope or through mScope, unless that work replaced the
 * job in its context.
 */
abstract class SolriNoVideoRecordingActivity : BaseGolfActivity(), CoroutineScope {

    /**
     * The recording state is read on resume, after a session is configured, and in the start, stop
     * and snapshot paths. It is set to IDLE in onCreate, to CREATE_SNAPSHOT when a snapshot
     * begins, and back to RECORDING when openCamera reopens after a snapshot.
     */
    abstract fun getRecordingState(): VideoRecordingState
    abstract fun setRecordingState(recordingState: VideoRecordingState)
    /**
     * Together with the recording state, this decides whether onResume opens the camera.
     */
    abstract fun shouldResumePreview(): Boolean
    /**
     * Called only after a permission result with request code 111 has been handled.
     */
    abstract fun refreshPermissionState()
    /**
     * Always called with false in this class, and always posted to mUIHandler.
     */
    abstract fun adjustToRecordingState(isRecording: Boolean)
    /**
     * Set only in the non-snapshot branch of openCamera, and read by onOpened to build the preview
     * transform. A reopen after a snapshot reuses the value from the previous open.
     */
    var mCameraCharacteristics: CameraCharacteristics? = null
    /**
     * An index into CameraManager.cameraIdList, so 1 selects the second listed id. A device that
     * lists fewer ids makes openCamera throw an index exception, which initCamera2's
     * RuntimeException catch then logs.
     */
    private val mCameraIdIndex = 1
    /**
     * Rebuilt on each updatePermissionsLayout call. Only CAMERA is ever added to it.
     */
    var missingPermissions: ArrayList<String>? = null
    /**
     * These lateinit views must be assigned by the subclass before onResume runs, because
     * updatePermissionsLayout and initCamera2 use them right away.
     */
    lateinit var mCameraTexture: AutoFitTextureView
    lateinit var mLiveFeedMissingPermsLayout: View
    lateinit var mLiveFeedCameraPreviewLayout: View
    lateinit var mCameraPermissionButton: Button
    lateinit var mVideoCaptureLayout: LinearLayout
    lateinit var mEnableVideoCaptureToggle: SwitchCompat
    var liveFeedToggle: ToggleButton? = null
    /**
     * Written by updatePermissionsLayout and by onRequestPermissionsResult. It gates every camera
     * open from onResume, from the permission result and from the surface listener.
     */
    var permissionsGranted: Boolean = false
    /**
     * With a single permit, only one open or close can hold the camera at a time. See openCamera
     * and closeCamera for who releases it.
     */
    private val mCameraLock = Semaphore(1)
    /**
     * Assigned only when openCamera takes the non-snapshot branch. setupMediaRecorder reads it for
     * the encoder size.
     */
    lateinit var mVideoSize: Size
    lateinit var mSwingCaptureTitle: TextView
    /**
     * The path of the master recording, set by setupMediaRecorder. It is trimmed by
     * createSnapshotVideo and deleted by resetCamera, onStop and onDestroy.
     */
    var mVideoPath: String? = null
    /**
     * Built by openCamera as the texture's height by its width, with the two dimensions swapped.
     */
    var mPreviewSize: Size? = null
    /**
     * A new recorder is built for each recording in setupMediaRecorder and released in
     * closeCamera.
     */
    var mMediaRecorder: MediaRecorder? = null
    var mVideoToggleButton: VideoToggleButton? = null
    /**
     * Holds either the preview session or the recording session. Each is closed before its
     * replacement is created.
     */
    var mCaptureSession: CameraCaptureSession? = null
    // A reference to the opened {@link android.hardware.camera2.CameraDevice}.
    var mCameraDevice: CameraDevice? = null
    // {@link CaptureRequest.Builder} for the camera preview
    var mPreviewRequestBuilder: CaptureRequest.Builder? = null
    // A {@link HandlerThread} for running tasks in the background.
    var mBackgroundThread: HandlerThread? = null
    /**
     * mJob is the parent of mScope and of this activity's coroutineContext. onDestroy cancels it.
     */
    private val mJob = Job()
    private val mScope = CoroutineScope(mJob + Dispatchers.IO)
    var mBackgroundHandler: Handler? = null
    /**
     * When this is true as onOpened runs, recording starts right after the preview session is
     * requested, and the flag is then cleared.
     */
    var startRecordingPendingAfterSurface: Boolean = false
    /**
     * Set by a permission result and cleared in onPause. The system delivers the result before the
     * following onResume, so while it is true onResume skips its own permission check and the
     * layout chosen from the result stays in place.
     */
    var permissionRequestPending: Boolean = false

    /**
     * deleteVideoFile switches to this context, so file deletion runs on an IO thread under mJob.
     */
    final override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + mJob
    //used for one method.
    private val mediaLock: ReentrantLock = ReentrantLock()

    /**
     * The encoder bit rate is 1,000,000 bits per second, which is 1 Mbit/s, at 30 frames per
     * second. The two hints are degrees that setupMediaRecorder picks from the display rotation.
     */
    private val videoBitRate = 1000000
    private val videoFrameRate = 30
    private val defaultOrientationHint = 270
    private val reverseOrientationHint = 180

    companion object {
        /**
         * Passed as the rotation for portrait preview transforms, and used as the orientation hint
         * when the display is at ROTATION_90.
         */
        private val DEFAULT_VALUE = 0
        /**
         * Returns the first 4:3 size whose width is at most 1080, and otherwise the last entry.
         * For example, with [1920x1080, 1440x1080, 1280x960, 640x480], 1440x1080 matches 4:3 but
         * is too wide, 1280x960 is also too wide, so 640x480 is picked. Because of integer
         * division, the 4:3 test compares against height*4/3 rounded down. An empty array leads to
         * an index of -1.
         */
        @JvmStatic
        private fun chooseVideoSize(choices: Array<Size>): Size {
            var returnable: Size? = null
            choices.forEach {
                if (returnable == null &&
                    it.width == it.height * 4 / 3 && it.width <= 1080) {
                    returnable = it
                }
            }
            if (returnable == null) {
                returnable = choices[choices.size - 1]
            }
            return returnable!!
        }

        /**
         * Sets CONTROL_MODE to AUTO on the current builder, which is the preview or the record
         * template, and makes it the repeating request of the current session, with results
         * delivered on the background handler. Nothing happens without an open device. Errors from
         * a session that was closed in the meantime are logged.
         */
        @JvmStatic
        private fun updatePreview(activity: SolriNoVideoRecordingActivity) {
            if (activity.mCameraDevice != null) {
                activity.mPreviewRequestBuilder?.let {
                    try {
                        it.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO)
                        activity.mCaptureSession?.setRepeatingRequest(it.build(), null, activity.mBackgroundHandler)
                    } catch (e: CameraAccessException) {
                        error("DRVideoRecordActivity", "updatePreview: $e")
                    } catch (e: IllegalStateException) {
                        error("DRVideoRecordActivity", "updatePreview: $e")
                    }
                }
            }
        }

        /**
         * Runs on the activity's IO context. A null path or a missing file does nothing, and the
         * result of delete is not checked.
         */
        @JvmStatic
        internal suspend fun deleteVideoFile(activity: SolriNoVideoRecordingActivity, path: String?) {
            debug("DRVideoRecordActivity", "deleteVideoFile : path = $path")
            withContext(activity.coroutineContext) {
                path?.let {
                    val file = File(it)
                    if (file.exists()) {
                        debug("DRVideoRecordActivity", "deleteVideoFile : deleting - $file")
                        file.delete()
                    }
                }
            }
        }
    }

    /**
     * Starts from IDLE, so the first onResume never treats the activity as recording.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setRecordingState(VideoRecordingState.IDLE)
    }

    override fun onResume() {
        super.onResume()

        val isRecordingVideo = getRecordingState() == VideoRecordingState.RECORDING
        debug("DRVideoRecordActivity", "onResume : isRecordingVideo ? = $isRecordingVideo")

        // Right after a permission result this block is skipped, because
        // onRequestPermissionsResult has already refreshed the layout.
        if (!permissionRequestPending) {
            updatePermissionsLayout()

            if (!permissionsGranted) {
                debug("DRVideoRecordActivity", "onResume : permissions missing. Stopping any previous recording.")
                if (isRecordingVideo) {
                    stopRecordingVideo()
                }
            }
        }

        // A recording that was under way is picked up again here: once the camera opens,
        // onOpened's onConfigured calls startRecordingVideo because the state is still RECORDING.
        if (permissionsGranted &&
            (shouldResumePreview() || isRecordingVideo)) {
            initCamera2()
        }
    }

    /**
     * Clearing the flag makes the next onResume check permissions again. The camera is closed
     * before the background thread quits, because camera callbacks are posted to that thread.
     * quitSafely followed by join lets pending messages finish, and clearing both fields makes
     * startBackgroundThread create a fresh thread later.
     */
    override fun onPause() {
        permissionRequestPending = false
        closeCamera()

        // Stop the background thread
        debug("DRVideoRecordActivity", "stopBackgroundThread:...")
        mBackgroundThread?.quitSafely()
        try {
            mBackgroundThread?.join()
            mBackgroundThread = null
            mBackgroundHandler = null
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        super.onPause()
    }

    /**
     * Request code 111 matches the one sent by launchCameraPermissionsDialog. The count of denied
     * entries sets permissionsGranted, but updatePermissionsLayout then derives it again from
     * checkSelfPermission. An empty grantResults therefore first gives zero denials, and is then
     * corrected by the real permission check.
     */
    final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        debug("DRVideoRecordActivity", "onRequestPermissionsResult")

        if (requestCode == 111) {
            permissionRequestPending = true

            debug("DRVideoRecordActivity", "onRequestPermissionsResult : mVideoPermissionsRequestCode")
            val requestMap = HashMap<String, Int>()

            var denialCount = 0

            grantResults.forEachIndexed { i, res ->
                if (res == PackageManager.PERMISSION_DENIED) {
                    requestMap[permissions[i]] = res
                    denialCount++
                }
            }

            permissionsGranted = denialCount == 0
            if (denialCount == 0) {
                warn("DRVideoRecordActivity", "onRequestPermissionsResult :  mMediaRecorderTextureView available. Calling initCamera()")
            } else {
                info("DRVideoRecordActivity", "onRequestPermissionsResult : Permission is denied. Do nothing.")
            }
            updatePermissionsLayout()
            refreshPermissionState()

            if (permissionsGranted) {
                initCamera2()
            }
        }
    }

    /**
     * Installed by initCamera2 when the texture is not ready yet, so the camera opens as soon as
     * the surface appears. Returning true from onSurfaceTextureDestroyed lets the view release the
     * SurfaceTexture itself.
     */
    private val mSurfaceTextureListener: SurfaceTextureListener = object : SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
            if (permissionsGranted) {
                info("DRVideoRecordActivity", "onSurfaceTextureAvailable: initCamera()")
                initCamera2()
            } else {
                info("DRVideoRecordActivity", "onSurfaceTextureAvailable: There are permissions missing. Must wait...")
            }
        }

        override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {}
        override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
            return true
        }

        override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {}
    }

    // Reactions to permission events
    fun updatePermissionsLayout() {
        // Rebuilds the list of missing permissions from a live check of CAMERA, sets
        // permissionsGranted from it, and toggles between the preview layout and the
        // missing-permissions layout.
        missingPermissions = ArrayList<String>()
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            debug("DRVideoRecordActivity", "checkPermissions - missing permission added Manifest.permission.CAMERA")
            missingPermissions!!.add(Manifest.permission.CAMERA)
        }

        permissionsGranted = missingPermissions!!.isEmpty()
        if (permissionsGranted) {
            info("DRVideoRecordActivity", "initVideoPermissionsBottomSheetLayout: permissions granted...")
            debug("DRVideoRecordActivity", "enableLivePreviewBottomSheetLayout: all permissions granted")
            mSwingCaptureTitle.visibility = (View.VISIBLE)
            mLiveFeedMissingPermsLayout.visibility = (View.GONE)
            mLiveFeedCameraPreviewLayout.visibility = (View.VISIBLE)
        } else {
            info("DRVideoRecordActivity", "initVideoPermissionsBottomSheetLayout: permissions still needed...")
            debug("DRVideoRecordActivity", "enablePermissionsNeededBottomSheetLayout: permissions still needed...")
            mSwingCaptureTitle.visibility = (View.INVISIBLE)

            // In this branch the list is not empty, and CAMERA is the only entry that can be
            // added, so the permission button always ends up visible.
            missingPermissions?.let {
                if (!it.contains(Manifest.permission.CAMERA)) {
                    mCameraPermissionButton.visibility = (View.GONE)
                } else {
                    mCameraPermissionButton.visibility = (View.VISIBLE)
                }
            }

            mLiveFeedCameraPreviewLayout.visibility = (View.GONE)
            mLiveFeedMissingPermsLayout.visibility = (View.VISIBLE)
            // Video capture is switched off whenever the camera permission is missing.
            if (mEnableVideoCaptureToggle.isChecked) {
                mEnableVideoCaptureToggle.isChecked = (false)
            }
        }
    }

    fun launchCameraPermissionsDialog(view: View?) {
        // The rationale check returns true only after an earlier denial that was not permanent. On
        // a first request, or after a permanent denial, it returns false, and the user is sent to
        // the app's settings page instead of the system dialog.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 111)
            return
        }
        launchPermissionSettings(null)
    }

    fun launchPermissionSettings(view: View?) {
        // Opens the system details screen for this app, chosen through a package: URI built from
        // packageName.
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.fromParts("package", packageName, null)
        startActivity(intent)
    }

    /**
     * Tries to open a [CameraDevice]. The result is listened by `mCameraDeviceStateCallback`.
     */
    fun initCamera2() {
        // Uses the texture's current width and height. Any RuntimeException from openCamera, such
        // as a lock timeout, an interruption or a bad camera index, is logged and the open is
        // dropped.
        if (mCameraTexture.isAvailable) {
            debug("DRVideoRecordActivity", "initCamera : opening camera....")

            try {
                val width = mCameraTexture.width
                val height = mCameraTexture.height
                openCamera(width, height)
            } catch (e: RuntimeException) {
                error("DRVideoRecordActivity", "initCamera : unable to open camera. Investigate!")
            }
        } else {
            debug("DRVideoRecordActivity", "initCamera : listening for texture....")
            mCameraTexture.setSurfaceTextureListener(mSurfaceTextureListener)
        }
    }

    /**
     * Closes the current [CameraDevice].
     */
    fun closeCamera() {
        // acquire blocks until a pending open hands back its permit in the device callback. The
        // session, the device and the recorder are then closed, in that order. This runs from
        // onPause on the UI thread, and from createSnapshotVideo in the caller's context.
        try {
            mCameraLock.acquire()

            mCaptureSession?.close()

            mCameraDevice?.close()

            mMediaRecorder?.release()

        } catch (e: InterruptedException) {
            throw RuntimeException("Interrupted while trying to lock camera closing.")
        } finally {
            mCameraLock.release()
        }
    }

    /**
     * Its methods run on mBackgroundHandler's thread, because openCamera passes that handler. Each
     * method returns the permit taken in openCamera.
     */
    val mCameraDeviceStateCallback: CameraDevice.StateCallback = object : CameraDevice.StateCallback() {
        override fun onOpened(cameraDevice: CameraDevice) {
            mCameraDevice = cameraDevice

            // This is called when the camera is open

            debug("DRVideoRecordActivity", "startPreview : ")

            // mCameraDevice was just assigned, so in practice this only checks that the texture is
            // still available.
            if (mCameraDevice == null || !mCameraTexture.isAvailable) {
                debug("DRVideoRecordActivity", "startPreview : Unable to proceed. Prerequisites missing.")
            } else {
                try {
                    // Any earlier session is closed before a new preview session is requested.
                    mCaptureSession?.close()

                    val texture = mCameraTexture.surfaceTexture
                    mPreviewSize?.let { previewSize ->        // Default preview size
                        mCameraCharacteristics?.let { cameraCharacteristics ->
                            val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
                            val display = windowManager.defaultDisplay
                            val rotation = display.rotation
                            // setTransform touches the view, so it runs on the UI thread. At
                            // ROTATION_0 or ROTATION_180 the preview size is passed as is, with a
                            // rotation of 0. Otherwise the width and height are swapped and the
                            // rotation constant is passed. For example, a 1920x1080 preview at
                            // ROTATION_90 is passed as 1080x1920 with rotation 1.
                            runOnUiThread {
                            when(rotation) {
                                Surface.ROTATION_0, Surface.ROTATION_180 -> {
                                    mCameraTexture.setTransform(
                                        VideoUtil.computePreviewTransform(
                                            mCameraTexture,
                                            cameraCharacteristics,
                                            previewSize,
                                            DEFAULT_VALUE
                                        )
                                    )
                                }
                                else -> {
                                    mCameraTexture.setTransform(
                                        VideoUtil.computePreviewTransform(
                                            mCameraTexture,
                                            cameraCharacteristics,
                                            Size(previewSize.height, previewSize.width),
                                            rotation
                                        )
                                    )
                                }
                            }
                            }

                        }
                        // Sets the size of the buffers the camera writes into the texture's
                        // surface.
                        texture?.setDefaultBufferSize(previewSize.width, previewSize.height)

                        debug("DRVideoRecordActivity", "startPreview : Preparing camera. Default Buffer Size : w:${previewSize.width}, h:${previewSize.height}")

                        // The preview builder is stored so that updatePreview can rebuild and
                        // reissue it as the repeating request.
                        mCameraDevice?.let { device ->
                            // We set up a CaptureRequest.Builder with the output Surface.
                            val previewRequestBuilder = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
                            mPreviewRequestBuilder = previewRequestBuilder
                            previewRequestBuilder?.apply {
                                val previewSurface = Surface(texture)
                                addTarget(previewSurface)

                                // Callbacks arrive on the background handler. onConfigured starts
                                // the repeating preview, then restarts recording when the state is
                                // RECORDING, as happens after a resume or after a reopen following
                                // a snapshot.
                                device.createCaptureSession(listOf(previewSurface),
                                    object : CameraCaptureSession.StateCallback() {
                                        override fun onConfigured(cameraCaptureSession: CameraCaptureSession) {
                                            mCaptureSession = cameraCaptureSession
                                            updatePreview(this@SolriNoVideoRecordingActivity)

                                            if (getRecordingState() == VideoRecordingState.RECORDING) {
                                                startRecordingVideo()
                                            }
                                        }

                                        override fun onConfigureFailed(cameraCaptureSession: CameraCaptureSession) {
                                            Toast.makeText(getActivity(), "CameraCaptureSession.onConfigureFailed. Unable to create camera capture session.", Toast.LENGTH_SHORT).show()
                                        }
                                    }, mBackgroundHandler)

                                // This runs right after the session is requested, before
                                // onConfigured. startRecordingVideo then builds its own session
                                // that includes the recorder surface.
                                if (startRecordingPendingAfterSurface) {
                                    startRecordingVideo()
                                    startRecordingPendingAfterSurface = false
                                }
                            }
                        }
                    }
                } catch (e: CameraAccessException) {
                    error("DRVideoRecordActivity", "startPreview : $e")
                }
            }

            // Reached on every path through onOpened, including the early-out and a caught
            // CameraAccessException, so the permit taken in openCamera is returned.
            mCameraLock.release()
        }

        override fun onDisconnected(cameraDevice: CameraDevice) {
            // On loss of the device or an error, the permit is returned and the device reference
            // is cleared, so updatePreview and startRecordingVideo do nothing until the camera is
            // opened again.
            mCameraLock.release()
            cameraDevice.close()
            mCameraDevice = null
        }

        override fun onError(cameraDevice: CameraDevice, errorCode: Int) {
            mCameraLock.release()
            cameraDevice.close()
            mCameraDevice = null
            error("DRVideoRecordActivity", "mCameraDeviceStateCallback.onError : errorCode = $errorCode")
        }
    }

    // Final formatting and triggering settings
    @Throws(IOException::class)
    fun setupMediaRecorder() {
        // The master file always has the same name in the app's external "videos" directory, so
        // each recording overwrites the previous one. When that directory is unavailable the path
        // is null, and the IOException is handled in startRecordingVideo.
        mVideoPath = getExternalFilesDir("videos")?.let { it.absolutePath + "/TMMasterVideo.mp4" }

        if (mVideoPath.isNullOrEmpty()) {
            throw IOException()
        }

        var orientation: Int
        val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        // Display rotation maps to an orientation hint as follows: ROTATION_0 gives 270,
        // ROTATION_90 gives 0, ROTATION_270 gives 180, and ROTATION_180 falls to the else branch,
        // which gives 270.
        when(display.rotation) {
            Surface.ROTATION_0 -> {
                orientation = defaultOrientationHint
            }
            Surface.ROTATION_90 -> {
                orientation = DEFAULT_VALUE
            }
            Surface.ROTATION_270 -> {
                orientation = reverseOrientationHint
            }
            else -> {
                orientation = defaultOrientationHint
            }
        }

        // The calls follow MediaRecorder's required order: video source, then output format, then
        // file, bit rate, frame rate, size and encoder, with prepare last. The recorder is stored
        // before prepare, so closeCamera can release it later.
        with (MediaRecorder()) {
            mMediaRecorder = this
            setOrientationHint(orientation)
            // With a SURFACE source, frames come only from the recorder surface, which
            // startRecordingVideo adds as a capture target.
            setVideoSource(MediaRecorder.VideoSource.SURFACE)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)

            setOutputFile(mVideoPath)
            setVideoEncodingBitRate(videoBitRate)
            setVideoFrameRate(videoFrameRate)

            setVideoSize(mVideoSize.width, mVideoSize.height)
            setVideoEncoder(MediaRecorder.VideoEncoder.H264)
            prepare()

            info("DRVideoRecordActivity", "setupMediaRecorder : Size - width=${mVideoSize.width} height=${mVideoSize.height} frameRate=$videoFrameRate bitrate=$videoBitRate")
            info("DRVideoRecordActivity", "setupMediaRecorder : recording save to path - $mVideoPath")
        }
    }

    /**
     * Updates the camera state for starting video recording.
     */
    fun startRecordingVideo() {
        // Replaces the preview session with one whose request targets both the texture and the
        // recorder surface. The recorder starts only once that session is configured.
        debug("DRVideoRecordActivity", "startRecordingVideo : ")

        mCameraDevice?.let { cameraDevice ->
            if (!mCameraTexture.isAvailable) {
                debug("DRVideoRecordActivity", "startRecordingVideo : Problems! mMediaRecorderTextureView is not available! Stopping!")
                stopRecordingVideo()
                return
            }

            try {
                val previewSize = mPreviewSize
                debug("DRVideoRecordActivity", "startRecordingVideo : checking entrance criteria...")

                // The preview session is closed first, because the recording session replaces it
                // on the same device.
                mCaptureSession?.close()

                try {
                    // A missing path ends the attempt before any new session is requested.
                    setupMediaRecorder()
                } catch (e: IOException) {
                    error("DRVideoRecordActivity", "startRecordingVideo : Invalid path to video file. Cannot continue: $e")
                    return
                }

                val texture = mCameraTexture.surfaceTexture
                if (previewSize != null && texture != null) {
                    texture.setDefaultBufferSize(previewSize.width, previewSize.height)
                }

                debug("DRVideoRecordActivity", "startRecordingVideo : camera device found...")

                try {
                    // Set up Surface for preview
                    val recordRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_RECORD)
                    mPreviewRequestBuilder = recordRequestBuilder
                    recordRequestBuilder?.run {
                        debug("DRVideoRecordActivity", "startRecordingVideo : preview builder found...")

                        val surfaces = ArrayList<Surface>()
                        val previewSurface = Surface(texture)
                        surfaces.add(previewSurface)
                        addTarget(previewSurface)

                        // Set up for MediaRecorder
                        mMediaRecorder?.surface?.let { recorderSurface ->
                            debug("DRVideoRecordActivity", "startRecordingVideo : recorder surface ready...")

                            surfaces.add(recorderSurface)
                            addTarget(recorderSurface)

                            // Makes sure a handler thread exists for the session callbacks,
                            // because onPause may have cleared it.
                            startBackgroundThread()
                            // Start a capture session
                            cameraDevice.createCaptureSession(surfaces,
                                object : CameraCaptureSession.StateCallback() {
                                    override fun onConfigured(cameraCaptureSession: CameraCaptureSession) {
                                        debug("DRVideoRecordActivity", "startRecordingVideo : camera config ready...")
                                        mCaptureSession = cameraCaptureSession
                                        updatePreview(this@SolriNoVideoRecordingActivity)
                                        // The recorder is started only after the repeating request
                                        // that feeds its surface has been set.
                                        runOnUiThread {
                                            mMediaRecorder?.start()
                                        }
                                    }

                                    override fun onConfigureFailed(cameraCaptureSession: CameraCaptureSession) {
                                        Toast.makeText(getActivity(), "Camera Setup Failed", Toast.LENGTH_SHORT).show()

                                        error("DRVideoRecordActivity", "startRecordingVideo : capture session configuration failed")
                                    }
                                }, mBackgroundHandler
                            )
                        }
                    }
                } catch (e: IllegalStateException) {
                    warn("DRVideoRecordActivity", "startRecordingVideo: Weird state. Warning : Ignoring... $e")
                } catch (e: Error) {
                    error("DRVideoRecordActivity", "startRecordingVideo: Very Weird state. Error : Ignoring... $e")
                }
            } catch (e: CameraAccessException) {
                error("DRVideoRecordActivity", "startRecordingVideo: $e")
            } catch (e: IOException) {
                error("DRVideoRecordActivity", "startRecordingVideo: $e")
            } catch (e: Error) {
                error("DRVideoRecordActivity", "startRecordingVideo: $e")
            }
        } ?: run {
            // With no open device, the call only logs and does nothing else.
            debug("DRVideoRecordActivity", "startRecordingVideo : Problems! mCameraDevice ($mCameraDevice) is null! Performing manual initialization!")
        }
    }

    /**
     * Stops recording when the activity is recording, then resets the camera.
     */
    fun stopRecordingVideo() {
        // Only acts while RECORDING. It does not change the recording state itself; it posts the
        // UI update and calls resetCamera.
        if (getRecordingState() == VideoRecordingState.RECORDING) {
            // UI
            mUIHandler?.post {
                adjustToRecordingState(false)
            }

            debug("DRVideoRecordActivity", "stopRecordingVideo : creating video clip coroutine")

            // "Stop recording"
            resetCamera()
        }
    }

    fun resetCamera() {
        debug("DRVideoRecordActivity", "resetCamera : ...")

        // Because NonCancellable is the job in the launch context, this coroutine is not a child
        // of mJob, and cancelling mJob does not stop it.
        mScope.launch(Dispatchers.IO + NonCancellable) {
            // Clean up remnants
            debug("DRVideoRecordActivity", "resetCamera - calling deleteVideoFile...")
            deleteVideoFile(this@SolriNoVideoRecordingActivity, mVideoPath)
        }

        // Posted to mUIHandler, so callers on background threads, such as createSnapshotVideo's
        // coroutine, can use it.
        mUIHandler?.post { adjustToRecordingState(false) }
    }

    /**
     * Returns the clip path only when the state is RECORDING, the master duration can be read, the
     * trim succeeds and dto.clientShotKey is not null. Otherwise it returns null. closeCamera runs
     * first, which releases the recorder before the master file is read.
     */
    suspend fun createSnapshotVideo(shotDurationMilliseconds: Int, dto: FullLaunchDataDTO): String? {
        var snapshotPath: String? = null

        if (getRecordingState() != VideoRecordingState.RECORDING) {
            warn("DRVideoRecordActivity", "createSnapshotVideo: Not recording. Cannot create snapshot! Halting.")
            return snapshotPath
        }

        // Stop recording
        closeCamera()

        // Proceed to actual processing
        val deferred = mScope.launch(Dispatchers.IO) {
            // CREATE_SNAPSHOT makes the next openCamera reopen the device and switch the state
            // back to RECORDING.
            setRecordingState(VideoRecordingState.CREATE_SNAPSHOT)
            mVideoPath?.let {
                getVideoDuration(it)?.let { masterVideoDuration ->
                    var startTime = masterVideoDuration - shotDurationMilliseconds
                    if (startTime < 0) {
                        startTime = 0
                    }

                    // The current time in milliseconds goes into the file name, so successive
                    // clips get distinct names.
                    val clipPath = getExternalFilesDir("videos")?.let { path ->
                        info("DRVideoRecordActivity", "createSnapshotVideo : Write Location = $path")
                        "${path.absolutePath}/swing_${System.currentTimeMillis()}.mp4"
                    }

                    clipPath?.let { path ->
                        info("DRVideoRecordActivity", "createSnapshotVideo :  Snapshot path = $path masterVideoMilliseconds = $masterVideoDuration startingFrom(Milliseconds) = $startTime shotDuration =  $shotDurationMilliseconds")
                        try {
                            VideoUtil.trimVideo(startTime, startTime + shotDurationMilliseconds, it, path)
                            debug("DRVideoRecordActivity", "Video clip finished, path = $path")

                            // Store the clip's path for the shot in the local db
                            val clientShotKey = dto.clientShotKey
                            // Without a shot key the clip file is still written, but it is not
                            // linked to a shot and the method returns null.
                            if (clientShotKey != null) {
                                val solriNoSessionManager = SolriNoSessionManager.getInstance()
                                val updateCount =  solriNoSessionManager.solriNoShotStatsDAO.updateVideoClipPath(
                                    path,
                                    clientShotKey
                                )

                                info(
                                    "DRVideoRecordActivity",
                                    "Updated ($updateCount) records"
                                )

                                SolriNoSessionManager.getInstance().recordVideoCapturedForShot(clientShotKey, true)
                                snapshotPath = path
                            }

                            debug("DRVideoRecordActivity", "Video clip finished, calling resetCamera...")
                            // On success the state stays CREATE_SNAPSHOT, and resetCamera deletes
                            // the master file now that the clip exists.
                            resetCamera()
                        } catch (e: IOException) {
                            error("DRVideoRecordActivity", "createSnapshotVideo: Encode video failed %s.  $e")
                            setRecordingState(VideoRecordingState.IDLE)
                            resetCamera()
                        }
                    }
                } ?: run {
                    error("DRVideoRecordActivity", "createSnapshotVideo : Could not determine video duration. Cannot continue. Investigate!")
                    setRecordingState(VideoRecordingState.IDLE)
                    resetCamera()
                }
            } ?: run {
                error("DRVideoRecordActivity", "Master video path is null.")
                setRecordingState(VideoRecordingState.IDLE)
                resetCamera()
            }
        }
        // Waiting on the launched job ensures snapshotPath has been set before it is returned.
        deferred.join()

        return snapshotPath
    }

    override fun onStop() {
        // Runs outside mJob through NonCancellable, so the master file deletion is not cut short
        // by the cancellation in onDestroy.
        mScope.launch(Dispatchers.IO + NonCancellable) {
            // Clean up remnants
            debug("DRVideoRecordActivity", "onStop : deleting master video ")
            deleteVideoFile(this@SolriNoVideoRecordingActivity, mVideoPath)
        }
        super.onStop()
    }

    override fun onDestroy() {
        // Deletes the master file on the calling thread before mJob is cancelled.
        mVideoPath?.let {
            debug("DRVideoRecordActivity", "onDestroy : master video file - $it")
            val file = File(it)
            if (file.exists()) {
                debug("DRVideoRecordActivity", "onDestroy : deleting - $file")
                file.delete()
            }
        }

        mJob.cancel()
        super.onDestroy()
    }

    // Util
    fun startBackgroundThread() {
        // A thread that is still alive is kept, so the callers need not check.
        if (mBackgroundThread?.isAlive == true) return
        debug("DRVideoRecordActivity", "startBackgroundThread:...")

        // Creates and starts a new HandlerThread. Camera session callbacks posted to
        // mBackgroundHandler run on it.
        mBackgroundThread = HandlerThread("CameraBackground")
        mBackgroundThread!!.start()
        // A looper exists only after the thread is started, so the handler is created after start.
        mBackgroundHandler = Handler(mBackgroundThread!!.looper)
    }

    // Camera events
    @Throws(RuntimeException::class)
    fun openCamera(width: Int, height: Int) {
        val cameraManager = this@SolriNoVideoRecordingActivity.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        // Tracks whether this call still owns the permit. It is cleared once openCamera hands the
        // permit to mCameraDeviceStateCallback.
        var lockHeld = false

        try {
            startBackgroundThread()

            debug("DRVideoRecordActivity", "openCamera : tryAcquire")
            // Waits up to 4000 ms for an earlier open or close to let go of mCameraLock. Once the
            // open is requested, the permit is returned by onOpened, onDisconnected or onError in
            // mCameraDeviceStateCallback; otherwise the finally block below returns it.
            if (!mCameraLock.tryAcquire(4000, TimeUnit.MILLISECONDS)) {
                throw RuntimeException("openCamera : Timeout waiting to lock camera opening.")
            }
            lockHeld = true

            val cameraId = cameraManager.cameraIdList[mCameraIdIndex]
            // Reopening after a snapshot skips the size and characteristics lookup and reuses
            // mVideoSize, mPreviewSize and mCameraCharacteristics from the previous open.
            if (getRecordingState() == VideoRecordingState.CREATE_SNAPSHOT) {
                setRecordingState(VideoRecordingState.RECORDING)
                // Device callbacks, like the capture session callbacks, are delivered on
                // mBackgroundHandler.
                cameraManager.openCamera(cameraId, mCameraDeviceStateCallback, mBackgroundHandler)
                lockHeld = false
            } else {
                debug("DRVideoRecordActivity", "openCamera : default width=$width height=$height")
                mCameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId)
                mCameraCharacteristics?.let { cameraCharacteristics ->

                    val map = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                    if (map == null) {
                        // Returning here leaves lockHeld true, so the finally block releases the
                        // permit.
                        return
                    } else {
                        // Only sizes that the camera can stream to a MediaRecorder surface are
                        // offered to chooseVideoSize.
                        val choices = map.getOutputSizes(MediaRecorder::class.java)
                        mVideoSize = chooseVideoSize(choices)
                        // The preview size is the texture's dimensions swapped, height first and
                        // then width.
                        mPreviewSize = Size(mCameraTexture.height, mCameraTexture.width)

                        debug("DRVideoRecordActivity", "openCamera : video size before optimization - width = " + mVideoSize.width + " height = " + mVideoSize.height)

                        cameraManager.openCamera(cameraId, mCameraDeviceStateCallback, mBackgroundHandler)
                        lockHeld = false
                    }
                }
            }
        } catch (e: SecurityException) {
            // A SecurityException arises when the camera permission is missing at open time. Both
            // access failures show the same toast.
            Toast.makeText(getActivity(), "Cannot access the camera.", Toast.LENGTH_SHORT).show()
        } catch (e: CameraAccessException) {
            Toast.makeText(getActivity(), "Cannot access the camera.", Toast.LENGTH_SHORT).show()
        } catch (e: NullPointerException) {
            Toast.makeText(getActivity(), "Your device does not support Camera.", Toast.LENGTH_SHORT).show()
        } catch (e: InterruptedException) {
            // An interruption while waiting for the lock becomes a RuntimeException, which
            // initCamera2 catches.
            throw RuntimeException("Interrupted while trying to lock camera opening.")
        } finally {
            if (lockHeld) {
                mCameraLock.release()
            }
        }
    }

    // Util
    private fun getVideoDuration(path: String): Int? {
        // Returns the master video's length in milliseconds as reported by MediaPlayer, or null
        // when the file cannot be opened or prepared.
        var duration: Int? = null
        info("DRVideoRecordActivity", "getVideoDuration : path = $path")

        var mediaPlayer: MediaPlayer? = null
        var masterVideoMetadataStream: FileInputStream? = null
        try {
            mediaLock.lock()
            mediaPlayer = MediaPlayer()

            masterVideoMetadataStream = FileInputStream(path)
            // The player is given the stream's file descriptor. The stream is closed before
            // prepare, and the finally block closes it again.
            mediaPlayer.setDataSource(masterVideoMetadataStream.fd)
            masterVideoMetadataStream.close()
            mediaPlayer.prepare()
            duration = mediaPlayer.duration
            mediaPlayer.reset()
        } catch (e: IOException) {
            error("DRVideoRecordActivity", "getVideoDuration : MediaPlayer Error $e")
        } catch (e: IllegalStateException) {
            error("DRVideoRecordActivity", "getVideoDuration : MediaPlayer Error $e")
        } finally {
            mediaPlayer?.release()
            masterVideoMetadataStream?.close()
        }
        // Released after the finally block, so calls to getVideoDuration never overlap.
        mediaLock.unlock()

        return duration
    }
}
