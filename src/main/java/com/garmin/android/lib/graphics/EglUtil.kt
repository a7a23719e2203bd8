/*
 * Sets up one EGL display and one RGBA config when the object is first accessed, and offers a
 * coroutine mutex that serializes OpenGL work. The init block gets and initializes the default
 * display, then builds an attribute list whose tail depends on OglView.supportMultisampling, and
 * keeps the first matching config. Any failure throws during initialization, so the object's
 * fields are never used half-set. Other code reads display, eglConfig and contextAttribs, and runs
 * GL jobs through launchWithOglLock.
 */
package com.garmin.android.lib.graphics

import android.opengl.EGL14
import android.opengl.EGLConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Shared EGL display and configuration, and a lock for OpenGL work.
 */
internal object EglUtil {
  var display = EGL14.EGL_NO_DISPLAY
  val mutex = Mutex()

  val eglConfig: EGLConfig
  val contextAttribs: IntArray

  init {
    contextAttribs = intArrayOf(
      EGL14.EGL_CONTEXT_CLIENT_VERSION, 3,
      EGL14.EGL_NONE
    )

    display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
    if (display == EGL14.EGL_NO_DISPLAY) {
      throw RuntimeException("EglUtil could not obtain display")
    }
    val version = IntArray(2)
    // The major and minor versions are written into version[0] and version[1] of the same array.
    if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
      display = EGL14.EGL_NO_DISPLAY
      throw RuntimeException("EglUtil could not initialize EGL14")
    }

    var configAttribs = intArrayOf(
      EGL14.EGL_COLOR_BUFFER_TYPE, EGL14.EGL_RGB_BUFFER,
      EGL14.EGL_RED_SIZE, 8,
      EGL14.EGL_GREEN_SIZE, 8,
      EGL14.EGL_BLUE_SIZE, 8,
      EGL14.EGL_ALPHA_SIZE, 8,
      EGL14.EGL_DEPTH_SIZE, 24,
      EGL14.EGL_STENCIL_SIZE, 8,
      EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT
    )

    configAttribs = if (OglView.supportMultisampling()) {
      configAttribs + intArrayOf(
        EGL14.EGL_SAMPLE_BUFFERS, 1,
        EGL14.EGL_SAMPLES, 4,
        EGL14.EGL_NONE
      )
    } else {
      configAttribs + intArrayOf(EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT or EGL14.EGL_WINDOW_BIT, EGL14.EGL_NONE)
    }

    val theConfigs = arrayOfNulls<EGLConfig>(1)
    // eglChooseConfig can return true with no matching config and leave the slot null, so the null
    // check below turns that case into an exception.
    val hasConfig = EGL14.eglChooseConfig(display, configAttribs, 0, theConfigs, 0, 1, IntArray(1), 0)
    if (!hasConfig) {
      throw RuntimeException("EglUtil could not obtain RGBA configuration")
    }

    eglConfig = theConfigs[0] ?: throw RuntimeException("EglUtil theConfigs[0] is null")
  }

  /**
   * Launches [block] in [scope] while holding the OpenGL lock, so that
   * OpenGL work from different coroutines does not run at the same time.
   */
  fun launchWithOglLock(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch {
    // The lock stays held while block is suspended, and Mutex is not reentrant, so a block that
    // launches another locked job and joins it waits forever.
    mutex.withLock {
      block()
    }
  }

  @Suppress("unused")
  fun checkEglError(aMessage: String) {
    val lError = EGL14.eglGetError()
    if (lError != EGL14.EGL_SUCCESS) {
      throw Exception(aMessage + " EGL error = 0x" + Integer.toHexString(lError))
    }
  }
}
