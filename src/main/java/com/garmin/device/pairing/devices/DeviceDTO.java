package com.garmin.device.pairing.devices;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.device.sharing.management.dtos.IRegisteredDeviceDto;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Comparable raw, so compareTo takes an Object and casts it, and any non-DeviceDTO
 * argument fails with a ClassCastException.
 */
public class DeviceDTO implements Parcelable, Comparable, IDeviceDTO, IRegisteredDeviceDto {
   /**
    * Same -1 value that the constructor and createFromParcel store in deviceId before a real id is
    * known.
    */
   public static final long INVALID_REMOTE_DEVICE_ID = -1L;
   /**
    * Holds the same key text that fromJson reads the part number from.
    */
   public static final String PART_NUMBER = "partNumber";
   /**
    * Rebuilds a DeviceDTO from a Parcel written by writeToParcel; because a Parcel has no field
    * names, the read sequence here is the only thing that lines each value up with its field.
    */
   public static final Creator<DeviceDTO> CREATOR = new Creator<DeviceDTO>() {
      @Override
      @NonNull
      public DeviceDTO createFromParcel(Parcel in) {
         // The deviceId and list set just below are later overwritten by parcel values, so every
         // field here ends up taken from the parcel.
         DeviceDTO d = new DeviceDTO();
         d.deviceId = -1L;
         d.incompatibleApplications = new ArrayList<>();
         // Strings, then minGCMVersion, then more strings, the long deviceId and the category
         // array: this must match writeToParcel one for one, or every later value is read into the
         // wrong field.
         d.applicationKey = in.readString();
         d.partNumber = in.readString();
         d.productDisplayName = in.readString();
         d.productSku = in.readString();
         d.serialNumber = in.readString();
         d.currentFirmwareVersion = in.readString();
         d.imageUrl = in.readString();
         d.deviceEmbedVideoLink = in.readString();
         d.deviceVideoPageLink = in.readString();
         d.minGCMVersion = in.readInt();
         d.includeCountries = in.readString();
         d.excludeCountries = in.readString();
         d.displayName = in.readString();
         d.deviceId = in.readLong();
         // Returns null when writeToParcel wrote a null array, so deviceCategories keeps its null
         // across the parcel.
         d.deviceCategories = in.createStringArray();
         d.minCustomIntensityMinutesVersion = in.readString();
         d.deviceSettingsFile = in.readString();
         d.gcmSettingsFile = in.readString();
         // Booleans travel as ints written as 1 or 0, and any non-zero value reads back as true.
         d.wifi = in.readInt() != 0;
         d.bluetoothClassic = in.readInt() != 0;
         d.ble = in.readInt() != 0;
         d.wellness = in.readInt() != 0;
         d.primary = in.readInt() != 0;
         d.segmentCapable = in.readInt() != 0;
         d.hybrid = in.readInt() != 0;
         d.intensityMinutesGoalCapable = in.readInt() != 0;
         d.floorsClimbedGoalCapable = in.readInt() != 0;
         d.moderateIntensityMinutesGoalCapable = in.readInt() != 0;
         d.customIntensityMinutesCapable = in.readInt() != 0;
         d.customIntensityMinutesCapableSet = in.readInt() != 0;
         d.spectatorMessagingCapable = in.readInt() != 0;
         d.trainingStatusCapable = in.readInt() != 0;
         d.trainingStatusPauseCapable = in.readInt() != 0;
         d.displayOrder = in.readInt();
         d.golfDisplayOrder = in.readInt();
         d.fitProductNumber = in.readLong();
         d.gcj02CourseCapable = in.readInt() != 0;
         d.supportedHrZones = in.readInt() != 0;
         d.courseCapable = in.readInt() != 0;
         d.workoutCapable = in.readInt() != 0;
         d.trainingPlanCapable = in.readInt() != 0;
         d.scheduleCapable = in.readInt() != 0;
         d.customWorkoutCapable = in.readInt() != 0;
         d.swimWorkoutCapable = in.readInt() != 0;
         d.runningWorkoutCapable = in.readInt() != 0;
         d.cyclingWorkoutCapable = in.readInt() != 0;
         d.atpWorkoutCapable = in.readInt() != 0;
         d.strengthWorkoutCapable = in.readInt() != 0;
         d.cardioWorkoutCapable = in.readInt() != 0;
         d.primaryActivityTrackerIndicator = in.readInt() != 0;
         d.primaryActivityTrackerSettingCapable = in.readInt() != 0;
         d.primaryTrainingCapable = in.readInt() != 0;
         d.lhaBackupCapable = in.readInt() != 0;
         d.nfcCapable = in.readInt() != 0;
         d.solarPanelUtilizationCapable = in.readInt() != 0;
         d.isPrimaryUser = in.readInt() != 0;
         d.supportsSecondaryUsers = in.readInt() != 0;
         d.lowHrAlertCapable = in.readInt() != 0;
         d.abnormalHeartRateAlertCapable = in.readInt() != 0;
         d.measurementUnitSettingCapable = in.readInt() != 0;
         d.powerCurveCapable = in.readInt() != 0;
         d.secondaryWorkoutStepTargetCapable = in.readInt() != 0;
         d.assistancePlusCapable = in.readInt() != 0;
         d.emergencyCallingCapable = in.readInt() != 0;
         d.solarChargeCapable = in.readInt() != 0;
         d.hasPowerButton = in.readInt() != 0;
         d.diveAppSyncCapable = in.readInt() != 0;
         d.dayOfWeekSleepWindowCapable = in.readInt() != 0;
         d.golfAppSyncCapable = in.readInt() != 0;
         d.golfAppPairingCapable = in.readInt() != 0;
         d.golfLiveScoringCapable = in.readInt() != 0;
         d.deviceTags = in.readString();
         // primaryApp is written with writeSerializable, unlike the incompatible list just below,
         // which uses the PrimaryApp CREATOR.
         d.primaryApp = (PrimaryApp)in.readSerializable();
         // Replaces the list with a fresh one and then fills it, so the result never shares a list
         // with another instance.
         in.readTypedList(d.incompatibleApplications = new ArrayList<>(), PrimaryApp.CREATOR);
         d.wearableBackupRestoreCapable = in.readInt() != 0;
         d.hillScoreAndEnduranceScoreCapable = in.readInt() != 0;
         d.cyclingComputerBackupRestoreCapable = in.readInt() != 0;
         d.acuteChronicWorkloadRatioCapable = in.readInt() != 0;
         d.bodyBatteryTrueUpCapable = in.readInt() != 0;
         d.startActivityCapable = in.readInt() != 0;
         return d;
      }

      // Required by the Parcelable contract; returns an array of nulls of the given size.
      @Override
      @NonNull
      public DeviceDTO[] newArray(int size) {
         return new DeviceDTO[size];
      }
   };
   public String applicationKey;
   /**
    * Read by fromJson only when both this key and applicationKey are present; createPlaceholder
    * sets it to "-1".
    */
   public String partNumber;
   public String displayName;
   /**
    * Holds the name with the prefix already removed once by fromJson; getProductDisplayName strips
    * it again, covering both letter cases, and trims.
    */
   public String productDisplayName;
   public String productSku;
   public String serialNumber;
   public String currentFirmwareVersion;
   public String imageUrl;
   public String deviceEmbedVideoLink;
   public String deviceVideoPageLink;
   public boolean wifi;
   public boolean bluetoothClassic;
   public boolean ble;
   public boolean wellness;
   public boolean primary;
   public boolean segmentCapable;
   public boolean hybrid;
   public boolean intensityMinutesGoalCapable;
   public boolean floorsClimbedGoalCapable;
   public boolean moderateIntensityMinutesGoalCapable;
   /**
    * True only when the JSON held customIntensityMinutesCapable with a non-null value, so a false
    * in the flag above can be told apart from a key that was absent.
    */
   public boolean customIntensityMinutesCapableSet;
   /**
    * Not copied from a JSON boolean: fromJson sets it true when the supportedHrZones array exists
    * and has at least one element.
    */
   public boolean supportedHrZones;
   public boolean courseCapable;
   public boolean workoutCapable;
   public boolean trainingPlanCapable;
   public boolean scheduleCapable;
   public boolean customWorkoutCapable;
   public boolean swimWorkoutCapable;
   public boolean runningWorkoutCapable;
   public boolean cyclingWorkoutCapable;
   public boolean atpWorkoutCapable;
   public boolean strengthWorkoutCapable;
   public boolean cardioWorkoutCapable;
   public boolean primaryActivityTrackerIndicator;
   public boolean primaryActivityTrackerSettingCapable;
   public boolean primaryTrainingCapable;
   public boolean lhaBackupCapable;
   public boolean isPrimaryUser;
   public boolean supportsSecondaryUsers;
   public boolean lowHrAlertCapable;
   public boolean abnormalHeartRateAlertCapable;
   public boolean spectatorMessagingCapable;
   public boolean trainingStatusCapable;
   public boolean trainingStatusPauseCapable;
   public boolean diveAppSyncCapable;
   public boolean golfAppSyncCapable;
   public boolean golfAppPairingCapable;
   public boolean golfLiveScoringCapable;
   public boolean wearableBackupRestoreCapable;
   public boolean hillScoreAndEnduranceScoreCapable;
   public boolean cyclingComputerBackupRestoreCapable;
   public boolean acuteChronicWorkloadRatioCapable;
   public boolean bodyBatteryTrueUpCapable;
   public boolean startActivityCapable;
   public String deviceTags;
   /**
    * Filled from the JSON key minGCMAndroidVersion; optInt gives 0 when absent, and the
    * placeholder uses 99999.
    */
   public int minGCMVersion;
   public String deviceSettingsFile;
   /**
    * When the JSON has no non-null gcmSettingsFile, fromJson copies deviceSettingsFile into this
    * field instead.
    */
   public String gcmSettingsFile;
   public int displayOrder;
   public int golfDisplayOrder;
   /**
    * Scanned case-insensitively for WELLNESS in toString and joined with "|" by
    * joinDeviceCategories; null is kept as null through a parcel.
    */
   public String[] deviceCategories;
   /**
    * Raw country string searched with String.contains by isAvailableInCountry; null or empty means
    * no include restriction.
    */
   public String includeCountries;
   public String excludeCountries;
   /**
    * Stays at INVALID_REMOTE_DEVICE_ID unless the JSON carries a non-null deviceId or setDeviceId
    * is called.
    */
   public long deviceId;
   public long fitProductNumber;
   public boolean gcj02CourseCapable;
   public boolean customIntensityMinutesCapable;
   public String minCustomIntensityMinutesVersion;
   public boolean measurementUnitSettingCapable;
   public boolean powerCurveCapable;
   public boolean assistancePlusCapable;
   public PrimaryApp primaryApp;
   public boolean secondaryWorkoutStepTargetCapable;
   public boolean emergencyCallingCapable;
   public boolean solarChargeCapable;
   public boolean hasPowerButton;
   public boolean dayOfWeekSleepWindowCapable;
   public boolean nfcCapable;
   public boolean solarPanelUtilizationCapable;
   /**
    * Raw ArrayList that holds PrimaryApp values; the constructor, fromJson and createFromParcel
    * each assign a list, so it stays non-null as the annotation promises.
    */
   @NonNull
   public ArrayList incompatibleApplications;

