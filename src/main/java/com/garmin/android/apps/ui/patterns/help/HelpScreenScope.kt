/*
 * Stateless Compose building blocks for a help screen, gathered in a scope object so they can be
 * called as a small layout DSL. They include headers, sections, bullets, text blocks, list rows
 * and paragraphs with links, each with fixed padding and type style. Overloads that take a
 * resource id or no argument resolve a string and delegate to the String version. The link
 * paragraphs take out `<link>…</link>` markers and color the link text. They route taps by
 * character offset or by annotation, and expose each link as a custom accessibility action.
 */
package com.garmin.android.apps.ui.patterns.help

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.LayoutScopeMarker
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.UrlAnnotation
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withAnnotation
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.ui.ListRow
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withMediumWeight
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor
import kotlinx.collections.immutable.ImmutableList

/**
 * Building blocks for the content of a help screen.
 */
@LayoutScopeMarker
@Immutable
object HelpScreenScope {
    /**
     * Box stacks the dot and the text at the same top-left corner, and the 6dp top padding lowers
     * the 7dp dot toward the first line of text.
     */
    @Composable
    fun Bullet(text: String) {
        Box(
            modifier = Modifier.padding(horizontal = 16.dp)
        ) {
            Box(modifier = Modifier.padding(top = 6.dp)) {
                Box(
                    modifier = Modifier
                        .size(7.dp)
                        .clip(CircleShape)
                        .background(color = Gds.colors.text.hover)
                )
            }
            // The 20dp start padding moves the text past the 7dp dot so the two do not overlap
            // inside the Box.
            Text(
                modifier = Modifier
                    .padding(start = 20.dp)
                    .semantics {
                        // Announced through its description, like Intro, Title and
                        // ParagraphHeading.
                        contentDescription = text
                    },
                text = text,
                style = DefaultType.bodyLarge.withSecondaryColor(),
            )
        }
    }

    /**
     * The Spacer has no size of its own, so its 16dp top padding alone makes the gap; content is
     * emitted straight into the caller's layout, not wrapped.
     */
    @Composable
    fun ActionSection(content: @Composable () -> Unit) {
        Spacer(modifier = Modifier.padding(top = 16.dp))
        content()
    }

    /**
     * Fills the width so the raised background spans the screen behind whatever the content stacks
     * from the top left.
     */
    @Composable
    fun HeaderSection(content: @Composable () -> Unit) {
        Column(
            modifier = Modifier.fillMaxWidth().background(Gds.colors.backgrounds.raised),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            content()
        }
    }

    /**
     * Adds 16dp of indent on top of each Bullet's own 16dp horizontal padding, and 8dp above the
     * group.
     */
    @Composable
    fun BulletSection(content: @Composable () -> Unit) {
        Column(
            modifier = Modifier.padding(start = 16.dp, top = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            content()
        }
    }

    @Composable
    fun Intro() {
        Intro(stringResource(R.string.main_help_intro))
    }

    @Composable
    fun Intro(text: String) {
        Text(
            modifier = Modifier.padding(16.dp).semantics { contentDescription = text },
            text = text,
            style = DefaultType.titleSmall.withPrimaryColor(),
        )
    }

    /**
     * Only the plain characters become the description; span styles and annotations are not part
     * of what is announced.
     */
    @Composable
    fun Intro(text: AnnotatedString) {
        Text(
            modifier = Modifier.padding(16.dp).semantics { contentDescription = text.text },
            text = text,
            style = DefaultType.titleSmall.withPrimaryColor(),
        )
    }

    @Composable
    fun ParagraphHeading() {
        ParagraphHeading(stringResource(R.string.lbl_simple_paragraph))
    }

    @Composable
    fun ParagraphHeading(text: String) {
        Text(
            modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp).semantics { contentDescription = text },
            text = text,
            style = DefaultType.titleSmall.withMediumWeight().withPrimaryColor(),
        )
    }

    @Composable
    fun Paragraph(@StringRes textRes: Int) {
        Paragraph(stringResource(textRes))
    }

    /**
     * No contentDescription is set here, so accessibility reads the text itself.
     */
    @Composable
    fun Paragraph(text: String) {
        Text(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            text = text,
            style = DefaultType.bodyLarge.withSecondaryColor(),
        )
    }

