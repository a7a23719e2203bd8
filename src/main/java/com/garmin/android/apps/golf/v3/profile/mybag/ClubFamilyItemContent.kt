package com.garmin.android.apps.golf.v3.profile.mybag

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.enums.GolfClubFamilyType
import com.garmin.android.apps.golf.enums.GolfClubType
import com.garmin.android.apps.ui.ListRow
import com.garmin.android.apps.ui.invokeComposable

/**
 * One row of the add-clubs sheet's family list (ClubFamilyListModalBottomSheet's items body): the
 * family's label; a tap adds a putter directly (the putter family has one club type, and only
 * this path passes addClubEnabled), any other family opens its family screen.
 */
@Suppress("UNCHECKED_CAST")
internal class ClubFamilyItemContent(
    private val families: Array<GolfClubFamilyType>,
    private val onNavigateToAddClub: Function2<*, *, *>,
    private val addClubEnabled: Boolean,
    private val onNavigateToAddClubFamilyScreen: Function1<*, *>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val clubFamilyType = families[index]
        composer.invokeComposable {
            ListRow.OneLineWithLabel(
                headlineText = stringResource(clubFamilyType.labelRes()),
                onClick = {
                    if (clubFamilyType == GolfClubFamilyType.PUTTER) {
                        (onNavigateToAddClub as (GolfClubType, Boolean) -> Unit)(GolfClubType.PUTTER, addClubEnabled)
                    } else {
                        (onNavigateToAddClubFamilyScreen as (GolfClubFamilyType) -> Unit)(clubFamilyType)
                    }
                },
            )
        }
    }
}
