/*
 * One token and secret pair, filled from a JSON object or passed through an Android Parcel, with
 * the token always written and read before the secret. Missing or JSON-null values end up as Java
 * null rather than strings.
 */
package com.garmin.android.apps.golf.dto.device;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class WifiDeviceAndUserTokenDTO implements Parcelable {

    public static final Parcelable.Creator<WifiDeviceAndUserTokenDTO> CREATOR = new Parcelable.Creator<WifiDeviceAndUserTokenDTO>() {
        public WifiDeviceAndUserTokenDTO createFromParcel(Parcel in) {
            return new WifiDeviceAndUserTokenDTO(in);
        }

        public WifiDeviceAndUserTokenDTO[] newArray(int size) {
            return new WifiDeviceAndUserTokenDTO[size];
        }
    };

    private static final String SECRET = "secret";

    private static final String TOKEN = "token";

    private String secret;

    private String token;

    /**
     * Constructor.
     */
    public WifiDeviceAndUserTokenDTO() {
        // IGNORE
    }

    /**
     * The token is read before the secret, mirroring writeToParcel.
     */
    public WifiDeviceAndUserTokenDTO(Parcel in){
        this.token = in.readString();
        this.secret = in.readString();
    }

    /**
     * Returns null when the object or name is null, or when the key is missing or holds JSON null.
     * The isNull check keeps a JSON null from coming back as the text "null".
     */
    public static String optString(JSONObject jsonObject, String name) {
        String value = null;
        if (jsonObject != null && name != null) {
            if (!jsonObject.isNull(name))
                value = jsonObject.optString(name, null);
        }
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getSecret() {
        return secret;
    }

    public String getToken() {
        return token;
    }

    /**
     * A null object leaves both fields unchanged. Otherwise each field is overwritten, becoming
     * null when its key is absent.
     */
    public void loadFromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null){
            token = optString(jsonObject,TOKEN);

            secret = optString(jsonObject,SECRET);

        }
    }


    public void setSecret(String secret) {
        this.secret = secret;
    }


    public void setToken(String token) {
        this.token = token;
    }

    /**
     * The write order, token then secret, must match the Parcel constructor.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(token);
        out.writeString(secret);
    }



}
