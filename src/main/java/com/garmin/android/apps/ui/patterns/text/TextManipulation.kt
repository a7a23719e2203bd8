package com.garmin.android.apps.ui.patterns.text

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.buildAnnotatedString

/**
 * Converts all instances of `<link>` and `</link>` in the text string with annotations from the `links` list
 **/
fun String.toAnnotatedStringWithLink(links: List<LinkAnnotation>): AnnotatedString {
    return buildAnnotatedString {
        val linkStartTag = "<link>"
        val linkEndTag = "</link>"

        // Only the first tag pair is handled at this level; the text after "</link>" goes through
        // the recursive call below.
        val startIndex = this@toAnnotatedStringWithLink.indexOf(linkStartTag)
        val endIndex = this@toAnnotatedStringWithLink.indexOf(linkEndTag)

        // Ensure both start and end link tags exist in the string
        if (startIndex != -1 && endIndex != -1) {
            // Append text before the link
            append(this@toAnnotatedStringWithLink.substring(0, startIndex))
            // Extract and append the link text
            val linkText = this@toAnnotatedStringWithLink.substring(startIndex + linkStartTag.length, endIndex)

            // Each tag pair takes the first remaining annotation, and the recursion drops it, so
            // "a <link>b</link> c <link>d</link>" with two links gives "b" links[0] and "d"
            // links[1].
            with (links.firstOrNull()) {
                if (this != null) {
                    // Push the link onto the builder
                    val linkStartIdx = pushLink(this)
                    try {
                        append(linkText)
                    } finally {
                        // Pop the link only if we pushed it
                        pop(linkStartIdx)
                    }
                } else {
                    // Otherwise just append the link text
                    // (in such case "</link>" is extraneous and will simply be ignored)
                    append(linkText)
                }
            }
            // Append the remaining text after the link, recursively inserting the rest of links
            append(
               this@toAnnotatedStringWithLink.substring(endIndex + linkEndTag.length).toAnnotatedStringWithLink(links.drop(1))
            )
        } else {
            // Base case: without both tags the text is appended unchanged, which ends the
            // recursion.
            append(this@toAnnotatedStringWithLink as CharSequence)
        }
    }
}

/**
 * Turns each `<link>`...`</link>` pair of the text into a clickable link; the n-th pair calls the
 * n-th handler. Pairs beyond the handlers stay plain text.
 */
fun String.withLinks(clickHandlers: List<() -> Unit>): AnnotatedString =
    toAnnotatedStringWithLink(
        clickHandlers.mapIndexed { index, handler ->
            LinkAnnotation.Clickable(tag = "link$index") { handler() }
        }
    )
