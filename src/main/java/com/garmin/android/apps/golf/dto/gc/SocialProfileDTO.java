/*
 * Holds a user's public profile: names, image URLs, social links, activity preferences, training
 * speeds, visibility settings, flags for what the profile shows, roles, golf scoring options and
 * edited profile values. Most of its logic is a long positional Parcel format, in which
 * writeToParcel emits every instance field in a fixed order and the Parcel constructor reads them
 * back in the same order. Any field that is added, removed or moved must change in both methods at
 * the same position, or every later value shifts. setProfileImages fills the three image URL
 * fields from a list of typed image entries.
 */
package com.garmin.android.apps.golf.dto.gc;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.joda.time.LocalDate;

public class SocialProfileDTO implements Parcelable {

    public static final Creator<SocialProfileDTO> CREATOR =
        new Creator<SocialProfileDTO>() {
            public SocialProfileDTO createFromParcel(Parcel source) {
                return new SocialProfileDTO(source);
            }

            public SocialProfileDTO[] newArray(int size) {
                return new SocialProfileDTO[size];
            }
        };

    /**
     * The identity and name strings are parceled with writeString and readString, which keep a
     * null as null.
     */
    public String id;
    public String profileId;
    public String displayName;
    public String fullName;
    public String userName;
    public String userProfileFullName;
    /**
     * These three URLs are grouped by image size. setProfileImages overwrites them from typed
     * entries, and each keeps its current value when no entry of its type is given.
     */
    public String profileImageUrlLarge;
    public String profileImageUrlMedium;
    public String profileImageUrlSmall;
    public String location;
    public String facebookUrl;
    public String twitterUrl;
    public String personalWebsite;
    /**
     * A primitive int, so it is never null and defaults to 0; it is parceled with writeInt and
     * readInt.
     */
    public int motivation;
    public String bio;
    public String primaryActivity;
    /**
     * Lists go through writeStringList and createStringArrayList, which keep a null list as null
     * and rebuild a non-null one as a list of the same strings.
     */
    public List<String> favoriteActivityTypes;
    /**
     * The speeds and the power value are primitive doubles, so an absent value appears as 0.0
     * rather than null.
     */
    public double runningTrainingSpeed;
    public double cyclingTrainingSpeed;
    public List<String> favoriteCyclingActivityTypes;
    public String cyclingClassification;
    public double cyclingMaxAvgPower;
    public double swimmingTrainingSpeed;
    /**
     * The visibility settings are plain strings, and nothing here checks them against a fixed set
     * of values.
     */
    public String profileVisibility;
    public String activityStartVisibility;
    public String activityMapVisibility;
    public String courseVisibility;
    public String activityHeartRateVisibility;
    public String activityPowerVisibility;
    /**
     * The show flags are primitives that default to false, and each is parceled as a single byte,
     * 1 or 0.
     */
    public boolean showAge;
    public boolean showWeight;
    public boolean showHeight;
    public boolean showWeightClass;
    public boolean showAgeRange;
    public boolean showGender;
    public boolean showActivityClass;
    public boolean showVO2Max;
    public boolean showPersonalRecords;
    public boolean showLast12Months;
    public boolean showLifetimeTotals;
    public boolean showUpcomingEvents;
    public boolean showRecentFavorites;
    public boolean showRecentDevice;
    public boolean showRecentGear;
    public String otherActivity;
    public String otherPrimaryActivity;
    public String otherMotivation;
    /**
     * userRoles uses the same null-preserving list encoding as the two activity type lists.
     */
    public List<String> userRoles;
    public boolean userPro;
    /**
     * These four flags are boxed so that null can stand for unset; unlike the primitive flags,
     * each needs a presence byte when parceled.
     */
    public Boolean makeGolfScorecardsPrivate;
    public Boolean allowGolfLiveScoring;
    public Boolean allowGolfScoringByConnections;
    public Boolean nameApproved;
    /**
     * The edited profile values the user profile screen writes (its gender choice as userBio, height
     * as "<inches>+IN+true", weight as "<pounds>+LB+false", the birth date); read and written by Gson
     * under these names like the fields above, null until the screen sets them.
     */
    public String userBio;
    public String heightLocal;
    public String weightLocal;
    public LocalDate userBirthDate;

    public SocialProfileDTO() {
        super();
    }

