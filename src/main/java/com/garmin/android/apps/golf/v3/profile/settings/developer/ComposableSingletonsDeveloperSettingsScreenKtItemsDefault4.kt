/*
 * Renders one lazy-list item by index. The item is read from items, cast to FakeG82Data.FakeData
 * and handed to FakeData for display.
 */
package com.garmin.android.apps.golf.v3.profile.settings.developer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.garmin.android.apps.golf.v3.activity.solrino.FakeG82Data

@Suppress(names = ["UNCHECKED_CAST", "NOTHING_TO_INLINE"])
public class ComposableSingletonsDeveloperSettingsScreenKtItemsDefault4(
  @JvmField public val items: List<*>,
) {
  @Composable
  public operator fun invoke(
    scope: LazyItemScope,
    index: Int,
  ) {
    // An index outside items throws from List.get, and any entry that is not a FakeData makes the
    // cast fail with an exception.
    val data = items[index] as FakeG82Data.FakeData
    FakeData(data)
  }
}
