/*
 * Abstract type whose subclasses supply startStatics; IocContainer.setUp receives one.
 */
package com.garmin.android.lib.graphics;

import androidx.annotation.Keep;

@Keep
public abstract class IocStatics {
    public abstract void startStatics();
}
