package com.garmin.android.apps.golf.v3.profile.settings.developer

// Content type of each list item; every item uses the default (null) content type.
@Suppress(names = ["UNCHECKED_CAST", "NOTHING_TO_INLINE"])
public class ComposableSingletonsDeveloperSettingsScreenKtItemsDefault3(
  @JvmField public val items: List<*>,
) : Function1<Int, Any?> {
  public override fun invoke(index: Int): Any? {
    // The read makes an out-of-range index throw, as any list access would.
    items[index]
    return null
  }
}
