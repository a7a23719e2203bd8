/*
 * An androidx.startup initializer that finalizes IocContainer; its dependencies are whatever
 * classes are in the shared mutable dependencyClasses list when startup asks.
 */
package com.garmin.camat.thirdparty.infectorpp

import android.content.Context
import androidx.startup.Initializer

class LocatorInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        IocContainer.finalizeContainer()
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return dependencyClasses
    }

    companion object {
        @JvmField
        val dependencyClasses = arrayListOf<Class<out Initializer<*>>>()
    }
}
