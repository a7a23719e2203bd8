/*
 * Source-only string constants naming a lie's source, CARTOGRAPHY or CLIENT, with values matching
 * the names.
 */
package com.garmin.android.library.gcsgolfrestapi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GCSGolfDomainEnums$LieSourceType {

    String CARTOGRAPHY = "CARTOGRAPHY";
    String CLIENT = "CLIENT";
}
