package lambdas

import androidx.compose.runtime.State
import com.garmin.android.apps.golf.enums.GolfClubType
import com.garmin.android.apps.ui.TitleBarMenuItem

/** The title bar's menu click of the club selection screen: hands the selected clubs to onNextPress. */
class EditClickHandler(
    private val selection: State<List<GolfClubType>>,
    private val onNextPress: (List<GolfClubType>) -> Unit,
) : (TitleBarMenuItem) -> Unit {
    override fun invoke(item: TitleBarMenuItem) {
        onNextPress(selection.value)
    }
}
