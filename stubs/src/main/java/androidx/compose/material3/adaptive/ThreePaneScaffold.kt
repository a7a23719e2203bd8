/*
 * Stand-in for the three-pane scaffold types of the early Material 3 adaptive library
 * (androidx.compose.material3.adaptive, the package before they moved to
 * androidx.compose.material3.adaptive.layout). No version served by Maven Central holds them in this
 * package, and the app's own calculateThreePaneScaffoldValue (src/main/java/androidx/compose/
 * material3/adaptive/ThreePaneScaffoldValue.kt) is written against it. Only what that file calls is
 * here: the roles, the two adapted values, the per-role strategies, a destination's role and the
 * resulting value. No scaffold layout is drawn.
 */
package androidx.compose.material3.adaptive

/** The three panes of a three-pane scaffold. */
@ExperimentalMaterial3AdaptiveApi
enum class ThreePaneScaffoldRole { Primary, Secondary, Tertiary }

/** How a pane is shown: expanded, or hidden. */
@ExperimentalMaterial3AdaptiveApi
@JvmInline
value class PaneAdaptedValue private constructor(private val description: String) {
    override fun toString() = "PaneAdaptedValue[$description]"

    companion object {
        val Expanded = PaneAdaptedValue("Expanded")
        val Hidden = PaneAdaptedValue("Hidden")
    }
}

/** Decides how a pane is shown when there is no room to expand it. */
@ExperimentalMaterial3AdaptiveApi
fun interface AdaptStrategy {
    fun adapt(): PaneAdaptedValue
}

/** One strategy per pane, looked up by role. */
@ExperimentalMaterial3AdaptiveApi
class ThreePaneScaffoldAdaptStrategies(
    private val primaryPaneAdaptStrategy: AdaptStrategy,
    private val secondaryPaneAdaptStrategy: AdaptStrategy,
    private val tertiaryPaneAdaptStrategy: AdaptStrategy,
) {
    operator fun get(role: ThreePaneScaffoldRole): AdaptStrategy = when (role) {
        ThreePaneScaffoldRole.Primary -> primaryPaneAdaptStrategy
        ThreePaneScaffoldRole.Secondary -> secondaryPaneAdaptStrategy
        ThreePaneScaffoldRole.Tertiary -> tertiaryPaneAdaptStrategy
    }
}

/** A destination of the scaffold's navigation: the pane it shows, and what it shows there. */
@ExperimentalMaterial3AdaptiveApi
class ThreePaneScaffoldDestinationItem<out T>(val pane: ThreePaneScaffoldRole, val content: T? = null)

/** How each of the three panes is shown. */
@ExperimentalMaterial3AdaptiveApi
data class ThreePaneScaffoldValue(
    val primary: PaneAdaptedValue,
    val secondary: PaneAdaptedValue,
    val tertiary: PaneAdaptedValue,
)
