/*
 * Writes one edited value into a club form field chosen by start: 0 sets the model, 1 the
 * nickname, and any other code the show-advanced flag.
 */
package com.garmin.android.apps.golf.v3.profile.mybag

class ClubFormFieldSetter(
    val clubInterface: AddOrEditClubInterface,
    // Selects the form field that receives the value
    val start: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (start) {
            0 -> {
                val clubName = value as String
                // Text over 255 characters is ignored, so the field keeps its previous value.
                if (clubName.length <= 255) {
                    clubInterface.getClubModel().value = clubName
                }
            }
            1 -> {
                val clubName = value as String
                if (clubName.length <= 255) {
                    clubInterface.getClubNickname().value = clubName
                }
            }
            else -> clubInterface.getShowAdvanced().value = value as Boolean
        }
    }
}
