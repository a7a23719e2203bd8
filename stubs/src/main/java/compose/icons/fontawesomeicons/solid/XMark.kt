/*
 * Stand-in for compose-icons' Font Awesome Solid "XMark" icon (see compose/icons/FontAwesomeIcons.kt): the
 * Material Close glyph stands in for Font Awesome's path data.
 */
package compose.icons.fontawesomeicons.solid

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.graphics.vector.ImageVector
import compose.icons.fontawesomeicons.SolidGroup

val SolidGroup.XMark: ImageVector
    get() = Icons.Filled.Close
