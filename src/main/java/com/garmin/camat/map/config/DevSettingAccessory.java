/*
 * Accessory kind for a DevSettingItem: a disclosure, or an on/off checkbox or radio.
 */
package com.garmin.camat.map.config;

import androidx.annotation.Keep;

@Keep
public enum DevSettingAccessory {
    DISCLOSURE,
    CHECKBOX_ON,
    CHECKBOX_OFF,
    RADIO_ON,
    RADIO_OFF
}
