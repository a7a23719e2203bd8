/*
 * Holds the arguments for one of two composable calls and repeats that call from the stored values
 * when invoked with a Composer. The constructor chosen fixes both caseIndex and the type stored in
 * payload. invoke relies on that pairing when it casts payload back.
 */
package com.garmin.android.apps.golf.v3.profile.mybag;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.ui.patterns.range.RangeControlKt;
import com.garmin.android.apps.ui.semantics.Descriptor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable content lambda with two uses. caseIndex 0 draws ChangeActiveStatusDialog with payload
 * as a Function0, and caseIndex 1 draws NavIconButton with payload as a Descriptor.
 */
public final class ScreenContentRenderer implements Function2 {

	public final boolean enabled;
	public final boolean selected;
	public final Object payload;
	public final Function0 onClick;
	public final int changedFlags;
	public final int caseIndex;

	/**
	 * Stores its selected argument in enabled and showChevron in selected, so they reach
	 * ChangeActiveStatusDialog as its first and second arguments; onSafePress is kept as payload.
	 */
	public ScreenContentRenderer(boolean selected, boolean showChevron, Function0 onClick, Function0 onSafePress, int changedFlags) {
		this.caseIndex = 0;
		this.enabled = selected;
		this.selected = showChevron;
		this.onClick = onClick;
		this.payload = onSafePress;
		this.changedFlags = changedFlags;
	}

	public ScreenContentRenderer(boolean enabled, boolean selected, Descriptor payload, Function0 onClick, int changedFlags) {
		this.caseIndex = 1;
		this.enabled = enabled;
		this.selected = selected;
		this.payload = payload;
		this.onClick = onClick;
		this.changedFlags = changedFlags;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		switch (caseIndex) {
			case 0: {
				Composer composer = (Composer) p1;
				// Sets the lowest bit of the stored changed mask and runs the result through
				// updateChangedFlags. It then hands that mask to the composable along with the
				// Composer taken from p1.
				int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
				Function0 safePress = (Function0) this.payload;
				MyBagScreenKt.ChangeActiveStatusDialog(this.enabled, this.selected, this.onClick, safePress, composer, updatedChanged);
				return Unit.INSTANCE;
			}

			default: {
				Composer composer = (Composer) p1;
				int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
				Descriptor descriptor = (Descriptor) this.payload;
				RangeControlKt.NavIconButton(this.enabled, this.selected, descriptor, this.onClick, composer, updatedChanged);
				return Unit.INSTANCE;
			}
		}
	}
}
