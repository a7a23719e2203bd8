/*
 * Token set for a Wi-Fi device: a device consumer token pair, a user token pair and a consumer
 * type string. It can be filled from JSON or passed through an Android Parcel. Parcel reading and
 * writing must keep the same field order: device consumer token, then user token, then type. Each
 * token pair is a WifiDeviceAndUserTokenDTO, which handles its own JSON and parcel fields.
 */
package com.garmin.android.apps.golf.dto.device;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class WiFiOAuthTokenDTO implements Parcelable {

    /**
     * Creator required by Parcelable; it rebuilds instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<WiFiOAuthTokenDTO> CREATOR = new Parcelable.Creator<WiFiOAuthTokenDTO>() {
        public WiFiOAuthTokenDTO createFromParcel(Parcel in) {
            return new WiFiOAuthTokenDTO(in);
        }

        public WiFiOAuthTokenDTO[] newArray(int size) {
            return new WiFiOAuthTokenDTO[size];
        }
    };

    private static final String DEVICE_CONSUMER_TOKEN_DTO = "deviceConsumerTokenDto";

    private static final String DEVICE_CONSUMER_TYPE = "deviceConsumerType";

    public static final String DEVICE_KEY = "DEVICE";

    private static final String USER_TOKEN_DTO = "userTokenDto";



    private WifiDeviceAndUserTokenDTO deviceConsumerTokenDto;

    private String deviceConsumerType;

    private WifiDeviceAndUserTokenDTO userTokenDto;

    /**
     * Constructor.
     */
    public WiFiOAuthTokenDTO() {
        // IGNORE
    }

    /**
     * Invalid JSON text throws JSONException. The same instance is returned so parsing can be
     * chained after construction.
     */
    public WiFiOAuthTokenDTO loadFromJson(String jsonString) throws JSONException {

        loadFromJson(new JSONObject(jsonString));

        return this;
    }

    /**
     * Constructor.
     *
     * @param deviceConsumerTokenDto
     * @param userTokenDto
     * @param deviceConsumerType
     */
    public WiFiOAuthTokenDTO(WifiDeviceAndUserTokenDTO deviceConsumerTokenDto,
            WifiDeviceAndUserTokenDTO userTokenDto, String deviceConsumerType) {
        super();
        this.deviceConsumerTokenDto = deviceConsumerTokenDto;
        this.userTokenDto = userTokenDto;
        this.deviceConsumerType = deviceConsumerType;
    }


    public void loadFromJson(JSONObject jsonObject) throws JSONException {
        // A null object leaves every field as it was. Otherwise both token pairs are always
        // replaced with new objects, even when their key is missing, in which case the token and
        // secret stay null.
        if (jsonObject != null){
            JSONObject deviceConsumerTokenDtoJSON = jsonObject.optJSONObject(DEVICE_CONSUMER_TOKEN_DTO);
            this.deviceConsumerTokenDto = new WifiDeviceAndUserTokenDTO();
            if (deviceConsumerTokenDtoJSON != null) {
                deviceConsumerTokenDto.loadFromJson(deviceConsumerTokenDtoJSON);
            }

            JSONObject userTokenDtoJSON = jsonObject.optJSONObject(USER_TOKEN_DTO);
            this.userTokenDto = new WifiDeviceAndUserTokenDTO();
            if (userTokenDtoJSON != null) {
                userTokenDto.loadFromJson(userTokenDtoJSON);
            }

            // optString gives an empty string rather than null when the key is missing.
            deviceConsumerType = jsonObject.optString(DEVICE_CONSUMER_TYPE);
        }
    }

    /**
     * Gets the parcelable contents.
     *
     * @param in
     */
    public WiFiOAuthTokenDTO(Parcel in) {
        // The order of reads must match writeToParcel; swapping them would put the user token in
        // the device consumer slot.
        this.deviceConsumerTokenDto = in.readParcelable(WifiDeviceAndUserTokenDTO.class
                .getClassLoader());
        this.userTokenDto = in.readParcelable(WifiDeviceAndUserTokenDTO.class.getClassLoader());
        this.deviceConsumerType = in.readString();
    }

    /*
     * (non-Javadoc)
     * @see android.os.Parcelable#describeContents()
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * deviceConsumerTokenDto
     *
     * @return the deviceConsumerTokenDto
     */
    public WifiDeviceAndUserTokenDTO getDeviceConsumerTokenDto() {
        return deviceConsumerTokenDto;
    }

    /**
     * deviceConsumerType
     *
     * @return the deviceConsumerType
     */
    public String getDeviceConsumerType() {
        return deviceConsumerType;
    }

    /**
     * userTokenDto
     *
     * @return the userTokenDto
     */
    public WifiDeviceAndUserTokenDTO getUserTokenDto() {
        return userTokenDto;
    }

    /**
     * deviceConsumerTokenDto
     *
     * @param deviceConsumerTokenDto the deviceConsumerTokenDto to set
     */
    public void setDeviceConsumerTokenDto(WifiDeviceAndUserTokenDTO deviceConsumerTokenDto) {
        this.deviceConsumerTokenDto = deviceConsumerTokenDto;
    }

    /**
     * deviceConsumerType
     *
     * @param deviceConsumerType the deviceConsumerType to set
     */
    public void setDeviceConsumerType(String deviceConsumerType) {
        this.deviceConsumerType = deviceConsumerType;
    }

    /**
     * userTokenDto
     *
     * @param userTokenDto the userTokenDto to set
     */
    public void setUserTokenDto(WifiDeviceAndUserTokenDTO userTokenDto) {
        this.userTokenDto = userTokenDto;
    }

    /*
     * (non-Javadoc)
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel dout, int flags) {
        // The device consumer token, user token and type are written in the order the Parcel
        // constructor reads them back.
        dout.writeParcelable(deviceConsumerTokenDto, flags);
        dout.writeParcelable(userTokenDto, flags);
        dout.writeString(deviceConsumerType);
    }
}
