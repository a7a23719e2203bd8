/*
 * Stores typed values in the private SharedPreferences file named settings, which every call
 * reaches through BaseContext.appContext; that field must be set first. Each setter opens an
 * editor, writes one key and saves with commit, which blocks the calling thread until the write
 * finishes. Getters return the supplied default when the key is absent. All overloads share one
 * key space, so reading a key as a different type than it was stored as throws ClassCastException.
 */
package com.garmin.android.lib.base;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;

import java.util.HashSet;
import java.util.Set;

@Keep
public class Settings {
    private static final String SETTINGS_PREFS = "settings";
    /**
     * Doubles are stored as float, so precision and range shrink: 0.1 comes back as
     * 0.10000000149011612, and values above about 3.4e38 become infinity.
     */
    public static void setSettingsValue(String key, double value) {
        Context ctx = BaseContext.appContext;
        SharedPreferences settings = ctx.getSharedPreferences(SETTINGS_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putFloat(key, (float)value);
        editor.commit();
    }

    /**
     * The default is narrowed to float before use, so even an absent key returns a float-rounded
     * value.
     */
    public static double getSettingsValue(String key, double def) {
        Context ctx = BaseContext.appContext;
        SharedPreferences settings = ctx.getSharedPreferences(SETTINGS_PREFS, Context.MODE_PRIVATE);
        return (double)settings.getFloat(key,(float) def);
    }

    public static void setSettingsValue(String key, int value) {
        Context ctx = BaseContext.appContext;
        SharedPreferences settings = ctx.getSharedPreferences(SETTINGS_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);

        editor.commit();
    }

    public static int getSettingsValue(String key, int def) {
        Context ctx = BaseContext.appContext;
        SharedPreferences settings = ctx.getSharedPreferences(SETTINGS_PREFS, Context.MODE_PRIVATE);
        return settings.getInt(key, def);
    }

    public static void setSettingsValue(String key, long value) {
        Context ctx = BaseContext.appContext;
        SharedPreferences settings = ctx.getSharedPreferences(SETTINGS_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static long getSettingsValue(String key, long def) {
        Context ctx = BaseContext.appContext;
        SharedPreferences settings = ctx.getSharedPreferences(SETTINGS_PREFS, Context.MODE_PRIVATE);
        return settings.getLong(key, def);
    }

    /**
     * SharedPreferences treats putString with a null value as removing the key.
     */
    public static void setSettingsValue(String key, String value) {
        Context ctx = BaseContext.appContext;
        SharedPreferences settings = ctx.getSharedPreferences(SETTINGS_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getSettingsValue(String key, String def) {
        Context ctx = BaseContext.appContext;
        SharedPreferences settings = ctx.getSharedPreferences(SETTINGS_PREFS, Context.MODE_PRIVATE);
        return settings.getString(key, def);
    }

    public static void setSettingsValue(String key, boolean value) {
        Context ctx = BaseContext.appContext;
        SharedPreferences settings = ctx.getSharedPreferences(SETTINGS_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean getSettingsValue(String key, boolean def) {
        Context ctx = BaseContext.appContext;
        SharedPreferences settings = ctx.getSharedPreferences(SETTINGS_PREFS, Context.MODE_PRIVATE);
        return settings.getBoolean(key, def);
    }

    public static boolean getSettingExists(String key) {
        Context ctx = BaseContext.appContext;
        SharedPreferences settings = ctx.getSharedPreferences(SETTINGS_PREFS, Context.MODE_PRIVATE);
        return settings.contains(key);
    }

    /**
     * Keys come from getAll, so this covers keys of every stored type in this file.
     */
    public static Set<String> getAllKeys() {
        Context ctx = BaseContext.appContext;
        SharedPreferences settingsPrefs = ctx.getSharedPreferences(SETTINGS_PREFS, Context.MODE_PRIVATE);

        return settingsPrefs.getAll().keySet();
    }

    /**
     * A null set is ignored and leaves any stored value unchanged.
     */
    public static void setSettingsValues(String key, Set<String> values) {
        if (values != null) {
            Context ctx = BaseContext.appContext;
            SharedPreferences settings = ctx.getSharedPreferences(SETTINGS_PREFS, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putStringSet(key, values);
            editor.commit();
        }
    }

    /**
     * A missing key and an empty stored set both give a new empty HashSet. A non-empty result is
     * the set from getStringSet, which its documentation says must not be modified.
     */
    public static Set<String> getSettingsValues(String key) {
        Context ctx = BaseContext.appContext;
        SharedPreferences settings = ctx.getSharedPreferences(SETTINGS_PREFS, Context.MODE_PRIVATE);
        Set<String> valuesSet = settings.getStringSet(key, null);
        if (valuesSet==null || valuesSet.isEmpty()) {
            valuesSet = new HashSet<>();
        }
        return valuesSet;
    }

    public static void removeSettingsValue(String key) {
        Context ctx = BaseContext.appContext;
        SharedPreferences settings = ctx.getSharedPreferences(SETTINGS_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * Gives callers the same preferences file for direct reads, batch edits or change listeners.
     */
    public static SharedPreferences getSettingsSharedPreferences() {
        Context ctx = BaseContext.appContext;
        return ctx.getSharedPreferences(SETTINGS_PREFS, Context.MODE_PRIVATE);
    }
}
