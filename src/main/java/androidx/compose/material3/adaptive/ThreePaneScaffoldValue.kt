package androidx.compose.material3.adaptive

/**
 * Returns the [ThreePaneScaffoldValue] which decides the pane layout of the three pane scaffold UI
 * component.
 *
 * The pane of [currentDestination] is [PaneAdaptedValue.Expanded]. The other panes, in the order
 * primary, secondary, tertiary, are expanded while fewer than [maxHorizontalPartitions] panes are
 * expanded; otherwise the given [ThreePaneScaffoldAdaptStrategies] decide their [PaneAdaptedValue].
 *
 * @see [calculateThreePaneScaffoldValue] which decides the value from a destination history.
 */
@ExperimentalMaterial3AdaptiveApi
fun calculateThreePaneScaffoldValue(
    maxHorizontalPartitions: Int,
    adaptStrategies: ThreePaneScaffoldAdaptStrategies,
    currentDestination: ThreePaneScaffoldDestinationItem<*>?
): ThreePaneScaffoldValue {
    // The current destination's pane takes a slot before the loop starts, so other panes only fill
    // what remains. With maxHorizontalPartitions = 2 and Secondary current, k starts at 1 and
    // Primary takes the last slot (k = 2). Tertiary then goes to its strategy.
    var k = if (currentDestination != null) 1 else 0

    // The current pane is always Expanded, even when maxHorizontalPartitions is 0 or less.
    val primary: PaneAdaptedValue = if (ThreePaneScaffoldRole.Primary == currentDestination?.pane) {
        PaneAdaptedValue.Expanded
    } else if (k < maxHorizontalPartitions) {
        k++
        PaneAdaptedValue.Expanded
    } else {
        // Only reached once every slot is used; the strategy alone decides this pane.
        adaptStrategies.get(ThreePaneScaffoldRole.Primary).adapt()
    }

    val secondary: PaneAdaptedValue = if (ThreePaneScaffoldRole.Secondary == currentDestination?.pane) {
        PaneAdaptedValue.Expanded
    } else if (k < maxHorizontalPartitions) {
        k++
        PaneAdaptedValue.Expanded
    } else {
        adaptStrategies.get(ThreePaneScaffoldRole.Secondary).adapt()
    }

    val tertiary: PaneAdaptedValue = if (ThreePaneScaffoldRole.Tertiary == currentDestination?.pane) {
        PaneAdaptedValue.Expanded
    } else if (k < maxHorizontalPartitions) {
        // k is not incremented here because Tertiary is the last pane checked.
        PaneAdaptedValue.Expanded
    } else {
        adaptStrategies.get(ThreePaneScaffoldRole.Tertiary).adapt()
    }

    return ThreePaneScaffoldValue(primary, secondary, tertiary)
}

/**
 * Returns the [ThreePaneScaffoldValue] which decides the pane layout of the three pane scaffold UI
 * component.
 *
 * Walking [destinationHistory] from the most recent destination, the pane of each destination is
 * [PaneAdaptedValue.Expanded] while fewer than [maxHorizontalPartitions] panes are expanded. The
 * remaining panes are expanded while there is room; otherwise the given
 * [ThreePaneScaffoldAdaptStrategies] decide their [PaneAdaptedValue].
 *
 * @see [calculateThreePaneScaffoldValue] which decides the value from the current destination only.
 */
@ExperimentalMaterial3AdaptiveApi
fun calculateThreePaneScaffoldValue(
    maxHorizontalPartitions: Int,
    adaptStrategies: ThreePaneScaffoldAdaptStrategies,
    destinationHistory: List<ThreePaneScaffoldDestinationItem<*>>
): ThreePaneScaffoldValue {
    // Counts the panes marked Expanded so far. It never goes above maxHorizontalPartitions, except
    // for the current pane in the other overload.
    var k = 0

    var primary: PaneAdaptedValue? = null
    var secondary: PaneAdaptedValue? = null
    var tertiary: PaneAdaptedValue? = null

    // Walks from the most recent destination (the last element) back to the oldest. An empty
    // history starts at -1 and stops at once.
    var index = destinationHistory.size - 1
    while (true) {
        val nextIndex = index - 1
        if (index >= 0) {
            val dest = destinationHistory[index]
            // Once the slots are full, older entries are still visited but change nothing.
            if (k < maxHorizontalPartitions) {
                when (dest.pane) {
                    ThreePaneScaffoldRole.Primary -> {
                        // A role seen again further back in history takes no second slot; only its
                        // most recent entry counts.
                        if (primary == null) {
                            primary = PaneAdaptedValue.Expanded
                            k++
                        }
                    }

                    ThreePaneScaffoldRole.Secondary -> {
                        if (secondary == null) {
                            secondary = PaneAdaptedValue.Expanded
                            k++
                        }
                    }

                    ThreePaneScaffoldRole.Tertiary -> {
                        if (tertiary == null) {
                            tertiary = PaneAdaptedValue.Expanded
                            k++
                        }
                    }
                }
            }
            if (nextIndex < 0) {
                break
            } else {
                index = nextIndex
            }
        } else {
            break
        }
    }

    // Panes not reached from history fill the remaining slots in the order primary, secondary,
    // tertiary. With maxHorizontalPartitions = 1 and history [Primary, Tertiary], Tertiary is
    // Expanded, and Primary and Secondary go to their strategies.
    if (primary == null) {
        primary = if (k < maxHorizontalPartitions) {
            k++
            PaneAdaptedValue.Expanded
        } else {
            adaptStrategies.get(ThreePaneScaffoldRole.Primary).adapt()
        }
    }

    if (secondary == null) {
        secondary = if (k < maxHorizontalPartitions) {
            k++
            PaneAdaptedValue.Expanded
        } else {
            adaptStrategies.get(ThreePaneScaffoldRole.Secondary).adapt()
        }
    }

    if (tertiary == null) {
        tertiary = if (k < maxHorizontalPartitions) {
            PaneAdaptedValue.Expanded
        } else {
            adaptStrategies.get(ThreePaneScaffoldRole.Tertiary).adapt()
        }
    }

    return ThreePaneScaffoldValue(primary, secondary, tertiary)
}

/**
 * buildAction is called once per role, in the order primary, secondary, tertiary.
 */
@ExperimentalMaterial3AdaptiveApi
private fun buildThreePaneScaffoldValue(
    buildAction: (ThreePaneScaffoldRole) -> PaneAdaptedValue
): ThreePaneScaffoldValue {
    return ThreePaneScaffoldValue(
        primary = buildAction(ThreePaneScaffoldRole.Primary),
        secondary = buildAction(ThreePaneScaffoldRole.Secondary),
        tertiary = buildAction(ThreePaneScaffoldRole.Tertiary)
    )
}
