/*
 * Hooks the graphics library into the IoC setup. It adds itself to
 * LocatorInitializer.dependencyClasses and names IocSetupBaseInitializer as its dependency. It
 * also installs statics whose start creates the root EGL context, which in turn initializes
 * EglUtil.
 */
package com.garmin.android.lib.graphics

import android.content.Context
import com.garmin.android.lib.base.IocSetupBaseInitializer
import com.garmin.camat.thirdparty.infectorpp.LocatorInitializer
import com.garmin.camat.thirdparty.infectorpp.SetupInitializer

@Suppress("unused")
class IocSetupGraphicsInitializer : SetupInitializer {
  companion object {
    init {
      LocatorInitializer.dependencyClasses.add(IocSetupGraphicsInitializer::class.java)
    }
  }

  override fun create(context: Context) {
    // Register the graphics statics with the IoC container.
    IocContainer.setUp(IocStaticsImpl())
  }

  override fun dependencies(): MutableList<Class<out SetupInitializer>> {
    return mutableListOf(IocSetupBaseInitializer::class.java)
  }

  inner class IocStaticsImpl : IocStatics() {
    override fun startStatics() {
      // Accessing the root context creates and registers it.
      GlobalRootContextContainer.rootContext
    }
  }
}
