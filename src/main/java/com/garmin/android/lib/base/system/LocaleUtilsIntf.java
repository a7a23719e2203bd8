/*
 * Declares locale-aware services: formatting a float to a given number of decimal places, parsing
 * a localized string into a Float that may be null, naming a country from an ISO code, registering
 * locale-change handlers and reporting right-to-left layout.
 */
package com.garmin.android.lib.base.system;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@Keep
public abstract class LocaleUtilsIntf {
    @NonNull
    abstract public String getLocalizedStringFromFloat(float floatVal, int numDecimalPlaces);

    @Nullable
    abstract public Float getFloatFromLocalizedString(@NonNull String stringVal);

    @Nullable
    abstract public String countryNameFromIsoCode(@NonNull String isoCode);

    abstract public void addLocaleChangedHandler(@NonNull LocaleChangedHandlerIntf handler);

    abstract public void removeLocaleChangedHandler(@NonNull LocaleChangedHandlerIntf handler);

    abstract public boolean isRtl();
}
