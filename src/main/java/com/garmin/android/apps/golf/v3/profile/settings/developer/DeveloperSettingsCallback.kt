/*
 * Handles developer settings UI callbacks on an untyped target, chosen by callbackId. Id 0 runs
 * the target function after checking the data is a RowState, id 1 formats a hole's handicap, id 2
 * switches override access on the remote-config view model, and any other id lists the target's
 * items in a lazy list.
 */
package com.garmin.android.apps.golf.v3.profile.settings.developer

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import com.garmin.android.apps.golf.dto.omt.HoleDTO
import com.garmin.android.apps.golf.dto.omt.TeeboxDTO
import com.garmin.android.apps.golf.firebase.remoteconfig.RemoteConfigManager
import com.garmin.android.apps.golf.v3.course.downloaded.data.RowState
import java.util.Locale

// Developer settings callbacks on the given target, selected by callbackId
class DeveloperSettingsCallback(val target: Any?, val callbackId: Int) : (Any?) -> Any? {

  override fun invoke(`data`: Any?): Any? {
    return when (callbackId) {
      0 -> {
        @Suppress("UNCHECKED_CAST")
        val function = target as () -> Any?
        data as RowState
        function()
        Unit
      }
      1 -> {
        // Handicap of the hole for the tee box's type, two digits
        val teebox = target as TeeboxDTO
        val hole = data as HoleDTO
        val locale = Locale.getDefault()
        val item = hole.Handicaps.firstOrNull { it.Type == teebox.Type }
        // "%02d" pads to two digits, so 7 gives "07"; with no handicap of the tee box's type, the
        // null argument prints as "null".
        String.format(locale, "%02d", item?.Handicap)
      }
      2 -> {
        val viewModel = target as DeveloperRemoteConfigViewModel
        val enabled = data as Boolean
        viewModel.mbTesterAccess.value = enabled
        // Turning access off clears every override and reloads, so the screen shows remote values
        // again.
        if (!enabled) {
          RemoteConfigManager.getInstance().overrides.clear()
          viewModel.loadConfigState()
        }
        Unit
      }
      else -> {
        val fakeDataList = target as List<*>
        val scope = data as LazyListScope
        scope.items(fakeDataList) { item -> Text(text = item.toString()) }
        Unit
      }
    }
  }
}
