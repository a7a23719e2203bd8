package androidx.navigation

/**
 * Shared navigation action of the app's start screens, on [navController]; [type] selects it.
 * Written from its one caller (ActivityRoundSettingRoute's forward navigation, kind 26); any other
 * kind does nothing.
 */
class a_2(
    private val navController: NavController,
    private val type: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (type) {
            // The round settings page is the last step the start activity graph registers, so
            // going forward from it ends the steps: the back stack returns to the start activity
            // screen they were opened from, which stays.
            26 -> navController.popBackStack("start_activity_route", false)
            else -> Unit
        }
    }
}
