package com.garmin.android.lib.graphics

import android.opengl.EGL14
import android.opengl.EGLContext

/**
 * Container for the root [EGLContext].
 */
internal object GlobalRootContextContainer {
  /**
   * Set once, on first access. This forces EglUtil to initialize first, because its config is
   * needed here.
   */
  val rootContext: EGLContext

  init {
    val rootContextAttribs = intArrayOf(
      EGL14.EGL_CONTEXT_CLIENT_VERSION, 3,
      EGL14.EGL_NONE
    )
    val display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
    rootContext = EGL14.eglCreateContext(
      display,
      EglUtil.eglConfig,
      EGL14.EGL_NO_CONTEXT,
      rootContextAttribs, 0
    )

    // Make the root context current on a 1x1 pbuffer surface.
    val surface = EGL14.eglCreatePbufferSurface(
      display, EglUtil.eglConfig, intArrayOf(
        EGL14.EGL_WIDTH, 1,
        EGL14.EGL_HEIGHT, 1,
        EGL14.EGL_NONE
      ), 0
    )

    // eglMakeCurrent binds the root context to the calling thread, which is whichever thread first
    // touches this object.
    EGL14.eglMakeCurrent(display, surface, surface, rootContext)

    // Register the current context under the global default key
    CurrentContextRegistrarIntf.get().associateCurrentContext(
      CurrentContextRegistrarIntf.globalDefaultKey()
    )
  }
}
