package com.garmin.android.apps.golf.util

import android.graphics.Matrix
import android.hardware.camera2.CameraCharacteristics
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.media.MediaMuxer
import android.util.Size
import android.view.Surface
import com.garmin.android.apps.golf.ui.widget.camera.AutoFitTextureView
import java.nio.ByteBuffer
import java.util.HashMap

class VideoUtil {

    companion object {
        private const val TAG: String = "VideoUtil"


        /**
         * Computes a matrix to transform the preview to match the screen.
         *
         * Two cases are handled, depending on the rotation between the sensor and the device:
         * 1) No rotation or 180 degree rotation.
         * 2) 90 or 270 degree rotation.
         *
         * @param textureView The TextureView instance
         * @param characteristics The CameraCharacteristics instance of the selected camera.
         * @param previewSize The size of the camera preview.
         * @param screenRotation The current display rotation, one of the Surface.ROTATION_* constants
         * @return the transform for the texture view
         */
        fun computePreviewTransform(
            textureView: AutoFitTextureView,
            characteristics: CameraCharacteristics,
            previewSize: Size,
            screenRotation: Int
        ): Matrix {

            val matrix = Matrix()
            // Unknown rotation values are treated as 0.
            val deviceRotation = when(screenRotation) {
                Surface.ROTATION_0 -> 0
                Surface.ROTATION_90 -> 90
                Surface.ROTATION_180 -> 180
                Surface.ROTATION_270 -> 270
                else -> 0
            }

            // get phone/sensor rotation relative
            // this varies based on whether the camera is front or rear facing
            val sensorRotation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION)!!
            val facing = characteristics.get(CameraCharacteristics.LENS_FACING)
            // For a front lens the device rotation is subtracted from the sensor orientation; for
            // any other facing it is added.
            val multiplier = if (facing == CameraCharacteristics.LENS_FACING_FRONT) 1 else -1

            // device rotation, signed by the lens facing
            val deviceSensorRotationDifferenceAdjustedTowardsZero = (deviceRotation * multiplier)
            // Adding 360 keeps the front-lens sum non-negative: a sensor of 0 and a device of 270
            // give 90, not -270.
            val deviceSensorRotationAdjusted = ((sensorRotation - deviceSensorRotationDifferenceAdjustedTowardsZero)+360)
            // This yields 0 when the buffer axes line up with the view and 90 when they are
            // swapped. Rear sensor 90, device 0: 450 % 360 % 180 = 90. Front sensor 270, device
            // 90: 540 % 360 % 180 = 0.
            val rotation = deviceSensorRotationAdjusted % 360 % 180

            // For TextureView matrix transform
            val viewWidth = textureView.width.toFloat()
            val viewHeight = textureView.height.toFloat()

            // When rotated, width and height are swapped so each scale compares like axes.
            val bufferRotatedWidth = if (rotation == 0) previewSize.width else previewSize.height
            val bufferRotatedHeight = if (rotation == 0) previewSize.height else previewSize.width
            // Scale factor required to scale the preview to its original size on the x-axis.
            val scaleX = viewWidth / bufferRotatedWidth.toFloat()
            // Scale factor required to scale the preview to its original size on the y-axis.
            val scaleY = viewHeight / bufferRotatedHeight.toFloat()
            // Scale factor required to fit the preview to the TextureView size.
            val finalScale = Math.min(scaleY, scaleX)
            val scaleYToMakeItScreenSize: Float
            val scaleXToMakeItScreenSize: Float

            if (rotation == 0) {
                // Handle the 0 or 180 degree case
                scaleYToMakeItScreenSize  = (viewHeight / viewWidth) / scaleY
                scaleXToMakeItScreenSize  = (viewWidth / viewHeight) / scaleX
                matrix.setScale(scaleYToMakeItScreenSize * finalScale, scaleXToMakeItScreenSize  * finalScale, viewWidth / 2f, viewHeight / 2f)
            } else {
                // Example: view 1080x1920, preview 1920x1080, rotation 90. Rotated buffer is
                // 1080x1920, both scales are 1, and the matrix is the identity.
                scaleYToMakeItScreenSize  = 1 / scaleY
                scaleXToMakeItScreenSize  = 1 / scaleX
                matrix.setScale(scaleXToMakeItScreenSize  * finalScale, scaleYToMakeItScreenSize * finalScale, viewWidth / 2f, viewHeight / 2f)
            }

            // The rotation is about the view centre, opposite to the display rotation.
            matrix.postRotate(-deviceRotation.toFloat(), viewWidth / 2f, viewHeight / 2f)
            return matrix
        }

