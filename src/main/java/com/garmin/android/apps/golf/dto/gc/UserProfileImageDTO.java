/*
 * Holds one profile image's type and URL; toString labels them mImageType and mURL for logs.
 */
package com.garmin.android.apps.golf.dto.gc;

public class UserProfileImageDTO {

    public String imageType;
    public String url;

    @Override
    public String toString() {

        return "UserProfileImageDTO{" +
                "mImageType='" + imageType + '\'' +
                ", mURL='" + url + '\'' +
                '}';
    }
}
