/*
 * Holds a point given as integer lat/lon and x/y values, plus a lie string and its source.
 * getCoordinate turns lat and lon into a Coordinate only when both are set. For parceling, each
 * Integer is preceded by a byte flag, 0 for null and 1 for a value. The two strings are written
 * bare because writeString and readString carry null themselves. The Parcel constructor reads lat,
 * lon, x, y, lie and lieSource in the same order writeToParcel writes them.
 */
package com.garmin.android.apps.golf.dto.gcs;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.dto.unity.Coordinate;

public class LocationDTO implements Parcelable, Cloneable {
    public LocationDTO() {
        super();
    }
    
    /**
     * Any non-zero flag byte is treated as present, so only 0 yields null.
     */
    public LocationDTO(Parcel in) {
        if (in.readByte() == 0) {
            lat = null;
        } else {
            lat = in.readInt();
        }
        if (in.readByte() == 0) {
            lon = null;
        } else {
            lon = in.readInt();
        }
        if (in.readByte() == 0) {
            x = null;
        } else {
            x = in.readInt();
        }
        if (in.readByte() == 0) {
            y = null;
        } else {
            y = in.readInt();
        }
        // No flag is needed here; writeString records null itself, so a null lie comes back as
        // null.
        lie = in.readString();
        lieSource = in.readString();
    }
    
    public static final Creator<LocationDTO> CREATOR = new Creator<LocationDTO>() {
        @Override
        public LocationDTO createFromParcel(Parcel in) {
            return new LocationDTO(in);
        }
        
        @Override
        public LocationDTO[] newArray(int size) {
            return new LocationDTO[size];
        }
    };
    
    @Override
    @Nullable
    public LocationDTO clone() throws CloneNotSupportedException {
        try {
            return (LocationDTO) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    /**
     * Null means not set; getCoordinate needs both lat and lon to be non-null.
     */
    private Integer lat;
    
    private Integer lon;
    
    private Integer x;
    
    private Integer y;
    
    private String lie;
    
    private String lieSource;
    
    /**
     * Returns null unless both lat and lon are set. For example, lat = 5 with lon = null gives
     * null, while lat = 5 with lon = 7 gives new Coordinate(5, 7); x and y are ignored.
     */
    public Coordinate getCoordinate() {
        if ((lat != null) && (lon != null)) {
            return new Coordinate(lat, lon);
        } else {
            return null;
        }
    }
    
    public Integer getLat() {
        return lat;
    }
    
    public String getLie() {
        return lie;
    }
    
    public String getLieSource() {
        return lieSource;
    }
    
    public Integer getLon() {
        return lon;
    }
    
    public Integer getX() {
        return x;
    }
    
    public Integer getY() {
        return y;
    }
    
    public void setLat(Integer lat) {
        this.lat = lat;
    }
    
    public void setLie(String lie) {
        this.lie = lie;
    }
    
    public void setLieSource(String lieSource) {
        this.lieSource = lieSource;
    }
    
    public void setLon(Integer lon) {
        this.lon = lon;
    }
    
    public void setX(Integer x) {
        this.x = x;
    }
    
    public void setY(Integer y) {
        this.y = y;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (lat == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(lat);
        }
        if (lon == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(lon);
        }
        if (x == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(x);
        }
        if (y == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(y);
        }
        dest.writeString(lie);
        dest.writeString(lieSource);
    }
}