   /**
    * Starts deviceId at the invalid marker and the incompatible list empty, so callers can add to
    * the list without a null check.
    */
   public DeviceDTO() {
      this.deviceId = -1L;
      this.incompatibleApplications = new ArrayList<>();
   }

   /**
    * Returns null, not an exception, when applicationKey or partNumber is missing; it throws
    * JSONException when deviceCategories is missing or not an array, or when a getString or
    * getLong call fails on a present value.
    */
   @Nullable
   public static DeviceDTO fromJson(@NonNull JSONObject json) throws JSONException {
      DeviceDTO d = new DeviceDTO();
      // has() is true even for a JSON null value, so only absent keys take the null branch.
      if (json.has("applicationKey") && json.has("partNumber")) {
         d.applicationKey = json.optString("applicationKey");
         d.partNumber = json.optString("partNumber");
         d.deviceSettingsFile = json.optString("deviceSettingsFile");
         // Example: with deviceSettingsFile "a.xml" and no gcmSettingsFile key, both fields become
         // "a.xml".
         d.gcmSettingsFile = !json.isNull("gcmSettingsFile") ? json.optString("gcmSettingsFile") : json.optString("deviceSettingsFile");
         // Falls back to "???" when the key is absent, so productDisplayName is never null after a
         // successful fromJson.
         String pDN = json.optString("productDisplayName", "???");
         // replaceFirst takes a regex, but this literal has no special characters, so it removes
         // only the first occurrence of the exact prefix.
         if (pDN.startsWith("Garmin ")) {
            d.productDisplayName = pDN.replaceFirst("Garmin ", "");
         } else {
            d.productDisplayName = pDN;
         }

         // Each optional string is assigned only when the key holds a non-null value, so absent
         // and JSON-null keys both leave the field null.
         if (!json.isNull("productSku")) {
            d.productSku = json.getString("productSku");
         }

         if (!json.isNull("serialNumber")) {
            d.serialNumber = json.getString("serialNumber");
         }

         if (!json.isNull("currentFirmwareVersion")) {
            d.currentFirmwareVersion = json.getString("currentFirmwareVersion");
         }

         if (!json.isNull("imageUrl")) {
            d.imageUrl = json.getString("imageUrl");
         }

         if (!json.isNull("deviceEmbedVideoLink")) {
            d.deviceEmbedVideoLink = json.getString("deviceEmbedVideoLink");
         }

         if (!json.isNull("deviceVideoPageLink")) {
            d.deviceVideoPageLink = json.getString("deviceVideoPageLink");
         }

         // optBoolean returns false for any absent key, so a server that omits a capability
         // reports it as unsupported.
         d.wifi = json.optBoolean("wifi");
         // The JSON keys for the two Bluetooth flags differ from the field names, so a rename on
         // either side must be mirrored here.
         d.bluetoothClassic = json.optBoolean("bluetoothClassicDevice");
         d.ble = json.optBoolean("bluetoothLowEnergyDevice");
         d.wellness = json.optBoolean("wellness");
         d.primary = json.optBoolean("primary");
         d.minGCMVersion = json.optInt("minGCMAndroidVersion");
         d.segmentCapable = json.optBoolean("segmentCapable");
         d.hybrid = json.optBoolean("hybrid");
         d.intensityMinutesGoalCapable = json.optBoolean("intensityMinutesGoalCapable");
         d.floorsClimbedGoalCapable = json.optBoolean("floorsClimbedGoalCapable");
         d.moderateIntensityMinutesGoalCapable = json.optBoolean("moderateIntensityMinutesGoalCapable");
         d.displayOrder = json.optInt("displayOrder");
         d.golfDisplayOrder = json.optInt("golfDisplayOrder");
         // Unlike the optional fields, this uses getJSONArray, so a missing category list aborts
         // the whole parse with JSONException.
         JSONArray cats = json.getJSONArray("deviceCategories");
         d.deviceCategories = new String[cats.length()];

         int count;
         // count is declared outside the loop because the incompatible-applications loop below
         // reuses it.
         for(count = 0; count < cats.length(); ++count) {
            d.deviceCategories[count] = cats.getString(count);
         }

         if (!json.isNull("includeCountries")) {
            d.includeCountries = json.getString("includeCountries");
         }

         if (!json.isNull("excludeCountries")) {
            d.excludeCountries = json.getString("excludeCountries");
         }

         // getLong throws if the value cannot be read as a number, so a malformed id fails the
         // parse rather than defaulting.
         if (!json.isNull("deviceId")) {
            d.deviceId = json.getLong("deviceId");
         }

         d.fitProductNumber = json.optLong("fitProductNumber");
         d.gcj02CourseCapable = json.optBoolean("gcj02CourseCapable");
         // optJSONArray also returns null when the value is not an array, so a scalar here yields
         // false, as does an empty array.
         if (json.optJSONArray("supportedHrZones") != null) {
            d.supportedHrZones = json.optJSONArray("supportedHrZones").length() > 0;
         } else {
            d.supportedHrZones = false;
         }

         d.courseCapable = json.optBoolean("courseCapable");
         d.workoutCapable = json.optBoolean("workoutCapable");
         d.trainingPlanCapable = json.optBoolean("trainingPlanCapable");
         d.displayName = json.optString("displayName");
         d.scheduleCapable = json.optBoolean("scheduleCapable");
         d.customWorkoutCapable = json.optBoolean("customWorkoutCapable");
         d.swimWorkoutCapable = json.optBoolean("swimWorkoutCapable");
         d.runningWorkoutCapable = json.optBoolean("runningWorkoutCapable");
         d.cyclingWorkoutCapable = json.optBoolean("cyclingWorkoutCapable");
         d.atpWorkoutCapable = json.optBoolean("atpWorkoutCapable");
         d.strengthWorkoutCapable = json.optBoolean("strengthWorkoutCapable");
         d.cardioWorkoutCapable = json.optBoolean("cardioWorkoutCapable");
         d.customIntensityMinutesCapable = json.optBoolean("customIntensityMinutesCapable");
         d.minCustomIntensityMinutesVersion = json.optString("minCustomIntensityMinutesVersion");
         // Recorded after the flag above so that downstream code can see whether the server
         // expressed the capability at all.
         d.customIntensityMinutesCapableSet = !json.isNull("customIntensityMinutesCapable");
         d.primaryActivityTrackerIndicator = json.optBoolean("primaryActivityTrackerIndicator");
         d.primaryActivityTrackerSettingCapable = json.optBoolean("primaryActivityTrackerSettingCapable");
         d.primaryTrainingCapable = json.optBoolean("primaryTrainingCapable");
         d.lhaBackupCapable = json.optBoolean("lhaBackupCapable");
         d.nfcCapable = json.optBoolean("nfcCapable");
         d.solarPanelUtilizationCapable = json.optBoolean("solarPanelUtilizationCapable");
         // The only capability that defaults to true when absent: a device is treated as owned by
         // the primary user unless told otherwise.
         d.isPrimaryUser = json.optBoolean("isPrimaryUser", true);
         d.supportsSecondaryUsers = json.optBoolean("supportsSecondaryUsers");
         d.lowHrAlertCapable = json.optBoolean("lowHrAlertCapable");
         d.abnormalHeartRateAlertCapable = json.optBoolean("abnormalHeartRateAlertCapable");
         d.spectatorMessagingCapable = json.optBoolean("spectatorMessagingCapable");
         d.trainingStatusCapable = json.optBoolean("trainingStatusCapable");
         d.trainingStatusPauseCapable = json.optBoolean("trainingStatusPauseCapable");
         d.measurementUnitSettingCapable = json.optBoolean("measurementUnitSettingCapable");
         d.powerCurveCapable = json.optBoolean("powerCurveCapable");
         d.secondaryWorkoutStepTargetCapable = json.optBoolean("secondaryWorkoutStepTargetCapable");
         d.assistancePlusCapable = json.optBoolean("assistancePlusCapable");
         d.emergencyCallingCapable = json.optBoolean("emergencyCallingCapable");
         d.solarChargeCapable = json.optBoolean("solarChargeCapable");
         d.hasPowerButton = json.optBoolean("hasPowerButton");
         d.diveAppSyncCapable = json.optBoolean("diveAppSyncCapable");
         d.dayOfWeekSleepWindowCapable = json.optBoolean("dayOfWeekSleepWindowCapable");
         d.golfAppSyncCapable = json.optBoolean("golfAppSyncCapable");
         d.golfAppPairingCapable = json.optBoolean("golfAppPairingCapable");
         d.golfLiveScoringCapable = json.optBoolean("golfLiveScoringCapable");
         if (!json.isNull("deviceTags")) {
            d.deviceTags = json.getString("deviceTags");
         }

         // Stored as returned by fromString, including UNSPECIFIED, unlike the list entries below.
         d.primaryApp = PrimaryApp.fromString(json.optString("primaryApplication"));
         ArrayList list = new ArrayList<>();
         JSONArray incompatibleAppsJsonArray = json.optJSONArray("incompatibleApplications");
         if (incompatibleAppsJsonArray != null) {
            for(count = 0; count < incompatibleAppsJsonArray.length(); ++count) {
               PrimaryApp app = PrimaryApp.fromString(incompatibleAppsJsonArray.optString(count));
               // Entries that map to UNSPECIFIED are dropped, so the list holds only recognized
               // values; a missing array leaves it empty.
               if (app != PrimaryApp.UNSPECIFIED) {
                  list.add(app);
               }
            }
         }

         // The list is assigned whole after the loop, replacing the empty list from the
         // constructor.
         d.incompatibleApplications = list;
         d.wearableBackupRestoreCapable = json.optBoolean("wearableBackupRestoreCapable");
         d.hillScoreAndEnduranceScoreCapable = json.optBoolean("hillScoreAndEnduranceScoreCapable");
         d.cyclingComputerBackupRestoreCapable = json.optBoolean("cyclingComputerBackupRestoreCapable");
         d.acuteChronicWorkloadRatioCapable = json.optBoolean("acuteChronicWorkloadRatioCapable");
         d.bodyBatteryTrueUpCapable = json.optBoolean("bodyBatteryTrueUpCapable");
         d.startActivityCapable = json.optBoolean("startActivityCapable");
         return d;
      } else {
         // Callers must handle null here, as the @Nullable annotation on the method states.
         return null;
      }
   }

