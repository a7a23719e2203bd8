/*
 * Describes one golf course: its address and contact details, location, hole count, grass types,
 * membership label and layout and build ids. It exposes these through the course interface it
 * implements, and the download and status members of that interface hold no state. Equality and
 * hashing depend only on GlobalLayoutId and BuildId. The Parcelable form writes every field in a
 * fixed order with no presence markers, and the Parcel constructor reads them back in the same
 * order.
 */
package com.garmin.android.apps.golf.dto.omt;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.ui.activities.IGolfCourseRemoveMeWhenConnectDatabaseModuleIsBroughtIn;
import com.garmin.android.apps.golf.courses.downloaded.GolfCourseMembershipType;

public class GolfCourseDTO implements IGolfCourseRemoveMeWhenConnectDatabaseModuleIsBroughtIn, Parcelable {

    /**
     * Rebuilds a course through the Parcel constructor, which reads the fields in writeToParcel's
     * order.
     */
    public static final Parcelable.Creator<GolfCourseDTO> CREATOR = new Parcelable.Creator<GolfCourseDTO>() {

        @Override
        public GolfCourseDTO createFromParcel(Parcel parcel) {

            return new GolfCourseDTO(parcel);
        }

        @Override
        public GolfCourseDTO[] newArray(int size) {

            return new GolfCourseDTO[size];
        }
    };

    public int BuildId;
    /**
     * The string fields start as empty strings, so a newly built instance returns non-null
     * strings. A parcel written from an instance whose string was set to null would bring that
     * null back.
     */
    public String Country = "";
    public String Designer = "";
    public long DistanceFromOrigin;
    public String Email = "";
    public String FairwaysGrassType = "";
    public int GlobalLayoutId;
    public String GreensGrassType = "";
    /**
     * Latitude and Longitude are handed out by getSemiCircleLatitude and getSemiCircleLongitude
     * without any conversion.
     */
    public int Latitude;
    public int Longitude;

    // Empty when no membership type is known
    public String MembershipType = "";

    /**
     * Stored as a short, and widened to Integer by getHoleCount.
     */
    public short NumberOfHoles;
    public String Name = "";
    public String Phone = "";
    public String PostalCode = "";
    public String State = "";
    public String Street = "";
    public String WebSite = "";
    public String YearDesigned = "";
    public String PhoneExtension = "";
    public int Group;
    public boolean SupportsNinePlusNine;
    public boolean HasGreenContour;

    public String City = "";

    //-----------------------------------------
    // Constructor
    //-----------------------------------------

    public GolfCourseDTO() {

        super();
    }


    //-----------------------------------------
    // Getters
    //-----------------------------------------

    public Integer getBuildID() {

        // Each getter that returns a boxed type autoboxes a primitive field, so it never returns
        // null.
        return this.BuildId;
    }

    public String getCountry() {

        return this.Country;
    }

    public String getDesigner() {

        return this.Designer;
    }

    public Long getDistanceFromOrigin() {

        return this.DistanceFromOrigin;
    }

    public String getEmail() {

        return this.Email;
    }

    public Integer getGlobalLayoutID() {

        return this.GlobalLayoutId;
    }

    public Integer getHoleCount() {

        // Widens the short to int. For example, NumberOfHoles 18 gives 18.
        return new Short(this.NumberOfHoles).intValue();
    }

    @Nullable
    public GolfCourseMembershipType getMembershipTypeEnum() {
        // An empty label skips the lookup and means no membership type is known.
        if(this.MembershipType.isEmpty()) {
            return null;
        }
        // Any other label is looked up in GolfCourseMembershipType.byLabel.
        return GolfCourseMembershipType.byLabel.get(MembershipType);
    }

    public Integer getMembershipTypeID() {

        GolfCourseMembershipType type = getMembershipTypeEnum();
        // Returns null when no type was resolved; otherwise it returns that type's code.
        return type == null ? null : type.code;
    }

    public String getName() {

        return this.Name;
    }

    public String getPostalCode() {

        return this.PostalCode;
    }

    public Integer getSemiCircleLatitude() {

        return this.Latitude;
    }

    public Integer getSemiCircleLongitude() {

        return this.Longitude;
    }

    public String getState() {

        return this.State;
    }

    public String getStreet() {

        return this.Street;
    }

    public String getTelephone() {

        return this.Phone;
    }

    public String getTelephoneExtension() { return this.PhoneExtension; }

    public String getWebsiteURL() {

        return this.WebSite;
    }

    public String getYearDesigned() {

        return this.YearDesigned;
    }

    public String getCity() {

        return this.City;
    }


    //-----------------------------------------
    // No-op interface members
    //-----------------------------------------

    public Long getSavedTimestamp() {

        // These interface members keep no state. The getters return null, and the setters discard
        // their argument, so a value passed to a setter is never returned by its getter.
        return null;
    }

    public Long getAndroidDownloadID() {

        return null;
    }

    public void setAndroidDownloadID(@Nullable Long downloadId) {}

    public Integer getStatusID() {

        return null;
    }

    public void setStatusID(Integer fooStatusId) {}

    public Integer getDownloadMgrStatusReasonID() {

        return null;
    }

    public void setDownloadMgrStatusReasonID(@Nullable Integer downloadMgrStatusReasonID) {}


    //-----------------------------------------
    // equals
    //-----------------------------------------

