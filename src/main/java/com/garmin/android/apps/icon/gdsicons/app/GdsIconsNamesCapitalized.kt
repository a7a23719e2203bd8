package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.vector.ImageVector
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.AppGroup

/*
 * Capitalized icon names as properties of GdsIcons (a separate file, so their getters do not clash with the lower-case ones): the callers read the icons from GdsIcons, under these names; each is the icon
 * declared on its group.
 */

val GdsIcons.ActivityTracking: ImageVector
    get() = AppGroup.activityTracking

val GdsIcons.ArrowLeft: ImageVector
    get() = AppGroup.ArrowLeft

val GdsIcons.ArrowRight: ImageVector
    get() = AppGroup.ArrowRight

val GdsIcons.CloseX: ImageVector
    get() = AppGroup.CloseX

val GdsIcons.CommentOutline: ImageVector
    get() = AppGroup.getCommentOutline()

val GdsIcons.FavoriteFill: ImageVector
    get() = AppGroup.FavoriteFill

val GdsIcons.FavoriteOutline: ImageVector
    get() = AppGroup.FavoriteOutline

val GdsIcons.LikeThumbDownFill: ImageVector
    get() = AppGroup.LikeThumbDownFill

val GdsIcons.LikeThumbDownOutline: ImageVector
    get() = AppGroup.LikeThumbDownOutline

val GdsIcons.LikeThumbUpFill: ImageVector
    get() = AppGroup.LikeThumbUpFill

val GdsIcons.LikeThumbUpOutline: ImageVector
    get() = AppGroup.LikeThumbUpOutline

val GdsIcons.Lock: ImageVector
    get() = AppGroup.Lock

val GdsIcons.Menu: ImageVector
    get() = AppGroup.Menu

val GdsIcons.MoreActive: ImageVector
    get() = AppGroup.MoreActive

val GdsIcons.Overflow: ImageVector
    get() = AppGroup.Overflow

val GdsIcons.Plus: ImageVector
    get() = AppGroup.Plus

val GdsIcons.StarFilled: ImageVector
    get() = AppGroup.StarFilled

val GdsIcons.StarOutlined: ImageVector
    get() = AppGroup.StarOutlined

val GdsIcons.Sync: ImageVector
    get() = AppGroup.Sync

val GdsIcons.UserProfile: ImageVector
    get() = AppGroup.UserProfile

val GdsIcons.Warning: ImageVector
    get() = AppGroup.Warning
