package com.garmin.android.lib.base

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.garmin.android.apps.golf.R
import java.text.Normalizer

/**
 * APIs for retrieving meta data for the app such as the product name, version, and part number.
 */
@Keep
public object AppMetaData {

    /**
     * Looked up on every access, so this object holds no context of its own. BaseContext must
     * already have a context before any lazy value below is first read.
     */
    private val context: Context
        get() = BaseContext.appContext

    /**
     * Returns the version number (App Version) of the app.
     */
    public val version: String by lazy {
        // Computed once on first read and then cached for the life of the process.
        readVersion()
    }

    /**
     * Returns the version number (App Version) of the app.
     */
    fun readVersion(): String {
        val packageManager: PackageManager = context.packageManager
        val packageName: String = context.packageName
        // API 33 (TIRAMISU) added the PackageInfoFlags overload, and the int-flags overload is
        // deprecated from there on, so older releases take the else branch.
        val version: String? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
                .versionName
        } else {
            packageManager.getPackageInfo(packageName, 0).versionName
        }
        // A present, non-empty string resource overrides the package version name. The package
        // value, or "Unknown" when it is null, is only the fallback.
        return getMetadataResource(
            R.string.app_metadata_app_version,
            "App version",
            version ?: "Unknown"
        )
    }

    /**
     * Returns the part number of the app.
     */
    public val partNumber: String by lazy { readPartNumber() }

    /**
     * Returns the part number of the app.
     */
    fun readPartNumber(): String =
        getMetadataResource(
            R.string.app_metadata_part_number,
            "Part number",
            "006-XXXXX-XX"
        )

    /**
     * Returns the build timestamp of the app.
     */
    public val buildTimestamp: String by lazy {
        readBuildTimestamp()
    }

    /**
     * Returns a build timestamp formatted in UTC date and time
     */
    fun readBuildTimestamp(): String =
        getMetadataResource(
            R.string.app_metadata_build_timestamp,
            "Build timestamp",
            "1970-01-01T00:00:00Z"
        )

    /**
     * Returns a build user id which produced the latest app build
     */
    public val buildUserId: String by lazy {
        readBuildUserId()
    }

    /**
     * Returns an ID which can identify the user who built the most recent build
     */
    fun readBuildUserId(): String =
        getMetadataResource(
            R.string.app_metadata_built_by,
            "Built by",
            "Unknown"
        )

    /**
     * Build variant type such as release
     */
    public val buildType: String by lazy {
        readBuildType()
    }

    fun readBuildType(): String =
        getMetadataResource(
            R.string.app_metadata_build_type,
            "Build type",
            "Release"
        )

    /**
     * Returns the product name of the app without accented characters
     */
    public val sanitizedProductName: String by lazy {
        readSanitizedProductName()
    }

    /**
     * Returns the product name of the app without accented characters
     */
    fun readSanitizedProductName(): String {
        // NFD splits an accented letter into its base letter plus combining marks, and the regex
        // then drops every non-ASCII char, so "Café" becomes "Cafe". Characters with no ASCII base
        // letter are removed entirely.
        val normalizedName: String = Normalizer.normalize(productName, Normalizer.Form.NFD)
        return normalizedName.replace(Regex("[^\\p{ASCII}]"), "")
    }

    /**
     * Returns the product name of the app
     */
    public val productName: String by lazy {
        readProductName()
    }

    /**
     * Returns the product name of the app
     */
    fun readProductName(): String {
        val packageManager: PackageManager = context.packageManager
        val packageName: String = context.packageName
        val info: ApplicationInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getApplicationInfo(
                packageName,
                PackageManager.ApplicationInfoFlags.of(0)
            )
        } else {
            packageManager.getApplicationInfo(packageName, 0)
        }
        return packageManager.getApplicationLabel(info).toString()
    }

    /**
     * Returns the given metadata resource [@StringRes resId]. If the given resource can't be found,
     * try using the [defaultValue] and print the error.
     */
    private fun getMetadataResource(@StringRes resId: Int, resName: String, defaultValue: String): String {
        // A missing resource and an empty one both yield defaultValue, but only the missing case
        // is logged. println writes to standard output.
        val retrieved = try {
            context.getString(resId)
        }
        catch (e: Resources.NotFoundException) {
            println("[AppMetadata] Failed to get app metadata resource '$resName' from app resources, using default value of '$defaultValue'")

            return defaultValue
        }
        return retrieved.takeIf { it.isNotEmpty() } ?: defaultValue
    }
}
