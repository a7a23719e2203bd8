package actions

/**
 * The click actions of the other-simulator screens' previews (the E6 connection screen and the
 * start activity page template), told apart by [kind] only. An action holds nothing but its kind,
 * so it reaches no navigation controller or screen state: invoking it does nothing, as a
 * preview's button does.
 */
class NavigationAction(val kind: Int) : () -> Unit {
    override fun invoke() {}
}
