/*
 * Lists the capabilities a device or the app can support, read either from a bitmask supplied by
 * the caller or from the app's bundled client_config.xml asset. hasBitSet uses each constant's
 * ordinal as a bit position. Parcels carry the constant's name instead. Reordering the constants
 * therefore changes how every bitmask is read, and renaming one breaks unparceling of the old
 * name.
 */
package com.garmin.android.gfdi.configuration;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Xml;

import androidx.annotation.NonNull;

import com.garmin.glogger.Glogger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@SuppressWarnings("PMD.SingularField")
public enum SupportedCapability implements Parcelable {
    /**
     * Declaration order is significant: this constant is ordinal 0, so it maps to bit 0 of byte 0,
     * and CONNECTIQ_HTTP at ordinal 10 maps to bit 2 of byte 1.
     */
    CONNECT_MOBILE_FIT_LINK,
    GOLF_FIT_LINK,
    VIVOKID_JR_FIT_LINK,
    SYNC,
    DEVICE_INITIATES_SYNC,
    HOST_INITIATED_SYNC_REQUESTS,
    GNCS,
    ADVANCED_MUSIC_CONTROLS,
    FIND_MY_PHONE,
    FIND_MY_WATCH,
    CONNECTIQ_HTTP,
    CONNECTIQ_SETTINGS,
    CONNECTIQ_WATCH_APP_DOWNLOAD,
    CONNECTIQ_WIDGET_DOWNLOAD,
    CONNECTIQ_WATCH_FACE_DOWNLOAD,
    CONNECTIQ_DATA_FIELD_DOWNLOAD,
    CONNECTIQ_APP_MANAGEMENT,
    COURSE_DOWNLOAD,
    WORKOUT_DOWNLOAD,
    GOLF_COURSE_DOWNLOAD,
    DELTA_SOFTWARE_UPDATE_FILES,
    FITPAY,
    LIVETRACK,
    LIVETRACK_AUTO_START,
    LIVETRACK_MESSAGING,
    GROUP_LIVETRACK,
    WEATHER_CONDITIONS,
    WEATHER_ALERTS,
    GPS_EPHEMERIS_DOWNLOAD,
    EXPLICIT_ARCHIVE,
    SWING_SENSOR,
    SWING_SENSOR_REMOTE,
    INCIDENT_DETECTION,
    TRUEUP,
    INSTANT_INPUT,
    SEGMENTS,
    AUDIO_PROMPT_LAP,
    AUDIO_PROMPT_PACE_SPEED,
    AUDIO_PROMPT_HEART_RATE,
    AUDIO_PROMPT_POWER,
    AUDIO_PROMPT_NAVIGATION,
    AUDIO_PROMPT_CADENCE,
    SPORT_GENERIC,
    SPORT_RUNNING,
    SPORT_CYCLING,
    SPORT_TRANSITION,
    SPORT_FITNESS_EQUIPMENT,
    SPORT_SWIMMING,
    STOP_SYNC_AFTER_SOFTWARE_UPDATE,
    CALENDAR,
    WIFI_SETUP,
    SMS_NOTIFICATIONS,
    BASIC_MUSIC_CONTROLS,
    AUDIO_PROMPTS_SPEECH,
    DELTA_SOFTWARE_UPDATES,
    GARMIN_DEVICE_INFO_FILE_TYPE,
    SPORT_PROFILE_SETUP,
    HSA_SUPPORT,
    SPORT_STRENGTH,
    SPORT_CARDIO,
    UNION_PAY,
    IPASS,
    CIQ_AUDIO_CONTENT_PROVIDER,
    UNION_PAY_INTERNATIONAL,
    REQUEST_PAIR_FLOW,
    LOCATION_UPDATE,
    LTE_SUPPORT,
    DEVICE_DRIVEN_LIVETRACK_SUPPORT,
    CUSTOM_CANNED_TEXT_LIST_SUPPORT,
    EXPLORE_SYNC,
    INCIDENT_DETECT_AND_ASSISTANCE,
    CURRENT_TIME_REQUEST_SUPPORT,
    CONTACTS_SUPPORT,
    LAUNCH_REMOTE_CIQ_APP_SUPPORT,
    DEVICE_MESSAGES,
    WAYPOINT_TRANSFER,
    MULTI_LINK_SERVICE,
    OAUTH_CREDENTIALS,
    GOLF_9_PLUS_9,
    ANTI_THEFT_ALARM,
    INREACH,
    EVENT_SHARING,
    HSA_FEATURE_MESSAGE,
    HANDS_CALIBRATION,
    LOCATION_UPDATE_PROVIDER,
    LIVE_TRACK_COURSE_SHARING,
    SIMPLE_SETUP_FEATURE_LIST,
    WIND_DATA_APP_SUPPORT,
    HTTP_RAW_RESOURCE_REQUEST,
    SAMD,
    SYNC_2,
    NAVIGATION_SYNC,
    REALTIME_SETTINGS,
    HAND_CALIBRATION_IMG_DETECT;

