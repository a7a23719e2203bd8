/*
 * Handles the edit-club sheet's two-value result, a Boolean and the updated PlayerClubDTO. It
 * packs them with the stored dismiss and save callbacks and the sheet state into a coroutine
 * block, then passes that block with the stored scope to BuildersKt.c.
 */
package com.garmin.android.apps.golf.v3.profile.mybag;

import androidx.compose.material3.SheetState;

import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class EditClubDetailsSubmitHandler implements Function2 {

	public final CoroutineScope scope;
	public final Function0 onDismiss;
	public final Function1 onSave;
	public final SheetState sheetState;

	public EditClubDetailsSubmitHandler(CoroutineScope scope, Function0 onDismiss, Function1 onSave, SheetState sheetState) {
		this.scope = scope;
		this.onDismiss = onDismiss;
		this.onSave = onSave;
		this.sheetState = sheetState;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		// p1 must be a non-null Boolean: null fails on unboxing with a NullPointerException, and
		// any other type fails the cast. p2 must be a PlayerClubDTO or null.
		boolean filterDistance = ((Boolean) p1).booleanValue();
		PlayerClubDTO updatedClub = (PlayerClubDTO) p2;
		EditClubDetailsModalBottomSheetKt$EditClubDetailsModalBottomSheet$onDismissRequest$1$1$1 coroutineBlock = new EditClubDetailsModalBottomSheetKt$EditClubDetailsModalBottomSheet$onDismissRequest$1$1$1(filterDistance, onDismiss, onSave, updatedClub, sheetState, null);
		BuildersKt.c(scope, null, null, coroutineBlock, 3);
		return Unit.INSTANCE;
	}
}
