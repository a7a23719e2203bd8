/*
 * Source-only string constants where HD and FULL_HD each hold an image size code rather than their
 * own name.
 */
package com.garmin.android.library.gcsgolfrestapi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GCSGolfDomainEnums$HoleImageSize {

    String HD = "IMG_730X730";
    String FULL_HD = "IMG_1242X1920";
}