    public static final Creator<SupportedCapability> CREATOR = new Creator<SupportedCapability>() {
        @Override
        public SupportedCapability createFromParcel(Parcel source) {
            // Enum.valueOf throws IllegalArgumentException for a name that is not a constant and
            // NullPointerException for a null string.
            return valueOf(source.readString());
        }

        @Override
        public SupportedCapability[] newArray(int size) {
            return new SupportedCapability[size];
        }
    };

    @SuppressWarnings("PMD.NullAssignment")
    public static Set<SupportedCapability> loadAppCapabilities(@NonNull Context appContext) {
        InputStream xmlFileInput = null;
        try {
            xmlFileInput = appContext.getAssets().open("client_config.xml");
            XmlPullParser p = Xml.newPullParser();
            p.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            p.setInput(xmlFileInput, null);
            // Moves to the root element, and require fails with XmlPullParserException unless that
            // root is config.
            p.nextTag();
            p.require(XmlPullParser.START_TAG, null, "config");

            // Each direct child of config is examined until config's end tag is reached. Only the
            // first supported_capabilities element is read, because the method returns there. All
            // other children are passed to XmlUtil.skip.
            while (p.next() != XmlPullParser.END_TAG) {
                if (p.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = p.getName();
                if ("supported_capabilities".equals(name)) {
                    return XmlUtil.readEnumSet(p, "value", SupportedCapability.class);
                } else {
                    XmlUtil.skip(p);
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Glogger.getLogbackLogger("SupportedCapability").error("Failed to parse client_config.xml", e);
            // Parse and read failures reach the caller as an unchecked exception rather than as an
            // empty set.
            throw new RuntimeException(e);
        } finally {
            if (xmlFileInput != null) {
                try {
                    xmlFileInput.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Reached only when config has no supported_capabilities child.
        return Collections.emptySet();
    }

    public boolean hasBitSet(byte[] byteArray) {
        if (byteArray == null) {
            return false;
        }
        int index = ordinal();
        // Bits are counted from the low end of each byte in array order. For ordinal 10, whichByte
        // is 1 and the mask is 1 << 2 = 4.
        int whichByte = (index / Byte.SIZE);
        byte bm = (byte) ((1 << (index % Byte.SIZE)) & 0xFF);
        // A missing array or a byte past its end counts as unset, so a shorter bitmask simply
        // reports later capabilities as unsupported.
        byte mine = whichByte < byteArray.length ? byteArray[whichByte] : 0;
        // For bit 7 the cast makes the mask -128. Both operands sign-extend the same way when
        // widened to int, so the test still holds exactly when that bit is set.
        return (mine & bm) == bm;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the name is written, which is what createFromParcel passes back to valueOf.
        dest.writeString(name());
    }
}
