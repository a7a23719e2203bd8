package com.garmin.camat.map.layers;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorberel.djinni.NativeObjectManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Settings available for a specific layer.  This is an abstract class so that a native implementation can provide
 * the results.
 */
@Keep
public abstract class LayerSettings
{
    /**
     * Get the HTML markup for the layer's customizable setting page.
     * @return HTML markup for the layer's customizable setting page.
     * This value can be null.
     */
    @Nullable
    abstract public String getLayerPageMarkup();

    /**
     * Get the HTML markup for the layer for a specific setting's customizable setting
     * child page markup.  The setting name should be treated as a key.
     * @param settingName Setting name to get the child page markup.
     * @return HTML markup for the layer setting's customizable child page.  This value can be null.
     */
    @Nullable
    abstract public String getSettingsChildPageMarkup(@NonNull String settingName);

    /**
     * Get the setting value if it is an Integer.  The setting name should be treated as a key.
     * @param settingName Name of the setting.
     * @return Value of the setting.  This value can be null.
     */
    @Nullable
    abstract public Integer getIntegerValue(@NonNull String settingName);

    /**
     * Get the setting value if it is a Float.  The setting name should be treated as a key.
     * @param settingName Name of the setting.
     * @return Value of the setting.  This value can be null.
     */
    @Nullable
    abstract public Float getFloatValue(@NonNull String settingName);

    /**
     * Get the setting value if it is a Boolean.  The setting name should be treated as a key.
     * @param settingName Name of the setting.
     * @return Value of the setting.  This value can be null.
     */
    @Nullable
    abstract public Boolean getBoolValue(@NonNull String settingName);

    /**
     * Get the setting value if it is a String.  The setting name should be treated as a key.
     * @param settingName Name of the setting.
     * @return Value of the setting.  This value can be null.
     */
    @Nullable
    abstract public String getStringValue(@NonNull String settingName);

    /**
     * Return a list of sub-setting names for the given setting name.  This is normally the setting's selectors.
     * The setting name should be treated as a key.
     * @param settingName Name of the setting.
     * @return List of sub-setting names.  This will not be null.
     */
    @NonNull
    abstract public  ArrayList<String> getChildSelectionNames(@NonNull String settingName);

    /**
     * Get the number of sub-setting names for the given setting name.  This is normally the setting's selector count.
     * The setting name should be treated as a key.
     * @param settingName Name of the setting.
     * @return Number of sub-setting names.
     */
    abstract public  int childSettingCount(@NonNull String settingName);

    /**
     * Select a specific selection for a setting with multiple selections.  The setting name and
     * selection names should be treated as keys for these items.  The selection names are found using
     * {@link #getChildSelectionNames(String)}.
     * @param settingName Name of the setting.
     * @param childName Name of the sub-setting selection.
     */
    abstract public void selectSetting(@NonNull String settingName, @NonNull String childName);

    /**
     * Select all of the selections for a setting that supports multiple selections.  This will turn
     * on all of the settings.  The setting name should be treated as a key.
     * @param settingName Name of the setting.
     */
    abstract public void selectAllSettings(@NonNull String settingName);

    /**
     * Un-select a specific selection for a setting with multiple selections.  The setting name and
     * selection names should be treated as keys for these items.  The selection names are found using
     * {@link #getChildSelectionNames(String)}.
     * @param settingName Name of the setting.
     * @param childName Name of the sub-setting selection.
     */
    abstract public void unselectSetting(@NonNull String settingName, @NonNull String childName);

    /**
     * Un-select all of the selections for a setting that supports multiple selections.  This will turn
     * off all of the settings.  The setting name should be treated as a key.
     * @param settingName Name of the setting.
     */
    abstract public void unselectAllSettings(@NonNull String settingName);

    /**
     * Get the selections that are enabled for a setting with multiple selections.  The setting name and
     * selection names should be treated as keys for these items.  The selection names are found using
     * {@link #getChildSelectionNames(String)}.
     * @param settingName Name of the setting.
     * @return What selections are selected for a setting.  This will not be null.
     */
    @NonNull
    abstract public HashSet<String> getListSelections(@NonNull String settingName);

    /**
     * Set the customizable setting integer value.  The setting name should be treated as a key.
     * @param settingName Setting name to set the value.
     * @param settingValue The integer setting value.
     */
    abstract public void setIntegerValue(@NonNull String settingName, int settingValue);

    /**
     * Set the customizable setting float value.  The setting name should be treated as a key.
     * @param settingName Setting name to set the value.
     * @param settingValue The float setting value.
     */
    abstract public void setFloatValue(@NonNull String settingName, float settingValue);

    /**
     * Set the customizable setting Boolean value.  The setting name should be treated as a key.
     * @param settingName Setting name to set the value.
     * @param settingValue The Boolean setting value.
     */
    abstract public void setBoolValue(@NonNull String settingName, boolean settingValue);

    /**
     * Set the customizable setting String value.  The setting name should be treated as a key.
     * @param settingName Setting name to set the value.
     * @param settingValue The String setting value.
     */
    abstract public void setStringValue(@NonNull String settingName, @NonNull String settingValue);