   @NonNull
   public static DeviceDTO createPlaceholder(String applicationKey, String productDisplayName) {
      DeviceDTO d = new DeviceDTO();
      d.applicationKey = applicationKey;
      // With "-1" here, getPartNumberPartial finds the dash at index 0, asks for substring(2, 6)
      // of a two-character string and returns null.
      d.partNumber = "-1";
      d.productDisplayName = productDisplayName;
      d.productSku = "-1";
      d.serialNumber = null;
      d.currentFirmwareVersion = null;
      d.imageUrl = null;
      d.deviceEmbedVideoLink = null;
      d.deviceVideoPageLink = null;
      d.wifi = true;
      d.bluetoothClassic = true;
      d.ble = true;
      d.wellness = true;
      d.primary = true;
      d.minGCMVersion = 99999;
      d.deviceSettingsFile = null;
      d.gcmSettingsFile = null;
      // Stores the enum constant's name string, so code matching categories by name can detect a
      // placeholder.
      d.deviceCategories = new String[]{DeviceCategory.NOTFOUND_CATEGORY.name()};
      d.includeCountries = null;
      d.excludeCountries = null;
      d.deviceTags = null;
      return d;
   }

   /**
    * Returns INVALID_REMOTE_DEVICE_ID (-1) until a real id has been parsed or set.
    */
   @Override
   public final long getDeviceId() {
      return this.deviceId;
   }

