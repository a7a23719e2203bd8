/*
 * Builds a Compose screen that announces feature updates: an uppercased title and subtitle header,
 * a vertical list of icon rows, and a primary button anchored at the bottom. Default wraps its
 * strings in a Header lambda and emits one Item per UpdateItem as the Scaffold content, so
 * Scaffold is the only place that arranges the layout. Nothing holds state; every screen is
 * rebuilt from its parameters, and onAction runs only when the anchored button is clicked.
 */
package com.garmin.android.apps.ui.patterns

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.golf.v3.VerticalSpacer
import com.garmin.android.apps.ui.Button
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withMediumWeight
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor

import kotlinx.collections.immutable.ImmutableList

object FeatureUpdate {

    /**
     * Data for one row; when tint is set it replaces the sunken background of the icon circle,
     * while the glyph itself always uses the base icon color.
     */
    class UpdateItem(
        val label: String,
        val subtitle: String,
        val icon: ImageVector,
        val tint:Color? = null
    )

    /**
     * The button label is required here, so Scaffold's default continue string never applies on
     * this path.
     */
    @Composable
    fun Default(
        title: String?,
        subtitle: String?,
        label: String,
        items: ImmutableList<UpdateItem>,
        onAction: () ->Unit
    ){
        FeatureUpdate.Scaffold(header = { FeatureUpdate.Header(title, subtitle) },
            content = {
                for (index in items.indices){
                    // Only index 0 counts as first: with three items, row 0 gets 0dp top padding
                    // and rows 1 and 2 get 24dp, so the spacing falls only between rows.
                    FeatureUpdate.Item(items[index],index == 0)
                }
            }, label = label,
            onAction =  onAction)
    }

    /**
     * The label default is read through stringResource during composition, so it follows the
     * current locale; header is optional, content is not.
     */
    @Composable
    fun Scaffold(
        header:  (@Composable () -> Unit)?,
        content: (@Composable () -> Unit),
        label: String = stringResource(R.string.gak_lbl_continue),
        onAction: () ->Unit
    ) {
        // The bar's border flag is not forwarded; the stack keeps its default
        ColumnAnchoredButtonStack(anchoredBottomStack = { _: Boolean,
                                          containerColor: Color ->
            AnchoredButtonStack(
                backgroundColor = containerColor,
                topButtonContent = {
                    Button.Primary(
                        onClick = { onAction() },
                        text = label, modifier = Modifier.fillMaxWidth()
                    )
                }
            )
        }) {
            Spacer(modifier = Modifier.height(40.dp))
            // A null header skips only the padded Box; the 40dp top spacer and the content's 32dp
            // top padding still apply.
            header?.let {
                Box(
                    modifier = Modifier
                        .padding(start = 40.dp, end = 40.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    it()
                }
            }

            Column(
                modifier = Modifier.padding(
                    start = 40.dp, top = 32.dp,
                    end = 40.dp, bottom = 24.dp
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                content()
            }
            // weight is a ColumnScope modifier, so the body lambda runs in a column; the spacer
            // takes the leftover height, keeping short content pinned to the top above the button
            // stack.
            Spacer(modifier = Modifier.weight(1f))
        }
    }

    @Composable
    fun Header(title: String?, subtitle:String?){
        // Returning early emits nothing, but Default always passes a header lambda, so Scaffold
        // still adds the padded Box around the empty header.
        if(title == null && subtitle == null)
            return
        Column(verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            title?.let {
                // Both texts are uppercased at render time, so callers can pass strings in any
                // case.
                Text(
                    text = it.uppercase(),
                    modifier = Modifier.fillMaxWidth(),
                    style = Gds.defaultType.labelMedium
                        .withSecondaryColor())
            }
            subtitle?.let {
                // The 12dp gap appears only when both texts exist, so a lone subtitle sits flush
                // at the top of the header.
                if (title != null) {
                    VerticalSpacer(12, Modifier)
                }
                Text(
                    text = it.uppercase(),
                    modifier = Modifier.fillMaxWidth(),
                    style = Gds.defaultType.displaySmall
                        .withMediumWeight()
                        .withPrimaryColor()
                )
            }
        }
    }

    @Composable
    fun Item(updateItem: UpdateItem,first:Boolean){
        Row(modifier = Modifier.
        fillMaxWidth().
        padding(top = if(first) 0.dp else 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top){
            updateItem.icon?.let {
                // Without a tint, the circle falls back to the theme's sunken background color.
                val iconBackgroundColor = updateItem.tint ?:
                    Gds.colors.backgrounds.sunken
                val iconTintColor=
                        Gds.colors.icon.base
                // The circle takes the theme's shield icon size; the icon's own align(Center)
                // takes precedence over the Box's TopStart alignment, keeping the 24dp glyph
                // centered.
                Box(modifier = Modifier.
                background(iconBackgroundColor,CircleShape).size(Gds.defaultDimensions.icon.shield),
                    contentAlignment = Alignment.TopStart
                ){
                    // A null contentDescription leaves the icon out of accessibility output, so
                    // the label text carries the meaning.
                    Icon(imageVector = it,
                        contentDescription = null,
                        modifier = Modifier.height(24.dp).width(24.dp).align(Alignment.Center),
                        tint = iconTintColor)
                }
            }
            // Adds a 12dp gap between the icon circle and the text column.
            Column(modifier = Modifier.padding(start = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                Text(text = updateItem.label,
                    style = Gds.defaultType.bodyLarge
                        .withMediumWeight()
                        .withPrimaryColor())
                Spacer(modifier = Modifier.padding(top=6.dp))
                Text(text = updateItem.subtitle,
                    style = Gds.defaultType.labelLarge
                        .withSecondaryColor())
            }
        }
    }
}