    /**
     * Proxy that forwards every call to the native implementation referenced by {@code nativeRef}.
     */
    @Keep
    public static final class CppProxy extends LayerSettings
    {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        /**
         * Handle to the native object. It is set once, is never zero, and is passed as the first
         * argument to every native call.
         */
        private final long nativeRef;

        private CppProxy(long nativeRef)
        {
            // A zero handle is rejected before it is stored or registered, so a proxy that exists
            // always holds a nonzero handle.
            if (nativeRef == 0L)
            {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
            // Registered last, once the handle is known to be nonzero. The manager takes charge of
            // releasing the native object after this proxy becomes unreachable, so Java callers
            // never release it themselves.
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static and given the handle rather than a proxy, so the native object can be destroyed
         * after the proxy itself is gone.
         */
        public static native void nativeDestroy(long nativeRef);

        /**
         * Every native method gets the handle explicitly. Names and signatures must match the
         * native side exactly. Renaming one, or changing a parameter type, makes the call fail at
         * runtime with UnsatisfiedLinkError rather than at build time.
         */
        private native int native_childSettingCount(long nativeRef, String settingName);

        private native Boolean native_getBoolValue(long nativeRef, String settingName);

        private native ArrayList<String> native_getChildSelectionNames(long nativeRef, String settingName);

        private native Float native_getFloatValue(long nativeRef, String settingName);

        private native Integer native_getIntegerValue(long nativeRef, String settingName);

        private native String native_getLayerPageMarkup(long nativeRef);

        private native HashSet<String> native_getListSelections(long nativeRef, String settingName);

        private native String native_getSettingsChildPageMarkup(long nativeRef, String settingName);

        private native String native_getStringValue(long nativeRef, String settingName);

        private native void native_selectAllSettings(long nativeRef, String settingName);

        private native void native_selectSetting(long nativeRef, String settingName, String childName);

        private native void native_setBoolValue(long nativeRef, String settingName, boolean settingValue);

        private native void native_setFloatValue(long nativeRef, String settingName, float settingValue);

        private native void native_setIntegerValue(long nativeRef, String settingName, int settingValue);

        private native void native_setStringValue(long nativeRef, String settingName, String settingValue);

        private native void native_unselectAllSettings(long nativeRef, String settingName);

        private native void native_unselectSetting(long nativeRef, String settingName, String childName);

        /**
         * The overrides drop the nullness marks and check nothing. Arguments go to native code as
         * passed and results come back as returned, so the non-null promises of the base class
         * rest on the native side.
         */
        @Override
        public int childSettingCount(String settingName)
        {
            return native_childSettingCount(nativeRef, settingName);
        }

        @Override
        public Boolean getBoolValue(String settingName)
        {
            // Boxed result that may be null. Unboxing it into a boolean without a check throws
            // NullPointerException.
            return native_getBoolValue(nativeRef, settingName);
        }

        @Override
        public ArrayList<String> getChildSelectionNames(String settingName)
        {
            return native_getChildSelectionNames(nativeRef, settingName);
        }

        @Override
        public Float getFloatValue(String settingName)
        {
            return native_getFloatValue(nativeRef, settingName);
        }

        @Override
        public Integer getIntegerValue(String settingName)
        {
            return native_getIntegerValue(nativeRef, settingName);
        }

        @Override
        public String getLayerPageMarkup()
        {
            // Takes no setting name because this is the top-level page. Child pages come from
            // getSettingsChildPageMarkup.
            return native_getLayerPageMarkup(nativeRef);
        }

        @Override
        public HashSet<String> getListSelections(String settingName)
        {
            return native_getListSelections(nativeRef, settingName);
        }

        @Override
        public String getSettingsChildPageMarkup(String settingName)
        {
            return native_getSettingsChildPageMarkup(nativeRef, settingName);
        }

        @Override
        public String getStringValue(String settingName)
        {
            return native_getStringValue(nativeRef, settingName);
        }

        @Override
        public void selectAllSettings(String settingName)
        {
            // Whether a setting accepts several selections is not checked here; the call is
            // forwarded for any setting name.
            native_selectAllSettings(nativeRef, settingName);
        }

        @Override
        public void selectSetting(String settingName, String childName)
        {
            // childName should be one of the names from getChildSelectionNames for the same
            // setting, and nothing here checks it.
            native_selectSetting(nativeRef, settingName, childName);
        }

        @Override
        public void setBoolValue(String settingName, boolean settingValue)
        {
            native_setBoolValue(nativeRef, settingName, settingValue);
        }

        @Override
        public void setFloatValue(String settingName, float settingValue)
        {
            native_setFloatValue(nativeRef, settingName, settingValue);
        }

        @Override
        public void setIntegerValue(String settingName, int settingValue)
        {
            native_setIntegerValue(nativeRef, settingName, settingValue);
        }

        @Override
        public void setStringValue(String settingName, String settingValue)
        {
            native_setStringValue(nativeRef, settingName, settingValue);
        }

        @Override
        public void unselectAllSettings(String settingName)
        {
            native_unselectAllSettings(nativeRef, settingName);
        }

        @Override
        public void unselectSetting(String settingName, String childName)
        {
            native_unselectSetting(nativeRef, settingName, childName);
        }
    }
}