        /**
         * Copies the audio and video tracks of [srcPath] into an MPEG-4 file at [dstPath], keeping only the samples
         * between [startTimeMs] and [endTimeMs]. A value of 0 or less means no bound.
         */
        fun trimVideo(startTimeMs: Int, endTimeMs: Int, srcPath: String, dstPath: String) {
            val extractor = MediaExtractor()
            try {
                extractor.setDataSource(srcPath)
                val tracksCount = extractor.trackCount
                val muxer = MediaMuxer(dstPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
                val indexMap = HashMap<Int, Int>(tracksCount)
                // Holds the largest KEY_MAX_INPUT_SIZE among the selected tracks; it stays -1 if none
                // declares one.
                var inputSize = -1

                for (trackIndex in 0 until tracksCount) {
                    val format = extractor.getTrackFormat(trackIndex)
                    val mime = format.getString(MediaFormat.KEY_MIME)
                    if (mime != null) {
                        // Tracks that are not audio or video, or have no MIME type, are never
                        // selected, so the extractor never returns their samples.
                        if (!mime.startsWith("audio/") && !mime!!.startsWith("video/")) {
                            continue
                        }
                        extractor.selectTrack(trackIndex)
                        val dstIndex = muxer.addTrack(format)
                        // Maps the extractor track index to the muxer track index for the copy loop.
                        indexMap[trackIndex] = dstIndex

                        if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                            val newSize = format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE)
                            inputSize = if (newSize > inputSize) newSize else inputSize
                        }
                    }
                }
                if (inputSize < 0) {
                    // Fallback buffer size when no selected track declares a maximum input size.
                    inputSize = 8192
                }


                val retriever = MediaMetadataRetriever()
                val metaRotation = try {
                    retriever.setDataSource(srcPath)
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
                } finally {
                    retriever.release()
                }
                // -1 when the rotation is missing, so that no hint is set
                val rotation = metaRotation?.toInt() ?: -1
                if(rotation >= 0) {
                    // MediaMuxer only accepts the orientation hint before start().
                    muxer.setOrientationHint(rotation);
                }

                val buffer = ByteBuffer.allocate(inputSize)
                val bufferInfo = MediaCodec.BufferInfo()

                if (startTimeMs > 0) {
                    // Milliseconds to microseconds. SEEK_TO_CLOSEST_SYNC can land on a sync sample
                    // before the start time, so the output may begin slightly earlier.
                    extractor.seekTo(startTimeMs.toLong() * 1000, MediaExtractor.SEEK_TO_CLOSEST_SYNC)
                }

                muxer.start()

                while (true) {
                    bufferInfo.offset = 0
                    // A negative size means every selected track is exhausted.
                    bufferInfo.size = extractor.readSampleData(buffer, bufferInfo.offset)

                    if (bufferInfo.size < 0) {
                        debug(TAG, "Saw input EOS.")
                        bufferInfo.size = 0
                        break
                    } else {
                        bufferInfo.presentationTimeUs = extractor.sampleTime
                        val presentationTimeUs = bufferInfo.presentationTimeUs

                        // Samples come interleaved in time order, so the first sample past the end
                        // stops the copy for all tracks. A sample exactly at the end time is kept.
                        if (endTimeMs > 0 && presentationTimeUs > endTimeMs.toLong() * 1000) {
                            debug(TAG, "The current sample is over the trim end time.")
                            break
                        } else {
                            bufferInfo.flags = extractor.sampleFlags
                            val trackIndex = extractor.sampleTrackIndex
                            val muxerTrackIndex = indexMap.get(trackIndex)
                            when {
                                // Samples with no muxer mapping are dropped, but the extractor still
                                // advances past them.
                                muxerTrackIndex != null -> {
                                    muxer.writeSampleData(muxerTrackIndex, buffer, bufferInfo)
                                }
                            }
                            extractor.advance()
                        }
                    }
                }

                // stop() finalizes the MP4 file; the output is incomplete until it runs.
                muxer.stop()
                muxer.release()
            } finally {
                extractor.release()
            }
        }
    }
}
