/*
 * Runs the EGL and GL work for one texture view as coroutines on renderScope, and keeps the EGL
 * handles, the texture and the native handle in fields that only those coroutines touch. The
 * constructor queues creation of the context while the shared EglUtil mutex is held.
 * setNativeHandle and onSurfaceTextureAvailable meet through two latches, so the window surface is
 * made current only once both the context and the native handle exist. shutdown tears down the
 * native surface, the EGL surface, the context, the native view and the texture, in that order,
 * and then closes the scope.
 */
package com.garmin.android.lib.graphics

import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.opengl.EGL14
import android.opengl.EGLContext
import android.opengl.GLES20
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * OglRenderThread manages all TextureView callbacks and the GPU context.
 */
internal class OglRenderThread(parentContext: EGLContext = EGL14.EGL_NO_CONTEXT) {
    companion object {
        /**
         * Shared by all instances, so the third one built is named "OglRenderThread(2)" and runs
         * on "OGL_RT(2)".
         */
        private val instanceCount = AtomicInteger(0)
    }

    private val threadName: String
    private val renderScope: SingleThreadCoroutineScope

    init {
        // Both names share the same instance number
        val instanceId = instanceCount.getAndIncrement()
        threadName = "OglRenderThread($instanceId)"
        renderScope = SingleThreadCoroutineScope("OGL_RT($instanceId)")
    }

    /**
     * contextReady is released after the context is created, and handleReady after setNativeHandle
     * runs. textureReady is never released in this class, but shutdown waits on it before
     * releasing the texture.
     */
    private val contextReady = ReadyLatch()
    private val handleReady = ReadyLatch()
    val textureReady = ReadyLatch()
    /**
     * Set on the caller's thread before any teardown is queued, so draws that are already queued
     * skip their work.
     */
    private val shuttingDown = AtomicBoolean(false)
    private val eglDisplay by lazy { EglUtil.display }

    private var eglContext = EGL14.EGL_NO_CONTEXT
    private var eglSurface = EGL14.EGL_NO_SURFACE
    private var surfaceTexture: SurfaceTexture? = null
    private var nativeHandle = 0L

    init {
        EglUtil.launchWithOglLock(renderScope) {
            // Fails with IllegalArgumentException if the block runs without holding EglUtil.mutex.
            require(EglUtil.mutex.isLocked) { "EglUtil.createContext() must be called with mutex locked" }
            val context = EGL14.eglCreateContext(
                EglUtil.display,
                EglUtil.eglConfig,
                parentContext,
                EglUtil.contextAttribs,
                0
            )
            EglUtil.checkEglError("EglUtil Could not create EGL Context on Thread ${Thread.currentThread().name}")
            // If creation fails, contextReady is never released, and every await on it stays
            // suspended.
            eglContext = context!!
            contextReady.release()
        }
    }

    /**
     * Stores the native handle on the render thread and releases everything waiting for it.
     */
    fun setNativeHandle(handle: Long) {
        // The handle is written inside the scope, so the write is ordered with the other queued
        // blocks that read it.
        renderScope.launch {
            nativeHandle = handle
            handleReady.release()
        }
    }

    /**
     * Draws the given rect and swaps the buffers, if a surface and a native handle exist.
     */
    fun drawRect(rect: RectF) {
        renderScope.launch {
            if (eglSurface != EGL14.EGL_NO_SURFACE && nativeHandle != 0L && !shuttingDown.get()) {
                OglView.drawRect(nativeHandle, rect)
                // A failed swap throws inside the launched coroutine, not in the caller.
                if (!EGL14.eglSwapBuffers(eglDisplay, eglSurface)) {
                    throw RuntimeException("eglSwapBuffers failed")
                }
            }
        }
    }

    /**
     * Creates the EGL window surface for the given [SurfaceTexture] once the context
     * and the native handle are ready.
     */
    fun onSurfaceTextureAvailable(surface: SurfaceTexture, density: Float, width: Int, height: Int) {
        renderScope.launch {
            // Stored before the awaits, so a shutdown that runs while this block is suspended
            // still finds the texture and releases it.
            surfaceTexture = surface
            contextReady.await()
            handleReady.await()
            // The list holds only the terminator, so the surface gets the default window
            // attributes.
            val surfaceAttribs = intArrayOf(
                EGL14.EGL_NONE
            )
            eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, EglUtil.eglConfig, surface, surfaceAttribs, 0)
            EglUtil.checkEglError("$threadName eglCreateWindowSurface failed")
            // The return value is ignored, and errors are caught only through checkEglError.
            EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)
            EglUtil.checkEglError("$threadName eglMakeCurrent failed")

            OglView.createSurface(nativeHandle, density, width, height)
        }
    }

    /**
     * Updates the GL viewport to the new size of the [SurfaceTexture].
     */
    fun onSurfaceTextureSizeChanged(width: Int, height: Int) {
        renderScope.launch {
            contextReady.await()
            handleReady.await()
            // Waits on the context and the handle but not on the surface, so the call applies to
            // whatever context is current, if any.
            GLES20.glViewport(0, 0, width, height)
            val message = "$threadName glViewport failed"
            val glError = GLES20.glGetError()
            if (glError != GLES20.GL_NO_ERROR) {
                // For example, a negative width gives GL_INVALID_VALUE, reported as 0x501.
                throw Exception("$message OGL error = 0x${Integer.toHexString(glError)}")
            }
        }
    }

    /**
     * Releases the native view, the EGL surface and context, the [SurfaceTexture] and the render scope.
     */
    fun shutdown() {
        shuttingDown.set(true)
        renderScope.launch {
            // NonCancellable lets the teardown finish even though renderScope is cancelled at the
            // end of this same block.
            withContext(NonCancellable) {
                EglUtil.mutex.withLock {
                    if (eglSurface !== EGL14.EGL_NO_SURFACE && nativeHandle != 0L) {
                        // If we had a current EGL surface, we should notify
                        // the view that it's about to be destroyed
                        OglView.destroySurface(nativeHandle)
                    }

                    // Unbinds first, so the surface and context are no longer current when they
                    // are destroyed.
                    EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
                    if (eglSurface !== EGL14.EGL_NO_SURFACE) {
                        EGL14.eglDestroySurface(eglDisplay, eglSurface)
                        eglSurface = EGL14.EGL_NO_SURFACE
                    }
                    if (eglContext !== EGL14.EGL_NO_CONTEXT) {
                        EGL14.eglDestroyContext(eglDisplay, eglContext)
                        eglContext = EGL14.EGL_NO_CONTEXT
                    }

                    if (nativeHandle != 0L) {
                        // The native view is destroyed on the main thread, and the block then
                        // resumes here, still holding the mutex.
                        withContext(Dispatchers.Main) {
                            OglView.destroy(nativeHandle)
                        }
                        nativeHandle = 0L
                    }

                    if (surfaceTexture != null) {
                        // If textureReady is never released, teardown suspends here, and the scope
                        // is never cancelled or closed.
                        textureReady.await()
                        withContext(Dispatchers.Main) {
                            surfaceTexture?.release()
                        }
                        surfaceTexture = null
                    }
                    // Cancelled and closed only after every resource above has been freed.
                    renderScope.cancel()
                    renderScope.dispatcher.close()
                }
            }
        }
    }
}
