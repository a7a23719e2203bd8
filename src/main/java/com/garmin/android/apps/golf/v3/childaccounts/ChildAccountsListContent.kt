package com.garmin.android.apps.golf.v3.childaccounts

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

/**
 * Lazy list content shared by two screens; [kind] 0 emits the child accounts list followed by
 * a trailing item, any other value emits the club family list.
 */
internal class ChildAccountsListContent<T>(
    private val children: List<T>,
    private val kind: Int,
    private val onItemClick: (T) -> Unit,
) : (LazyListScope) -> Unit {

	override fun invoke(scope: LazyListScope) = when (kind) {
		0 -> {
			scope.items(children) { child -> ChildAccountRow(child, onItemClick) }
			// Emitted after every child row, so this item always comes last, and it still appears
			// when the children list is empty.
			scope.item { MobileActivationWelcome() }
		}
		else -> scope.items(children) { clubFamily -> ClubFamilyRow(clubFamily, onItemClick) }
	}
}
