/*
 * Serves as the dismiss action for two bottom-sheet flows, chosen by constructor. One flow
 * launches a coroutine on a stored scope that runs onDismiss and hides a SheetState. The other
 * clears a club-details-changed flag and hands a wrapped onDismiss to an AddOrEditClubInterface.
 * Two Object fields hold the per-flow values, and caseIndex tells invoke how to cast them.
 */
package com.garmin.android.apps.golf.v3.profile.mybag;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;

import com.garmin.android.apps.golf.ui.activities.settings.rts.transforms.ActionCallback;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class SheetDismissAction implements Function0 {

	public final Object stateOrScope;
	public final Function0 onDismiss;
	public final Object sheetOrInterface;
	public final int caseIndex;

	public SheetDismissAction(MutableState clubDetailsChanged, AddOrEditClubInterface addOrEditClubInterface, Function0 onDismiss) {
		this.caseIndex = 1;
		this.stateOrScope = clubDetailsChanged;
		this.sheetOrInterface = addOrEditClubInterface;
		this.onDismiss = onDismiss;
	}

	public SheetDismissAction(SheetState sheetState, Function0 onDismiss, CoroutineScope scope) {
		this.caseIndex = 0;
		this.stateOrScope = scope;
		this.onDismiss = onDismiss;
		this.sheetOrInterface = sheetState;
	}

	@Override
	public final Object invoke() {
		switch (caseIndex) {
			case 0: {
				// Passes the sheet state and onDismiss to the dismiss block, which runs through
				// the stored scope.
				// As ClubFamilyListModalBottomSheet's onDismissRequest: onDismiss runs first, then the
				// sheet hides (suspending, so the hide is the block's last call).
				final SheetState sheetState = (SheetState) this.sheetOrInterface;
				// invoke returns once the coroutine is launched, without waiting for the hide. The
				// empty context keeps the scope's own context, and the DEFAULT start schedules the
				// block straight away.
				BuildersKt.launch((CoroutineScope) this.stateOrScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
					onDismiss.invoke();
					return sheetState.hide(continuation);
				});
				return Unit.INSTANCE;
			}

			// The flag is set to false before setUnitSystem is called. onDismiss is not called
			// directly here; it is only handed over inside an ActionCallback.
			default: {
				((MutableState) this.stateOrScope).setValue(Boolean.FALSE);
				((AddOrEditClubInterface) this.sheetOrInterface).setUnitSystem(new ActionCallback(onDismiss));
				return Unit.INSTANCE;
			}
		}
	}
}
