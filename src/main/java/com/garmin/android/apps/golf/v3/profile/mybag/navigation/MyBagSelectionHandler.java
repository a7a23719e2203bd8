/*
 * Updates the view model's set of selected club ids from two kinds of input, chosen by caseIndex.
 * A single club id toggles that club, while a Boolean replaces the whole selection with the ids
 * from one of two club lists. Each path writes a new set to the selectedClubIds state rather than
 * mutating the current one, so readers of the state get a new value on every change.
 */
package com.garmin.android.apps.golf.v3.profile.mybag.navigation;

import androidx.compose.runtime.MutableState;

import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO;
import com.garmin.android.apps.golf.v3.profile.mybag.viewmodels.MyBagViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;

public final class MyBagSelectionHandler implements Function1 {

	public final MyBagViewModel viewModel;
	public final int caseIndex;

	public MyBagSelectionHandler(MyBagViewModel viewModel, int caseIndex) {
		this.caseIndex = caseIndex;
		this.viewModel = viewModel;
	}

	@Override
	public final Object invoke(Object p1) {
		switch (caseIndex) {
			case 0: {
				Long clubId = (Long) p1;
				MutableState selectedClubIdsState = this.viewModel.selectedClubIds;
				// Toggle the club's membership in the selection
				if (((Set) selectedClubIdsState.getValue()).contains(clubId)) {
					// Example: with {3, 5} selected, id 5 gives {3} and id 7 gives {3, 5, 7};
					// minus and plus return new sets.
					selectedClubIdsState.setValue(SetsKt.minus((Set) selectedClubIdsState.getValue(), (Iterable) SetsKt.setOf(clubId)));
				} else {
					selectedClubIdsState.setValue(SetsKt.plus((Set) selectedClubIdsState.getValue(), (Iterable) SetsKt.setOf(clubId)));
				}
				return Unit.INSTANCE;
			}

			default: {
				// true takes the ids from clubs and false takes them from clubsSecond. Whatever
				// was selected before is discarded, not merged.
				boolean isFirstFamily = ((Boolean) p1).booleanValue();
				MyBagViewModel viewModel = this.viewModel;
				MutableState<Set<Long>> selectedClubIdsState = viewModel.selectedClubIds;
				Set clubIds;
				if (isFirstFamily) {
					List<PlayerClubDTO> firstFamilyClubs = viewModel.clubs.getValue();
					if (firstFamilyClubs != null) {
						ArrayList firstFamilyIds = new ArrayList<>();
						// Clubs whose id is null are skipped, and toSet drops duplicates, so ids
						// [4, null, 4, 9] yield {4, 9}.
						for (PlayerClubDTO club : firstFamilyClubs) {
							Long id = club.getId();
							if (id != null) {
								firstFamilyIds.add(id);
							}
						}
						clubIds = CollectionsKt.toSet(firstFamilyIds);
						if (clubIds == null) {
							clubIds = EmptySet.INSTANCE;
						}
					} else {
						// A null list clears the selection to the empty set.
						clubIds = EmptySet.INSTANCE;
					}
				} else {
					List<PlayerClubDTO> secondFamilyClubs = viewModel.clubsSecond.getValue();
					if (secondFamilyClubs != null) {
						ArrayList secondFamilyIds = new ArrayList<>();
						for (PlayerClubDTO club : secondFamilyClubs) {
							Long id = club.getId();
							if (id != null) {
								secondFamilyIds.add(id);
							}
						}
						clubIds = CollectionsKt.toSet(secondFamilyIds);
						if (clubIds == null) {
							clubIds = EmptySet.INSTANCE;
						}
					} else {
						clubIds = EmptySet.INSTANCE;
					}
				}
				selectedClubIdsState.setValue(clubIds);
				return Unit.INSTANCE;
			}
		}
	}
}
