package com.garmin.android.library.mobileauth.model

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.os.Build
import com.garmin.android.apps.golf.R
import com.garmin.android.library.mobileauth.GoogleIntegrityTokenProvider
import com.garmin.android.library.mobileauth.model.portal.PortalAttributes
import com.garmin.android.library.mobileauth.model.portal.SSOPortalConfig
import java.net.URL
import java.util.Locale

/**
 * The configuration for SSO.
 * @param context The android context for the client app.
 * @param oAuthClientConfig The OAuth client configuration.
 * Must meet the requirements of [OAuthClientConfig.itConfig].
 * If [OAuthClientConfig.gcConfig] is set then [OAuthClientConfig.diConfig] must also be specified.
 * @param ssoPortalConfig The configuration for displaying the portal.
 * @param integrityTokenProvider The integrity token provider.
 */
@SuppressLint("Recycle")
class MobileAuthConfig constructor(
    val context: Context,
    val oAuthClientConfig: OAuthClientConfig,
    val ssoPortalConfig: SSOPortalConfig?,
    val integrityTokenProvider: GoogleIntegrityTokenProvider
    ) {

    var showPassword: Boolean = true
    var allowUserToChangeAuthDomain: Boolean = true
    var darkTheme: Boolean = true
    var portrait: Boolean = true
    /**
     * Fixed default, kept only on the JUnit path. Otherwise it is always replaced by the color
     * built from ssoBackgroundImageBlurOpacityPercent.
     */
    var backgroundColor: Int = 70
    var applicationName: String = ""
    var systemAccountName: String = ""
    var systemAccountPackageName: String = ""

    /**
     * This environment to style ID is a non-required UI override.
     */
    var styleEnvMap: HashMap<String, String>? = null
    lateinit var appSupportedEnvironments: LinkedHashSet<GarminEnvironment>
    lateinit var backgroundImageResIds: TypedArray

    var shouldShowCreateAccountOptIn: Boolean = false

    /**
     * Optional to display the sign in minimum age screen
     */
    var shouldShowSignInMinimumAge: Boolean = false

    /**
     * Optional to display the create account minimum age screen
     */
    var shouldShowCreateAccountMinimumAge: Boolean = false

    /**
     * Optional to display background image on privacy consent screen
     */
    var useBackgroundImageOnPrivacyConsentScreen: Boolean = false

    /**
     * Optional to blur background image on privacy consent screen
     */
    var blurBackgroundImageOnPrivacyConsentScreen: Boolean = false

    /** Optional to display background image on legal screen
     */
    var useBackgroundImageOnLegalScreen: Boolean = false

    /** Optional to blur background image on legal screen
     */
    var blurBackgroundImageOnLegalScreen: Boolean = false

    var useBackgroundImageOnSignInScreen: Boolean = false
    var blurBackgroundImageOnSignInScreen: Boolean = false
    var useBackgroundImageOnCreateAccountScreen: Boolean = false
    var blurBackgroundImageOnCreateAccountScreen: Boolean = false

    /**
     * Custom app can specify full name of privacy policy file which should exist as Enum within
     * mobile-auth-common library
     */
    lateinit var privacyPolicyEnumName: String

    /**
     * Optional to require MFA for sign-in
     */
    var mfaRequiredForSignIn: Boolean = false

    /**
     * Default is false and https links on legal screens are not launched externally.
     */
    var launchLegalHttpsLinksExternally: Boolean = false

    /**
     * List of consent ids the app is interested in
     */
    lateinit var appConsentIds: HashSet<String>

    /**
     * Optional to override compile time android status bar settings,
     * if true, examine [statusBarIconDark]
     */
    var statusBarOverride: Boolean = false

    /**
     * Icon color for status bar icons. They can either be dark or light.
     * Default value: true.
     */
    var statusBarIconDark: Boolean = true

    /**
     * Optional to override compile time android navigation bar settings
     */
    var navigationBarOverride: Boolean = false

    var navigationBarLightMode: Boolean = true

    /**
     * Prevent screenshot capture and prevent display in the recent activities screen
     */
    var windowFlagSecure: Boolean = true

    /**
     * Optional to display a warning screen about creating a new account
     */
    var shouldShowCreateAccountWarningScreen: Boolean = false

    /**
     * Whether the app id keeps its spaces in the IT login-token request; when false they become
     * underscores. No file sets it, so it keeps this default.
     */
    var appIdSpaceAllowed: Boolean = false

    /**
     * Reads and checks the values in mobile_auth_config.xml and fails fast with
     * IllegalArgumentException on a bad value. When Build.MANUFACTURER is "JUnit", nothing is
     * read: every var keeps its default, and the lateinit properties stay unset and throw if read.
     */
    init {

        val mobileAuthConfigXmlErrorPreface = "mobile_auth_config.xml specifies "
        val itConfig = oAuthClientConfig.itConfig

        if ("JUnit" != Build.MANUFACTURER) {
            context.resources.apply {
                systemAccountPackageName = getString(R.string.systemAccountPackageName)
                systemAccountName = getString(R.string.systemAccountName)

                // darkTheme must be set before the environment loop and the blur color.
                // getPortalUrl and the background color both depend on it.
                darkTheme = when (getString(R.string.ssoTheme)) {
                    "LIGHT" -> false
                    "DARK" -> true
                    else -> throw IllegalArgumentException(
                        mobileAuthConfigXmlErrorPreface + "and invalid 'ssoTheme' value, valid values DARK, LIGHT (case sensitive)"
                    )
                }

                portrait = when (getString(R.string.ssoScreenOrientation)) {
                    "PORTRAIT" -> true
                    "LANDSCAPE" -> false
                    else -> throw IllegalArgumentException(
                        mobileAuthConfigXmlErrorPreface + "and invalid 'ssoScreenOrientation' value, valid values PORTRAIT, LANDSCAPE (case sensitive)"
                    )
                }

                val diConfig = oAuthClientConfig.diConfig
                val gcConfig = oAuthClientConfig.gcConfig
                // Throws IllegalArgumentException when null. After this line itConfig is
                // smart-cast to non-null for getClientFor in the loop.
                requireNotNull(itConfig) { "'OAuthClientConfig.itConfig' is required" }

                if (itConfig.idLoggingOnly.isNullOrBlank()) {
                    throw IllegalArgumentException(
                        "'OAuthClientConfig.itConfig.idLoggingOnly' cannot be null or blank"
                    )
                }

                // A GC consumer is only accepted together with a DI client config. DI alone, or
                // neither, passes.
                if (null != gcConfig && null == diConfig) {
                    throw IllegalArgumentException(
                        "'OAuthClientConfig.diConfig' cannot be null when 'OAuthClientConfig.gcConfig' is not null"
                    )
                }

                val styleEnvResIds = getStringArray(R.array.ssoStyleEnv)
                if (styleEnvResIds.isEmpty()) {
                    throw IllegalArgumentException(
                        "mobile_auth_config.xml is missing 'ssoStyleEnv' entries"
                    )
                }

                val appSupportedEnvironmentsResIds = getStringArray(R.array.ssoAppSupportedEnvironments)
                if (appSupportedEnvironmentsResIds.isEmpty()) {
                    throw IllegalArgumentException(
                        "mobile_auth_config.xml is missing 'ssoAppSupportedEnvironments' entries"
                    )
                }

                // Create a map to access the style for each env.
                styleEnvMap = HashMap<String, String>(styleEnvResIds.size).apply {
                    styleEnvResIds.forEach {
                        // Entries have the form "ENV,style". An entry without a comma is skipped
                        // through the caught IndexOutOfBoundsException. Parts after the second are
                        // ignored, and a repeated ENV keeps the last style.
                        val envToStyle = it.split(",")
                        try {
                            this[envToStyle[0]] = envToStyle[1]
                        } catch (ioobe: IndexOutOfBoundsException) {/* no values configured. */
                        }
                    }
                }

                // Created for use to iterate over environments available to the client app.
                // App configured envs must have consumer defined for GC and IT clients.
                appSupportedEnvironments =
                    LinkedHashSet<GarminEnvironment>(appSupportedEnvironmentsResIds.size).apply {
                        // The LinkedHashSet keeps resource order and drops repeated names. Every
                        // listed environment must have an IT client, and also a GC consumer and a
                        // DI client when those configs are set. Otherwise construction fails.
                        appSupportedEnvironmentsResIds.forEach {
                            val garminEnv = try {
                                // valueOf is case sensitive. Because Throwable is caught, an
                                // unknown name and a null entry both become the same
                                // IllegalArgumentException.
                                GarminEnvironment.valueOf(it!!).also { env ->
                                    add(env)
                                }
                            } catch (t: Throwable) {
                                throw IllegalArgumentException(
                                    mobileAuthConfigXmlErrorPreface + "'ssoAppSupportedEnvironments' but contains invalid value [$it], see 'GarminEnvironment.kt' for valid values\n${t.stackTraceToString()}"
                                )
                            }

                            if (null != gcConfig && null == gcConfig.getConsumer(garminEnv)) {
                                throw IllegalArgumentException(
                                    "mobile_auth_config.xml contains 'ssoAppSupportedEnvironments' [$it], but not a matching 'OAuth1ConnectConsumerConfig' entry"
                                )
                            }

                            if (null != diConfig && null == diConfig.getClientFor(garminEnv)) {
                                throw IllegalArgumentException(
                                    "mobile_auth_config.xml contains 'ssoAppSupportedEnvironments' [$it], but not a matching DI 'OAuth2ClientConfig' entry"
                                )
                            }

                            if (null == itConfig.getClientFor(garminEnv)) {
                                throw IllegalArgumentException(
                                    "mobile_auth_config.xml contains 'ssoAppSupportedEnvironments' [$it], but not a matching IT 'OAuth2ClientConfig' entry"
                                )
                            }

                            // validate enough data to set the style id before the portal flow looks for it
                            if (hasSsoPortalConfig()) {
                                // With a portal config, only PROD, CHINA, TEST and STAGE can
                                // resolve a URL. Any other listed environment fails here.
                                if (null == this@MobileAuthConfig.getPortalUrl(garminEnv)) {
                                    throw IllegalArgumentException(
                                        "mobile_auth_config.xml contains 'ssoAppSupportedEnvironments' [$it], but not a matching 'PortalAttributes' entry"
                                    )
                                }
                            } else if (null == styleEnvMap!![it]) {
                                throw IllegalArgumentException(
                                    "mobile_auth_config.xml contains 'ssoAppSupportedEnvironments' [$it], but not a matching 'ssoStyleEnv' entry"
                                )
                            }
                        }
                    }

                getInteger(R.integer.ssoBackgroundImageBlurOpacityPercent).let {
                    // Integer division, then hex. For example, 50 gives 127 = "7F", so the dark
                    // color is "#7F000000". 85 gives 216 = "D8". Inside 50..85 the alpha is always
                    // two hex digits.
                    if (it in 50..85) {
                        // This is treated as a percentage and will be multiplied against a max value of 255
                        val blurOpacityPercentage = (it * 255 / 100).toString(16).uppercase(Locale.ENGLISH)
                        backgroundColor = Color.parseColor("#${blurOpacityPercentage}${if (darkTheme) "000000" else "FFFFFF"}")
                    } else throw IllegalArgumentException(
                        "$mobileAuthConfigXmlErrorPreface'ssoBackgroundImageBlurOpacityPercent' value '$it', valid values 50-85"
                    )
                }

                backgroundImageResIds = obtainTypedArray(R.array.ssoBackgroundImageResIds)

                // Optional opt in
                shouldShowCreateAccountOptIn =
                    context.getString(R.string.ssoShouldShowCreateAccountOptIn).equals("true", true)

                shouldShowSignInMinimumAge =
                    context.getString(R.string.ssoShouldShowSignInMinimumAge).equals("true", true)

                shouldShowCreateAccountMinimumAge =
                    context.getString(R.string.ssoShouldShowCreateAccountMinimumAge).equals("true", true)

                // Only "true", in any letter case, gives true. Any other string, including an
                // empty one, gives false and replaces the default of true. The same applies to
                // every flag read with equals("true", true).
                showPassword =
                    context.getString(R.string.ssoShowPassword).equals("true", true)

                allowUserToChangeAuthDomain =
                    context.getString(R.string.ssoAllowUserToChangeAuthDomain).equals("true", true)

                useBackgroundImageOnPrivacyConsentScreen =
                    context.getString(R.string.ssoUseBackgroundImageOnPrivacyConsentScreen)
                        .equals("true", true)

                blurBackgroundImageOnPrivacyConsentScreen =
                    context.getString(R.string.ssoBlurBackgroundImageOnPrivacyConsentScreen).equals("true", true)

                useBackgroundImageOnLegalScreen =
                    context.getString(R.string.ssoUseBackgroundImageOnLegalScreen)
                        .equals("true", true)

                blurBackgroundImageOnLegalScreen =
                    context.getString(R.string.ssoBlurBackgroundImageOnLegalScreen).equals("true", true)

                useBackgroundImageOnSignInScreen =
                    context.getString(R.string.ssoUseBackgroundImageOnSignInScreen)
                        .equals("true", true)

                blurBackgroundImageOnSignInScreen =
                    context.getString(R.string.ssoBlurBackgroundImageOnSignInScreen).equals("true", true)

                useBackgroundImageOnCreateAccountScreen =
                    context.getString(R.string.ssoUseBackgroundImageOnCreateAccountScreen)
                        .equals("true", true)

                blurBackgroundImageOnCreateAccountScreen =
                    context.getString(R.string.ssoBlurBackgroundImageOnCreateAccountScreen).equals("true", true)

                applicationName = getString(R.string.ssoApplicationName)

                privacyPolicyEnumName = getString(R.string.ssoPrivacyPolicyEnumName)

                mfaRequiredForSignIn = context.getString(R.string.ssoMFARequiredForSignIn)
                    .equals("true", true)

                launchLegalHttpsLinksExternally =
                    context.getString(R.string.ssoLaunchLegalHttpsLinksExternally)
                        .equals("true", true)

                val appInterestedConsentIdList = getStringArray(R.array.ssoAppConsentIDs)
                // Repeated consent ids collapse into one entry.
                appConsentIds = appInterestedConsentIdList.toHashSet()

                statusBarOverride =
                    context.getString(R.string.ssoStatusBarOverride)
                        .equals("true", true)

                statusBarIconDark =
                    context.getString(R.string.ssoStatusBarIconDark)
                        .equals("true", true)

                navigationBarOverride =
                    context.getString(R.string.ssoNavigationBarOverride)
                        .equals("true", true)

                navigationBarLightMode =
                    context.getString(R.string.ssoNavigationBarLightMode)
                        .equals("true", true)

                windowFlagSecure =
                    context.getString(R.string.ssoWindowFlagSecure)
                        .equals("true", true)

                shouldShowCreateAccountWarningScreen =
                    context.getString(R.string.ssoShouldShowCreateAccountWarningScreen)
                        .equals("true", true)

            } // getResources
        } // not JUnit
    }

    fun getOAuth1ConnectConsumer(environment: GarminEnvironment): OAuth1ConnectConsumer? {
        return oAuthClientConfig.gcConfig?.getConsumer(environment)
    }

    fun getDiOAuth2Client(environment: GarminEnvironment): OAuth2Client? {
        return oAuthClientConfig.diConfig?.getClientFor(environment)
    }

    fun getItOAuth2Client(environment: GarminEnvironment): OAuth2Client? {
        return oAuthClientConfig.itConfig?.getClientFor(environment)
    }

    /**
     * Returns the clientId that matches darkTheme, or null when no portal config was given.
     */
    val ssoPortalUrl: String? get() {
        return if (null != ssoPortalConfig) (if (darkTheme) ssoPortalConfig.clientIdDark else ssoPortalConfig.clientIdLight) else null
    }

    /**
     * @return The URL of the [PortalAttributes.mfaServiceURLForDark] or
     * [PortalAttributes.mfaServiceURLForLight] depending on existence and configured theme.
     * If there is no configuration for the environment the returned URL will be null.
     */
    fun getPortalUrl(environment: GarminEnvironment): URL? {
        val portalAttributes: PortalAttributes? = when (environment) {
            GarminEnvironment.PROD -> ssoPortalConfig?.prod
            GarminEnvironment.CHINA -> ssoPortalConfig?.china
            GarminEnvironment.TEST, GarminEnvironment.STAGE -> ssoPortalConfig?.test
            else -> null
        }

        // Null when the environment has no PortalAttributes or no portal config exists. Otherwise
        // the URL for the current theme.
        return portalAttributes?.let {
            if (darkTheme) it.mfaServiceURLForDark else it.mfaServiceURLForLight
        }
    }

    /**
     * Only the four constructor values are compared. Settings loaded from resources and later
     * assignments to the vars do not affect equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        return (other is MobileAuthConfig
                && this.context == other.context
                && this.oAuthClientConfig == other.oAuthClientConfig
                && this.ssoPortalConfig == other.ssoPortalConfig
                && this.integrityTokenProvider == other.integrityTokenProvider
                )
    }

    fun hasSsoPortalConfig() = ssoPortalConfig != null

    /**
     * The two constant false terms hash the same for every instance, so the result is still
     * consistent with equals. A null ssoPortalConfig hashes to 0.
     */
    override fun hashCode(): Int {
        var result = context.hashCode()
        result = 31 * result + oAuthClientConfig.hashCode()
        result = 31 * result + false.hashCode()
        result = 31 * result + (ssoPortalConfig.hashCode())
        result = 31 * result + false.hashCode()
        result = 31 * result + integrityTokenProvider.hashCode()
        return result
    }

    override fun toString(): String {
        return "MobileAuthConfig(context=$context, oAuthClientConfig=$oAuthClientConfig, isAPKForChinaMarket=false, ssoPortalConfig=$ssoPortalConfig, isAppDebugBuild=false, integrityTokenProvider=$integrityTokenProvider)"
    }

}
