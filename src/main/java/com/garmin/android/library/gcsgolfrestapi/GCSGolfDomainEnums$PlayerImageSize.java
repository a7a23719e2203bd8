/*
 * Source-only string constants for three player image sizes, each value equal to its member name.
 */
package com.garmin.android.library.gcsgolfrestapi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GCSGolfDomainEnums$PlayerImageSize {
    String LARGE = "LARGE";
    String MEDIUM = "MEDIUM";
    String SMALL = "SMALL";
}