   @Override
   public final void setDeviceId(long deviceId) {
      this.deviceId = deviceId;
   }

   @Override
   public final String getApplicationKey() {
      return this.applicationKey;
   }

   @Override
   public final String getPartNumber() {
      return this.partNumber;
   }

   @Override
   public final String getDisplayName() {
      return this.displayName;
   }

   @Override
   public final String getImageUrl() {
      return this.imageUrl;
   }

   /**
    * Returns a four-character piece of the part number, or null when the number is null or too
    * short to cut.
    */
   @Override
   public final String getPartNumberPartial() {
      if (this.partNumber != null) {
         // A part number that is exactly four characters is treated as already partial and
         // returned unchanged.
         if (this.partNumber.length() == 4) {
            return this.partNumber;
         } else {
            try {
               // Without a dash, indexOf gives -1 and the cut starts at index 1: "ABCDEFG" yields
               // "BCDE".
               int i = this.partNumber.indexOf("-", 0);
               // Skips the dash and one more character, then takes four: "006-B1234-00" has its
               // dash at 3, so substring(5, 9) gives "1234".
               return this.partNumber.substring(i + 2, i + 6);
            } catch (IndexOutOfBoundsException e) {
               // Thrown when fewer than four characters follow the skipped one, as with the
               // placeholder's "-1"; the null then counts as wellness in toString.
               return null;
            }
         }
      } else {
         return null;
      }
   }

