/*
 * Acts as a semantics lambda that writes a stored content description into the receiver it is
 * passed. An integer kind chooses among the variants. Most kinds assign the text and throw
 * NullPointerException if it is null. A few kinds treat null differently, and two also mark the
 * node as a heading. Kind 13 does no semantics work at all and returns a string.
 */
package com.garmin.android.apps.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading

class SemanticsDescriptionSetter(
    val contentDescription: String?,
    val kind: Int,
) : (Any?) -> Any {
  /**
   * This constructor always selects kind 12 and does not store index.
   */
  constructor(index: Int, contentDescription: String?) : this(contentDescription, 12)

  override fun invoke(value: Any?): Any {
      val text = this.contentDescription
      when (this.kind) {
          // Kinds 18 and 16 also call heading(), so accessibility services treat the node as a
          // heading.
          18 -> {
              val receiver = value as SemanticsPropertyReceiver
              receiver.contentDescription = text!!
              receiver.heading()
          }
          17 -> (value as SemanticsPropertyReceiver).contentDescription = text!!
          16 -> {
              val receiver = value as SemanticsPropertyReceiver
              receiver.contentDescription = text!!
              receiver.heading()
          }
          15 -> (value as SemanticsPropertyReceiver).contentDescription = text!!
          14 -> (value as SemanticsPropertyReceiver).contentDescription = text!!
          // String?.plus concatenates value onto the text. A null text becomes the prefix "null",
          // and this is the only kind whose result is not Unit.
          13 -> return text + value
          12 -> (value as SemanticsPropertyReceiver).contentDescription = text!!
          11 -> (value as SemanticsPropertyReceiver).contentDescription = text!!
          10 -> (value as SemanticsPropertyReceiver).contentDescription = text!!
          9 -> (value as SemanticsPropertyReceiver).contentDescription = text!!
          8 -> {
              val receiver = value as SemanticsPropertyReceiver
              // Kind 8 leaves the description unset when the text is null, instead of throwing.
              if (text != null) {
                  receiver.contentDescription = text
              }
          }
          7 -> (value as SemanticsPropertyReceiver).contentDescription = text!!
          6 -> (value as SemanticsPropertyReceiver).contentDescription = text!!
          // Kinds 5 and 3 write an empty description for a null text.
          5 -> (value as SemanticsPropertyReceiver).contentDescription = text ?: ""
          4 -> (value as SemanticsPropertyReceiver).contentDescription = text!!
          3 -> (value as SemanticsPropertyReceiver).contentDescription = text ?: ""
          2 -> (value as SemanticsPropertyReceiver).contentDescription = text!!
          1 -> (value as SemanticsPropertyReceiver).contentDescription = text!!
          else -> (value as SemanticsPropertyReceiver).contentDescription = text!!
      }
      // Every kind except 13 ends here, which matches the Unit result a semantics block expects.
      return Unit
  }
}
