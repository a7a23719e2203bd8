/*
 * Looks up string resources by name and returns localized text. getStringResourceId tries each
 * comma-separated key name in turn. getLocalizedString uses that id, returns the key text itself
 * when no resource is found, and passes all arguments joined by spaces as one format argument.
 */
package com.garmin.androiddynamicsettings.app.util

import android.content.Context
import android.content.res.Resources
import java.util.MissingFormatArgumentException

class StringUtil {
    companion object {
        val log = LogUtil("StringUtil", "")

        /**
         * For example, ["a","b"] gives "a b" and an empty array gives "".
         */
        private fun joinWithSpaces(arr: Array<String>): String {
            val stringBuilder = StringBuilder()
            var first = true
            for (str in arr) {
                if (!first) stringBuilder.append(' ')
                stringBuilder.append(str)
                first = false
            }
            return stringBuilder.toString()
        }

        fun getStringResourceId(context: Context, resourceKey: String): Int {
            // For example, "title_new, title" tries "title_new" first and then "title", returning
            // the first one that exists.
            val keys = resourceKey.split(",")

            for (key in keys) {
                val id = context.resources.getIdentifier(
                        key.trim(), "string", context.applicationInfo.packageName
                )
                // getIdentifier returns 0 when no resource has that name, so only positive ids
                // count as found.
                if (id > 0) {
                    return id
                }
            }

            // The last attempt uses the whole untrimmed key, and the result is 0 if that is not
            // found either.
            return context.resources.getIdentifier(
                    resourceKey, "string", context.applicationInfo.packageName
            )
        }

        /**
         * Get a localized string from resource file.
         *
         * @param context        The application context.
         * @param resourceKey    The key to reference the resource id.
         * @param stringArgs     The ArrayList to replacement values.
         * @return Returns the localized string.
         */
         fun getLocalizedString(context: Context, resourceKey: String?, stringArgs: ArrayList<String?>? = null): String {
            var messageTemplateResourceId = 0
            if (resourceKey != null) {
                try {
                    messageTemplateResourceId = getStringResourceId(context, resourceKey)
                    // An unresolved key is returned as is, so the caller shows the raw key text.
                    if (messageTemplateResourceId == 0)
                        return resourceKey
                    // All arguments become a single format argument. A template needing more than
                    // one throws MissingFormatArgumentException, and the unformatted template is
                    // then returned.
                    return if (stringArgs != null) context.getString(
                        messageTemplateResourceId,
                        joinWithSpaces(stringArgs.toArray(arrayOf<String>()))
                    )
                    else
                        context.getString(messageTemplateResourceId)
                } catch (e: Resources.NotFoundException) {
                    // After a NotFoundException the method falls through and returns "".
                    log.logException("Could not find String for id $messageTemplateResourceId", null)
                } catch (e: MissingFormatArgumentException) {
                    log.logException("Wrong format exception $messageTemplateResourceId $stringArgs", null)
                    return context.getString(messageTemplateResourceId)
                } catch (e: ClassCastException) {
                    log.logException("Wrong cast exception $messageTemplateResourceId $stringArgs", null)
                    return context.getString(messageTemplateResourceId)
                }
            }
            // Reached for a null key, or after a NotFoundException.
            return ""
        }
    }
}