   /**
    * Reads the stored name and hides the brand prefix in either capitalization on every call,
    * without changing the field.
    */
   @Override
   public final String getProductDisplayName() {
      if (this.productDisplayName == null) {
         return null;
      } else {
         String pdn = this.productDisplayName;
         // substring(7) drops the seven-character prefix and trim removes extra spaces, so the
         // prefix followed by "  Foo" returns "Foo".
         return !pdn.startsWith("Garmin ") && !pdn.startsWith("GARMIN ") ? pdn : pdn.substring(7, pdn.length()).trim();
      }
   }

   @Override
   @NonNull
   public final String toString() {
      // Writes the literal "null" for null strings so the multi-line dump never throws on a
      // missing value.
      StringBuilder sb = (new StringBuilder()).append("DeviceDTO:").append("\ndeviceId:").append(this.deviceId).append("\napplicationKey:").append(this.applicationKey == null ? "null" : this.applicationKey).append("\npartNumber:").append(this.partNumber == null ? "null" : this.partNumber).append("\nproductDisplayName:").append(this.productDisplayName == null ? "null" : this.productDisplayName).append("\nproductSku:").append(this.productSku == null ? "null" : this.productSku).append("\nserialNumber:").append(this.serialNumber == null ? "null" : this.serialNumber).append("\ncurrentFirmwareVersion:").append(this.currentFirmwareVersion == null ? "null" : this.currentFirmwareVersion).append("\nimageUrl:").append(this.imageUrl == null ? "null" : this.imageUrl).append("\ndeviceEmbedVideoLink:").append(this.deviceEmbedVideoLink == null ? "null" : this.deviceEmbedVideoLink).append("\ndeviceVideoPageLink:").append(this.deviceVideoPageLink == null ? "null" : this.deviceVideoPageLink).append("\nwifi:").append(this.wifi).append("\nbluetoothClassic:").append(this.bluetoothClassic).append("\nble:").append(this.ble).append("\nsegmentCapable:").append(this.segmentCapable).append("\nwellness (do not use!):").append(this.wellness).append("\nisWellnessDevice():");
      // Computed here rather than stored: true when any category equals WELLNESS ignoring case.
      boolean inWellnessCategory = false;
      if (this.deviceCategories != null && this.deviceCategories.length > 0) {
         for (String category : this.deviceCategories) {
            // equalsIgnoreCase on the literal is also safe when an array element is null.
            if ("WELLNESS".equalsIgnoreCase(category)) {
               inWellnessCategory = true;
               break;
            }
         }
      }

      // A device without a usable partial part number counts as a wellness device.
      if (this.getPartNumberPartial() == null) {
         inWellnessCategory = true;
      }

      // Appends the computed wellness value first so it appears right after its label from the
      // first builder chain.
      sb.append(inWellnessCategory).append("\nprimary:").append(this.primary).append("\nminGCMVersion:").append(this.minGCMVersion).append("\ndeviceCategories:").append(this.deviceCategories == null ? "null" : Arrays.toString(this.deviceCategories)).append("\nincludeCountries:").append(this.includeCountries == null ? "null" : this.includeCountries).append("\nexcludeCountries:").append(this.excludeCountries == null ? "null" : this.excludeCountries).append("\ndisplayOrder:").append(this.displayOrder).append("\ngolfDisplayOrder:").append(this.golfDisplayOrder).append("\nfitProductNumber:").append(this.fitProductNumber).append("\ngcj02CourseCapable:").append(this.gcj02CourseCapable).append("\nsupportedHRZones:").append(this.supportedHrZones).append("\nactivityCourseCapable:").append(this.courseCapable).append("\ncustomIntensityMinutesCapable:").append(this.customIntensityMinutesCapable).append("\nminCustomIntensityMinutesVersion:").append(this.minCustomIntensityMinutesVersion).append("\nworkoutCapable:").append(this.workoutCapable).append("\nscheduleCapable:").append(this.scheduleCapable).append("\ncustomWorkoutCapable:").append(this.customWorkoutCapable).append("\nswimWorkoutCapable:").append(this.swimWorkoutCapable).append("\nrunningWorkoutCapable:").append(this.runningWorkoutCapable).append("\ncyclingWorkoutCapable:").append(this.cyclingWorkoutCapable).append("\natpWorkoutCapable:").append(this.atpWorkoutCapable).append("\nstrengthWorkoutCapable:").append(this.strengthWorkoutCapable).append("\ncardioWorkoutCapable:").append(this.cardioWorkoutCapable).append("\nprimaryActivityTrackerIndicator:").append(this.primaryActivityTrackerIndicator).append("\nprimaryActivityTrackerSettingCapable:").append(this.primaryActivityTrackerSettingCapable).append("\nprimaryTrainingCapable:").append(this.primaryTrainingCapable).append("\nlhaBackupCapable:").append(this.lhaBackupCapable).append("\nnfcCapable:").append(this.nfcCapable).append("\nsolarPanelUtilizationCapable:").append(this.solarPanelUtilizationCapable).append("\nisPrimaryUser:").append(this.isPrimaryUser).append("\nsupportsSecondaryUsers:").append(this.supportsSecondaryUsers).append("\nisLowHRAlarmCapable:").append(this.lowHrAlertCapable).append("\nisHighHrAlertCapable:").append(this.abnormalHeartRateAlertCapable).append("\ndeviceSettingsFile:").append(this.deviceSettingsFile).append("\ngcmSettingsFile:").append(this.gcmSettingsFile).append("\nspectatorMessagingCapable").append(this.spectatorMessagingCapable).append("\ntrainingStatusCapable:").append(this.trainingStatusCapable).append("\ntrainingStatusPauseCapable:").append(this.trainingStatusPauseCapable).append("\nmeasurementUnitSettingCapable:").append(this.measurementUnitSettingCapable).append("\npowerCurveCapable:").append(this.powerCurveCapable).append("\nsecondaryWorkoutStepTargetCapable:").append(this.secondaryWorkoutStepTargetCapable).append("\nassistancePlusCapable:").append(this.assistancePlusCapable).append("\nemergencyCallingCapable:").append(this.emergencyCallingCapable).append("\nsolarChargeCapable:").append(this.solarChargeCapable).append("\nhasPowerButton:").append(this.hasPowerButton).append("\ndiveAppSyncCapable:").append(this.diveAppSyncCapable).append("\ndayOfWeekSleepWindowCapable:").append(this.dayOfWeekSleepWindowCapable).append("\ngolfAppSyncCapable:").append(this.golfAppSyncCapable).append("\ngolfAppPairingCapable:").append(this.golfAppPairingCapable).append("\ngolfLiveScoringCapable:").append(this.golfLiveScoringCapable).append("\ndeviceTags").append(this.deviceTags).append("\nprimaryApp:").append(this.primaryApp).append("\nincompatibleApps: ").append(this.incompatibleApplications).append("\nwearableBackupRestoreCapable:").append(this.wearableBackupRestoreCapable).append("\nhillScoreEnduranceScoreCapable:").append(this.hillScoreAndEnduranceScoreCapable).append("\ncyclingComputerBackupRestoreCapable:").append(this.cyclingComputerBackupRestoreCapable).append("\nacuteChronicWorkloadRatioCapable:").append(this.acuteChronicWorkloadRatioCapable).append("\nbodyBatteryTrueUpCapable:").append(this.bodyBatteryTrueUpCapable).append("\nstartActivityCapable:").append(this.startActivityCapable).append("\n");
      return sb.toString();
   }

