package com.garmin.android.apps.golf.v3.startActivity.enums

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.garmin.android.apps.golf.R

/**
 * Tiles of the start activity screen; their order is kept by name in the launcher data store.
 * Each tile has its card's title, description and background image. The driving range and weekly
 * tournament texts and the practice title are the tree's existing strings; the other texts and all
 * images are placeholders: no file states their value.
 */
enum class StartActivityType(
    @StringRes val titleResId: Int,
    @StringRes val descriptionResId: Int,
    @DrawableRes val imageResId: Int,
) {
    PLAY(R.string.start_activity_play, R.string.start_activity_play_description, R.drawable.start_activity_play),
    PRACTICE(R.string.golf_title_practice, R.string.start_activity_practice_description, R.drawable.start_activity_practice),
    DRIVING_RANGE(R.string.golf_lbl_driving_range_title, R.string.golf_lbl_driving_range_feature_description, R.drawable.start_activity_driving_range),
    SIMULATOR(R.string.start_activity_simulator, R.string.start_activity_simulator_description, R.drawable.start_activity_simulator),
    WEEKLY_TOURNAMENT(R.string.golf_lbl_weekly_tournament_title, R.string.golf_lbl_weekly_tournament_description, R.drawable.start_activity_weekly_tournament),
    OTHER_SIMS(R.string.start_activity_other_sims, R.string.start_activity_other_sims_description, R.drawable.start_activity_other_sims);

    /** The tile's name in the reorder list: its card title. */
    @get:StringRes
    val labelResId: Int
        get() = titleResId

    /**
     * Whether the tile is offered only in China, where the start screen drops it outside the China
     * flow. No tile or data states one, so none is: every tile keeps the ordinary path.
     */
    val isChina: Boolean
        get() = false

    /**
     * Whether a child account may start this activity. No data states a per-tile permission (the
     * permission has the one value), so every tile is allowed, the non-restricting path.
     */
    val isChildApproved: ChildAccountStartActivityPermission
        get() = ChildAccountStartActivityPermission.Allowed

    /** The types that can open in the Home Tee Hero app: simulator play and the weekly tournament. */
    val isPromotable: Boolean
        get() = this == SIMULATOR || this == WEEKLY_TOURNAMENT

    /**
     * When the type is allowed, by the user's home simulator subscription: [MultiLinkSupport.NEVER],
     * only while not subscribed ([MultiLinkSupport.WHEN_NOT_SUBSCRIBED]) or [MultiLinkSupport.ALWAYS]
     * (read by CallbackTransform against a HomeTeeHeroAccessState). No file states a per-type value, so
     * every type keeps the non-restricting [MultiLinkSupport.ALWAYS].
     */
    val multiLinkSupported: MultiLinkSupport
        get() = MultiLinkSupport.ALWAYS

    /** Values of [multiLinkSupported], in the order CallbackTransform reads their ordinals. */
    enum class MultiLinkSupport {
        NEVER,
        WHEN_NOT_SUBSCRIBED,
        ALWAYS,
    }

    companion object {
        /** Tile order before the stored order is read. */
        val DUMMY_LIST: List<StartActivityType> = entries.toList()

        val defaultType: StartActivityType = PLAY
    }
}
