package com.garmin.realtimesettings.app.transforms.base

import android.content.Context
import android.content.res.Resources
import com.garmin.realtimesettings.app.baseviews.action.ActionConfirmationOptions
import com.garmin.realtimesettings.app.baseviews.action.ActionOptions
import com.garmin.realtimesettings.app.baseviews.information.LocalizedStringsBundle
import com.garmin.realtimesettings.app.initialization.AppCoordinator.RegisterForUpdates
import com.garmin.realtimesettings.app.initialization.RealTimeSettingsInitializer
import com.garmin.realtimesettings.app.util.LogUtil
import com.garmin.realtimesettings.app.util.StringUtil
import com.garmin.realtimesettings.app.util.toLocalizedStringsBundle
import com.garmin.realtimesettings.app.util.toTranslationKey
import com.garmin.realtimesettings.app.viewmodel.SettingsViewModel
import java.util.IllegalFormatConversionException
import java.util.IllegalFormatPrecisionException
import java.util.MissingFormatArgumentException
import java.util.UnknownFormatConversionException

/**
 * Base class for data transforms.
 *
 * @property context   Context to assist in String resources.
 */
open class Transform(val context: Context) {

	private val logger = LogUtil("Transform")

	/**
	 * Returns any values related to the view attribute that can be used for values other than text or icon.
	 *
	 * @return Integer Value that is the int value tied to the view attribute
	 * */
	open fun getDefaultInt(viewAttributeMap: Map<String, Any?>): Int? = null

	/**
	 * Retrieves the translated string, either from the localized strings map when a hex code is available
	 * or from the app resources otherwise, falling back to the bundle's fallback text.
	 * @return String representing the text
	 */
	fun getTranslatedString(bundle: LocalizedStringsBundle?): String =
		resolveTranslatedString(bundle?.hexCode, bundle?.appHandle, bundle?.valArgHandles, bundle?.valArgs) ?: bundle?.fallBackText ?: ""

	/**
	 * This and onReset do nothing unless a subclass overrides them.
	 */
	open fun onRegisterForUpdates(receiver: RegisterForUpdates) = Unit

	open fun onReset() = Unit

	/**
	 * Return the subtext string.
	 * @return String representing the text
	 */
	fun getSubtextString(
		settingsViewModel: SettingsViewModel,
		viewAttributeMap: Map<String, Any?>
	): String {
		// The as? cast gives null when "subtext" is absent or not a map; key and value types are
		// not checked.
		@Suppress("UNCHECKED_CAST")
		val bundle = viewAttributeMap["subtext"] as? Map<String, Any?>
		return getTranslatedString(bundle.toLocalizedStringsBundle())
	}

	/**
	 * An action row's title and subtext bundles, read from its attributes as [getTranslatedValue] and
	 * [getSubtextString] read them.
	 */
	fun buildActionViewOptions(viewAttributeMap: Map<String, Any?>): ActionOptions =
		ActionOptions((viewAttributeMap["subtext"] as? Map<*, *>).toLocalizedStringsBundle(), SettingsViewModel.getTitleBundle(viewAttributeMap))

	/**
	 * Confirmation texts of an action row, read from the "confirmation" entry of its options map as
	 * [SettingsViewModel.getConfirmationOptions] reads them from a row's attributes. Missing texts are empty, and an empty
	 * message runs the action without a dialog.
	 */
	fun buildActionConfirmationOptions(options: Map<*, *>?): ActionConfirmationOptions {
		val confirmation = options?.get("confirmation") as? Map<*, *>
		return ActionConfirmationOptions(
			(confirmation?.get("title") as? Map<*, *>).toLocalizedStringsBundle(),
			(confirmation?.get("message") as? Map<*, *>).toLocalizedStringsBundle(),
			(confirmation?.get("positiveText") as? Map<*, *>).toLocalizedStringsBundle(),
			(confirmation?.get("negativeText") as? Map<*, *>).toLocalizedStringsBundle()
		)
	}

	/**
	 * @return String representing the text
	 */
	fun getTranslatedValue(
		settingsViewModel: SettingsViewModel,
		viewAttributeMap: Map<String, Any?>
	): String = getTranslatedString(SettingsViewModel.getTitleBundle(viewAttributeMap))