   /**
    * 0 means the parcel carries no file descriptors or other special objects.
    */
   @Override
   public final int describeContents() {
      return 0;
   }

   /**
    * The flags argument is not used; the write sequence is the format that createFromParcel
    * depends on.
    */
   @Override
   public final void writeToParcel(@NonNull Parcel dest, int flags) {
      // Any field added, removed or moved here must change in createFromParcel at the same
      // position.
      dest.writeString(this.applicationKey);
      dest.writeString(this.partNumber);
      dest.writeString(this.productDisplayName);
      dest.writeString(this.productSku);
      dest.writeString(this.serialNumber);
      dest.writeString(this.currentFirmwareVersion);
      dest.writeString(this.imageUrl);
      dest.writeString(this.deviceEmbedVideoLink);
      dest.writeString(this.deviceVideoPageLink);
      dest.writeInt(this.minGCMVersion);
      dest.writeString(this.includeCountries);
      dest.writeString(this.excludeCountries);
      dest.writeString(this.displayName);
      dest.writeLong(this.deviceId);
      // A null array is written in a form that createStringArray reads back as null.
      dest.writeStringArray(this.deviceCategories);
      dest.writeString(this.minCustomIntensityMinutesVersion);
      dest.writeString(this.deviceSettingsFile);
      dest.writeString(this.gcmSettingsFile);
      // Each boolean is written as 1 or 0 because the read side converts with != 0.
      dest.writeInt(this.wifi ? 1 : 0);
      dest.writeInt(this.bluetoothClassic ? 1 : 0);
      dest.writeInt(this.ble ? 1 : 0);
      dest.writeInt(this.wellness ? 1 : 0);
      dest.writeInt(this.primary ? 1 : 0);
      dest.writeInt(this.segmentCapable ? 1 : 0);
      dest.writeInt(this.hybrid ? 1 : 0);
      dest.writeInt(this.intensityMinutesGoalCapable ? 1 : 0);
      dest.writeInt(this.floorsClimbedGoalCapable ? 1 : 0);
      dest.writeInt(this.moderateIntensityMinutesGoalCapable ? 1 : 0);
      dest.writeInt(this.customIntensityMinutesCapable ? 1 : 0);
      dest.writeInt(this.customIntensityMinutesCapableSet ? 1 : 0);
      dest.writeInt(this.spectatorMessagingCapable ? 1 : 0);
      dest.writeInt(this.trainingStatusCapable ? 1 : 0);
      dest.writeInt(this.trainingStatusPauseCapable ? 1 : 0);
      dest.writeInt(this.displayOrder);
      dest.writeInt(this.golfDisplayOrder);
      dest.writeLong(this.fitProductNumber);
      dest.writeInt(this.gcj02CourseCapable ? 1 : 0);
      dest.writeInt(this.supportedHrZones ? 1 : 0);
      dest.writeInt(this.courseCapable ? 1 : 0);
      dest.writeInt(this.workoutCapable ? 1 : 0);
      dest.writeInt(this.trainingPlanCapable ? 1 : 0);
      dest.writeInt(this.scheduleCapable ? 1 : 0);
      dest.writeInt(this.customWorkoutCapable ? 1 : 0);
      dest.writeInt(this.swimWorkoutCapable ? 1 : 0);
      dest.writeInt(this.runningWorkoutCapable ? 1 : 0);
      dest.writeInt(this.cyclingWorkoutCapable ? 1 : 0);
      dest.writeInt(this.atpWorkoutCapable ? 1 : 0);
      dest.writeInt(this.strengthWorkoutCapable ? 1 : 0);
      dest.writeInt(this.cardioWorkoutCapable ? 1 : 0);
      dest.writeInt(this.primaryActivityTrackerIndicator ? 1 : 0);
      dest.writeInt(this.primaryActivityTrackerSettingCapable ? 1 : 0);
      dest.writeInt(this.primaryTrainingCapable ? 1 : 0);
      dest.writeInt(this.lhaBackupCapable ? 1 : 0);
      dest.writeInt(this.nfcCapable ? 1 : 0);
      dest.writeInt(this.solarPanelUtilizationCapable ? 1 : 0);
      dest.writeInt(this.isPrimaryUser ? 1 : 0);
      dest.writeInt(this.supportsSecondaryUsers ? 1 : 0);
      dest.writeInt(this.lowHrAlertCapable ? 1 : 0);
      dest.writeInt(this.abnormalHeartRateAlertCapable ? 1 : 0);
      dest.writeInt(this.measurementUnitSettingCapable ? 1 : 0);
      dest.writeInt(this.powerCurveCapable ? 1 : 0);
      dest.writeInt(this.secondaryWorkoutStepTargetCapable ? 1 : 0);
      dest.writeInt(this.assistancePlusCapable ? 1 : 0);
      dest.writeInt(this.emergencyCallingCapable ? 1 : 0);
      dest.writeInt(this.solarChargeCapable ? 1 : 0);
      dest.writeInt(this.hasPowerButton ? 1 : 0);
      dest.writeInt(this.diveAppSyncCapable ? 1 : 0);
      dest.writeInt(this.dayOfWeekSleepWindowCapable ? 1 : 0);
      dest.writeInt(this.golfAppSyncCapable ? 1 : 0);
      dest.writeInt(this.golfAppPairingCapable ? 1 : 0);
      dest.writeInt(this.golfLiveScoringCapable ? 1 : 0);
      dest.writeString(this.deviceTags);
      // Written as Serializable and read back with readSerializable, while the list below uses the
      // typed-list form.
      dest.writeSerializable(this.primaryApp);
      // Written with writeTypedList and read by readTypedList with PrimaryApp.CREATOR, so list
      // elements must be PrimaryApp values.
      dest.writeTypedList(this.incompatibleApplications);
      dest.writeInt(this.wearableBackupRestoreCapable ? 1 : 0);
      dest.writeInt(this.hillScoreAndEnduranceScoreCapable ? 1 : 0);
      dest.writeInt(this.cyclingComputerBackupRestoreCapable ? 1 : 0);
      dest.writeInt(this.acuteChronicWorkloadRatioCapable ? 1 : 0);
      dest.writeInt(this.bodyBatteryTrueUpCapable ? 1 : 0);
      dest.writeInt(this.startActivityCapable ? 1 : 0);
   }

