/*
 * Collects the icons this package exposes into one flat list, built on the first request and
 * reused afterwards. getAllIcons fills the file-private cachedIcons list only when it finds it
 * empty. It first copies in whole collections from eight groups, then appends 283 single icons
 * read from AppGroup or from unqualified getters. It returns that same list on every call. An
 * icon's position in the result follows the order of the statements, so any reordering changes the
 * indices callers see. ensureInitialized stands apart: it only references the GdsIcons object, so
 * that object's one-time initialization runs when the caller chooses.
 */
package com.garmin.android.apps.icon.gdsicons

import androidx.compose.ui.graphics.vector.ImageVector
import com.garmin.android.apps.icon.gdsicons.app.MediaGroup
import com.garmin.android.apps.icon.gdsicons.app.DeviceGroup
import com.garmin.android.apps.icon.gdsicons.app.MapGroup
import com.garmin.android.apps.icon.gdsicons.app.PowerGroup

import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.settingsGIcons
import com.garmin.android.apps.icon.gdsicons.app.connectivityIcons
import com.garmin.android.apps.icon.gdsicons.app.Notes
import com.garmin.android.apps.icon.gdsicons.app.MoveBarWellness
import com.garmin.android.apps.icon.gdsicons.app.Bookmarked
import com.garmin.android.apps.icon.gdsicons.app.Lte

