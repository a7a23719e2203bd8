/*
 * Runs the player-selection step of the golf simulator set-up, with a starting lineup and a bench
 * shown in two lists. The user can move players between the lists, swipe bench players away to
 * delete them, and give a player a profile picture from the camera or gallery. onAttach builds
 * both adapters and requires the host context to implement Listener. onCreate picks the initial
 * starters and asks the repository for players, while onStart and onStop attach and detach the
 * observer that rebuilds the bench. A picture goes through a permission check, then capture or the
 * picker, then CropImageActivity, and onActivityResult saves the cropped image as the avatar of
 * selectedPlayer.
 */
package com.garmin.android.apps.golf.golfsimulator.setup

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.StrictMode
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.databinding.FragmentGolfSimSelectPlayersBinding
import com.garmin.android.apps.golf.golfsimulator.model.GolfSimPlayerModel
import com.garmin.android.apps.golf.golfsimulator.model.GolfSimViewModel
import com.garmin.android.apps.golf.golfsimulator.repository.GolfSimPlayerFileManager
import com.garmin.android.apps.golf.golfsimulator.repository.GolfSimPlayerRepository
import com.garmin.android.apps.golf.ui.activities.settings.CropImageActivity
import com.garmin.android.apps.golf.ui.fragments.BaseGolfFragment
import com.garmin.android.apps.golf.ui.layoututils.ViewBindingHolder
import com.garmin.android.apps.golf.ui.layoututils.ViewBindingHolderImpl
import com.garmin.android.apps.golf.ui.widget.AlertDialogADABuilder
import com.garmin.android.apps.golf.ui.widget.image.CropCircleTransformation
import com.garmin.android.apps.golf.ui.widget.image.GolfImageLoader
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.trace
import com.garmin.android.apps.golf.util.warn
import permissions.dispatcher.PermissionUtils
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class SelectPlayersFragment : BaseGolfFragment(),
    ViewBindingHolder<FragmentGolfSimSelectPlayersBinding> by ViewBindingHolderImpl() {

    /**
     * Implemented by the hosting context and called from the continue button with the starters,
     * excluding the creator.
     */
    interface Listener {
        fun onStartersChanged(players: ArrayList<GolfSimPlayerModel>)
    }

    lateinit var startingPlayersAdapter: StartingPlayersAdapter
    lateinit var benchPlayersAdapter: BenchPlayersAdapter
    /**
     * Taken from the arguments, or just the host player when no arguments were given.
     */
    internal lateinit var initialStarters: MutableList<GolfSimPlayerModel>
    /**
     * Set by showProfilePictureDialog and read when a crop result arrives, so it must be assigned
     * before any crop result is handled.
     */
    lateinit var selectedPlayer: GolfSimPlayerModel
    private lateinit var hostPlayer: GolfSimPlayerModel

    internal var listener: Listener? = null

    /**
     * Written by SwipeDeleteCallback with the adapter position of the swiped bench row. It stays
     * -1 until the first swipe.
     */
    var swipedPosition = -1
    private lateinit var imageLoader: GolfImageLoader
    internal lateinit var golfSimViewModel: GolfSimViewModel

    companion object {
        private const val TAG = "SelectPlayersFragment"
        private const val EXTRA_KEY_INITIAL_STARTERS = "EXTRA_KEY_INITIAL_STARTERS"
    }

    /*
    Image picker implementation.
     */
    private val cameraPermissions = arrayOf(Manifest.permission.CAMERA)
    /**
     * Request code for the camera permission request. Its result branch starts the capture.
     */
    private val requestTakePhotoCode = 1
    /**
     * Request code of the camera capture activity. Its result may arrive without data.
     */
    private val requestCodeCaptureImage = 10014
    private val requestCodePickImage = 10012
    /**
     * Request code of CropImageActivity, used both by the picker callback and by the capture
     * result.
     */
    internal val requestCodeCropImage = 10011
    /**
     * Set by launchImageCapture. createCameraUri reads it both when launching and after the
     * capture, so both URIs point at the same file.
     */
    private var photoFilePath: String? = null
    private var cameraUri: Uri? = null
    /**
     * Holds the capture action while a camera permission request is pending. Both the launch path
     * and the permission results reset it to null.
     */
    internal var pendingIntentAction: String? = null
    /**
     * Registered in onCreate, because activity-result launchers must be registered before the
     * fragment is started.
     */
    internal lateinit var imagePickerLauncher: ActivityResultLauncher<PickVisualMediaRequest>
    private val playersObserver = Observer<List<GolfSimPlayerModel>> { players ->
        // Everyone who isn't in the starting lineup sits on the bench.
        benchPlayersAdapter.players.clear()
        // Membership uses the model's equality. For example, repository players [A, B, C] with
        // starters [A] give the bench [B, C].
        players.filterNotTo(benchPlayersAdapter.players) { it in startingPlayersAdapter.players }
        benchPlayersAdapter.notifyDataSetChanged()
        // Also re-runs updateBenchVisibility, so the bench heading follows the new list.
        updateContinueButton()
    }

    /*
     * Lifecycle methods
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The adapters are built here, before onStart registers playersObserver, because the
        // observer writes into them.
        if (context is Listener) {
            // Any other context makes the attach fail with IllegalArgumentException.
            this.listener = context
        } else {
            throw IllegalArgumentException("Need to implement Listener")
        }

        imageLoader = GolfImageLoader(context)

        // The fragment reference given to each adapter is also how HostProfileImageListener and
        // SwipeDeleteCallback reach these adapters, through the public properties.
        startingPlayersAdapter = StartingPlayersAdapter(context)
        startingPlayersAdapter.fragment = this

        benchPlayersAdapter = BenchPlayersAdapter(context)
        benchPlayersAdapter.selectPlayersFragment = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onPrepareOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true)

        // Without a cached full name, the host is named with the no_value string.
        val hostName = UserBizMgr.getSignedInUserFullNameFromCache() ?: getText(R.string.no_value).toString()
        hostPlayer = GolfSimPlayerModel.createHostPlayer(hostName)
        /*
         * Without arguments the signed-in user is the only starter.
         */
        initialStarters = if (arguments != null) {
            // When arguments exist, the list under EXTRA_KEY_INITIAL_STARTERS must be present, or
            // the !! throws.
            arguments?.getParcelableArrayList<GolfSimPlayerModel>(EXTRA_KEY_INITIAL_STARTERS)!!
        } else {
            mutableListOf(hostPlayer)
        }

        debug(TAG, "[onCreate] mInitialStarters created")

        // The view model is scoped to the activity. playersObserver follows this fragment: onStart
        // registers it and onStop detaches it, so it first hears the players once the views exist,
        // also when the step is added to a set-up already running.
        activity?.run {
            golfSimViewModel = ViewModelProvider(this).get(GolfSimViewModel::class.java)
            // The players are also requested again in onStop, before the observer is removed.
            GolfSimPlayerRepository.retrievePlayers()
        }

        imagePickerLauncher =
            registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
                if (uri != null) {
                    debug(TAG, "Selected URI: $uri")
                    CropImageActivity.startCropFromFragment(this, uri, requestCodeCropImage)
                } else {
                    debug(TAG, "No media selected")
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = initBinding(FragmentGolfSimSelectPlayersBinding.inflate(inflater, container, false), this)

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Hides the search action while this step is shown.
        menu.findItem(R.id.action_search)?.isVisible = false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        debug(
            "AccountSetupActivity",
            "onRequestPermissionsResult: "
                    + "requestCode=" + requestCode
                    + " permissions=" + permissions
                    + " grantResults=" + grantResults
        )

        // Request code 0: a grant (0 is PackageManager.PERMISSION_GRANTED) starts the camera when
        // a capture was pending, and otherwise opens the image-only gallery picker.
        if (requestCode == 0) {
            if (grantResults.isNotEmpty() && grantResults[0] == 0) {
                debug("AccountSetupActivity", "onRequestPermissionsResult: mRequestPickImage GRANTED!")
                if (pendingIntentAction == MediaStore.ACTION_IMAGE_CAPTURE) {
                    launchImageCapture()
                } else {
                    imagePickerLauncher.launch(
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    )
                }
            } else {
                debug("AccountSetupActivity", "onRequestPermissionsResult: mRequestPickImage DENIED!")
            }

            // Cleared whatever the outcome, so a later grant does not reuse an old action.
            pendingIntentAction = null
            return
        }

        // Camera permission result. On a grant, launchImageCapture clears pendingIntentAction
        // itself.
        if (requestCode == requestTakePhotoCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == 0) {
                debug("AccountSetupActivity", "onRequestPermissionsResult: mRequestTakePhoto GRANTED!")
                launchImageCapture()
            } else {
                debug("AccountSetupActivity", "onRequestPermissionsResult: mRequestTakePhoto DENIED!")
                pendingIntentAction = null
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Observed with this fragment as owner, so updates stop once the fragment's lifecycle
        // ends.
        GolfSimPlayerRepository.playersLiveData.observe(this, playersObserver)
    }

    override fun onStop() {
        super.onStop()
        // The players are requested again before the observer is detached.
        GolfSimPlayerRepository.retrievePlayers()
        GolfSimPlayerRepository.playersLiveData.removeObserver(playersObserver)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val mStartingPlayersLayoutManager = LinearLayoutManager(view.context)
        val mBenchPlayersLayoutManager = LinearLayoutManager(view.context)

        // Starting players list.
        requireBinding().startingPlayerList.apply {
            layoutManager = mStartingPlayersLayoutManager
            adapter = startingPlayersAdapter
        }
        // Bench players list.
        requireBinding().benchPlayerList.recyclerView.apply {
            layoutManager = mBenchPlayersLayoutManager
            adapter = benchPlayersAdapter
        }

        requireBinding().benchPlayerList.recyclerView.setHasFixedSize(true)

        // The swipe helper is attached only to the bench list, so starters cannot be swiped away.
        activity?.let {
            ItemTouchHelper(
                SwipeDeleteCallback(
                    ContextCompat.getColor(it, R.color.list_item_swipe_delete_background),
                    ContextCompat.getDrawable(it, R.drawable.ic_trash_can_white),
                    this
                )
            )
                .attachToRecyclerView(requireBinding().benchPlayerList.recyclerView)
        }

        // Sets the first visibility from whatever the bench holds now. The observer updates it
        // later.
        updateBenchVisibility()

        requireBinding().continueWithPlayers.setOnClickListener {
            // Sends a fresh ArrayList copy of the starters without the creator.
            listener?.onStartersChanged(ArrayList(startingPlayersAdapter.getNonCreatorPlayers()))
        }
        // Enabled at first without any check. Later, updateContinueButton and swipes set it from
        // the starter count.
        requireBinding().continueWithPlayers.isEnabled = true

        // Load the host's profile image.
        val host = hostPlayer
        // The cached large profile-image address of the signed-in user is parsed as the image
        // source.
        val profileImageUri = Uri.parse(UserBizMgr.getSignedInUserProfileImageLargeFromCache())
        val imageBuilder = imageLoader.builder
        imageBuilder.setResource(profileImageUri)
        imageLoader.builder = imageBuilder
        // The disk cache is turned off and the image is cropped to a circle. The listener then
        // saves the result as the host's avatar.
        imageLoader.setDiskCacheEnabled(false)
        imageLoader.setTransformations(CropCircleTransformation())
        imageLoader.listener = HostProfileImageListener(this, host)
        imageLoader.loadIntoImageView(requireBinding().hostImagePlaceholder)
    }

    /**
     * Adds a player to the list of starters as long as we don't exceed the quota.
     */
    fun addPlayerToStarters(player: GolfSimPlayerModel) {
        // At most four starters besides the creator are allowed. For example, with four already in
        // place the call does nothing.
        if (startingPlayersAdapter.getNonCreatorPlayers().size < 4) {
            assignPlayer(player, starting = true)
            updateContinueButton()
        }
    }

    internal fun updateContinueButton() {
        updateBenchVisibility()

        // Enabled only while at least one starter besides the creator is present.
        requireBinding().continueWithPlayers.isEnabled = startingPlayersAdapter.getNonCreatorPlayers().isNotEmpty()
    }

    fun assignPlayer(
        player: GolfSimPlayerModel,
        starting: Boolean,
    ) {
        if (starting) {
            debug(TAG, "[assignPlayer] assigning player to starting lineup")
            // Moving to the starters also takes the player off the bench. The removal does nothing
            // if the player was not on the bench.
            startingPlayersAdapter.addPlayer(player)

            benchPlayersAdapter.players.remove(player)
            benchPlayersAdapter.notifyDataSetChanged()
        } else {
            debug(TAG, "[assignPlayer] assigning player to bench")

            // Benched players are inserted at the top of the list, once only.
            if (!benchPlayersAdapter.players.contains(player)) {
                benchPlayersAdapter.players.add(0, player)
                benchPlayersAdapter.notifyDataSetChanged()
            }
            if (startingPlayersAdapter.players.isNotEmpty()) {
                startingPlayersAdapter.players.remove(player)
                // ensurePlayerCreator runs after the removal and before the starter list is
                // redrawn.
                startingPlayersAdapter.ensurePlayerCreator()
                startingPlayersAdapter.notifyDataSetChanged()
            }
        }
    }

    fun unassignPlayer(player: GolfSimPlayerModel) {
        // The creator can never be moved to the bench.
        if (!player.isPlayerCreator) {
            assignPlayer(player, starting = false)

            updateContinueButton()
        }
    }

    fun savePlayer(player: GolfSimPlayerModel) {
        // Hide the keyboard and clear the focus before saving.
        requireBinding().startingPlayerList.apply {
            val inputMethodManager: InputMethodManager = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The keyboard is hidden using the starter list's window token, and focus is cleared
            // before the player is stored.
            inputMethodManager.hideSoftInputFromWindow(this.windowToken, 0)
        }
        requireBinding().startingPlayerList.clearFocus()

        GolfSimPlayerRepository.savePlayer(player)
    }

    fun showProfilePictureDialog(player: GolfSimPlayerModel) {
        requireBinding().startingPlayerList.clearFocus()
        // Remembered so the later crop result knows whose avatar to save.
        selectedPlayer = player
        val profilePicOptions = arrayOf<CharSequence>(
            getString(R.string.take_photo),
            getString(R.string.go_to_gallery),
        )

        val builder = AlertDialogADABuilder(activity as Context, 0)
        builder.setTitle(R.string.golf_lbl_set_profile_pic_title)
        builder.setItems(profilePicOptions) { _, which ->
            when (which) {
                0 -> launchImageCapture()

                1 -> imagePickerLauncher.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                )
            }
        }
        builder.show()
    }

    private fun createCameraUri(): Uri? {
        val path = photoFilePath

        // Without a photo path no URI can be made, and capture is skipped.
        return if (path == null) {
            warn(TAG, "No picture file name, photo capture will not work")
            null
        } else {
            // The authority is the package name plus ".provider", which must match a FileProvider
            // declared by the app.
            FileProvider.getUriForFile(
                requireContext(),
                requireContext().packageName + ".provider",
                File(path),
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        trace(TAG, "[onActivityResult]")
        // Cancelled or failed results are dropped.
        if (resultCode != Activity.RESULT_OK) {
            debug(TAG, "[onActivityResult] The result code is $resultCode and data is $data")
            return
        }
        // Only the capture result may go on without data, since the photo is written to the
        // EXTRA_OUTPUT file.
        if (data == null && requestCode != requestCodeCaptureImage) {
            return
        }

        val actionView = requestCodeCropImage

        if (requestCode == requestCodeCaptureImage) {
            // The URI is rebuilt from photoFilePath, so it points at the file given to the camera.
            cameraUri = createCameraUri()
            debug(TAG, "[onActivityResult] requestCodeCaptureImage - uri = $cameraUri")

            cameraUri?.let {
                CropImageActivity.startCropFromFragment(this, cameraUri!!, actionView)
            } ?: run {
                warn(TAG, "[onActivityResult] mCameraUri is null. Not a lot to do here.")
            }
        } else if (requestCode == requestCodePickImage) {
            if (data?.data != null) {
                CropImageActivity.startCropFromFragment(this, data.data!!, actionView)
            } else {
                warn(TAG, "[onActivityResult] Data of the selected image is null.")
            }
        } else if (requestCode == actionView) {
            // The crop result carries the cropped image URI under "extra.croppedImage.uri", and
            // the !! below relies on that extra being non-null.
            if (data?.hasExtra("extra.croppedImage.uri") == true) {
                cameraUri = data.getParcelableExtra("extra.croppedImage.uri")

                val profileImageUri = cameraUri!!
                saveAvatar(selectedPlayer, profileImageUri)
            }
        }
    }

    private fun saveAvatar(player: GolfSimPlayerModel, profileImageUri: Uri) {
        val filePath = GolfSimPlayerFileManager.getAvatarFilePath(player.id, player.name)
        // A read failure is logged, the bitmap is left null, and nothing is saved.
        val bitmap: Bitmap? = try {
            MediaStore.Images.Media.getBitmap(GolfSimPlayerFileManager.context.contentResolver, profileImageUri)
        } catch (e: IOException) {
            error("GolfSimPlayerFileManager", "No image found at " + profileImageUri.path + " - reason: " + e.message)
            null
        }
        val avatarPath = if (bitmap == null) {
            null
        } else {
            GolfSimPlayerFileManager.saveProfileImage(filePath, bitmap)
            // The avatar path is stored on the model before the player is saved, so the saved
            // record includes it.
            player.avatarPath = filePath
            GolfSimPlayerRepository.savePlayer(player)
            filePath
        }

        if (avatarPath != null) {
            // Both lists are updated for selectedPlayer, which is the player passed in from the
            // crop result.
            startingPlayersAdapter.updatePlayerAvatar(selectedPlayer, avatarPath)
            benchPlayersAdapter.updateAvatarPath(selectedPlayer, avatarPath)
        }
    }

    /**
     * Shows the bench heading and list only while there are bench players.
     */
    fun updateBenchVisibility() {
        val hasBenchPlayers = benchPlayersAdapter.players.size > 0
        requireBinding().benchPlayersHeading.visibility = if (hasBenchPlayers) View.VISIBLE else View.GONE
        requireBinding().benchPlayerList.root.visibility =
            if (hasBenchPlayers) View.VISIBLE else View.GONE
    }

    /**
     * Removes the player from the bench and deletes it from the repository.
     */
    fun deletePlayer(player: GolfSimPlayerModel) {
        with(this) {
            // The row is removed from the bench right away, and the callback refreshes the bench
            // visibility after the repository deletes the player.
            benchPlayersAdapter.players.remove(player)
            benchPlayersAdapter.notifyDataSetChanged()

            GolfSimPlayerRepository.deletePlayer(player, PlayerDeletedCallback(this))
        }
    }

    internal fun launchImageCapture() {
        if (PermissionUtils.hasSelfPermissions(context, *cameraPermissions)) {
            // Installs a VM policy with no checks enabled before the photo file URI is created.
            StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())

            // Only minutes and seconds go into the file name. For example, 14:07:32 gives
            // "ProfilePic--07-32.jpg" in the public Pictures directory.
            val simpleDateFormat = SimpleDateFormat("-mm-ss")
            val currentTime = Date()
            val fileName = "ProfilePic" + '-' + simpleDateFormat.format(currentTime) + ".jpg"
            photoFilePath = File(
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES,
                ).toString(),
                fileName,
            ).toString()

            createCameraUri()?.let {
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                    putExtra(MediaStore.EXTRA_OUTPUT, it)
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                }

                // The capture starts only if some activity can handle the intent.
                takePictureIntent.resolveActivity(requireActivity().packageManager)?.also {
                    startActivityForResult(takePictureIntent, requestCodeCaptureImage)
                }
            }

            pendingIntentAction = null
            return
        }

        // When the system asks for a rationale, a dialog explains the need first. OK requests the
        // permission, and cancel does nothing.
        if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), cameraPermissions[0])) {
            val requestIntro = getString(R.string.golf_permission_required_camera_explanation)
            val permissionsDialogBuilder = AlertDialogADABuilder(requireActivity(), 0)

            permissionsDialogBuilder.setTitle(getString(R.string.permission_required))
                .setMessage(requestIntro)
                .setNegativeButton(R.string.lbl_cancel) { _, _ -> }
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    requestPermissions(cameraPermissions, requestTakePhotoCode)
                }

            permissionsDialogBuilder.show()
        } else {
            requestPermissions(cameraPermissions, requestTakePhotoCode)
        }

        // Reached only when the permission is missing, so a permission result knows a capture was
        // waiting.
        pendingIntentAction = MediaStore.ACTION_IMAGE_CAPTURE
    }
}
