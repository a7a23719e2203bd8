/*
 * Stand-in for the compose-icons Font Awesome set (br.com.devsrsouza.compose.icons:font-awesome, package
 * compose.icons). Its Android artifact is not served by Maven Central here. Only what the app's files call is
 * here: FontAwesomeIcons, its Solid group (compose/icons/fontawesomeicons/Solid.kt) and the XMark icon
 * (compose/icons/fontawesomeicons/solid/XMark.kt), which the shot list sheet's cancel button shows. The icon
 * is drawn with Material's Close glyph, not Font Awesome's own path data.
 */
package compose.icons

/** Root of the icon groups. */
object FontAwesomeIcons
