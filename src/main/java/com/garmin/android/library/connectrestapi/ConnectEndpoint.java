package com.garmin.android.library.connectrestapi;

import androidx.annotation.Nullable;

import okhttp3.MediaType;

/**
 * The Garmin Connect calls, each with its path under https://{host} (a
 * {@link java.text.MessageFormat} pattern whose {0}, {1} ... take the request's path params in
 * order; a path starting with "http" is used as it is), its HTTP method, the method it overrides
 * through x-http-method-override (null for none), the media type of its body (one of the
 * {@link MediaTypes} constants, or null for none), the response codes that count as success
 * (ascending) and how a success's body is read (0 none, 1 text, 2 bytes). Written from the callers:
 * the params each one passes, and the paths that the app's retrofit interfaces and the developer
 * API status screen give for the same services.
 */
public enum ConnectEndpoint {

    // user profile and settings
    user_getSettings("/userprofile-service/userprofile/user-settings", "GET", null, null, Codes.OK, 1),
    user_updateSettings("/userprofile-service/userprofile/user-settings", "PUT", null, MediaTypes.applicationJson,
            Codes.UPDATED, 1),
    user_getSocialProfile("/userprofile-service/socialProfile", "GET", null, null, Codes.OK, 1),
    user_updateSocialProfile("/userprofile-service/socialProfile/{0}", "PUT", null, MediaTypes.applicationJson,
            Codes.UPDATED, 1),
    user_uploadProfileImage("/image-service/imageservice/upload/{0}", "POST", null, MediaTypes.multipartFormData,
            Codes.CREATED, 1),
    user_searchByKeyword("/usersearch-service/search?keyword={0}&start={1}&limit={2}", "GET", null, null, Codes.OK, 1),
    user_getConnections("/userprofile-service/socialProfile/connections/{0}", "GET", null, null, Codes.OK, 1),
    user_getDeviceSyncPref("/userprofile-service/userprofile/settings/device-sync", "GET", null, null, Codes.OK, 1),

    // connections
    connection_pending("/userprofile-service/connection/pending", "GET", null, null, Codes.OK, 1),
    connection_makeRequest("/userprofile-service/connection/request/{0}", "PUT", null, MediaTypes.applicationJson,
            Codes.UPDATED, 1),
    connection_requestReact("/userprofile-service/connection/{0}/{1}", "PUT", null, MediaTypes.applicationJson,
            Codes.UPDATED, 1),

    // devices
    device_getAllGarminDevices("/device-service/devicelist/devices", "GET", null, null, Codes.OK, 1),
    device_getAllRegistered("/device-service/deviceregistration/devices", "GET", null, null, Codes.OK, 1),
    device_getDeviceSettings("/device-service/deviceservice/device-info/settings/{0}", "GET", null, null, Codes.OK, 1),
    device_saveDeviceSettings("/device-service/deviceservice/device-info/settings/{0}", "PUT", null,
            MediaTypes.applicationJson, Codes.UPDATED, 1),
    device_updateDeviceStatus("/device-service/deviceservice/device-info/{0}/status", "PUT", null,
            MediaTypes.applicationJson, Codes.UPDATED, 1),
    device_updatePrimaryActivityTracker("/device-service/deviceservice/device-info/{0}/primary-activity-tracker",
            "PUT", null, MediaTypes.applicationJson, Codes.UPDATED, 1),

    // consent
    consent_getConsentByFeature("/gdprconsent-service/feature/{0}", "GET", null, null, Codes.OK, 1),
    consent_getTextByConsentTypeId("/consentTextServices/consentText?consentTypeId={0}&locale={1}&locale={2}", "GET",
            null, null, Codes.OK, 1),
    consent_grantConsent("/gdprconsent-service/consent/grant", "POST", null, MediaTypes.applicationJson,
            Codes.UPDATED, 1),
    consent_revokeConsent("/gdprconsent-service/consent/revoke", "POST", null, MediaTypes.applicationJson,
            Codes.UPDATED, 1),
    consent_getUserLocation("/gdprconsent-service/location", "GET", null, null, Codes.OK, 1),
    consent_updateUserLocation("/gdprconsent-service/location", "PUT", null, MediaTypes.applicationJson,
            Codes.UPDATED, 1),
    consent_getCountries("/gdprconsent-service/location/countries", "GET", null, null, Codes.OK, 1),

    // the mobile status documents; callers set the path of the document they read
    gc_status_check_prod("/mobile-status/golf-status-prod.json", "GET", null, null, Codes.OK, 1);

    /** Not final: the status check callers point it at the document they read. */
    public String path;
    public final String method;
    @Nullable
    public final String methodOverride;
    @Nullable
    public final MediaType mediaType;
    public final int[] responseCodes;
    public final int responseType;

    ConnectEndpoint(String path, String method, @Nullable String methodOverride, @Nullable MediaType mediaType,
                    int[] responseCodes, int responseType) {
        this.path = path;
        this.method = method;
        this.methodOverride = methodOverride;
        this.mediaType = mediaType;
        this.responseCodes = responseCodes;
        this.responseType = responseType;
    }

    private static final class Codes {
        static final int[] OK = {200, 204};
        static final int[] CREATED = {200, 201};
        static final int[] UPDATED = {200, 201, 204};
    }
}
