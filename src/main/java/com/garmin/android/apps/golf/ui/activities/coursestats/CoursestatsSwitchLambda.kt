/*
 * Maps one argument to one result, where the mapping is fixed by the id given at construction and
 * used as a Function1 wherever a single-argument lambda is expected. Each case casts the argument
 * to the type it expects and returns a value from it: a sort key, a yes/no flag, an inflated view
 * root, a changed graphics layer or just Unit. A wrong argument type makes the cast throw
 * ClassCastException. Any id outside 0 to 28 falls to the else branch.
 */
package com.garmin.android.apps.golf.ui.activities.coursestats

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.databinding.ClubPerformanceHeaderLayoutBinding
import com.garmin.android.apps.golf.databinding.ClubPerformanceListItemLayoutBinding
import com.garmin.android.apps.golf.dto.device.golfsimulator.FullLaunchDataDTO
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO
import com.garmin.android.apps.golf.dto.omt.TeeboxDTO
import com.garmin.android.apps.golf.ui.activities.solrino.enums.VideoRecordingState
import com.garmin.android.apps.golf.ui.activities.solrino.viewmodel.RateShotBottomSheetData
import com.garmin.android.apps.golf.ui.fragments.devices.DeviceSharingUtil
import com.garmin.android.apps.golf.util.GolfClubUtil
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.apps.golf.v3.activity.data.ActivityData
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataPractice
import com.garmin.android.apps.golf.v3.activity.data.Notification
import com.garmin.device.pairing.devices.DeviceDTO
import com.garmin.device.sharing.management.dtos.SharedDeviceInfo
import com.garmin.proto.generated.GDILaunchMonitorProto

/**
 * Shared single-argument function whose behaviour is selected by [id].
 */
@OptIn(ExperimentalMaterial3Api::class)
class CoursestatsSwitchLambda(
    val id: Int
) : Function1<Any?, Any?> {
  /**
   * Casts with as to a non-null type throw on null as well as on a wrong type; only cases 4 and 5
   * cast to a nullable type.
   */
  override fun invoke(p1: Any?): Any? = when(id) {
    0 -> {
      p1 as View
      // True only for a view whose id is the platform's android.R.id.text1.
      p1.id == android.R.id.text1
    }
    1 -> {
      p1 as PlayerClubDTO
      // Map lookup, so a club type id missing from indexByClubId gives null rather than an error.
      GolfClubUtil.indexByClubId[p1.clubTypeId]
    }
    2 -> {
      p1 as PlayerClubDTO
      p1.name
    }
    3 -> {
      p1 as FullLaunchDataDTO
      true
    }
    4 -> {
      p1 as GDILaunchMonitorProto.ShotConfigResponse?
      if (p1 == null) {
        warn("SolriNoActivity", """createAndSendShotConfigRequest: response is null
        """.trimIndent())
      } else {
        // hasSuccess tells a response whose success field was set from one without it, so success
        // is only read and logged when present.
        if (p1.hasSuccess()) {
          debug("SolriNoActivity", """createAndSendShotConfigRequest: ShotConfigResponse.success = ${p1.success}
          """.trimIndent())
        } else {
          warn("SolriNoActivity", """createAndSendShotConfigRequest: failed to get response from shot config request
          """.trimIndent())
        }
      }
      // The result is Unit; this case is run only for its logging.
      Unit
    }
    5 -> {
      p1 as GDILaunchMonitorProto.ShotConfigResponse?
      if (p1 == null) {
        warn("SolriNoActivity", """createAndSendShotConfigRequest: response is null
        """.trimIndent())
      } else {
        if (p1.hasSuccess()) {
          debug("SolriNoActivity", """createAndSendShotConfigRequest: ShotConfigResponse.success = ${p1.success}
          """.trimIndent())
        } else {
          warn("SolriNoActivity", """createAndSendShotConfigRequest: failed to get response from shot config request
          """.trimIndent())
        }
      }
      Unit
    }
    6 -> {
      p1 as Boolean
      Unit
    }
    7 -> {
      p1 as Boolean
      Unit
    }
    8 -> {
      p1 as List<*>
      Unit
    }
    9 -> {
      p1 as Context
      // Inflating with a null parent and attachToRoot false leaves the view detached, and layout_
      // attributes on the XML root are not applied until a caller adds it to a parent.
      val binding = ClubPerformanceListItemLayoutBinding.bind(
        LayoutInflater.from(p1).inflate(R.layout.club_performance_list_item_layout, null, false)
      )

      binding.root
    }
    10 -> {
      p1 as PlayerClubDTO
      GolfClubUtil.indexByClubId[p1.clubTypeId]
    }
    11 -> {
      p1 as PlayerClubDTO
      p1.name
    }
    12 -> {
      p1 as Context
      val binding = ClubPerformanceHeaderLayoutBinding.bind(
        LayoutInflater.from(p1).inflate(R.layout.club_performance_header_layout, null, false)
      )

      binding.root
    }
    13 -> {
      // The four device cases pass their key choice on to DeviceSharingUtil, primary and secondary
      // keys for both DeviceDTO and SharedDeviceInfo.
      DeviceSharingUtil.sharedDevicePrimarySortKey(p1 as SharedDeviceInfo)
    }
    14 -> {
      DeviceSharingUtil.devicePrimarySortKey(p1 as DeviceDTO)
    }
    15 -> {
      DeviceSharingUtil.deviceSecondarySortKey(p1 as DeviceDTO)
    }
    16 -> {
      DeviceSharingUtil.sharedDeviceSecondarySortKey(p1 as SharedDeviceInfo)
    }
    17 -> {
      p1 as VideoRecordingState
      Unit
    }
    18 -> {
      // The club sort keys are the same pair as cases 1 and 2 (and 10 and 11): club type order, then name.
      p1 as PlayerClubDTO
      GolfClubUtil.indexByClubId[p1.clubTypeId]
    }
    19 -> {
      p1 as PlayerClubDTO
      p1.name
    }
    20 -> {
      p1 as RateShotBottomSheetData
      Unit
    }
    21 -> {
      p1 as SheetValue
      true
    }
    22 -> {
      p1 as SwipeToDismissBoxValue
      Unit
    }
    23 -> {
      p1 as SemanticsPropertyReceiver
      Unit
    }
    24 -> {
      p1 as ActivityData
      // True only for practice data with zero shots; any other ActivityData subtype gives false,
      // whatever its shot count.
      p1 is ActivityDataPractice && p1.numShots == 0
    }
    25 -> {
      p1 as Notification
      // True for exactly two notification kinds; every other Notification gives false.
      p1 is Notification.IncorrectPasscode || p1 is Notification.DeviceLocked
    }
    26 -> {
      p1 as GraphicsLayerScope
      // Moves the layer 300 pixels down and triples its scale, so a layer 100 pixels wide is drawn
      // 300 pixels wide.
      p1.translationY = 300f
      p1.scaleX = 3f
      p1.scaleY = 3f
      Unit
    }
    27 -> {
      p1 as List<*>
      Unit
    }
    28 -> {
      p1 as TeeboxDTO
      p1.Name
    }
    else -> {
      p1 as TeeboxDTO
      // Reached for id 29 and for every other unmatched id, negative ones included, and always
      // returns the tee box rating.
      p1.Rating
    }
  }
}