	/**
	 * @return String corresponding to the hex code or app handle, or null when none could be resolved
	 */
	private fun resolveTranslatedString(hexCode: String?, appHandle: String?, valArgHandles: java.util.ArrayList<String>?, valArgs: java.util.ArrayList<String>?): String? {
		// With neither key, the caller falls back to the bundle's fallBackText and then to "".
		if (hexCode == null && appHandle == null) return null

		// Holds the key being resolved so each catch block can log it.
		var localizedString: String? = null

		// Format, cast and missing-resource errors yield null, so the fallback text is shown; any
		// other exception propagates.
		return try {
			// A hex code takes priority; the app handle is used only when no hex code is given.
			when (hexCode) {
				null -> {
					localizedString = appHandle
					(if (appHandle != null) StringUtil.getStringByName(context, appHandle, valArgs) else null)
						?: run {
							StringUtil.log.logError("getTranslatedString: No app handle", null)
							// Returns null from the whole function, not just from the run block.
							return null
						}
				}

				else -> {
					// An empty map is treated as not loaded, so the fallback text is used.
					val localizedStringsMap = RealTimeSettingsInitializer.localizedStrings.takeIf { it.isNotEmpty() } ?: run {
						StringUtil.log.logError("getTranslatedString: Unable to get the localized strings map. So, falling back to device fallbacks.", null)
						return null
					}
					// Escaped "\n" sequences become real newlines, and an empty translation counts
					// as missing.
					localizedString = toTranslationKey(hexCode)
					(localizedStringsMap[localizedString]
						?.replace("\\n", "\n", ignoreCase = false)
						?.takeIf { it.isNotEmpty() }
						?.let { string -> StringUtil.formatTranslatedString(localizedStringsMap, string, valArgHandles, valArgs) }
						?: run {
							StringUtil.log.logError("getTranslatedString: Unable to find localized string for $localizedString", null)
							null
						})
				}
			}
		} catch (e: MissingFormatArgumentException) {
			StringUtil.log.logErrorDetailed("getGSUPTranslatedString: Wrong format exception $localizedString $valArgs", null)
			null
		} catch (e: ClassCastException) {
			StringUtil.log.logErrorDetailed("getGSUPTranslatedString: Wrong cast exception $localizedString $valArgs", null)
			null
		} catch (e: UnknownFormatConversionException) {
			StringUtil.log.logErrorDetailed("getGSUPTranslatedString: unable to get the correct format of valarg $localizedString $valArgs", null)
			null
		} catch (e: Resources.NotFoundException) {
			StringUtil.log.logErrorDetailed("getGSUPTranslatedString: did not find handle in app $localizedString $valArgs", null)
			null
		} catch (e: IllegalFormatConversionException) {
			StringUtil.log.logErrorDetailed("getGSUPTranslatedString: Wrong format exception for $localizedString $valArgs", null)
			null
		} catch (e: IllegalFormatPrecisionException) {
			StringUtil.log.logErrorDetailed("getGSUPTranslatedString: Conversion does not support a precision for $localizedString $valArgs", null)
			null
		}
	}

	companion object {

		/**
		 * Constructs the IconInfo using the [SettingsViewModel] from the
		 * viewAttributeMap
		 */
		@JvmStatic
		fun resolveIconInfo(settingsViewModel: SettingsViewModel, viewAttributeMap: Map<String, Any?>):
				TransformCustomDataObject.IconInfo = settingsViewModel.buildIconInfo(viewAttributeMap)

		/**
		 * Build the information of an icon with its set and path
		 * Uses a default value of BASE and will replace with any values in the viewAttributeMap
		 */
		@JvmStatic
		fun buildIconInfo(settingsViewModel: SettingsViewModel, viewAttributeMap: Map<String, Any?>):
				TransformCustomDataObject.IconInfo {
			// Defaults to "BASE" when "iconSet" is absent or not a string; the drawable name may
			// be null.
			val iconSet = viewAttributeMap["iconSet"] as? String ?: "BASE"
			val leftDrawableResource = viewAttributeMap["leftDrawable"] as? String
			return TransformCustomDataObject.IconInfo(iconSet, leftDrawableResource)
		}
	}
}