    /**
     * The default resource string is the one the String overload scans for the link markers.
     */
    @Composable
    fun ParagraphWithLink(url: String?, onClick: (() -> Unit)?) {
        ParagraphWithLink(stringResource(R.string.link_paragraph_description), url, onClick)
    }

    @OptIn(ExperimentalTextApi::class)
    @Composable
    fun ParagraphWithLink(
        text: String,
        url: String?,
        onClick: (() -> Unit)?
    ) {
        val textColor = Gds.colors.text.hover
        val linkColor = Gds.colors.stroke.base
        // Only the first "<link>" and the first "</link>" are used, so any later pair stays as raw
        // text. For "Tap <link>here</link> now", linkStart is 4 and linkEnd is 14.
        val linkStart = text.indexOf("<link>")
        val linkEnd = text.indexOf("</link>")

        // Without both markers, the text shows as a plain Paragraph with no link and no custom
        // action.
        if (linkStart == -1 || linkEnd == -1) {
            Paragraph(text)
        } else {
            // The 6 skips the length of "<link>", so in the example linkText is "here".
            val linkText = text.substring(linkStart + 6, linkEnd)
            // The markers are dropped and the three pieces are appended in order, so offsets in
            // annotatedString count without them; the link uses linkColor and the rest uses
            // textColor.
            val annotatedString = buildAnnotatedString {
                withStyle(
                    style = DefaultType.bodyLarge.toParagraphStyle()
                ) {
                    withStyle(DefaultType.bodyLarge.toSpanStyle().copy(color = textColor)) {
                        append(text.substring(0, linkStart))
                    }
                    withStyle(DefaultType.bodyLarge.toSpanStyle().copy(color = linkColor)) {
                        // The UrlAnnotation is attached only when url is given; the tap handler
                        // below works by offset and never reads it.
                        if (url != null) {
                            withAnnotation(UrlAnnotation(url)) {
                                append(text.substring(linkStart + 6, linkEnd))
                            }
                        } else {
                            append(text.substring(linkStart + 6, linkEnd))
                        }
                    }
                    withStyle(DefaultType.bodyLarge.toSpanStyle().copy(color = textColor)) {
                        // The 7 skips "</link>": in the example this starts at 21 and appends "
                        // now", giving "Tap here now".
                        append(text.substring(linkEnd + 7, text.length))
                    }
                }
            }

            // The link text starts right after the leading plain text, which is linkStart long
            val linkTextStart = linkStart
            // In the example above, the annotated text is "Tap here now", so the link covers
            // offsets 4 to 7.
            val linkTextEnd = linkText.length + linkTextStart
            ClickableText(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp).semantics {
                    // The whole text is announced as the description, and the link is reachable
                    // as a custom action named after its text.
                    contentDescription = annotatedString.text
                    // When onClick is null, the action does nothing but still reports the action
                    // as handled by returning true.
                    customActions = listOf(
                        CustomAccessibilityAction(linkText) {
                            onClick?.invoke()
                            true
                        }
                    )
                },
                text = annotatedString,
                onClick = { offset ->
                    // Make sure that user clicks on the URL
                    if (offset in linkTextStart until linkTextEnd) {
                        // `until` excludes linkTextEnd, so the character right after the link does
                        // not trigger onClick.
                        onClick?.invoke()
                    }
                },
            )
        }
    }

    /**
     * The title is resolved from resources, and selected is passed to ListRow.OneLine as its
     * editMode.
     */
    @Composable
    fun SubAction(selected: Boolean, onClick: () -> Unit, @StringRes titleResId: Int) {
        // A section entry of the main help list: the selected entry is drawn highlighted, and
        // every entry stays clickable.
        ListRow.OneLine(label = stringResource(titleResId), editMode = selected, onClick = onClick)
    }

    /**
     * The label becomes the row's headline, and enabled and onClick are handed to
     * ListRow.OneLineWithLabel unchanged.
     */
    @Composable
    fun SubAction(label: String, onClick: () -> Unit, enabled: Boolean) {
        ListRow.OneLineWithLabel(
            enabled = enabled,
            onClick = onClick,
            headlineText = label
        )
    }

    @Composable
    fun Title(@StringRes textRes: Int) {
        Title(stringResource(textRes))
    }

    @Composable
    fun Title(text: String) {
        Text(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp).semantics { contentDescription = text },
            text = text,
            style = DefaultType.titleMedium.withMediumWeight().withPrimaryColor(),
        )
    }

    /**
     * The label is a fixed literal rather than a resource string.
     */
    @Composable
    fun ClickableLink(onClick: () -> Unit) {
        val linkColor = Gds.colors.stroke.base
        val text = buildAnnotatedString {
            withStyle(SpanStyle(color = linkColor)) {
                append("Simple Link")
            }
        }

        // Every tap on the text calls onClick, because the offset given to the lambda is ignored.
        ClickableText(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
            text = text,
            style = DefaultType.bodyLarge.withSecondaryColor(),
            onClick = { onClick() }
        )
    }


    @Composable
    fun ParagraphWithMultipleLinks(
        modifier: Modifier = Modifier,
        clickHandlers: ImmutableList<(String) -> Unit>
    ) {
        // The text is fixed, so only clickHandlers varies: with two handlers both "first" and
        // "second" become links, while with one handler only "first" does.
        val inputText = "Here we have with multiple links: <link>first</link> and <link>second</link>."
        // One action is filled in for each link that gets a handler while the string is built, and
        // the list is handed to semantics below; it is rebuilt on every composition.
        val a11yActions = mutableListOf<CustomAccessibilityAction>()
        val linkColor = Gds.colors.stroke.base

        val annotatedString = buildAnnotatedString {
            // lastIndex marks the start of the unscanned text, and linkCount counts every link
            // found, with or without a handler.
            var lastIndex = 0
            var linkCount = 0

            while (lastIndex < inputText.length) {
                val startIndex = inputText.indexOf("<link>", lastIndex)

                if (startIndex == -1) {
                    append(inputText.substring(lastIndex)) // Append remaining text if no more links
                    break
                }

                val endIndex = inputText.indexOf("</link>", startIndex)

                // An opening marker with no closing one ends the loop, and the text from that
                // marker on is not appended.
                if (endIndex == -1) {
                    break
                }

                // Append text before the link
                append(inputText.substring(lastIndex, startIndex))

                // Extract the link text
                val linkText = inputText.substring(startIndex + 6, endIndex)

                // Make sure to have relevant click handler available per link
                val clickHandler = clickHandlers.getOrNull(linkCount)

                // getOrNull returns null only once linkCount reaches the list size, so links
                // without handlers are always the trailing ones and the annotated links form an
                // in-order prefix.
                if (clickHandler != null) {
                    val accessibilityAction = CustomAccessibilityAction(
                        label = linkText,
                        action = {
                            clickHandler(linkText)
                            true
                        }
                    )
                    a11yActions.add(accessibilityAction)

                    // The annotation stores the link text, and a tap passes that text back to the
                    // matching handler.
                    pushStringAnnotation(tag = "link", annotation = linkText)
                    withStyle(SpanStyle(color = linkColor)) {
                        append(linkText)
                    }
                    pop()
                } else {
                    // Fallback for missing click handler
                    append(linkText)
                }

                // Move past the link
                lastIndex = endIndex + 7
                // This skips the 7 characters of "</link>", and linkCount also grows for plain
                // fallback links.
                linkCount += 1
            }
        }

        // The caller's modifier is chained after the internal semantics and padding, so it adds to
        // them instead of replacing them.
        ClickableText(
            modifier = Modifier.semantics {
                // Screen readers get the text without markers, with each handled link offered as
                // an action named after its text.
                contentDescription = annotatedString.text
                customActions = a11yActions
            }.padding(start = 16.dp, top = 8.dp, end = 16.dp).then(modifier),
            text = annotatedString,
            style = DefaultType.bodyLarge.withSecondaryColor(),
            onClick = { offset ->
                annotatedString.getStringAnnotations(tag = "link", start = offset, end = offset)
                    .firstOrNull()?.let { annotation ->
                        // Links are annotated in order, so the annotation's position selects its handler
                        val linkIndex = annotatedString
                            .getStringAnnotations(tag = "link", start = 0, end = annotatedString.length)
                            .indexOf(annotation)
                        // Since annotated links form a prefix, an annotation's index equals the
                        // linkCount it was built with, so a tap on "first" calls clickHandlers[0]
                        // with "first". A tap outside any link finds no annotation and calls
                        // nothing.
                        clickHandlers.getOrNull(linkIndex)?.invoke(annotation.item)
                    }
            }
        )
    }
}
