/*
 * Holds one developer-setting entry: id, main text, an optional accessory, optional trailing text,
 * and child entries of the same type, so entries nest into a tree. The constructors set the fields
 * and the getters read them. toString prints the child list, and so calls each child's toString in
 * turn down the tree.
 */
package com.garmin.camat.map.config;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

@Keep
public final class DevSettingItem {
    DevSettingAccessory mAccessory;
    ArrayList<DevSettingItem> mChildItems;
    String mId;
    String mMainText;
    String mTrailingText;

    public DevSettingItem(@NonNull String id, @NonNull String mainText, @Nullable DevSettingAccessory accessory, @Nullable String trailingText, @NonNull ArrayList<DevSettingItem> childItems) {
        this.mId = id;
        this.mMainText = mainText;
        this.mAccessory = accessory;
        this.mTrailingText = trailingText;
        this.mChildItems = childItems;
    }

    /**
     * Shortcut for an entry with no accessory and no trailing text; both are stored as null.
     */
    public DevSettingItem(@NonNull String id, @NonNull String mainText, @NonNull ArrayList<DevSettingItem> childItems) {
        this(id, mainText, null, null, childItems);
    }

    @Nullable
    public DevSettingAccessory getAccessory() {
        return this.mAccessory;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this item too.
     */
    @NonNull
    public ArrayList<DevSettingItem> getChildItems() {
        return this.mChildItems;
    }

    @NonNull
    public String getId() {
        return this.mId;
    }

    @NonNull
    public String getMainText() {
        return this.mMainText;
    }

    @Nullable
    public String getTrailingText() {
        return this.mTrailingText;
    }

    @Override
    public String toString() {
        return "DevSettingItem{mId=" + this.mId + ",mMainText=" + this.mMainText + ",mAccessory=" + this.mAccessory + ",mTrailingText=" + this.mTrailingText + ",mChildItems=" + this.mChildItems + "}";
    }
}
