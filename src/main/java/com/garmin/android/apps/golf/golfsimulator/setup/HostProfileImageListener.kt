/*
 * Handles the result of loading the signed-in host's profile image. Failures and plain successes
 * are only logged. When the image is ready, it is turned into a bitmap and written to the host's
 * avatar file. The path is then stored on the player and the player is saved. Finally the new path
 * is pushed into both player adapters of the fragment.
 */
package com.garmin.android.apps.golf.golfsimulator.setup

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import com.garmin.android.apps.golf.golfsimulator.model.GolfSimPlayerModel
import com.garmin.android.apps.golf.golfsimulator.repository.GolfSimPlayerFileManager
import com.garmin.android.apps.golf.golfsimulator.repository.GolfSimPlayerRepository
import com.garmin.android.apps.golf.ui.widget.image.IImageLoadingListener
import com.garmin.android.apps.golf.util.trace
import com.garmin.android.apps.golf.util.warn

class HostProfileImageListener(private val fragment: SelectPlayersFragment, private val player: GolfSimPlayerModel) :
    IImageLoadingListener<Drawable>() {

    override fun onFailure(e: GlideException?) {
        warn("SelectPlayersFragment", "[loadHostProfileImage.onLoadFailed] ${e?.message}")
    }

    override fun onSuccess(resource: Drawable) {
        trace("SelectPlayersFragment", "[loadHostProfileImage.onLoadSuccess] $resource")
    }

    // Saves the loaded image as the host's avatar.
    override fun onResourceLoaded(resource: Drawable, model: Any, target: Target<*>, dataSource: DataSource): Boolean {
        trace("SelectPlayersFragment", "[loadHostProfileImage.onResourceReady] $resource")
        GolfSimPlayerRepository.run {
            // The path is built from the player's id and name. It may be null: the save, the path
            // assignment and the repository save below run either way.
            val filePath = GolfSimPlayerFileManager.getAvatarFilePath(player.id, player.name)
            val bitmap =
                GolfSimPlayerFileManager.drawableToBitmap(resource)
            GolfSimPlayerFileManager.saveProfileImage(filePath, bitmap)
            player.avatarPath = filePath
            GolfSimPlayerRepository.savePlayer(player)

            // The two adapters are refreshed only when a file path was produced.
            if (filePath != null) {
                fragment.startingPlayersAdapter.updatePlayerAvatar(player, filePath)
                fragment.benchPlayersAdapter.updateAvatarPath(player, filePath)
            }
        }

        return true
    }
}
