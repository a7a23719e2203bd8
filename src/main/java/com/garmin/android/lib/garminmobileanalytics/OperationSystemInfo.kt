package com.garmin.android.lib.garminmobileanalytics

import android.os.Build
import androidx.annotation.VisibleForTesting

/**
 * Helper class to obtain OS information.
 * The values are computed lazily on first access.
 */
@VisibleForTesting
internal object OperationSystemInfo {
    /**
     * Available values: <base>"Harmony" OR "Android"</base>
     */
    val osName: Lazy<String> = lazy {
        // Any failure, including a missing ohos class on ordinary devices, falls back to
        // "Android". The result is computed once, on first access.
        runCatching {
            Class.forName("ohos.utils.system.SystemCapability")
                .classLoader
        }.map {
            // Harmony OS is not loaded with the regular ClassLoader
            if (it == null || it.parent != null) {
                "Android"
            } else {
                "Harmony"
            }
        }.getOrDefault("Android")
    }

    /**
     * On Harmony OS the platform version property or the ohos SystemVersion is returned,
     * otherwise [Build.VERSION.RELEASE].
     */
    val version: Lazy<String> = lazy {
        // On Harmony the lookup order is the hw_sc.build.platform.version property (a blank value
        // counts as missing), then SystemVersion.getVersion(), then Build.VERSION.RELEASE.
        runCatching {
            Class.forName("ohos.utils.system.SystemCapability")
                .classLoader
        }.map {
            // Harmony OS is not loaded with the regular ClassLoader
            if (it == null || it.parent != null) {
                Build.VERSION.RELEASE
            } else {
                try {
                    var version: String? = runCatching {
                        Class.forName("android.os.SystemProperties")
                            .getDeclaredMethod("get", String::class.java)
                            .invoke(null, "hw_sc.build.platform.version")
                            ?.toString()
                            ?.takeIf { it.isNotBlank() }
                    }.getOrNull()

                    if (version == null) {
                        version = Class
                            .forName("ohos.system.version.SystemVersion")
                            .getDeclaredMethod("getVersion")
                            .invoke(null)
                            ?.toString()
                    }

                    // Make sure version is not null
                    version ?: Build.VERSION.RELEASE
                } catch (t: Throwable) {
                    // A reflection failure in either Harmony lookup ends here, so version always
                    // yields a string.
                    Build.VERSION.RELEASE
                }
            }
        }.getOrDefault(Build.VERSION.RELEASE)
    }
}
