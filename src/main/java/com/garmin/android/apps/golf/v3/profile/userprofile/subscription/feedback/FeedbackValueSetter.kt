package com.garmin.android.apps.golf.v3.profile.userprofile.subscription.feedback

/**
 * Hands an edit on the feedback screen to its view model: index 0 is the feedback text, 1 the
 * selected chip keys, 2 the text that goes with the chips.
 */
class FeedbackValueSetter(
    private val viewModel: FeedbackViewModel,
    private val index: Int
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (index) {
            0 -> viewModel.updateFeedbackText((value as String?).orEmpty())
            1 -> viewModel.updateSelectedChips(value as List<String>)
            else -> viewModel.updateChipFeedback(value as String)
        }
    }
}
