@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.navigation.serialization

import androidx.navigation.NavType
import com.garmin.android.apps.golf.v3.activity.data.PlayerHoleScoreData
import com.garmin.android.apps.golf.v3.activity.data.PlayerInvitationData
import com.garmin.android.apps.golf.v3.activity.tournament.viewmodel.InvitePlayerViewModel
import com.garmin.android.apps.golf.v3.activity.tournament.viewmodel.ListType
import com.garmin.android.consent.SwitchingFunction1
import kotlinx.coroutines.sync.MutexImpl
import kotlinx.coroutines.sync.SemaphoreAndMutexImpl

/**
 * Three-argument callbacks of several call sites in one class; [a] selects the callback
 * and [b] holds the object it captured.
 */
class b : (Any?, Any?, Any?) -> Any? {
    @JvmField
    val a: Int

    @JvmField
    val b: Any?

    constructor(o: Any?, i: Int) {
        a = i
        b = o
    }

    /**
     * Ignores owner and always selects case 4, capturing only the mutex.
     */
    @Suppress("EXPOSED_PARAMETER_TYPE")
    constructor(mutex: MutexImpl, owner: MutexImpl.CancellableContinuationWithOwner) {
        a = 4
        b = mutex
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val target = b
        // Each branch casts b and the arguments to what its call site passes, so a mismatched a or
        // argument type throws ClassCastException.
        return when (a) {
            0 -> {
                // generateRoutePattern's callback: each argument is appended to the pattern.
                (target as RouteBuilder<*>).appendPattern(p1 as Int, p2 as String, p3 as NavType<Any?>)
                Unit
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val function = target as (Int, Int, PlayerHoleScoreData) -> Any?
                function(p1 as Int, p2 as Int, p3 as PlayerHoleScoreData)
                // The captured function's result is dropped; every case but 0 returns Unit.
                Unit
            }
            2 -> {
                val model = target as InvitePlayerViewModel
                model.invitePlayer(p1 as PlayerInvitationData, p2 as Boolean, p3 as ListType)
                Unit
            }
            3 -> {
                (target as SwitchingFunction1).invoke(p1 as Throwable)
                Unit
            }
            4 -> {
                val mutex = target as MutexImpl
                // The owner (null here) is stored first, as the library's cancel handler does, then the
                // mutex is unlocked for it (the private owner field is reached by reflection).
                MutexImpl::class.java.getDeclaredField("owner\$volatile").apply { isAccessible = true }.set(mutex, null)
                mutex.unlock(null)
                Unit
            }
            else -> {
                (target as SemaphoreAndMutexImpl).release()
                Unit
            }
        }
    }
}
