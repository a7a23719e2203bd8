package com.garmin.android.apps.golf

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.StringRes
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.garmin.android.apps.golf.firebase.FirebaseEvent
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.security.InvalidKeyException

/**
 * Singleton to groups all class related to Encrypted Shared Preferences
 *
 *
 * Preference are made up of a key and an associated value pairs.
 * There are two parts to encrypting preferences:
 *   1. Encrypt the key
 *   2. Encrypt the value
 *
 */
object EncryptedSharedPreferencesHelper {
    private const val TAG = "EncryptedSharedPreferencesHelper"

    /**
     * The scope uses a parentless Job on the IO dispatcher and lives as long as this object.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.IO)

    // New Encrypted Shared Preferences File
    var prefs: SharedPreferences? = null
    /**
     * Opening runs asynchronously on IO, so prefs can still be null right after first access, and
     * readers must handle null.
     */
    init {
        scope.launch {
            val sharedPrefs = createEncryptedSharedPrefs("golf_secured_prefs")
            if (sharedPrefs != null) {
                prefs = sharedPrefs
            }
        }
    }

    /**
     * Returns true only if every entry was written. Entries copied before a failure are still
     * committed.
     */
    private fun copyEntries(editor : SharedPreferences.Editor, mapValues: Map<String, *>) : Boolean {
        try {
            for ((key, value) in mapValues) {
                when(value) {
                    is String -> editor.putString(key, value)
                    is Float -> editor.putFloat(key, value)
                    is Long -> editor.putLong(key, value)
                    is Int -> editor.putInt(key, value)
                    is Boolean -> editor.putBoolean(key, value)
                    // Android treats putString with a null value as removing the key.
                    null -> editor.putString(key, value)
                    else -> throw Exception("not handling type [$value]")
                }
            }

            return editor.commit()
        } catch (e : Exception) {
            // Commit what was copied so far and report the failure.
            editor.commit()
            error(TAG, "Error copying entries from old file into new file. $e")
            return false
        }
    }

    /**
     * Provides a SharedPreferences object associated with the specified filename. On an invalid key, any file other
     * than the new secured preferences file is deleted.
     *
     * @param fileName : File name of encrypted preferences file.
     *
     * @return EncryptedSharedPreferences object, or null on failure.
     */
    suspend fun createEncryptedSharedPrefs(fileName : String) : SharedPreferences? {
        // Runs on the IO scope and awaits the result, so callers suspend instead of blocking.
        return scope.async {
            try {
                val masterKey = MasterKey.Builder(
                    GarminGolfApplication.getAppContext(),
                    MasterKey.DEFAULT_MASTER_KEY_ALIAS
                ).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
                EncryptedSharedPreferences.create(
                    GarminGolfApplication.getAppContext(),
                    fileName, masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
            } catch (exception:Exception) {
                error(TAG, "createEncryptedSharedPrefs: Error creating/opening encrypted shared preferences file ${exception.stackTrace}")
                FirebaseEvent.logException(exception)

                //delete on an invalid key
                if (exception is InvalidKeyException && !fileName.contains("golf_secured_prefs")) //dont clear new prefs file
                    GarminGolfApplication.getAppContext().deleteSharedPreferences(fileName)

                return@async null
            }
        }.await()
    }


    /**
     * Get a String from the encrypted shared preferences
     */
    fun getSecureString(@StringRes resId:Int) : String? {
        var secureString : String? = null

        try {
            val key = GarminGolfApplication.getAppContext().getString(resId)
            // Stays null if prefs is not open yet, the key is absent, or decryption fails.
            secureString = prefs?.getString(key, null)
        } catch (exception: Exception) {
            error(TAG, "Unable to decrypt object. Exception: ${exception.stackTrace}")
        }

        return secureString
    }

    /**
     * Helper function to copy values from old shared preferences to new shared
     * preferences and delete the old shared preferences file.
     *
     * @param oldPrefsFileName Old shared preferences filename/path.
     * @param isOldFileEncrypted Whether the old file is encrypted or not.
     */
    suspend fun checkAndMigrateToNewEncryptedPrefs(oldPrefsFileName:String, isOldFileEncrypted:Boolean) {
        val oldSharedPrefs = if (!isOldFileEncrypted) {
            GarminGolfApplication.getAppContext().getSharedPreferences(oldPrefsFileName, Context.MODE_PRIVATE)
        } else createEncryptedSharedPrefs(oldPrefsFileName)

        // Reuses prefs if it is already open; if opening fails, prefs stays null and the migration
        // is skipped.
        prefs = prefs ?: createEncryptedSharedPrefs("golf_secured_prefs").let {
            if (it != null) prefs = it
            return@let it
        }
        if(oldSharedPrefs != null && prefs != null) {

            val editor = prefs!!.edit()
            try {
                // Reading all entries can throw on a decryption failure, and then the old file is
                // deleted without copying.
                val keyValue = oldSharedPrefs.all

                if (copyEntries(editor, keyValue)) {
                    // Delete the old file only if all data has been copied successfully.
                    GarminGolfApplication.getAppContext().deleteSharedPreferences(oldPrefsFileName)
                } else {
                    // After a partial copy this removes the migrated keys from the new file and keeps
                    // the old one, so a later run can retry.
                    keyValue.keys.forEach { editor.remove(it) }
                    editor.apply()
                }
            } catch (exception:Exception) {
                debug(TAG, "Unable to read from the Encrypted Shared Preferences. Exception: ${exception.stackTrace}")
                GarminGolfApplication.getAppContext().deleteSharedPreferences(oldPrefsFileName)
            }
        }
    }

    /**
     * Extract the encrypted shared preferences file into a normal shared preferences file.
     *
     * @param sharedPrefsFileName : Old shared preferences filename/path. Only in this case, it is an encrypted shared
     * preferences file.
     */
    suspend fun checkAndMigrateToNormalPrefs(sharedPrefsFileName:String) {
        // Drop the first 10 characters of the file name and open that file in MODE_PRIVATE.
        val newSharedPrefsFileName = sharedPrefsFileName.substring(10, sharedPrefsFileName.length)
        val oldSharedPrefs = GarminGolfApplication.getAppContext().getSharedPreferences(newSharedPrefsFileName,Context.MODE_PRIVATE)
        // If this returns null, nothing is copied or deleted.
        val newSharedPrefs = createEncryptedSharedPrefs(sharedPrefsFileName)
        // The direction is reversed here: the editor writes into the plain file.
        val editor = oldSharedPrefs.edit()

        newSharedPrefs?.let {
            try {
                val keyValue = it.all
                if (copyEntries(editor, keyValue)) {
                    // Delete the old file only if all data has been copied successfully.
                    GarminGolfApplication.getAppContext().deleteSharedPreferences(sharedPrefsFileName)
                } else {
                    // This removes the copied keys from the plain file and keeps the encrypted source.
                    keyValue.keys.forEach { editor.remove(it) }
                    editor.apply()
                }
            } catch (exception:Exception) {
                debug(TAG, "Unable to read from Encrypted Shared Preferences. Exception: ${exception.stackTrace}")
                GarminGolfApplication.getAppContext().deleteSharedPreferences(sharedPrefsFileName)
            }
        }
    }

}
