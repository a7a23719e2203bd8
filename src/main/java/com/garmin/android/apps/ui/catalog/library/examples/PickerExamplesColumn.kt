/*
 * Builds the body of a lazy column of picker examples by adding 22 items, in a fixed order, to the
 * LazyListScope it is invoked with. Each item calls one pickerItem function with the shared
 * context and the state holders handed to this class. Those holders live outside this class, so
 * values survive items being scrolled off and recomposed. doubleValue is passed to five items and
 * intValue to one, so a change made through one item can show up in the others that read it.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * Implements Function1 so an instance can be passed wherever a LazyListScope.() -> Unit content
 * lambda is expected. pickerValue1 and pickerValue10 are non-null Strings while every other
 * pickerValue may hold null, so the items that receive those two cannot be handed an empty
 * selection.
 */
class PickerExamplesColumn(
    val context: Context,
    val pickerValue1: MutableState<String>,
    val pickerValue2: MutableState<String?>,
    val pickerValue3: MutableState<String?>,
    val pickerValue4: MutableState<String?>,
    val pickerValue5: MutableState<String?>,
    val pickerValue6: MutableState<String?>,
    val pickerValue7: MutableState<String?>,
    val pickerValue8: MutableState<String?>,
    val pickerValue9: MutableState<String?>,
    val pickerValue10: MutableState<String>,
    val pickerValue11: MutableState<String?>,
    val pickerValue12: MutableState<String?>,
    val doubleValue: MutableDoubleState,
    val pickerValue13: MutableState<String?>,
    val pickerValue14: MutableState<String?>,
    val pickerValue15: MutableState<String?>,
    val intValue: MutableIntState,
    val pickerValue16: MutableState<String?>,
    val pickerValue17: MutableState<String?>,
    val pickerValue18: MutableState<String?>,
    val pickerValue19: MutableState<String?>,
    val pickerValue20: MutableState<String?>,
    val pickerValue21: MutableState<String?>,
    val pickerValue22: MutableState<String?>,
    val pickerValue23: MutableState<String?>,
    val pickerValue24: MutableState<String?>,
) : Function1<LazyListScope, Unit> {
    /**
     * Items are appended in call order, so moving a call reorders the list. Each item's lambda is
     * run by the lazy list only when that item is composed.
     */
    override fun invoke(`$this$LazyColumn`: LazyListScope) {
        `$this$LazyColumn`.item {
            // The first three items each take two string states, while most later ones take one.
            pickerItem1(context, pickerValue1, pickerValue2)
        }
        `$this$LazyColumn`.item {
            pickerItem2(context, pickerValue3, pickerValue4)
        }
        `$this$LazyColumn`.item {
            pickerItem3(context, pickerValue5, pickerValue6)
        }
        `$this$LazyColumn`.item {
            pickerItem4(context, pickerValue7)
        }
        `$this$LazyColumn`.item {
            pickerItem5(context, pickerValue8)
        }
        `$this$LazyColumn`.item {
            pickerItem6(context, pickerValue9)
        }
        `$this$LazyColumn`.item {
            pickerItem7(context, pickerValue10)
        }
        `$this$LazyColumn`.item {
            pickerItem8(context, pickerValue11)
        }
        `$this$LazyColumn`.item {
            // doubleValue is one shared holder passed to this item and to the next four, not a
            // separate copy per item.
            pickerItem9(context, pickerValue12, doubleValue)
        }
        `$this$LazyColumn`.item {
            pickerItem10(context, pickerValue13, doubleValue)
        }
        `$this$LazyColumn`.item {
            pickerItem11(context, pickerValue14, doubleValue)
        }
        `$this$LazyColumn`.item {
            // Only this item receives intValue as well as doubleValue.
            pickerItem12(context, pickerValue15, doubleValue, intValue)
        }
        `$this$LazyColumn`.item {
            pickerItem13(context, pickerValue16, doubleValue)
        }
        `$this$LazyColumn`.item {
            pickerItem14(context, pickerValue17)
        }
        `$this$LazyColumn`.item {
            pickerItem15(context, pickerValue18)
        }
        `$this$LazyColumn`.item {
            pickerItem16(context, pickerValue19)
        }
        `$this$LazyColumn`.item {
            pickerItem17(context, pickerValue20)
        }
        `$this$LazyColumn`.item {
            pickerItem18(context, pickerValue21)
        }
        `$this$LazyColumn`.item {
            pickerItem19(context, pickerValue22)
        }
        `$this$LazyColumn`.item {
            pickerItem20(context, pickerValue23)
        }
        `$this$LazyColumn`.item {
            pickerItem21(context, pickerValue24)
        }
        `$this$LazyColumn`.item {
            // The last item takes no state and no context.
            pickerLambda7()
        }
    }
}