    @Override
    public boolean equals(Object obj) {

        // The same reference is always equal, so the field comparison can be skipped.
        if (obj == this) return true;
        if (!(obj instanceof GolfCourseDTO)) {
            return false;
        }
        GolfCourseDTO otherCourse = (GolfCourseDTO) obj;
        // Only the layout id and the build id take part. Two courses with the same pair are equal
        // even if their names or addresses differ.
        return this.GlobalLayoutId == otherCourse.GlobalLayoutId && this.BuildId == otherCourse.BuildId;
    }


    //-----------------------------------------
    // hashCode
    //-----------------------------------------

    @Override
    public int hashCode() {

        // Uses the same two fields as equals, so equal courses always hash the same. For example,
        // GlobalLayoutId 100 and BuildId 7 give 3107; int overflow wraps without error.
        return this.GlobalLayoutId * 31 + this.BuildId;
    }


    //-----------------------------------------
    // toString
    //-----------------------------------------

    @Override
    public String toString() {

        final StringBuilder sb = new StringBuilder("GolfCourseDTO{");
        sb.append("BuildId=").append(this.BuildId);
        sb.append(", Country='").append(this.Country).append('\'');
        sb.append(", Designer='").append(this.Designer).append('\'');
        sb.append(", DistanceFromOrigin=").append(this.DistanceFromOrigin);
        sb.append(", Email='").append(this.Email).append('\'');
        sb.append(", FairwaysGrassType='").append(this.FairwaysGrassType).append('\'');
        sb.append(", GlobalLayoutId=").append(this.GlobalLayoutId);
        sb.append(", GreensGrassType='").append(this.GreensGrassType).append('\'');
        sb.append(", Latitude=").append(this.Latitude);
        sb.append(", Longitude=").append(this.Longitude);
        sb.append(", MembershipType='").append(this.MembershipType).append('\'');
        sb.append(", Name='").append(this.Name).append('\'');
        sb.append(", NumberOfHoles=").append(this.NumberOfHoles);
        sb.append(", Phone='").append(this.Phone).append('\'');
        sb.append(", PostalCode='").append(this.PostalCode).append('\'');
        sb.append(", State='").append(this.State).append('\'');
        sb.append(", Street='").append(this.Street).append('\'');
        sb.append(", WebSite='").append(this.WebSite).append('\'');
        sb.append(", YearDesigned='").append(this.YearDesigned).append('\'');
        sb.append(", PhoneExtension='").append(this.PhoneExtension).append('\'');
        sb.append(", City='").append(this.City).append('\'');
        sb.append(", Group=").append(this.Group);
        sb.append(", SupportsNinePlusNine=").append(this.SupportsNinePlusNine);
        sb.append(", HasGreenContour=").append(this.HasGreenContour);
        sb.append('}');
        return sb.toString();
    }


    //-----------------------------------------
    // Parcelable
    //-----------------------------------------

    public GolfCourseDTO(Parcel in) {
        // There are no presence markers, so each read depends only on the position in the parcel.
        // Any change to the order here or in writeToParcel shifts every field that follows.
        BuildId = in.readInt();
        Country = in.readString();
        Designer = in.readString();
        DistanceFromOrigin = in.readLong();
        Email = in.readString();
        FairwaysGrassType = in.readString();
        GlobalLayoutId = in.readInt();
        GreensGrassType = in.readString();
        Latitude = in.readInt();
        Longitude = in.readInt();
        MembershipType = in.readString();
        Name = in.readString();
        // writeValue stored the short as a tagged Short, which is cast back here and unboxed into
        // the primitive field.
        NumberOfHoles = (Short) in.readValue(Short.class.getClassLoader());
        Phone = in.readString();
        PostalCode = in.readString();
        State = in.readString();
        Street = in.readString();
        WebSite = in.readString();
        YearDesigned = in.readString();
        PhoneExtension = in.readString();
        City = in.readString();
        Group = in.readInt();
        // The booleans travel as one byte each, 1 for true and 0 for false.
        SupportsNinePlusNine = in.readByte() == 1;
        HasGreenContour = in.readByte() == 1;
    }

    @Override
    public int describeContents() {return 0;}

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Must stay in the same order as the Parcel constructor's reads.
        dest.writeInt(BuildId);
        dest.writeString(Country);
        dest.writeString(Designer);
        dest.writeLong(DistanceFromOrigin);
        dest.writeString(Email);
        dest.writeString(FairwaysGrassType);
        dest.writeInt(GlobalLayoutId);
        dest.writeString(GreensGrassType);
        dest.writeInt(Latitude);
        dest.writeInt(Longitude);
        dest.writeString(MembershipType);
        dest.writeString(Name);
        // The primitive short is autoboxed to Short, so readValue can restore it from its type
        // tag.
        dest.writeValue(NumberOfHoles);
        dest.writeString(Phone);
        dest.writeString(PostalCode);
        dest.writeString(State);
        dest.writeString(Street);
        dest.writeString(WebSite);
        dest.writeString(YearDesigned);
        dest.writeString(PhoneExtension);
        dest.writeString(City);
        dest.writeInt(Group);
        dest.writeByte((byte) (SupportsNinePlusNine ? 1 : 0));
        dest.writeByte((byte) (HasGreenContour ? 1 : 0));
    }

}