   /**
    * Joins categories with "|" and no trailing separator: {"A","B","C"} gives "A|B|C"; a null or
    * empty array gives "".
    */
   public final String joinDeviceCategories() {
      StringBuilder deviceCatStr = null;
      if (this.deviceCategories != null) {
         deviceCatStr = new StringBuilder();
         String[] array = this.deviceCategories;
         int i = 0;

         // length is cached once so the separator test can tell whether another element follows.
         for(int length = array.length; i < length; ++i) {
            String deviceCategory = array[i];
            deviceCatStr.append(deviceCategory);
            // A null element is appended as the text "null" by StringBuilder.
            if (i + 1 < length) {
               deviceCatStr.append("|");
            }
         }
      }

      // The builder stays null only when the array is null, which maps to an empty string.
      return deviceCatStr != null ? deviceCatStr.toString() : "";
   }

   /**
    * Orders devices by the raw productDisplayName, prefix included, ignoring case; both names must
    * be non-null.
    */
   @Override
   public final int compareTo(Object other) {
      DeviceDTO otherDto = (DeviceDTO)other;
      // toLowerCase uses the default locale, so in some locales letters may lower-case differently
      // and change the order.
      return this.productDisplayName.toLowerCase().compareTo(otherDto.productDisplayName.toLowerCase());
   }

   /**
    * Decides availability from the raw include and exclude strings; the exclusion check runs first
    * and wins over inclusion.
    */
   public final boolean isAvailableInCountry(@NonNull String countryIsoCode) {
      // A plain substring test: with excludeCountries "US,CA" and code "CA", the method returns
      // false at once.
      if (!TextUtils.isEmpty(this.excludeCountries) && this.excludeCountries.contains(countryIsoCode)) {
         return false;
      } else {
         // An empty or null include string allows every country; with "DE,FR", code "FR" returns
         // true and "US" returns false.
         return TextUtils.isEmpty(this.includeCountries) || this.includeCountries.contains(countryIsoCode);
      }
   }

   // Leaves every field at its Java default value.
   public DeviceDTO(int unused) {
   }
}