    /**
     * Mirrors writeToParcel step by step: strings, motivation, lists and doubles, visibility
     * strings, fifteen show flags, more strings, roles, userPro, the four nullable Booleans, then the
     * edited profile values.
     */
    public SocialProfileDTO(Parcel in) {
        id = in.readString();
        profileId = in.readString();
        displayName = in.readString();
        fullName = in.readString();
        userName = in.readString();
        userProfileFullName = in.readString();
        profileImageUrlLarge = in.readString();
        profileImageUrlMedium = in.readString();
        profileImageUrlSmall = in.readString();
        location = in.readString();
        facebookUrl = in.readString();
        twitterUrl = in.readString();
        personalWebsite = in.readString();
        // This must stay readInt to match writeInt; reading motivation as any other type would
        // misalign every value after it.
        motivation = in.readInt();
        bio = in.readString();
        primaryActivity = in.readString();
        // Returns null if a null list was written, so a caller must check before iterating.
        favoriteActivityTypes = in.createStringArrayList();
        runningTrainingSpeed = in.readDouble();
        cyclingTrainingSpeed = in.readDouble();
        favoriteCyclingActivityTypes = in.createStringArrayList();
        cyclingClassification = in.readString();
        cyclingMaxAvgPower = in.readDouble();
        swimmingTrainingSpeed = in.readDouble();
        profileVisibility = in.readString();
        activityStartVisibility = in.readString();
        activityMapVisibility = in.readString();
        courseVisibility = in.readString();
        activityHeartRateVisibility = in.readString();
        activityPowerVisibility = in.readString();
        // Any nonzero byte is true, and writeToParcel writes only 1 or 0.
        showAge = in.readByte() != 0;
        showWeight = in.readByte() != 0;
        showHeight = in.readByte() != 0;
        showWeightClass = in.readByte() != 0;
        showAgeRange = in.readByte() != 0;
        showGender = in.readByte() != 0;
        showActivityClass = in.readByte() != 0;
        showVO2Max = in.readByte() != 0;
        showPersonalRecords = in.readByte() != 0;
        showLast12Months = in.readByte() != 0;
        showLifetimeTotals = in.readByte() != 0;
        showUpcomingEvents = in.readByte() != 0;
        showRecentFavorites = in.readByte() != 0;
        showRecentDevice = in.readByte() != 0;
        showRecentGear = in.readByte() != 0;
        otherActivity = in.readString();
        otherPrimaryActivity = in.readString();
        otherMotivation = in.readString();
        userRoles = in.createStringArrayList();
        // userPro is a plain flag with no presence byte, unlike the four nullable Booleans that
        // follow.
        userPro = in.readByte() != 0;
        // A leading 0 byte marks a null value written by writeToParcel
        makeGolfScorecardsPrivate = (in.readByte() != 0 ? (Boolean) (in.readByte() != 0) : null);
        // The inner readByte runs only when the presence byte is nonzero, so a null takes one byte
        // and a value takes two, and the next read starts directly after whichever was written.
        allowGolfLiveScoring = (in.readByte() != 0 ? (Boolean) (in.readByte() != 0) : null);
        allowGolfScoringByConnections = (in.readByte() != 0 ? (Boolean) (in.readByte() != 0) : null);
        nameApproved = (in.readByte() != 0 ? (Boolean) (in.readByte() != 0) : null);
        userBio = in.readString();
        heightLocal = in.readString();
        weightLocal = in.readString();
        // The cast restores the serialized Joda LocalDate, and a null that was written comes back
        // as null.
        userBirthDate = (LocalDate) in.readSerializable();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Copies URLs from image entries into the three size fields by type: Thumbnail goes to small,
     * Friends to medium and Profile to large. The list must not be null and may contain no null
     * entry, or the loop throws. Other types are ignored, and when a type repeats, the last
     * entry's URL wins; for example, two Profile entries leave profileImageUrlLarge with the
     * second entry's url. A matched entry with a null url clears that field.
     */
    public void setProfileImages(List<UserProfileImageDTO> imageDtos) {
        for (UserProfileImageDTO imageDto : imageDtos) {
            String imageType = imageDto.imageType;
            // A switch on a null String throws NullPointerException, so untyped entries are
            // skipped before they reach the switch.
            if (null == imageType) {
                continue;
            }
            // Matching is exact and case-sensitive, so "profile" would not match "Profile" and
            // would be ignored.
            switch (imageType) {
                case "Thumbnail": {
                    profileImageUrlSmall = imageDto.url;
                    break;
                }
                case "Friends": {
                    profileImageUrlMedium = imageDto.url;
                    break;
                }
                case "Profile": {
                    profileImageUrlLarge = imageDto.url;
                    break;
                }
            }
        }
    }

    /**
     * Builds a one-line dump of every field: strings are wrapped in single quotes, numbers, lists,
     * flags and the birth date are not, and nulls print as null.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("SocialProfileDTO{");
        builder.append("id='").append(id).append('\'');
        builder.append(", profileId='").append(profileId).append('\'');
        builder.append(", displayName='").append(displayName).append('\'');
        builder.append(", fullName='").append(fullName).append('\'');
        builder.append(", userName='").append(userName).append('\'');
        builder.append(", userProfileFullName='").append(userProfileFullName).append('\'');
        builder.append(", profileImageUrlLarge='").append(profileImageUrlLarge).append('\'');
        builder.append(", profileImageUrlMedium='").append(profileImageUrlMedium).append('\'');
        builder.append(", profileImageUrlSmall='").append(profileImageUrlSmall).append('\'');
        builder.append(", location='").append(location).append('\'');
        builder.append(", facebookUrl='").append(facebookUrl).append('\'');
        builder.append(", twitterUrl='").append(twitterUrl).append('\'');
        builder.append(", personalWebsite='").append(personalWebsite).append('\'');
        builder.append(", motivation=").append(motivation);
        builder.append(", bio='").append(bio).append('\'');
        builder.append(", primaryActivity='").append(primaryActivity).append('\'');
        builder.append(", favoriteActivityTypes=").append(favoriteActivityTypes);
        builder.append(", runningTrainingSpeed=").append(runningTrainingSpeed);
        builder.append(", cyclingTrainingSpeed=").append(cyclingTrainingSpeed);
        builder.append(", favoriteCyclingActivityTypes=").append(favoriteCyclingActivityTypes);
        builder.append(", cyclingClassification='").append(cyclingClassification).append('\'');
        builder.append(", cyclingMaxAvgPower=").append(cyclingMaxAvgPower);
        builder.append(", swimmingTrainingSpeed=").append(swimmingTrainingSpeed);
        builder.append(", profileVisibility='").append(profileVisibility).append('\'');
        builder.append(", activityStartVisibility='").append(activityStartVisibility).append('\'');
        builder.append(", activityMapVisibility='").append(activityMapVisibility).append('\'');
        builder.append(", courseVisibility='").append(courseVisibility).append('\'');
        builder.append(", activityHeartRateVisibility='")
               .append(activityHeartRateVisibility)
               .append('\'');
        builder.append(", activityPowerVisibility='")
               .append(activityPowerVisibility)
               .append('\'');
        builder.append(", showAge=").append(showAge);
        builder.append(", showWeight=").append(showWeight);
        builder.append(", showHeight=").append(showHeight);
        builder.append(", showWeightClass=").append(showWeightClass);
        builder.append(", showAgeRange=").append(showAgeRange);
        builder.append(", showGender=").append(showGender);
        builder.append(", showActivityClass=").append(showActivityClass);
        builder.append(", showVO2Max=").append(showVO2Max);
        builder.append(", showPersonalRecords=").append(showPersonalRecords);
        builder.append(", showLast12Months=").append(showLast12Months);
        builder.append(", showLifetimeTotals=").append(showLifetimeTotals);
        builder.append(", showUpcomingEvents=").append(showUpcomingEvents);
        builder.append(", showRecentFavorites=").append(showRecentFavorites);
        builder.append(", showRecentDevice=").append(showRecentDevice);
        builder.append(", showRecentGear=").append(showRecentGear);
        builder.append(", otherActivity='").append(otherActivity).append('\'');
        builder.append(", otherPrimaryActivity='").append(otherPrimaryActivity).append('\'');
        builder.append(", otherMotivation='").append(otherMotivation).append('\'');
        builder.append(", userRoles=").append(userRoles);
        builder.append(", userPro=").append(userPro);
        builder.append(", makeGolfScorecardsPrivate=").append(makeGolfScorecardsPrivate);
        builder.append(", allowGolfLiveScoring=").append(allowGolfLiveScoring);
        builder.append(", allowGolfScoringByConnections=")
               .append(allowGolfScoringByConnections);
        builder.append(", nameApproved=").append(nameApproved);
        builder.append(", userBio='").append(userBio).append('\'');
        builder.append(", heightLocal='").append(heightLocal).append('\'');
        builder.append(", weightLocal='").append(weightLocal).append('\'');
        builder.append(", userBirthDate=").append(userBirthDate);
        builder.append('}');
        return builder.toString();
    }

    /**
     * The wire format is this sequence of writes, read back position by position by the Parcel
     * constructor. The flags argument is unused because no nested parcelables are written.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(profileId);
        dest.writeString(displayName);
        dest.writeString(fullName);
        dest.writeString(userName);
        dest.writeString(userProfileFullName);
        dest.writeString(profileImageUrlLarge);
        dest.writeString(profileImageUrlMedium);
        dest.writeString(profileImageUrlSmall);
        dest.writeString(location);
        dest.writeString(facebookUrl);
        dest.writeString(twitterUrl);
        dest.writeString(personalWebsite);
        dest.writeInt(motivation);
        dest.writeString(bio);
        dest.writeString(primaryActivity);
        // writeStringList accepts null and marks it, so createStringArrayList on the reading side
        // returns null.
        dest.writeStringList(favoriteActivityTypes);
        dest.writeDouble(runningTrainingSpeed);
        dest.writeDouble(cyclingTrainingSpeed);
        dest.writeStringList(favoriteCyclingActivityTypes);
        dest.writeString(cyclingClassification);
        dest.writeDouble(cyclingMaxAvgPower);
        dest.writeDouble(swimmingTrainingSpeed);
        dest.writeString(profileVisibility);
        dest.writeString(activityStartVisibility);
        dest.writeString(activityMapVisibility);
        dest.writeString(courseVisibility);
        dest.writeString(activityHeartRateVisibility);
        dest.writeString(activityPowerVisibility);
        // Each show flag takes one byte, and all fifteen must stay in this order to match the
        // constructor's reads.
        dest.writeByte((byte) (showAge ? 1 : 0));
        dest.writeByte((byte) (showWeight ? 1 : 0));
        dest.writeByte((byte) (showHeight ? 1 : 0));
        dest.writeByte((byte) (showWeightClass ? 1 : 0));
        dest.writeByte((byte) (showAgeRange ? 1 : 0));
        dest.writeByte((byte) (showGender ? 1 : 0));
        dest.writeByte((byte) (showActivityClass ? 1 : 0));
        dest.writeByte((byte) (showVO2Max ? 1 : 0));
        dest.writeByte((byte) (showPersonalRecords ? 1 : 0));
        dest.writeByte((byte) (showLast12Months ? 1 : 0));
        dest.writeByte((byte) (showLifetimeTotals ? 1 : 0));
        dest.writeByte((byte) (showUpcomingEvents ? 1 : 0));
        dest.writeByte((byte) (showRecentFavorites ? 1 : 0));
        dest.writeByte((byte) (showRecentDevice ? 1 : 0));
        dest.writeByte((byte) (showRecentGear ? 1 : 0));
        dest.writeString(otherActivity);
        dest.writeString(otherPrimaryActivity);
        dest.writeString(otherMotivation);
        dest.writeStringList(userRoles);
        dest.writeByte((byte) (userPro ? 1 : 0));
        // Each nullable Boolean is written as a presence byte and, when a value exists, a value
        // byte: null gives 0, true gives 1 then 1, and false gives 1 then 0.
        if (null == makeGolfScorecardsPrivate) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeByte((byte) (makeGolfScorecardsPrivate ? 1 : 0));
        }
        if (null == allowGolfLiveScoring) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeByte((byte) (allowGolfLiveScoring ? 1 : 0));
        }
        if (null == allowGolfScoringByConnections) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeByte((byte) (allowGolfScoringByConnections ? 1 : 0));
        }
        if (null == nameApproved) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeByte((byte) (nameApproved ? 1 : 0));
        }
        // The edited profile values come last, so a new field appended after userBirthDate here
        // must also be read after it in the constructor.
        dest.writeString(userBio);
        dest.writeString(heightLocal);
        dest.writeString(weightLocal);
        // A joda LocalDate is Serializable, as PersonalInformationDTO writes its birth date.
        dest.writeSerializable(userBirthDate);
    }
}