import com.garmin.android.apps.icon.gdsicons.app.PhoneControlsOn
import com.garmin.android.apps.icon.gdsicons.app.getSearch
import com.garmin.android.apps.icon.gdsicons.app.MissedCall
import com.garmin.android.apps.icon.gdsicons.app.BroadcastHeartRateOff
import com.garmin.android.apps.icon.gdsicons.app.Controlmenu
import com.garmin.android.apps.icon.gdsicons.app.Flashlight
import com.garmin.android.apps.icon.gdsicons.app.DialPad
import com.garmin.android.apps.icon.gdsicons.app.StravaQomLabel
import com.garmin.android.apps.icon.gdsicons.app.ChargedOutline
import com.garmin.android.apps.icon.gdsicons.app.UserGroups
import com.garmin.android.apps.icon.gdsicons.app.ShareIos
import com.garmin.android.apps.icon.gdsicons.app.TimerOutline
import com.garmin.android.apps.icon.gdsicons.app.UserConnections
import com.garmin.android.apps.icon.gdsicons.app.SetTimeWithGps
import com.garmin.android.apps.icon.gdsicons.app.MedalPersonalRecord
import com.garmin.android.apps.icon.gdsicons.app.getSafety
import com.garmin.android.apps.icon.gdsicons.app.AlarmsSolid
import com.garmin.android.apps.icon.gdsicons.app.Distance
import com.garmin.android.apps.icon.gdsicons.app.activityTracking
import com.garmin.android.apps.icon.gdsicons.app.getRevert
import com.garmin.android.apps.icon.gdsicons.app.userAdd
import com.garmin.android.apps.icon.gdsicons.app.Challenges
import com.garmin.android.apps.icon.gdsicons.app.Watchface
import com.garmin.android.apps.icon.gdsicons.app.killSwitch
import com.garmin.android.apps.icon.gdsicons.app.VibrationMiddle
import com.garmin.android.apps.icon.gdsicons.app.StopwatchSolid
import com.garmin.android.apps.icon.gdsicons.app.home
import com.garmin.android.apps.icon.gdsicons.app.LapsOff
import com.garmin.android.apps.icon.gdsicons.app.Groups
import com.garmin.android.apps.icon.gdsicons.app.airplaneMode
import com.garmin.android.apps.icon.gdsicons.app.StealthMode
import com.garmin.android.apps.icon.gdsicons.app.PlayVideo
import com.garmin.android.apps.icon.gdsicons.app.CadenceWts
import com.garmin.android.apps.icon.gdsicons.app.getBatterySaverSolid
import com.garmin.android.apps.icon.gdsicons.app.PowerManager
import com.garmin.android.apps.icon.gdsicons.app.headphonesOff
import com.garmin.android.apps.icon.gdsicons.app.ChargedSolid
import com.garmin.android.apps.icon.gdsicons.app.VideoOff
import com.garmin.android.apps.icon.gdsicons.app.getDivePoolModeOffIcon
import com.garmin.android.apps.icon.gdsicons.app.Multi
import com.garmin.android.apps.icon.gdsicons.app.BroadcastHeartRate
import com.garmin.android.apps.icon.gdsicons.app.Show
import com.garmin.android.apps.icon.gdsicons.app.trackmeIcon
import com.garmin.android.apps.icon.gdsicons.app.Footpod
import com.garmin.android.apps.icon.gdsicons.app.FaceIt
import com.garmin.android.apps.icon.gdsicons.app.DisplayControl
import com.garmin.android.apps.icon.gdsicons.app.Discard
import com.garmin.android.apps.icon.gdsicons.app.StravaKom
import com.garmin.android.apps.icon.gdsicons.app.Courses
import com.garmin.android.apps.icon.gdsicons.app.devices
import com.garmin.android.apps.icon.gdsicons.app.StravaKomLabel
import com.garmin.android.apps.icon.gdsicons.app.MapFolded
import com.garmin.android.apps.icon.gdsicons.app.FilterOn
import com.garmin.android.apps.icon.gdsicons.app.VoiceMessage
import com.garmin.android.apps.icon.gdsicons.app.getBattery0Icon
import com.garmin.android.apps.icon.gdsicons.app.radar
import com.garmin.android.apps.icon.gdsicons.app.VibrationLowSquare
import com.garmin.android.apps.icon.gdsicons.app.BluetoothControlsOff
import com.garmin.android.apps.icon.gdsicons.app.Lock
import com.garmin.android.apps.icon.gdsicons.app.WristRight
import com.garmin.android.apps.icon.gdsicons.app.ChargingOutline
import com.garmin.android.apps.icon.gdsicons.app.ArrowLeft
import com.garmin.android.apps.icon.gdsicons.app.alarmSnoozeSolid
import com.garmin.android.apps.icon.gdsicons.app.touchScreenOnOffIcon
import com.garmin.android.apps.icon.gdsicons.app.touchScreenOffIcon
import com.garmin.android.apps.icon.gdsicons.app.edge
import com.garmin.android.apps.icon.gdsicons.app.getDndIcon
import com.garmin.android.apps.icon.gdsicons.app.Settings
import com.garmin.android.apps.icon.gdsicons.app.getBattery75Icon
import com.garmin.android.apps.icon.gdsicons.app.ShareAndroid
import com.garmin.android.apps.icon.gdsicons.app.getBattery100Icon
import com.garmin.android.apps.icon.gdsicons.app.SyncOff
import com.garmin.android.apps.icon.gdsicons.app.download
import com.garmin.android.apps.icon.gdsicons.app.Apps
import com.garmin.android.apps.icon.gdsicons.app.getGalleryIcon
import com.garmin.android.apps.icon.gdsicons.app.FindMyPhoneOff
import com.garmin.android.apps.icon.gdsicons.app.projectWaypoint
import com.garmin.android.apps.icon.gdsicons.app.CloseCircle
import com.garmin.android.apps.icon.gdsicons.app.StarFilled
import com.garmin.android.apps.icon.gdsicons.app.decline
import com.garmin.android.apps.icon.gdsicons.app.Layers
import com.garmin.android.apps.icon.gdsicons.app.Overflow
import com.garmin.android.apps.icon.gdsicons.app.Lap
import com.garmin.android.apps.icon.gdsicons.app.Sensors
import com.garmin.android.apps.icon.gdsicons.app.TimeZones
import com.garmin.android.apps.icon.gdsicons.app.getChevronRight
import com.garmin.android.apps.icon.gdsicons.app.NotificationOn
import com.garmin.android.apps.icon.gdsicons.app.AppearanceSquare
import com.garmin.android.apps.icon.gdsicons.app.gps
import com.garmin.android.apps.icon.gdsicons.app.getChevronLeft
import com.garmin.android.apps.icon.gdsicons.app.Widgets
import com.garmin.android.apps.icon.gdsicons.app.Trophy
import com.garmin.android.apps.icon.gdsicons.app.Alarms
import com.garmin.android.apps.icon.gdsicons.app.Plus
import com.garmin.android.apps.icon.gdsicons.app.LapsOn
import com.garmin.android.apps.icon.gdsicons.app.getCheck
import com.garmin.android.apps.icon.gdsicons.app.Warning
import com.garmin.android.apps.icon.gdsicons.app.headphones
import com.garmin.android.apps.icon.gdsicons.app.Shifting
import com.garmin.android.apps.icon.gdsicons.app.CalendarOff
import com.garmin.android.apps.icon.gdsicons.app.Wifi
import com.garmin.android.apps.icon.gdsicons.app.Autostart
import com.garmin.android.apps.icon.gdsicons.app.UserProfile
import com.garmin.android.apps.icon.gdsicons.app.Badges
import com.garmin.android.apps.icon.gdsicons.app.getBatterySaver
import com.garmin.android.apps.icon.gdsicons.app.getBatterySaverKnockoutOffSolid
import com.garmin.android.apps.icon.gdsicons.app.Copy
import com.garmin.android.apps.icon.gdsicons.app.BluetoothControlsOn
import com.garmin.android.apps.icon.gdsicons.app.hide
import com.garmin.android.apps.icon.gdsicons.app.Callback
import com.garmin.android.apps.icon.gdsicons.app.PinOff
import com.garmin.android.apps.icon.gdsicons.app.getSave
import com.garmin.android.apps.icon.gdsicons.app.Navigation
import com.garmin.android.apps.icon.gdsicons.app.Bookmarks
import com.garmin.android.apps.icon.gdsicons.app.getChevronUp
import com.garmin.android.apps.icon.gdsicons.app.Trainer
import com.garmin.android.apps.icon.gdsicons.app.getClockSettings
import com.garmin.android.apps.icon.gdsicons.app.Sos
import com.garmin.android.apps.icon.gdsicons.app.Appearance
import com.garmin.android.apps.icon.gdsicons.app.Notification
import com.garmin.android.apps.icon.gdsicons.app.TrainerDsbl
import com.garmin.android.apps.icon.gdsicons.app.Picture
import com.garmin.android.apps.icon.gdsicons.app.getBatterySaverKnockoutOff
import com.garmin.android.apps.icon.gdsicons.app.PowermodeAll
import com.garmin.android.apps.icon.gdsicons.app.GpsOnly
import com.garmin.android.apps.icon.gdsicons.app.units
import com.garmin.android.apps.icon.gdsicons.app.CadenceRun
import com.garmin.android.apps.icon.gdsicons.app.about
import com.garmin.android.apps.icon.gdsicons.app.incomingCall
import com.garmin.android.apps.icon.gdsicons.app.getBattery50Icon
import com.garmin.android.apps.icon.gdsicons.app.FactoryReset
import com.garmin.android.apps.icon.gdsicons.app.Segments
import com.garmin.android.apps.icon.gdsicons.app.Contacts
import com.garmin.android.apps.icon.gdsicons.app.getCollections
import com.garmin.android.apps.icon.gdsicons.app.PhoneOff
import com.garmin.android.apps.icon.gdsicons.app.AreaCalculator
import com.garmin.android.apps.icon.gdsicons.app.Wrench
import com.garmin.android.apps.icon.gdsicons.app.SleepMode
import com.garmin.android.apps.icon.gdsicons.app.SleepModeOff
import com.garmin.android.apps.icon.gdsicons.app.edit
import com.garmin.android.apps.icon.gdsicons.app.PlusCircle
import com.garmin.android.apps.icon.gdsicons.app.PowermodeUltra
import com.garmin.android.apps.icon.gdsicons.app.getChevronDown
import com.garmin.android.apps.icon.gdsicons.app.unlock
import com.garmin.android.apps.icon.gdsicons.app.getCompass
import com.garmin.android.apps.icon.gdsicons.app.getColdWarning
import com.garmin.android.apps.icon.gdsicons.app.VibrationMiddleSquare
import com.garmin.android.apps.icon.gdsicons.app.PowermodeGpsAuto
import com.garmin.android.apps.icon.gdsicons.app.Language
import com.garmin.android.apps.icon.gdsicons.app.VibrationHigh
import com.garmin.android.apps.icon.gdsicons.app.getClock
import com.garmin.android.apps.icon.gdsicons.app.VibrationLow
import com.garmin.android.apps.icon.gdsicons.app.exteriorLink
import com.garmin.android.apps.icon.gdsicons.app.Sync
import com.garmin.android.apps.icon.gdsicons.app.PictureOff
import com.garmin.android.apps.icon.gdsicons.app.getReorder
import com.garmin.android.apps.icon.gdsicons.app.Location
import com.garmin.android.apps.icon.gdsicons.app.LteOff
import com.garmin.android.apps.icon.gdsicons.app.getCon
import com.garmin.android.apps.icon.gdsicons.app.VibrationHighSquare
import com.garmin.android.apps.icon.gdsicons.app.StopwatchOutline
import com.garmin.android.apps.icon.gdsicons.app.WifiOff
import com.garmin.android.apps.icon.gdsicons.app.handAlignment
import com.garmin.android.apps.icon.gdsicons.app.Video
import com.garmin.android.apps.icon.gdsicons.app.Nightvision
import com.garmin.android.apps.icon.gdsicons.app.FlashlightOff
import com.garmin.android.apps.icon.gdsicons.app.Filter
import com.garmin.android.apps.icon.gdsicons.app.AudioPrompts
import com.garmin.android.apps.icon.gdsicons.app.Medal
import com.garmin.android.apps.icon.gdsicons.app.getCalendar
import com.garmin.android.apps.icon.gdsicons.app.WristLeft
import com.garmin.android.apps.icon.gdsicons.app.Display
import com.garmin.android.apps.icon.gdsicons.app.TimerSolid
import com.garmin.android.apps.icon.gdsicons.app.CloseX
import com.garmin.android.apps.icon.gdsicons.app.CadenceBike
import com.garmin.android.apps.icon.gdsicons.app.FindMyPhone
import com.garmin.android.apps.icon.gdsicons.app.Only
import com.garmin.android.apps.icon.gdsicons.app.getDndOffIcon
import com.garmin.android.apps.icon.gdsicons.app.Bookmark
import com.garmin.android.apps.icon.gdsicons.app.help
import com.garmin.android.apps.icon.gdsicons.app.inCall
import com.garmin.android.apps.icon.gdsicons.app.tracbackIcon
import com.garmin.android.apps.icon.gdsicons.app.PhoneControlsOff
import com.garmin.android.apps.icon.gdsicons.app.Menu
import com.garmin.android.apps.icon.gdsicons.app.Brightness
import com.garmin.android.apps.icon.gdsicons.app.getChargingSolid
import com.garmin.android.apps.icon.gdsicons.app.getDivePoolModeIcon
import com.garmin.android.apps.icon.gdsicons.app.Vibration
import com.garmin.android.apps.icon.gdsicons.app.history
import com.garmin.android.apps.icon.gdsicons.app.getBattery25Icon
import com.garmin.android.apps.icon.gdsicons.app.Minus
import com.garmin.android.apps.icon.gdsicons.app.SearchNear
import com.garmin.android.apps.icon.gdsicons.app.VoiceAssistant
import com.garmin.android.apps.icon.gdsicons.app.StarOutlined
import com.garmin.android.apps.icon.gdsicons.app.BarId
import com.garmin.android.apps.icon.gdsicons.app.Mo2
import com.garmin.android.apps.icon.gdsicons.app.alarmSnoozeOutline
import com.garmin.android.apps.icon.gdsicons.app.getCommentOutline
import com.garmin.android.apps.icon.gdsicons.app.FavoriteFill
import com.garmin.android.apps.icon.gdsicons.app.FavoriteOutline
import com.garmin.android.apps.icon.gdsicons.app.BadgesFilled
import com.garmin.android.apps.icon.gdsicons.app.CoursesPin
import com.garmin.android.apps.icon.gdsicons.app.PhotoAdd
import com.garmin.android.apps.icon.gdsicons.app.getBlock
import com.garmin.android.apps.icon.gdsicons.app.getCheckboxTrue
import com.garmin.android.apps.icon.gdsicons.app.getCollapse
import com.garmin.android.apps.icon.gdsicons.app.NotificationFilled
import com.garmin.android.apps.icon.gdsicons.app.getCalendarFilled
import com.garmin.android.apps.icon.gdsicons.app.getConnectionPending
import com.garmin.android.apps.icon.gdsicons.app.getDiveGasMultiIcon
import com.garmin.android.apps.icon.gdsicons.app.PinAdd
import com.garmin.android.apps.icon.gdsicons.app.getChartIndicator
import com.garmin.android.apps.icon.gdsicons.app.expand
import com.garmin.android.apps.icon.gdsicons.app.SendToDevice
import com.garmin.android.apps.icon.gdsicons.app.getChartsLine
import com.garmin.android.apps.icon.gdsicons.app.LogoGoogle
import com.garmin.android.apps.icon.gdsicons.app.StatsList
import com.garmin.android.apps.icon.gdsicons.app.getChartsReports
import com.garmin.android.apps.icon.gdsicons.app.Newsfeed
import com.garmin.android.apps.icon.gdsicons.app.getCheckboxFalse
import com.garmin.android.apps.icon.gdsicons.app.NewsfeedFilled
import com.garmin.android.apps.icon.gdsicons.app.MinusCircle
import com.garmin.android.apps.icon.gdsicons.app.ArrowDown
import com.garmin.android.apps.icon.gdsicons.app.ArrowRight
import com.garmin.android.apps.icon.gdsicons.app.ArrowUp
import com.garmin.android.apps.icon.gdsicons.app.NavigationOutline
import com.garmin.android.apps.icon.gdsicons.app.getGearIcon
import com.garmin.android.apps.icon.gdsicons.app.MoreActive
import com.garmin.android.apps.icon.gdsicons.app.MoreDefault
import com.garmin.android.apps.icon.gdsicons.app.LikeThumbUpDown
import com.garmin.android.apps.icon.gdsicons.app.getFullscreenIcon
import com.garmin.android.apps.icon.gdsicons.app.FullscreenExit
import com.garmin.android.apps.icon.gdsicons.app.Options
import com.garmin.android.apps.icon.gdsicons.app.NewsfeedOff
import com.garmin.android.apps.icon.gdsicons.app.AppsDev
import com.garmin.android.apps.icon.gdsicons.app.hardwareCompanion
import com.garmin.android.apps.icon.gdsicons.app.CloudError
import com.garmin.android.apps.icon.gdsicons.app.List
import com.garmin.android.apps.icon.gdsicons.app.getSafetyOutline
import com.garmin.android.apps.icon.gdsicons.app.CloudUp
import com.garmin.android.apps.icon.gdsicons.app.PermissionCheck
import com.garmin.android.apps.icon.gdsicons.app.getSafetyShape
import com.garmin.android.apps.icon.gdsicons.app.getCommentFlag
import com.garmin.android.apps.icon.gdsicons.app.PhoneSafety
import com.garmin.android.apps.icon.gdsicons.app.userBlocked
import com.garmin.android.apps.icon.gdsicons.app.getCommentReply
import com.garmin.android.apps.icon.gdsicons.app.PhotoRotate
import com.garmin.android.apps.icon.gdsicons.app.UserPending
import com.garmin.android.apps.icon.gdsicons.app.deviceCompatible
import com.garmin.android.apps.icon.gdsicons.app.indicatorLight
import com.garmin.android.apps.icon.gdsicons.app.SensorGauge
import com.garmin.android.apps.icon.gdsicons.app.X2
import com.garmin.android.apps.icon.gdsicons.app.PostPin
import com.garmin.android.apps.icon.gdsicons.app.AlarmsSmartSleep
import com.garmin.android.apps.icon.gdsicons.app.SensorSpeed
import com.garmin.android.apps.icon.gdsicons.app.dataField
import com.garmin.android.apps.icon.gdsicons.app.SensorPower
import com.garmin.android.apps.icon.gdsicons.app.FaceNormal
import com.garmin.android.apps.icon.gdsicons.app.FaceHappy
import com.garmin.android.apps.icon.gdsicons.app.FaceSad
import com.garmin.android.apps.icon.gdsicons.app.FaceVeryHappy
import com.garmin.android.apps.icon.gdsicons.app.FaceVerySad
import com.garmin.android.apps.icon.gdsicons.app.validationError
import com.garmin.android.apps.icon.gdsicons.app.validationSuccess
import com.garmin.android.apps.icon.gdsicons.app.reorderAndroid
import com.garmin.android.apps.icon.gdsicons.app.privacyEveryone
import com.garmin.android.apps.icon.gdsicons.app.getGoalIcon
import com.garmin.android.apps.icon.gdsicons.app.redo
import com.garmin.android.apps.icon.gdsicons.app.Undo
import com.garmin.android.apps.icon.gdsicons.app.LikeThumbUpFill
import com.garmin.android.apps.icon.gdsicons.app.LikeThumbDownOutline
import com.garmin.android.apps.icon.gdsicons.app.LikeThumbDownFill
import com.garmin.android.apps.icon.gdsicons.app.LikeThumbUpOutline
import com.garmin.android.apps.icon.gdsicons.app.dropdownAndroid
import com.garmin.android.apps.icon.gdsicons.app.userUnblock
import com.garmin.android.apps.icon.gdsicons.app.userUnfollow
import com.garmin.android.apps.icon.gdsicons.app.CameraFlashOff
import com.garmin.android.apps.icon.gdsicons.app.keyboard
import com.garmin.android.apps.icon.gdsicons.app.Paste
import com.garmin.android.apps.icon.gdsicons.app.getTrophies
import com.garmin.android.apps.icon.gdsicons.app.getPowerIcons
import com.garmin.android.apps.icon.gdsicons.app.icons
import com.garmin.android.apps.icon.gdsicons.app.getMapIcons
import com.garmin.android.apps.icon.gdsicons.app.phoneIcons
import com.garmin.android.apps.icon.gdsicons.app.Media

