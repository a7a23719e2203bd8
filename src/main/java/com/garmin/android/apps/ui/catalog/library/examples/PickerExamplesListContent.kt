/*
 * Builds a two-column `MultiPicker` as dialog content. The first column holds one fixed "Value"
 * entry, with `ExampleTitleComponent` placed before it, a divider colour and start alignment. The
 * second column shows the labels passed to the constructor. Each column sends its selection to its
 * own `ExampleLambdaDispatcher`, and the object is a composable lambda so it can fill a dialog
 * content slot.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.garmin.android.apps.ui.patterns.picker.MultiPicker
import com.garmin.android.apps.ui.patterns.picker.PickerConfiguration
import com.garmin.android.apps.ui.theme.Gds

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

class PickerExamplesListContent(
    private val listItems: ImmutableList<String>,
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The full-width `Column` centres its children, so the picker, sized to its content, sits
        // in the middle.
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            MultiPicker(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight(),
                pickerConfigurations = persistentListOf(
                    PickerConfiguration(
                        list = persistentListOf("Value"),
                        beforeContent = ExampleTitleComponent(),
                        dividerColor = Gds.colors.text.base,
                        horizontalAlignment = Alignment.Start,
                        onSelect = remember { ExampleLambdaDispatcher(19) }::invoke
                    ),
                    PickerConfiguration(
                        list = listItems,
                        onSelect = remember { ExampleLambdaDispatcher(20) }::invoke
                    )
                )
            )
        }
    }
}
