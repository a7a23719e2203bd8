/*
 * Turns a fixed set of example lambdas into one single-argument function, with selector choosing
 * the branch invoke runs. Some branches add items to lazy list or grid scopes, and some return a
 * transformed value such as a filtered TextFieldValue, a capitalized word, a transition or a
 * restored date config. Many branches only cast the argument and return Unit. Every branch casts
 * p1 first, so a wrong argument type throws ClassCastException. Out-of-range selectors fall to the
 * else branch, which expects an Int.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.text.input.TextFieldValue
import com.garmin.android.apps.ui.patterns.pager.date.DatePagerConfig
import com.garmin.android.apps.ui.patterns.pager.date.interval.DateInterval
import com.garmin.android.apps.ui.patterns.pager.date.interval.DateIntervalType
import kotlinx.datetime.LocalDate

class ExampleLambdaDispatcher(val selector: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when(selector) {
        0 -> {
            val it = p1 as LazyListScope
            // Adds 50 list rows and then one spacer item, so the spacer is always last.
            it.items(
                count = 50,
                itemContent = listItemLambda
            )
            it.item(
                content = bottomSpacerLambda
            )
        }
        1 -> {
            val it = p1 as LazyListScope
            it.items(
                count = 50,
                itemContent = bottomSheetItemLambda
            )
            it.item(
                content = bottomSpacerLambda
            )
        }
        2 -> {
            // Casts the argument and returns Unit, so this branch accepts an Int and does nothing
            // else with it; several branches below behave the same way.
            p1 as Int
            Unit
        }
        3 -> {
            p1 as Int
            Unit
        }
        4 -> {
            p1 as Int
            Unit
        }
        5 -> {
            p1 as Int
            Unit
        }
        6 -> {
            p1 as Int
            Unit
        }
        7 -> {
            p1 as Int
            Unit
        }
        8 -> {
            p1 as Int
            Unit
        }
        9 -> {
            p1 as String
            Unit
        }
        10 -> {
            p1 as String
            Unit
        }
        11 -> {
            val it = p1 as FocusState
            // isFocused is read, but its value is discarded, and the branch returns Unit.
            it.isFocused
            Unit
        }
        12 -> {
            val it = p1 as LazyGridScope
            // Adds eight grid items in order, each with a null span.
            it.item(
                span = null,
                content = gaugeExampleLambda2
            )
            it.item(
                span = null,
                content = gaugeExampleLambda4
            )
            it.item(
                span = null,
                content = donutGaugeItem
            )
            it.item(
                span = null,
                content = donutGaugeWithGapItem
            )
            it.item(
                span = null,
                content = arcGaugeItem
            )
            it.item(
                span = null,
                content = gaugeExampleLambda12
            )
            it.item(
                span = null,
                content = gaugeExampleLambda14
            )
            it.item(
                span = null,
                content = gaugeExampleLambda16
            )
        }
        13 -> {
            p1 as String
            Unit
        }
        14 -> {
            val it = p1 as TextFieldValue
            // Keeps only digit characters and copies every other TextFieldValue field unchanged,
            // so "a1b2" becomes "12".
            it.copy(
                text = it.text.filter { it2 ->
                    it2.isDigit()
                }
            )
        }
        15 -> {
            p1 as String
            Unit
        }
        16 -> {
            p1 as String
            Unit
        }
        // Returns the value unchanged after the cast.
        17 -> p1 as TextFieldValue
        18 -> {
            p1 as Int
            Unit
        }
        19 -> {
            p1 as Int
            Unit
        }
        20 -> {
            p1 as Int
            Unit
        }
        // Capitalizes the first character of the word
        21 -> {
            val w = p1 as String
            // The empty check guards w[0], which would throw on "". For example, "hello" gives
            // "Hello" and "" gives "".
            if (w.length > 0) {
                w[0].uppercaseChar() + w.substring(1)
            } else {
                w
            }
        }
        22 -> {
            p1 as SemanticsPropertyReceiver
            Unit
        }
        23 -> {
            val it = p1 as TextFieldValue
            it
        }
        24 -> {
            val it = p1 as SemanticsPropertyReceiver
            // Marks the semantics node as hidden from accessibility services.
            it.hideFromAccessibility()
        }
        25 -> {
            p1 as AnimatedContentTransitionScope<*>
            // Builds a crossfade in which the new content fades in and the old content fades out
            // together, each over 150 ms with no delay.
            fadeIn(
                animationSpec = tween(
                    durationMillis = 150,
                    delayMillis = 0
                )
            ) togetherWith fadeOut(
                animationSpec = tween(
                    durationMillis = 150,
                    delayMillis = 0
                )
            )
        }
        // Restores a DatePagerConfig from [interval type, start epoch days, end epoch days]
        26 -> {
            // The list must hold at least three elements in this order; for example, [type, 0, 1]
            // gives an interval from 1970-01-01 to 1970-01-02.
            val it = p1 as List<*>
            val type = it[0] as DateIntervalType
            val start = LocalDate.fromEpochDays(it[1] as Int)
            val end = LocalDate.fromEpochDays(it[2] as Int)
            DatePagerConfig(DateInterval(start, end), type)
        }
        // Restores a map of interval type names to epoch days
        27 -> {
            val it = p1 as Map<*, *>
            it
                .mapKeys { it2 ->
                    DateIntervalType.valueOf(it2.key as String)
                }
                .mapValues { it2 ->
                    LocalDate.fromEpochDays(it2.value as Int)
                }
                .toMap()
        }
        28 -> {
            p1 as Int
            Unit
        }
        else -> {
            p1 as Int
            Unit
        }
    }
}
