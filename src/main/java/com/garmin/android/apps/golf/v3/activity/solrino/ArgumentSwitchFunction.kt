package com.garmin.android.apps.golf.v3.activity.solrino

import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO

/**
 * Single-argument function that forwards its argument to [callback] together with
 * a second value chosen by [kind], and always returns [Unit].
 *
 * @param kind Selects how the argument is typed and which value is passed with it.
 * @param callback Receives the two values chosen for [kind].
 */
class ArgumentSwitchFunction(
    private val kind: Int,
    private val callback: (param0: Any?, param1: Any?) -> Any?,
) : (Any?) -> Any? {
    /**
     * Casts throw on a wrong type. A null argument also throws for the two HeaderType kinds; only
     * DOT_PLOT_CLUB accepts null.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            AVG_CARRY_CLUB -> {
                callback.invoke(TableType.CLUB, p1 as HeaderType)
                return Unit
            }

            AVG_CARRY_DIST_TGT -> {
                callback.invoke(TableType.TARGET_DISTANCE, p1 as HeaderType)
                return Unit
            }

            DOT_PLOT_CLUB -> {
                callback.invoke(false, p1 as PlayerClubDTO?)
                return Unit
            }
        }
        // Every kind other than 0, 1 and 2 ends up here, so the argument must be a non-null
        // String.
        callback.invoke(p1 as String, false)
        return Unit
    }

    companion object {
        const val AVG_CARRY_CLUB = 0
        const val AVG_CARRY_DIST_TGT = 1
        const val DOT_PLOT_CLUB = 2
    }
}
