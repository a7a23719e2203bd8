/*
 * Stand-in for compose-icons' Font Awesome Solid group (see compose/icons/FontAwesomeIcons.kt).
 */
package compose.icons.fontawesomeicons

import compose.icons.FontAwesomeIcons

/** The solid icon group. */
object SolidGroup

val FontAwesomeIcons.Solid: SolidGroup
    get() = SolidGroup