// Touches the GdsIcons object so that it is loaded.
fun ensureInitialized() {
    // Evaluating a bare reference to a Kotlin object forces its class initialization the first
    // time, which runs every property initializer and init block of GdsIcons. Later calls find it
    // already initialized and do nothing more. Calling this early moves that one-time cost to a
    // point the caller picks, instead of the first real icon access.
    GdsIcons
}

/**
 * Because it is private to this file, only code here can change it, and nothing shown ever clears
 * or replaces it. Once filled, its contents last as long as the process. It starts empty, and
 * getAllIcons treats emptiness as the signal that the list still has to be built. Each entry is a
 * reference to an ImageVector; the vector data is not duplicated.
 */
private val cachedIcons = mutableListOf<ImageVector>()

/**
 * Called as GdsIcons.getAllIcons(). The first call does all the reading and appending below; later
 * calls only return the stored list. Nothing removes duplicates. An icon that appears in one of
 * the group collections and is also added singly further down appears twice, at two different
 * indices.
 */
fun GdsIcons.getAllIcons(): List<ImageVector> {
    // The list is declared non-null, so this test comes down to whether it is empty. It is true on
    // the first call. Because the block always appends 283 single entries, a completed fill can
    // never leave the list empty, so the block runs once. If a getter below throws partway, the
    // entries added before it stay. The list is then non-empty, so the next call skips the fill
    // and returns that shorter list.
    if (cachedIcons.isNullOrEmpty()) {
        // Sub-group icons come first, followed by the icons of this group.
        cachedIcons.addAll(settingsGIcons)
        // settingsGIcons, added just above, starts at index 0. The elements from getTrophies()
        // follow directly after its last element. addAll copies the elements into the cache rather
        // than keeping the returned collection, so later changes to that collection do not show up
        // here.
        cachedIcons.addAll(getTrophies())
        // Unlike the two sources before it, this group is reached through the PowerGroup qualifier
        // and produced by a call. It runs once per fill, and whatever it returns at that moment is
        // what the cache keeps.
        cachedIcons.addAll(PowerGroup.getPowerIcons())
        // This source is read as a property with no qualifier, like settingsGIcons and phoneIcons.
        // If it is empty at fill time, addAll adds nothing and raises no error, and the entries
        // after it simply move up.
        cachedIcons.addAll(connectivityIcons)
        // DeviceGroup.icons is read once here. Its elements keep their own order inside the cache,
        // directly after the connectivity entries.
        cachedIcons.addAll(DeviceGroup.icons)
        // MapGroup follows the same qualified-call form as PowerGroup, and its elements are
        // appended in the order the returned collection iterates them.
        cachedIcons.addAll(MapGroup.getMapIcons())
        // The first phone icon's index equals the combined size of the six collections added
        // before it, so a change in any of those sizes moves every phone entry and everything
        // after it.
        cachedIcons.addAll(phoneIcons)
        // This is the last of the eight whole-collection additions. Every statement after this one
        // appends exactly one element.
        cachedIcons.addAll(MediaGroup.Media)
        // This is the first single entry. If the eight collections above hold n icons in total,
        // PhoneControlsOn lands at index n, and each later single entry sits at n plus its
        // distance from this line. For example, with n = 120 this entry is at 120, Paste (the last
        // entry) is at 402, and the list size is 403.
        cachedIcons.add(AppGroup.PhoneControlsOn)
        // Entries written without the AppGroup qualifier, such as getSearch() here and getSafety()
        // and getRevert() below, are called with no receiver prefix. Each is evaluated once per
        // fill, and only its result is stored.
        cachedIcons.add(getSearch())
        cachedIcons.add(AppGroup.Notes)
        cachedIcons.add(AppGroup.MissedCall)
        // BroadcastHeartRateOff sits at n + 4, while BroadcastHeartRate is added much later at n +
        // 43. Related on and off icons are not kept side by side, so a caller cannot rely on
        // adjacency to find a pair.
        cachedIcons.add(AppGroup.BroadcastHeartRateOff)
        cachedIcons.add(AppGroup.MoveBarWellness)
        cachedIcons.add(AppGroup.Controlmenu)
        cachedIcons.add(AppGroup.Bookmarked)
        cachedIcons.add(AppGroup.Flashlight)
        cachedIcons.add(AppGroup.DialPad)
        cachedIcons.add(AppGroup.StravaQomLabel)
        cachedIcons.add(AppGroup.ChargedOutline)
        cachedIcons.add(AppGroup.UserGroups)
        cachedIcons.add(AppGroup.ShareIos)
        cachedIcons.add(AppGroup.TimerOutline)
        cachedIcons.add(AppGroup.UserConnections)
        cachedIcons.add(AppGroup.SetTimeWithGps)
        cachedIcons.add(AppGroup.MedalPersonalRecord)
        cachedIcons.add(getSafety())
        cachedIcons.add(AppGroup.AlarmsSolid)
        cachedIcons.add(AppGroup.Distance)
        cachedIcons.add(AppGroup.activityTracking)
        cachedIcons.add(getRevert())
        cachedIcons.add(AppGroup.userAdd)
        cachedIcons.add(AppGroup.Challenges)
        cachedIcons.add(AppGroup.Watchface)
        cachedIcons.add(AppGroup.killSwitch)
        cachedIcons.add(AppGroup.VibrationMiddle)
        cachedIcons.add(AppGroup.StopwatchSolid)
        cachedIcons.add(AppGroup.home)
        // LapsOff is at n + 30 and LapsOn at n + 97. As with the other pairs, line order alone
        // decides where each one ends up.
        cachedIcons.add(AppGroup.LapsOff)
        cachedIcons.add(AppGroup.Groups)
        cachedIcons.add(AppGroup.airplaneMode)
        cachedIcons.add(AppGroup.StealthMode)
        cachedIcons.add(AppGroup.PlayVideo)
        cachedIcons.add(AppGroup.CadenceWts)
        // This is the first of four battery saver variants. getBatterySaver(),
        // getBatterySaverKnockoutOffSolid() and getBatterySaverKnockoutOff() are added further
        // down at separate positions, so the variants are spread across the list.
        cachedIcons.add(getBatterySaverSolid())
        cachedIcons.add(AppGroup.PowerManager)
        cachedIcons.add(AppGroup.headphonesOff)
        cachedIcons.add(AppGroup.ChargedSolid)
        cachedIcons.add(AppGroup.VideoOff)
        // This is a function call through the AppGroup qualifier, unlike the plain property reads
        // around it. Its counterpart getDivePoolModeIcon() is added much later, so the two are far
        // apart.
        cachedIcons.add(AppGroup.getDivePoolModeOffIcon())
        cachedIcons.add(AppGroup.Multi)
        cachedIcons.add(AppGroup.BroadcastHeartRate)
        cachedIcons.add(AppGroup.Show)
        cachedIcons.add(AppGroup.trackmeIcon)
        cachedIcons.add(AppGroup.Footpod)
        cachedIcons.add(AppGroup.FaceIt)
        cachedIcons.add(AppGroup.DisplayControl)
        cachedIcons.add(AppGroup.Discard)
        cachedIcons.add(AppGroup.StravaKom)
        cachedIcons.add(AppGroup.Courses)
        cachedIcons.add(AppGroup.devices)
        cachedIcons.add(AppGroup.StravaKomLabel)
        cachedIcons.add(AppGroup.MapFolded)
        cachedIcons.add(AppGroup.FilterOn)
        cachedIcons.add(AppGroup.VoiceMessage)
        // The getBattery…Icon entries appear in line order 0, 75, 100, 50, 25, at indices n + 57,
        // n + 71, n + 73, n + 133 and n + 193. A consumer walking the list by index meets them in
        // that sequence, not sorted by name.
        cachedIcons.add(getBattery0Icon())
        cachedIcons.add(AppGroup.radar)
        cachedIcons.add(AppGroup.VibrationLowSquare)
        cachedIcons.add(AppGroup.BluetoothControlsOff)
        cachedIcons.add(AppGroup.Lock)
        cachedIcons.add(AppGroup.WristRight)
        cachedIcons.add(AppGroup.ChargingOutline)
        cachedIcons.add(AppGroup.ArrowLeft)
        cachedIcons.add(AppGroup.alarmSnoozeSolid)
        cachedIcons.add(AppGroup.touchScreenOnOffIcon)
        cachedIcons.add(AppGroup.touchScreenOffIcon)
        cachedIcons.add(AppGroup.edge)
        // getDndIcon() lands at n + 69, and getDndOffIcon() lands 112 positions later, at n + 181.
        cachedIcons.add(AppGroup.getDndIcon())
        cachedIcons.add(AppGroup.Settings)
        cachedIcons.add(getBattery75Icon())
        cachedIcons.add(AppGroup.ShareAndroid)
        cachedIcons.add(getBattery100Icon())
        cachedIcons.add(AppGroup.SyncOff)
        cachedIcons.add(AppGroup.download)
        cachedIcons.add(AppGroup.Apps)
        // getGalleryIcon is read without parentheses, so despite its get prefix it is a property.
        // The same holds for getGearIcon, getFullscreenIcon and getGoalIcon below. Keep whichever
        // form is declared when adding similar entries.
        cachedIcons.add(AppGroup.getGalleryIcon)
        cachedIcons.add(AppGroup.FindMyPhoneOff)
        cachedIcons.add(AppGroup.projectWaypoint)
        cachedIcons.add(AppGroup.CloseCircle)
        // StarFilled is at n + 81, and StarOutlined follows 116 positions later, at n + 197.
        cachedIcons.add(AppGroup.StarFilled)
        cachedIcons.add(AppGroup.decline)
        cachedIcons.add(AppGroup.Layers)
        cachedIcons.add(AppGroup.Overflow)
        cachedIcons.add(AppGroup.Lap)
        cachedIcons.add(AppGroup.Sensors)
        cachedIcons.add(AppGroup.TimeZones)
        // The four chevron calls appear in the order right, left, up, down, at n + 88, n + 92, n +
        // 118 and n + 146. They are interleaved with unrelated entries.
        cachedIcons.add(AppGroup.getChevronRight())
        cachedIcons.add(AppGroup.NotificationOn)
        cachedIcons.add(AppGroup.AppearanceSquare)
        cachedIcons.add(AppGroup.gps)
        cachedIcons.add(AppGroup.getChevronLeft())
        cachedIcons.add(AppGroup.Widgets)
        cachedIcons.add(AppGroup.Trophy)
        cachedIcons.add(AppGroup.Alarms)
        cachedIcons.add(AppGroup.Plus)
        cachedIcons.add(AppGroup.LapsOn)
        cachedIcons.add(AppGroup.getCheck())
        cachedIcons.add(AppGroup.Warning)
        cachedIcons.add(AppGroup.Lte)
        cachedIcons.add(AppGroup.headphones)
        cachedIcons.add(AppGroup.Shifting)
        cachedIcons.add(AppGroup.CalendarOff)
        cachedIcons.add(AppGroup.Wifi)
        cachedIcons.add(AppGroup.Autostart)
        cachedIcons.add(AppGroup.UserProfile)
        cachedIcons.add(AppGroup.Badges)
        // getBatterySaver() and getBatterySaverKnockoutOffSolid() on the next line are unqualified
        // calls placed back to back. Only these two of the four battery saver variants sit next to
        // each other.
        cachedIcons.add(getBatterySaver())
        cachedIcons.add(getBatterySaverKnockoutOffSolid())
        cachedIcons.add(AppGroup.Copy)
        cachedIcons.add(AppGroup.BluetoothControlsOn)
        cachedIcons.add(AppGroup.hide)
        cachedIcons.add(AppGroup.Callback)
        cachedIcons.add(AppGroup.PinOff)
        cachedIcons.add(getSave())
        cachedIcons.add(AppGroup.Navigation)
        cachedIcons.add(AppGroup.Bookmarks)
        cachedIcons.add(AppGroup.getChevronUp())
        cachedIcons.add(AppGroup.Trainer)
        cachedIcons.add(getClockSettings())
        cachedIcons.add(AppGroup.Sos)
        cachedIcons.add(AppGroup.Appearance)
        cachedIcons.add(AppGroup.Notification)
        cachedIcons.add(AppGroup.TrainerDsbl)
        cachedIcons.add(AppGroup.Picture)
        cachedIcons.add(getBatterySaverKnockoutOff())
        cachedIcons.add(AppGroup.PowermodeAll)
        cachedIcons.add(AppGroup.GpsOnly)
        cachedIcons.add(AppGroup.units)
        cachedIcons.add(AppGroup.CadenceRun)
        cachedIcons.add(AppGroup.about)
        cachedIcons.add(AppGroup.incomingCall)
        cachedIcons.add(getBattery50Icon())
        cachedIcons.add(AppGroup.FactoryReset)
        cachedIcons.add(AppGroup.Segments)
        cachedIcons.add(AppGroup.Contacts)
        cachedIcons.add(AppGroup.getCollections())
        cachedIcons.add(AppGroup.PhoneOff)
        cachedIcons.add(AppGroup.AreaCalculator)
        cachedIcons.add(AppGroup.Wrench)
        // SleepMode and SleepModeOff are adjacent, so their indices differ by exactly one. Pairs
        // such as Wifi/WifiOff and Lte/LteOff are 61 positions apart.
        cachedIcons.add(AppGroup.SleepMode)
        cachedIcons.add(AppGroup.SleepModeOff)
        cachedIcons.add(AppGroup.edit)
        cachedIcons.add(AppGroup.PlusCircle)
        cachedIcons.add(AppGroup.PowermodeUltra)
        cachedIcons.add(AppGroup.getChevronDown())
        cachedIcons.add(AppGroup.unlock)
        cachedIcons.add(AppGroup.getCompass())
        cachedIcons.add(AppGroup.getColdWarning())
        cachedIcons.add(AppGroup.VibrationMiddleSquare)
        cachedIcons.add(AppGroup.PowermodeGpsAuto)
        cachedIcons.add(AppGroup.Language)
        cachedIcons.add(AppGroup.VibrationHigh)
        cachedIcons.add(getClock())
        cachedIcons.add(AppGroup.VibrationLow)
        cachedIcons.add(AppGroup.exteriorLink)
        cachedIcons.add(AppGroup.Sync)
        cachedIcons.add(AppGroup.PictureOff)
        cachedIcons.add(getReorder())
        cachedIcons.add(AppGroup.Location)
        cachedIcons.add(AppGroup.LteOff)
        cachedIcons.add(AppGroup.getCon())
        cachedIcons.add(AppGroup.VibrationHighSquare)
        cachedIcons.add(AppGroup.StopwatchOutline)
        cachedIcons.add(AppGroup.WifiOff)
        cachedIcons.add(AppGroup.handAlignment)
        cachedIcons.add(AppGroup.Video)
        cachedIcons.add(AppGroup.Nightvision)
        cachedIcons.add(AppGroup.FlashlightOff)
        cachedIcons.add(AppGroup.Filter)
        cachedIcons.add(AppGroup.AudioPrompts)
        cachedIcons.add(AppGroup.Medal)
        cachedIcons.add(getCalendar())
        cachedIcons.add(AppGroup.WristLeft)
        cachedIcons.add(AppGroup.Display)
        cachedIcons.add(AppGroup.TimerSolid)
        cachedIcons.add(AppGroup.CloseX)
        cachedIcons.add(AppGroup.CadenceBike)
        cachedIcons.add(AppGroup.FindMyPhone)
        cachedIcons.add(AppGroup.Only)
        cachedIcons.add(AppGroup.getDndOffIcon())
        cachedIcons.add(AppGroup.Bookmark)
        cachedIcons.add(AppGroup.help)
        cachedIcons.add(AppGroup.inCall)
        cachedIcons.add(AppGroup.tracbackIcon)
        cachedIcons.add(AppGroup.PhoneControlsOff)
        cachedIcons.add(AppGroup.Menu)
        cachedIcons.add(AppGroup.Brightness)
        cachedIcons.add(getChargingSolid())
        cachedIcons.add(AppGroup.getDivePoolModeIcon())
        cachedIcons.add(AppGroup.Vibration)
        cachedIcons.add(AppGroup.history)
        cachedIcons.add(getBattery25Icon())
        cachedIcons.add(AppGroup.Minus)
        cachedIcons.add(AppGroup.SearchNear)
        cachedIcons.add(AppGroup.VoiceAssistant)
        cachedIcons.add(AppGroup.StarOutlined)
        cachedIcons.add(AppGroup.BarId)
        cachedIcons.add(AppGroup.Mo2)
        cachedIcons.add(AppGroup.alarmSnoozeOutline)
        cachedIcons.add(AppGroup.getCommentOutline())
        cachedIcons.add(AppGroup.FavoriteFill)
        cachedIcons.add(AppGroup.FavoriteOutline)
        cachedIcons.add(AppGroup.BadgesFilled)
        cachedIcons.add(AppGroup.CoursesPin)
        cachedIcons.add(AppGroup.PhotoAdd)
        cachedIcons.add(getBlock())
        // getCheckboxTrue() is at n + 208, and getCheckboxFalse() comes 15 positions later, at n +
        // 223.
        cachedIcons.add(getCheckboxTrue())
        cachedIcons.add(AppGroup.getCollapse())
        cachedIcons.add(AppGroup.NotificationFilled)
        cachedIcons.add(getCalendarFilled())
        cachedIcons.add(AppGroup.getConnectionPending())
        cachedIcons.add(AppGroup.getDiveGasMultiIcon())
        cachedIcons.add(AppGroup.PinAdd)
        cachedIcons.add(getChartIndicator())
        cachedIcons.add(AppGroup.expand)
        cachedIcons.add(AppGroup.SendToDevice)
        cachedIcons.add(getChartsLine())
        cachedIcons.add(AppGroup.LogoGoogle)
        cachedIcons.add(AppGroup.StatsList)
        cachedIcons.add(getChartsReports())
        cachedIcons.add(AppGroup.Newsfeed)
        cachedIcons.add(getCheckboxFalse())
        cachedIcons.add(AppGroup.NewsfeedFilled)
        cachedIcons.add(AppGroup.MinusCircle)
        cachedIcons.add(AppGroup.ArrowDown)
        cachedIcons.add(AppGroup.ArrowRight)
        cachedIcons.add(AppGroup.ArrowUp)
        cachedIcons.add(AppGroup.NavigationOutline)
        // This is a property read despite the get prefix, like getGalleryIcon above. Its index is
        // n + 230.
        cachedIcons.add(AppGroup.getGearIcon)
        cachedIcons.add(AppGroup.MoreActive)
        cachedIcons.add(AppGroup.MoreDefault)
        // LikeThumbUpDown is placed well before the four other like-thumb entries near the end, so
        // the like icons do not form one contiguous run.
        cachedIcons.add(AppGroup.LikeThumbUpDown)
        cachedIcons.add(AppGroup.getFullscreenIcon)
        cachedIcons.add(AppGroup.FullscreenExit)
        cachedIcons.add(AppGroup.Options)
        cachedIcons.add(AppGroup.NewsfeedOff)
        cachedIcons.add(AppGroup.AppsDev)
        cachedIcons.add(AppGroup.hardwareCompanion)
        cachedIcons.add(AppGroup.CloudError)
        cachedIcons.add(AppGroup.List)
        cachedIcons.add(getSafetyOutline())
        cachedIcons.add(AppGroup.CloudUp)
        cachedIcons.add(AppGroup.PermissionCheck)
        cachedIcons.add(getSafetyShape())
        cachedIcons.add(AppGroup.getCommentFlag())
        cachedIcons.add(AppGroup.PhoneSafety)
        cachedIcons.add(AppGroup.userBlocked)
        cachedIcons.add(AppGroup.getCommentReply())
        cachedIcons.add(AppGroup.PhotoRotate)
        cachedIcons.add(AppGroup.UserPending)
        cachedIcons.add(AppGroup.deviceCompatible)
        cachedIcons.add(AppGroup.indicatorLight)
        cachedIcons.add(AppGroup.SensorGauge)
        cachedIcons.add(AppGroup.X2)
        cachedIcons.add(AppGroup.PostPin)
        cachedIcons.add(AppGroup.AlarmsSmartSleep)
        cachedIcons.add(AppGroup.SensorSpeed)
        cachedIcons.add(AppGroup.dataField)
        cachedIcons.add(AppGroup.SensorPower)
        // The five Face entries occupy consecutive indices n + 261 through n + 265. With n = 120
        // they fill positions 381 to 385.
        cachedIcons.add(AppGroup.FaceNormal)
        cachedIcons.add(AppGroup.FaceHappy)
        cachedIcons.add(AppGroup.FaceSad)
        cachedIcons.add(AppGroup.FaceVeryHappy)
        cachedIcons.add(AppGroup.FaceVerySad)
        cachedIcons.add(AppGroup.validationError)
        cachedIcons.add(AppGroup.validationSuccess)
        cachedIcons.add(AppGroup.reorderAndroid)
        cachedIcons.add(AppGroup.privacyEveryone)
        cachedIcons.add(AppGroup.getGoalIcon)
        cachedIcons.add(AppGroup.redo)
        cachedIcons.add(AppGroup.Undo)
        // These four like-thumb entries are consecutive, at n + 273 through n + 276.
        cachedIcons.add(AppGroup.LikeThumbUpFill)
        cachedIcons.add(AppGroup.LikeThumbDownOutline)
        cachedIcons.add(AppGroup.LikeThumbDownFill)
        cachedIcons.add(AppGroup.LikeThumbUpOutline)
        cachedIcons.add(AppGroup.dropdownAndroid)
        cachedIcons.add(AppGroup.userUnblock)
        cachedIcons.add(AppGroup.userUnfollow)
        cachedIcons.add(AppGroup.CameraFlashOff)
        cachedIcons.add(AppGroup.keyboard)
        // This is the last entry, at index n + 282, which makes the final size n + 283. A line
        // appended after it would take index n + 283 and leave every earlier position unchanged. A
        // line inserted anywhere above shifts every later entry by one.
        cachedIcons.add(AppGroup.Paste)
    }
    // Returns the cached list object itself, typed as a read-only List, rather than a copy. Every
    // call after the first jumps straight here and gets this same instance, with the same contents
    // and order.
    return cachedIcons
}
