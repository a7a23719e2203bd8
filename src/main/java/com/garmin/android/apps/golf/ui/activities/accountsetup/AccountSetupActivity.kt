package com.garmin.android.apps.golf.ui.activities.accountsetup

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.provider.MediaStore

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.DeviceBizMgr
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.databinding.ActivityAccountSetupBinding
import com.garmin.android.apps.golf.deviceInteraction.DeviceSyncUtility
import com.garmin.android.apps.golf.deviceInteraction.util.GolfDeviceType
import com.garmin.android.apps.golf.dto.gc.DeviceSettingsDTO
import com.garmin.android.apps.golf.dto.gc.SocialProfileAndUserSettingsDTO
import com.garmin.android.apps.golf.dto.gc.SocialProfileDTO
import com.garmin.android.apps.golf.dto.gc.UserProfileImageDTO
import com.garmin.android.apps.golf.dto.gc.UserSettingsDTO
import com.garmin.android.apps.golf.firebase.FirebaseEvent
import com.garmin.android.apps.golf.firebase.FirebaseLogger
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity
import com.garmin.android.apps.golf.ui.activities.StartupActivity
import com.garmin.android.apps.golf.ui.activities.settings.ChooseAvatarActivity
import com.garmin.android.apps.golf.ui.activities.settings.CropImageActivity
import com.garmin.android.apps.golf.ui.fragments.accountsetup.AccountSetupBaseFragment
import com.garmin.android.apps.golf.ui.fragments.accountsetup.DOBSetupFragment
import com.garmin.android.apps.golf.ui.fragments.accountsetup.GenderSetupFragment
import com.garmin.android.apps.golf.ui.fragments.accountsetup.HeightSetupFragment
import com.garmin.android.apps.golf.ui.fragments.accountsetup.PersonalDataIntroFragment
import com.garmin.android.apps.golf.ui.fragments.accountsetup.PrivacySetupFragment
import com.garmin.android.apps.golf.ui.fragments.accountsetup.ProfilePictureSetupFragment
import com.garmin.android.apps.golf.ui.fragments.accountsetup.SleepSetupFragment
import com.garmin.android.apps.golf.ui.fragments.accountsetup.WeightSetupFragment
import com.garmin.android.apps.golf.ui.fragments.dialog.ErrorDialogFragment
import com.garmin.android.apps.golf.ui.widget.image.CropCircleTransformation
import com.garmin.android.apps.golf.ui.widget.image.GolfImageLoader
import com.garmin.android.apps.golf.util.AppAuthHelper
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.info
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.BizOperationResultListener
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.OperationStatus
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.Priority
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.ResultSource
import com.garmin.android.library.connectdatabase.dao.DeviceDAO
import com.garmin.android.library.connectdatabase.dto.DeviceDatabaseRecord

import java.io.File
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale

import permissions.dispatcher.PermissionUtils

/**
 * Interacts with the user to get original profile data
 */
class AccountSetupActivity : BaseGolfActivity(), IAccountSetupGateway {
	private lateinit var binding: ActivityAccountSetupBinding
	/**
	 * Maps each step key to its fragment tag, filled in onCreate with keys 0 to 7 in display
	 * order. InitializeAccountSetup relies on this insertion order to find where to resume, and
	 * navigateToStep indexes the map with the same keys.
	 */
	private val stepTags: LinkedHashMap<Int, String> = LinkedHashMap()
	/**
	 * Holds the keys of steps whose data already exists, filled by InitializeAccountSetup;
	 * navigateToStep skips any step whose key is in here.
	 */
	private val completedSteps = ArrayList<Int>()
	private val userBizMgr = UserBizMgr()
	/**
	 * Profile and settings from the first fetch; while null, InitializeAccountSetup starts from
	 * the first step. Its socialProfileDTO is the object that the child-account path edits and
	 * that savePrivacyChanges sends.
	 */
	var socialProfileAndUserSettings: SocialProfileAndUserSettingsDTO? = null
	/**
	 * Each operation id is -1 while no operation of that kind is tracked. fetchDeviceSettings and
	 * savePrivacyChanges refuse to start while their own id is set, and onStart reads the two
	 * fetch ids to decide whether to restart the setup.
	 */
	private var fetchUserProfileAndSettingsOperationId: Long = -1
	private var fetchDeviceSettingsOperationId: Long = -1
	internal var updateUserSettingsOperationId: Long = -1
	/**
	 * Filled by the device settings fetch. Its dndEnabled marks the sleep step as done, the sleep
	 * fragment receives it, and its deviceId selects the device synced in onDestroy.
	 */
	var deviceSettings: DeviceSettingsDTO? = null
		private set
	/**
	 * Set from the product number extra; an S12 device counts height, weight, date of birth and
	 * sleep as already done.
	 */
	private var isS12Device = false
	/**
	 * Passed to the personal-data fragments, under extra.device.forcePersonalData or as a
	 * constructor argument; stays false when no product number extra is given.
	 */
	private var isPersonalDataForced = false
	var mErrorDialog: ErrorDialogFragment? = null
	private var mProfilePictureFragment: ProfilePictureSetupFragment? = null
	/**
	 * Holds MediaStore.ACTION_IMAGE_CAPTURE while a camera launch waits on a permission answer, so
	 * a grant under request code 0 reopens the camera instead of the gallery. It is cleared once
	 * the camera starts or the permission answer arrives.
	 */
	private var pendingPermissionAction: String? = null
	/**
	 * Absolute path of the file the camera writes to, set just before the capture intent; the
	 * capture result turns it into a file URI for cropping.
	 */
	private var mCameraImagePath: String? = null
	/**
	 * This request code and the crop and avatar codes declared further down let onActivityResult
	 * tell the camera, crop and avatar results apart.
	 */
	private val requestCodeCaptureImage = 10014
	private var mCameraUri: Uri? = null
	/**
	 * Permission request code used by openCamera; onRequestPermissionsResult handles it separately
	 * from request code 0.
	 */
	private val mRequestTakePhoto = 1
	private val mPermissionsTakePhoto = arrayOf(Manifest.permission.CAMERA)

	/**
	 * Read once when the activity is constructed; when true, InitializeAccountSetup counts the
	 * date-of-birth step as done.
	 */
	val isAppAuthLogin: Boolean = AppAuthHelper.isConnectEnabled()

		/**
		 * Does nothing until navigateToStep has created the profile picture fragment; the picked
		 * image returns through that fragment's own launcher, not through onActivityResult.
		 */
		override fun openGallery() {
			if (mProfilePictureFragment != null) {
				mProfilePictureFragment!!.pickMediaLauncher.launch(
					PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
				)
			}
		}

		/**
		 * Records the personal-data skip preference and closes the setup without marking it
		 * complete. As in onStepsComplete, a newly created account first clears its flag and
		 * launches StartupActivity. fragmentTag is only logged.
		 */
		override fun skipStep(fragmentTag: String) {
			debug(TAG, "skipStep : fragmentTag = $fragmentTag")
			PreferencesCacheHelper.setPreferenceBoolean(
				R.string.pref_key_personal_data_preferences_skipped,
				"user", true
			)
			if (GarminGolfApplication.createdNewAccount) {
				GarminGolfApplication.createdNewAccount = false
				StartupActivity.launchStartup(this)
			}
			finish()
		}

		override fun showLoading() {
			showLoadingIndicator(0, true)
		}

		/**
		 * Stores the images on the loaded social profile, the same object that is later passed to
		 * savePrivacyChanges; ignored while no profile has loaded.
		 */
		override fun saveProfileImages(profileImages: List<UserProfileImageDTO>) {
			if (socialProfileAndUserSettings?.socialProfileDTO != null) {
				socialProfileAndUserSettings!!.socialProfileDTO?.setProfileImages(profileImages)
			}
		}

		/**
		 * The avatar chosen in ChooseAvatarActivity comes back in onActivityResult under
		 * avatarRequestCode.
		 */
		override fun selectAvatar() {
			val activity = getActivity()
			val intent = Intent(activity, ChooseAvatarActivity::class.java)
			activity.startActivityForResult(intent, avatarRequestCode)
		}

		override fun hideLoading() {
			hideLoadingIndicator(0)
		}

		/**
		 * Launches the camera when CAMERA is already held. Otherwise it shows the rationale or
		 * requests the permission, and in both of those cases it sets pendingPermissionAction so a
		 * later grant can retry.
		 */
		override fun openCamera() {
			if (PermissionUtils.hasSelfPermissions(this, *mPermissionsTakePhoto)) {
				val policy = StrictMode.VmPolicy.Builder()
				StrictMode.setVmPolicy(policy.build())
				val date = Date()
				// Only minute and second go into the name: at 14:07:32 the file is
				// ProfilePic--07-32.jpg, the pattern's leading dash giving the double dash.
				val timeFormat = SimpleDateFormat("-mm-ss", Locale.ROOT)
				val dateString = "ProfilePic-" + timeFormat.format(date) + ".jpg"

				val root =
					Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
						.toString()
				val file = File(root, dateString)
				mCameraImagePath = file.toString()
				// The content URI goes to the camera app as EXTRA_OUTPUT, so the photo is written
				// to mCameraImagePath rather than returned in the result data. The authority has
				// to match a FileProvider declared as packageName plus .provider.
				val uri =
					FileProvider.getUriForFile(
						this,
						packageName + ".provider", file
					)
				// Create and launch the in-built camera app
				val captureImageIntent =
					Intent(MediaStore.ACTION_IMAGE_CAPTURE)
				captureImageIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
				captureImageIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
				// The capture starts only if some app handles the intent; the pending action is
				// cleared either way.
				if (captureImageIntent.resolveActivity(packageManager) != null) {
					startActivityForResult(captureImageIntent, requestCodeCaptureImage)
				}
				pendingPermissionAction = null
				return
			} else if (ActivityCompat.shouldShowRequestPermissionRationale(
					this, mPermissionsTakePhoto[0]
				)
			) {
				// Permission has previously been denied, explain why we need it
				showExplanation(getString(R.string.golf_permission_required_camera_explanation))
			} else {
				// Permission has not previously been granted, requested it.
				ActivityCompat.requestPermissions(
					this, mPermissionsTakePhoto,
					mRequestTakePhoto
				)
			}
			pendingPermissionAction = MediaStore.ACTION_IMAGE_CAPTURE
		}

	/**
	 * Only RESULT_OK results are handled. The camera result is let through without data because
	 * the photo sits in the output file. Crop and avatar results need data, which the !! calls
	 * below rely on. The camera path runs capture, then crop, then display.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		debug(TAG, "-onActivityResult")
		if (resultCode == RESULT_OK) {
			if (requestCode == requestCodeCaptureImage || data != null) {
				// Crop result, the last stage of the camera path: the cropped URI is kept in
				// mCameraUri and in the fragment's avatarUri. Nothing happens without the extra or
				// before the profile picture fragment exists.
				if (requestCode == cropRequestCode) {
					if (data!!.hasExtra("extra.croppedImage.uri")) {
						mCameraUri = data.getParcelableExtra<Uri?>("extra.croppedImage.uri")
						val uri = mCameraUri
						val fragment = mProfilePictureFragment
						if (uri != null && fragment != null) {
							// show the cropped picture as a circle in the profile picture step
							debug(PROFILE_PICTURE_TAG, "loadImageWithUri: uri = " + uri)
							fragment.avatarUri = uri
							fragment.profileImageView?.setImageURI(uri)
							val loader = GolfImageLoader(fragment)
							loader.builder.setResource(uri)
							loader.setDiskCacheEnabled(false)
							val imageView = fragment.profileImageView
							if (imageView != null) {
								loader.setTransformations(CropCircleTransformation())
								loader.loadIntoImageView(imageView)
							}
						}
					}
				} else if (requestCode == avatarRequestCode) {
					// Avatar result: -1 is getIntExtra's fallback and means no avatar. A valid
					// avatar is loaded into the fragment and mCameraUri is cleared.
					if (data!!.hasExtra("extra.selected.avatar")) {
						val avatar = data.getIntExtra("extra.selected.avatar", -1)
						if (avatar != -1) {
							info(
								TAG,
								"-onActivityResult: The avatar is valid: " + avatar
							)
							if (mProfilePictureFragment != null) {
								mProfilePictureFragment!!.loadAvatar(avatar)
							}
							mCameraUri = null
						} else {
							debug(TAG, "-onActivityResult: The avatar is -1")
						}
					}
				} else if (requestCode == requestCodeCaptureImage) {
					// The path is set in openCamera just before the camera starts. The file URI
					// is handed to the crop screen, whose result returns under cropRequestCode.
					if (mCameraImagePath != null) {
						mCameraUri = Uri.fromFile(File(mCameraImagePath))
						debug(TAG, "onActivityResult : requestCodeCaptureImage - uri = " + mCameraUri)
						if (mCameraUri != null) {
							CropImageActivity.startCropFromActivity(
								this,
								mCameraUri!!,
								cropRequestCode
							)
						} else {
							error(
								TAG,
								"onActivityResult : mCameraUri is null. Not a lot to do here."
							)
						}
					} else {
						error(
							TAG,
							"onActivityResult : Cannot set picture uri without filename! investigate!"
						)
					}
				}
			}
		} else {
			debug(
				TAG,
				"-onActivityResult: The result code is " + resultCode + " and data is " + data
			)
		}
	}

	private val cropRequestCode = 10011
	private val avatarRequestCode = 10015

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityAccountSetupBinding.bind(setContentFrame(R.layout.activity_account_setup))

		val actionBar = getActionBar()
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true)
		}

		// An absent serial number leaves -1, which deviceIdForFetchDeviceSettings turns into null,
		// so no device settings fetch is made.
		deviceSerialNumber =
			intent.getLongExtra("extras.device.serialnumber", -1)

		val deviceProductNbr: String? =
			intent.getStringExtra("extra.device.productnumber")
		if (deviceProductNbr != null) {
			// Both device flags stay false without a product number extra.
			isS12Device =
				GolfDeviceType.fromProductNumber(deviceProductNbr) == GolfDeviceType.PRODUCT_NBR_S12
			isPersonalDataForced = GolfDeviceType.forcesPersonalData(deviceProductNbr)
		}

		val deviceName: String? =
			intent.getStringExtra("extras.device.name")
		if (deviceName != null) {
			mDeviceName = deviceName
		}

		// Keys 0 to 7 are assigned in this order. InitializeAccountSetup's literal keys and
		// navigateToStep's local constants assume exactly this numbering, so adding or reordering
		// a step means changing all three.
		var step = 0

		stepTags[step++] = PROFILE_PICTURE_TAG
		stepTags[step++] = PRIVACY_TAG
		stepTags[step++] = PERSONAL_DATA_TAG
		stepTags[step++] = GENDER_TAG
		stepTags[step++] = HEIGHT_TAG
		stepTags[step++] = WEIGHT_TAG
		stepTags[step++] = DOB_TAG
		stepTags[step++] = SLEEP_TAG

		// Because the fetch starts here, its id is already set when the first onStart runs, and
		// that onStart does not start a second fetch.
		fetchUserProfileAndSettings()
	}

	override fun onStart() {
		super.onStart()
		// A profile fetch or error dialog ended while stopped leaves no step on screen, so the
		// setup starts again here.
		if (fetchUserProfileAndSettingsOperationId == -1L && fetchDeviceSettingsOperationId == -1L &&
			supportFragmentManager.findFragmentById(binding.accountContentFrame.id) == null
		) {
			// The profile fetch id is cleared only by onStop, not when the fetch completes. So
			// this condition passes after a stop and start with an empty frame, but not on the
			// start that follows onCreate.
			fetchUserProfileAndSettings()
		}
	}

	/**
	 * The privacy save callback acts only while mUIHandler is non-null, and the posts of
	 * InitializeAccountSetup go through it, so it is created here when absent.
	 */
	override fun onResume() {
		super.onResume()
		if (mUIHandler == null) {
			mUIHandler = Handler(Looper.getMainLooper())
		}
	}

	/**
	 * When device settings were loaded, this looks up the stored device with their deviceId and a
	 * null application key and starts a sync with its BLE MAC address. Nothing happens if no
	 * record or no address is found. The sync starts before super.onDestroy.
	 */
	override fun onDestroy() {
		if (deviceSettings != null) {
			if (deviceSettings?.deviceId != null) {
				val unitId: Long = deviceSettings?.deviceId!!.toLong()
				val oneDevice: DeviceDatabaseRecord? =
					DeviceDAO.getInstance().selectQuery.byUnitIdAndApplicationKey(unitId, null)
				val bleMacAddress = oneDevice?.bleMacAddress
				if (bleMacAddress != null) {
					DeviceSyncUtility.startSync(bleMacAddress, true, null)
				}
			}
		}

		super.onDestroy()
	}

	/**
	 * Request code 1 comes from openCamera; on a grant, openCamera runs again and now finds the
	 * permission held. On a grant under request code 0, a pending capture reopens the camera and
	 * otherwise the gallery opens. An empty grantResults counts as denied.
	 */
	override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
	) {
		debug(
			TAG,
			"onRequestPermissionsResult: requestCode=" + requestCode + " permissions=" + Arrays.toString(
				permissions
			)
					+ " grantResults=" + Arrays.toString(grantResults)
		)
		if (requestCode == mRequestTakePhoto) {
			if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// Permission was granted so we can Pick an image from camera
				debug(
					TAG,
					"onRequestPermissionsResult: mRequestTakePhoto GRANTED!"
				)

				this.openCamera()
			} else {
				// Permission was not granted so we cannot do anything.
				debug(TAG, "onRequestPermissionsResult: mRequestTakePhoto DENIED!")
				pendingPermissionAction = null
			}
		} else if (requestCode == 0) {
			if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// Permission was granted so we can Pick an image from gallery
				debug(
					TAG,
					"onRequestPermissionsResult: mRequestPickImage GRANTED!"
				)

				// On the request-code-0 grant, a pending capture reopens the camera. Otherwise
				// openGallery opens the image picker.
				if (pendingPermissionAction != null && (pendingPermissionAction == (MediaStore.ACTION_IMAGE_CAPTURE))) {
					this.openCamera()
				} else {
					this.openGallery()
				}
			} else {
				// Permission was not granted so we cannot do anything.
				debug(
					TAG,
					"onRequestPermissionsResult: mRequestPickImage DENIED!"
				)
			}
			pendingPermissionAction = null
		}
	}

	/**
	 * Only the profile fetch is cancelled. A running device settings fetch continues, and its
	 * listener returns early while state is saved. Clearing the fetch id lets onStart restart the
	 * setup.
	 */
	override fun onStop() {
		if (fetchUserProfileAndSettingsOperationId != -1L) {
			userBizMgr.cancel(fetchUserProfileAndSettingsOperationId)
			fetchUserProfileAndSettingsOperationId = -1
		}
		if (mErrorDialog != null && mErrorDialog!!.isVisible) {
			mErrorDialog!!.dismiss()
			mErrorDialog = null
		}
		if (isLoadingIndicatorVisible()) {
			this.hideLoadingIndicator(0)
		}
		super.onStop()
	}

	override fun getDeviceName(): String {
		return mDeviceName
	}

	/**
	 * Called with the tag of the step a fragment just finished; tags not in stepTags are ignored.
	 * For example, GENDER_TAG leads to the height step unless height is already completed.
	 */
	override fun goToNextStep(fragmentTag: String) {
		if (stepTags.containsValue(fragmentTag)) {
			navigateToStep(fragmentTag)
		}
	}

	/**
	 * A loader for a picked or cropped picture, read from the URI itself rather than a cached copy;
	 * null when there is no picture.
	 */
	override fun loadImageWithUri(uri: Uri?): GolfImageLoader? {
		uri ?: return null
		debug(PROFILE_PICTURE_TAG, "loadImageWithUri: uri = " + uri)
		val loader = GolfImageLoader(this)
		loader.builder.setResource(uri)
		loader.setDiskCacheEnabled(false)
		return loader
	}

	override fun getUserBizMgr(): UserBizMgr {
		return userBizMgr
	}

	/**
	 * Replaces whatever occupies the container with setupFragment; the cast needs a non-null
	 * fragment. Nothing happens once the fragment manager is destroyed, and the transaction is not
	 * added to the back stack. If a fragment with this tag exists, back-stack entries above the
	 * entry named fragmentTag are popped first.
	 */
	private fun loadSetupFragment(setupFragment: AccountSetupBaseFragment?, layoutResourceId: Int, fragmentTag: String?) {
		val fragMgr = supportFragmentManager
		if (!fragMgr.isDestroyed) {
			val existingAccountSetupFrag =
				fragMgr.findFragmentByTag(fragmentTag)
			if (existingAccountSetupFrag != null) {
				fragMgr.popBackStackImmediate(fragmentTag, 0)
			}
			// load up the account setup fragment.
			val trans = fragMgr.beginTransaction()
			trans.replace(layoutResourceId, setupFragment as Fragment)
			debug(
				TAG,
				"loadSetupFragment : " + fragmentTag + " layoutid= " + layoutResourceId
			)
			trans.commit()
		}
	}

	/**
	 * With a device id, this fetches that device's settings and its listener posts
	 * InitializeAccountSetup. Without one, it posts InitializeAccountSetup straight away and
	 * deviceSettings stays null, so the sleep step then counts as done only for an S12 device.
	 * DeviceSettingsErrorListener also calls this as its retry.
	 */
	fun fetchDeviceSettings() {
		if (fetchDeviceSettingsOperationId != -1L) {
			error(TAG, "fetchDeviceSettings : BizOp is already running")
			return
		}

		val deviceId = this.deviceIdForFetchDeviceSettings
		if (deviceId != null) {
			showLoadingIndicator(0, true)
			fetchDeviceSettingsOperationId =
				DeviceBizMgr.instance.fetchDeviceSettings(
					getActivity(),
					deviceId,
					mFetchDeviceSettingsOperationListener
				)
		} else {
			if (mUIHandler == null) {
				mUIHandler = Handler(Looper.getMainLooper())
			}
			mUIHandler!!.post(InitializeAccountSetup())
		}
	}

	private val deviceIdForFetchDeviceSettings: Long?
		/**
		 * We need to get the deviceId.
		 * It is null when no device serial number was passed in.
		 */
		get() {
			var deviceId: Long? = deviceSerialNumber
			if (deviceId == -1L) {
				deviceId = null
			}
			return deviceId
		}

	/**
	 * fragmentTag names the step just finished and the next step is shown: null shows the profile
	 * picture step, and SLEEP_TAG ends the setup. When the next step is already completed, the
	 * method calls itself with that step's tag. For example, after PRIVACY_TAG with keys 2, 3 and
	 * 4 completed, it passes through personal data, gender and height and shows weight. The local
	 * constants are the stepTags keys.
	 */
	private fun navigateToStep(fragmentTag: String?) {
		val s = 0
		val p = 1
		val pt = 2
		val g = 3
		val h = 4
		val w = 5
		val dob = 6
		val sl = 7


		val st = stepTags
		if (fragmentTag == null) {
			// show the first step, profile pic
			setTitle(R.string.golf_lbl_set_profile_pic_title)
			info(TAG, "Load Fragment: " + st[s])
			debug(PROFILE_PICTURE_TAG, "newInstance")
			// Kept in mProfilePictureFragment so the gallery, crop and avatar results can reach
			// it.
			mProfilePictureFragment = ProfilePictureSetupFragment()
			this.loadSetupFragment(mProfilePictureFragment, binding.accountContentFrame.id, PROFILE_PICTURE_TAG)

		} else if (fragmentTag == st[s]) {
			if (!completedSteps.contains(p)) {
				//if this is a child account, then don't show the privacy page
				if (UserBizMgr.isChildAccount) {
					if (socialProfileAndUserSettings?.socialProfileDTO != null) {
						socialProfileAndUserSettings!!.socialProfileDTO?.allowGolfLiveScoring =
							false
					}
					if (socialProfileAndUserSettings?.socialProfileDTO != null) {
						socialProfileAndUserSettings!!.socialProfileDTO?.makeGolfScorecardsPrivate =
							true
					}
					// A child account never sees the privacy screen. Its forced values are saved
					// instead, and the save listener then calls goToNextStep(PRIVACY_TAG), so the
					// flow continues only after the save succeeds.
					savePrivacyChanges(socialProfileAndUserSettings?.socialProfileDTO)
				} else {
					//social profile fragment
					val bundle = Bundle()
					bundle.putParcelable(
						"extra.social.profile.dto",
						socialProfileAndUserSettings?.socialProfileDTO
					)
					debug(PRIVACY_TAG, "newInstance")
					val privacyFrag =
						PrivacySetupFragment()
					if (!bundle.isEmpty) {
						privacyFrag.setArguments(bundle)
					}
					setTitle(R.string.lbl_privacy_title)
					info(TAG, "Load Fragment: " + st[p])
					this.loadSetupFragment(privacyFrag, binding.accountContentFrame.id, st[p])
				}
			} else {
				//skip it!
				info(TAG, "Step " + st[p] + " already completed. Checking next step...")
				navigateToStep(st[p])
			}
		} else if (fragmentTag == st[p]) {
			if (!completedSteps.contains(pt)) {
				setTitle(R.string.golf_lbl_personal_data_setup_title)
				info(TAG, "Load Fragment: " + st[pt])
				debug(PERSONAL_DATA_TAG, "newInstance")
				// The intro fragment takes the forced flag as a constructor argument, unlike the
				// later steps, which get it in their arguments bundle.
				val personalDataIntroFrag =
					PersonalDataIntroFragment(isPersonalDataForced)
				this.loadSetupFragment(
					personalDataIntroFrag,
					binding.accountContentFrame.id,
					st[pt]
				)
			} else {
				//skip it!
				info(TAG, "Step " + st[pt] + " already completed. Checking next step...")
				navigateToStep(st[pt])
			}
		} else if (fragmentTag == st[pt]) {
			if (!completedSteps.contains(g)) {
				setTitle(R.string.settings_users_gender)
				info(TAG, "Load Fragment: " + st[g])
				// Each personal-data step gets the loaded user settings, or null when none loaded,
				// together with the forced flag in its arguments.
				val userSettings: UserSettingsDTO? =
					if ((socialProfileAndUserSettings?.userSettingsDTO != null))
						socialProfileAndUserSettings!!.userSettingsDTO
					else
					 null
				val isPersonalDataForced = this.isPersonalDataForced
				debug(GENDER_TAG, "newInstance")
				val genderFrag =
					GenderSetupFragment()
				val bundle = Bundle()
				bundle.putParcelable(
					"extra.user.settings",
					userSettings
				)
				bundle.putBoolean(
					"extra.device.forcePersonalData",
					isPersonalDataForced
				)
				genderFrag.setArguments(bundle)
				this.loadSetupFragment(genderFrag, binding.accountContentFrame.id, st[g])
			} else {
				//skip it!
				info(TAG, "Step " + st[g] + " already completed. Checking next step...")
				navigateToStep(st[g])
			}
		} else if (fragmentTag == st[g]) {
			if (!completedSteps.contains(h)) {
				setTitle(R.string.common_bic_height_title)
				info(TAG, "Load Fragment: " + st[h])
				val userSettings: UserSettingsDTO? =
					if ((socialProfileAndUserSettings?.userSettingsDTO != null))
						socialProfileAndUserSettings!!.userSettingsDTO
					else
						null
				val isPersonalDataForced = this.isPersonalDataForced
				debug(HEIGHT_TAG, "newInstance")
				val heightFrag =
					HeightSetupFragment()
				val bundle = Bundle()
				bundle.putParcelable(
					"extra.user.settings",
					userSettings
				)
				bundle.putBoolean(
					"extra.device.forcePersonalData",
					isPersonalDataForced
				)
				heightFrag.setArguments(bundle)
				this.loadSetupFragment(heightFrag, binding.accountContentFrame.id, st[h])
			} else {
				//skip it!
				info(TAG, "Step " + st[h] + " already completed. Checking next step...")
				navigateToStep(st[h])
			}
		} else if (fragmentTag == st[h]) {
			if (!completedSteps.contains(w)) {
				setTitle(R.string.common_bic_weight_title)
				info(TAG, "Load Fragment: " + st[w])
				val userSettings: UserSettingsDTO? =
					if ((socialProfileAndUserSettings?.userSettingsDTO != null))
						socialProfileAndUserSettings!!.userSettingsDTO
					else
						null
				val isPersonalDataForced = this.isPersonalDataForced
				debug(WEIGHT_TAG, "newInstance")
				val weightFrag =
					WeightSetupFragment()
				val bundle = Bundle()
				bundle.putParcelable(
					"extra.user.settings",
					userSettings
				)
				bundle.putBoolean(
					"extra.device.forcePersonalData",
					isPersonalDataForced
				)
				weightFrag.setArguments(bundle)
				this.loadSetupFragment(weightFrag, binding.accountContentFrame.id, st[w])
			} else {
				//skip it!
				info(TAG, "Step " + st[w] + " already completed. Checking next step...")
				navigateToStep(st[w])
			}
		} else if (fragmentTag == st[w]) {
			if (!completedSteps.contains(dob)) {
				setTitle(R.string.common_bic_date_of_birth_title)
				info(TAG, "Load Fragment: " + st[dob])
				val userSettings: UserSettingsDTO? =
					if ((socialProfileAndUserSettings?.userSettingsDTO != null))
							socialProfileAndUserSettings!!.userSettingsDTO
					else
						null
				val isPersonalDataForced = this.isPersonalDataForced
				debug(DOB_TAG, "newInstance")
				val dobFrag =
					DOBSetupFragment()
				val bundle = Bundle()
				bundle.putParcelable(
					"extra.user.settings",
					userSettings
				)
				bundle.putBoolean(
					"extra.device.forcePersonalData",
					isPersonalDataForced
				)
				dobFrag.setArguments(bundle)
				this.loadSetupFragment(dobFrag, binding.accountContentFrame.id, st[dob])
			} else {
				//skip it!
				info(TAG, "Step " + st[dob] + " already completed. Checking next step...")
				navigateToStep(st[dob])
			}
		} else if (fragmentTag == st[dob]) {
			if (!completedSteps.contains(sl)) {
				setTitle(R.string.common_bic_sleep_and_wake_title)
				info(TAG, "Load Fragment: " + st[sl])
				val userSettings: UserSettingsDTO? =
					if ((socialProfileAndUserSettings?.userSettingsDTO != null))
						socialProfileAndUserSettings!!.userSettingsDTO
					else
						null
				// Only the sleep step also receives deviceSettings, which is null when no device
				// id was given.
				val deviceSettings = this.deviceSettings
				val isPersonalDataForced = this.isPersonalDataForced
				debug(SLEEP_TAG, "newInstance")
				val sleepFrag =
					SleepSetupFragment()
				val bundle = Bundle()
				bundle.putParcelable(
					"extra.user.settings",
					userSettings
				)
				bundle.putParcelable(
					"extra.device.settings",
					deviceSettings
				)
				bundle.putBoolean(
					"extra.device.forcePersonalData",
					isPersonalDataForced
				)
				sleepFrag.setArguments(bundle)
				this.loadSetupFragment(sleepFrag, binding.accountContentFrame.id, st[sl])
			} else {
				//skip it!
				info(TAG, "Step " + st[sl] + " already completed. Checking next step...")
				navigateToStep(st[sl])
			}
		} else if (fragmentTag == st[sl]) {
			//wrap it up!
			info(TAG, "Setup Complete!")
			// Reached when the sleep step finishes, or when the date-of-birth step finishes and
			// sleep is already completed.
			onStepsComplete()
		}
	}

	/**
	 * The setup is complete
	 */
	private fun onStepsComplete() {
		info(TAG, "onStepsComplete!")
		PreferencesCacheHelper.setPreferenceBoolean(
			R.string.pref_key_account_setup_complete,
			"user", true
		)

		// item_name is the device name extra, or [null] when none was passed.
		val deviceName = mDeviceName
		val context = GarminGolfApplication.getAppContext()
		val bundle = Bundle(2)
		bundle.putString("content_type", "Account Setup")
		bundle.putString("item_name", deviceName)
		FirebaseLogger.getInstance(context).logAnalyticsEvent(context, FirebaseEvent.CustomFirebaseEventNames.ACCOUNT_SETUP_COMPLETE_EVENT, bundle)

		// Only a newly created account goes on to StartupActivity, and the flag is cleared first
		// so this happens once.
		if (GarminGolfApplication.createdNewAccount) {
			GarminGolfApplication.createdNewAccount = false
			StartupActivity.launchStartup(this)
		}
		finish()
	}

	/**
	 * Without a cached signed-in display name, nothing is started. On success the listener moves
	 * on to fetchDeviceSettings. On failure it shows an error dialog whose positive button calls
	 * this method again.
	 */
	fun fetchUserProfileAndSettings() {
		val userDisplayName: String? = UserBizMgr.getSignedInUserDisplayNameFromCache()

		userDisplayName?.let {
			showLoadingIndicator(0)
			fetchUserProfileAndSettingsOperationId =
				userBizMgr.fetchUserSocialProfileAndUserSettings(
					this,
					userDisplayName,
					Priority.UI_PRIORITY,
					mFetchUserSocialProfileAndUserSettingsOperationListener
				)

		}
	}

	private val mFetchUserSocialProfileAndUserSettingsOperationListener: BizOperationResultListener<SocialProfileAndUserSettingsDTO> =
		object : BizOperationResultListener<SocialProfileAndUserSettingsDTO> {
			override fun onComplete(operationId: Long, status: OperationStatus) {
				hideLoadingIndicator(0)
				if (status == OperationStatus.SUCCESS) {
					fetchDeviceSettings()
				} else {
					mErrorDialog = ErrorDialogFragment.forStatus(status, -1)
					mErrorDialog!!.buttonClickListener = (
						UserProfileErrorListener(
							this@AccountSetupActivity
						)
					)
					mErrorDialog!!.show(
						supportFragmentManager,
						ERROR_DIALOG_FRAGMENT_TAG
					)
				}
			}

			// Stores the result that InitializeAccountSetup reads; with no result, the setup
			// starts at the first step.
			override fun onResults(
				operationId: Long, resultSource: ResultSource,
				socialProfileAndUserSettingsDTO: SocialProfileAndUserSettingsDTO
			) {
				socialProfileAndUserSettings = socialProfileAndUserSettingsDTO
				debug(
					TAG,
					"mFetchUserSocialProfileAndUserSettingsOperationListener : data = \n\n" + socialProfileAndUserSettingsDTO + "\n\n"
				)
			}
		}

	private val mFetchDeviceSettingsOperationListener: BizOperationResultListener<DeviceSettingsDTO> =
		object : BizOperationResultListener<DeviceSettingsDTO> {
			override fun onComplete(operationId: Long, status: OperationStatus) {
				// Cleared first so that a retry from DeviceSettingsErrorListener gets past the
				// running-operation guard in fetchDeviceSettings.
				fetchDeviceSettingsOperationId = -1
				hideLoadingIndicator(0)
				if (supportFragmentManager.isStateSaved) {
					// Nothing can be shown now; onStart starts the setup again.
					return
				}
				if (status == OperationStatus.SUCCESS) {
					// continue the setup through the UI handler
					if (mUIHandler == null) {
						mUIHandler = Handler(Looper.getMainLooper())
					}
					// Posting runs InitializeAccountSetup on the main thread as a separate
					// message.
					mUIHandler!!.post(InitializeAccountSetup())
				} else {
					mErrorDialog = ErrorDialogFragment.forStatus(status, -1)
					mErrorDialog!!.buttonClickListener = (DeviceSettingsErrorListener(this@AccountSetupActivity))
					mErrorDialog!!.show(
						supportFragmentManager,
						ERROR_DIALOG_FRAGMENT_TAG
					)
				}
			}

			override fun onResults(
				operationId: Long, resultSource: ResultSource,
				data: DeviceSettingsDTO
			) {
				deviceSettings = data
				debug(
					TAG,
					"mFetchDeviceSettingsOperationListener : data = \n\n" + data + "\n\n"
				)
			}
		}

	/**
	 * Starts the social profile update unless one is already running. It needs a cached display
	 * name and a non-null profile; otherwise nothing is sent. Called from the child-account path
	 * in navigateToStep and from UpdateSettingsErrorListener's retry.
	 */
	fun savePrivacyChanges(socialProfileDTO: SocialProfileDTO?) {
		if (updateUserSettingsOperationId == -1L) {
			debug(
				TAG,
				"savePrivacyChanges : SocialProfileDTO = \n" + socialProfileDTO
			)
			val userDisplayName: String? = UserBizMgr.getSignedInUserDisplayNameFromCache()
			userDisplayName?.let {
				if (socialProfileDTO != null) {
					showLoadingIndicator(0, true)
					updateUserSettingsOperationId = userBizMgr.updateUserSocialProfile(
						getActivity(),
						userDisplayName,
						socialProfileDTO,
						Priority.UI_PRIORITY,
						mUpdateUserSettingsOperationListener
					)
				} else {
					error(
						TAG,
						"savePrivacyChanges : something is wrong. No SocialProfileDTO set."
					)
				}
			}
		} else {
			error(TAG, "savePrivacyChanges : BizOp is already running!")
		}
	}

	private val mUpdateUserSettingsOperationListener: BizOperationResultListener<Any> =
		object : BizOperationResultListener<Any> {
			override fun onComplete(operationId: Long, status: OperationStatus) {
				// Reset before anything else so the retry button can start a new save.
				updateUserSettingsOperationId = -1
				debug(
					TAG,
					"mUpdateUserSettingsOperationListener : onComplete status = " + status
				)
				// The result is acted on only while mUIHandler is set; otherwise the callback only
				// logs.
				if (mUIHandler != null) {
					hideLoadingIndicator(0)
					if (status == OperationStatus.SUCCESS && mUIHandler != null) {
						// Success moves past the privacy step, to the personal-data intro unless
						// that step is already completed.
						goToNextStep(PRIVACY_TAG)
					} else {
						mErrorDialog = ErrorDialogFragment.forStatus(status, -1)
						mErrorDialog!!.buttonClickListener = (
							UpdateSettingsErrorListener(
								this@AccountSetupActivity,
								mErrorDialog!!
							)
						)
						mErrorDialog!!.show(
							supportFragmentManager,
							ERROR_DIALOG_FRAGMENT_TAG
						)
					}
				} else {
					debug(
						TAG,
						"mUpdateUserSettingsOperationListener : onComplete mUIHandler is gone. Halting."
					)
				}
			}

			override fun onResults(
				operationId: Long, resultSource: ResultSource, data: Any
			) {
			}
		}

	companion object {
		private const val TAG = "AccountSetupActivity"
		private const val PROFILE_PICTURE_TAG = "ProfilePicFragment"
		private const val PERSONAL_DATA_TAG = "PersonalDataIntroFrag"
		private const val GENDER_TAG = "GenderSetupFragment"
		private const val HEIGHT_TAG = "HeightSetupFragment"
		private const val WEIGHT_TAG = "WeightSetupFragment"
		private const val DOB_TAG = "DOBSetupFragment"
		private const val SLEEP_TAG = "SleepSetupFragment"
		private const val PRIVACY_TAG = "PrivacySetupFragment"
		private const val ERROR_DIALOG_FRAGMENT_TAG = "ErrorDialogFragment"

		/**
		 * Starts the setup with no extras, so no device settings are fetched, both device flags
		 * stay false and the device name stays [null].
		 */
		fun start(context: Context) {
			Intent(context, AccountSetupActivity::class.java).also(
				context::startActivity
			)
		}
	}

	/**
	 * Serial number from the launch intent, -1 when absent; it also serves as the device id for
	 * the settings fetch.
	 */
	override var deviceSerialNumber: Long = -1
	private var mDeviceName = "[null]"

	/**
	 * Posted to the main-thread handler once loading ends, and decides whether the setup resumes,
	 * restarts or completes at once.
	 */
	private inner class InitializeAccountSetup : Runnable {
		/**
		 * Determine the state of the attributes and jump into the setup process, filling in the blanks.
		 */
		override fun run() {
			// data records whether a step was loaded. When it stays false, including when no
			// profile was loaded, the setup opens at the first step.
			var data = false
			var gender = false
			var height = false
			var weight = false
			var dob = false
			var dnd = false

			val social = socialProfileAndUserSettings

			val st = stepTags
			val cts = completedSteps
			if (social != null) {
				// A cached large profile image URL that is neither null nor the text null marks
				// the picture step as done.
				val profilePictureUrl =
					UserBizMgr.getSignedInUserProfileImageLargeFromCache()
				// setup not complete.
				PreferencesCacheHelper.setPreferenceBoolean(
					R.string.pref_key_account_setup_complete,
					"user", false
				)
				//profile pic was already set
				if ((profilePictureUrl != null && (profilePictureUrl != "null"))) {
					cts.add(0)
				}

				//privacy settings were set
				if (social.socialProfileDTO?.makeGolfScorecardsPrivate != null && social.socialProfileDTO?.allowGolfLiveScoring != null) {
					//live scoring off together with private scorecards is the default privacy state;
					// in that case the privacy step still has to be shown.
					val everythingIsDefault =
						((social.socialProfileDTO?.allowGolfLiveScoring == false)
								&& (social.socialProfileDTO?.makeGolfScorecardsPrivate == true))

					if (!everythingIsDefault) {
						cts.add(1)
					}
				}

				//gender was already set
				if (social.userSettingsDTO?.userData?.gender != null) {
					gender = true
					cts.add(3)
				}

				//height was already set
				if (social.userSettingsDTO?.userData?.height != null || isS12Device) {
					// An S12 device passes this check whatever the data says, and likewise for
					// weight, date of birth and sleep; date of birth also passes under app-auth
					// login.
					height = true
					cts.add(4)
				}

				//weight was already set
				if (social.userSettingsDTO?.userData?.weight != null || isS12Device) {
					weight = true
					cts.add(5)
				}

				//dob was already set
				if (social.userSettingsDTO?.userData?.birthDate != null || isS12Device || isAppAuthLogin) {
					dob = true
					cts.add(6)
				}

				//dnd was already set
				if (deviceSettings?.dndEnabled != null || isS12Device) {
					// dndEnabled comes from deviceSettings, so without a device settings result
					// this step is done only for an S12 device.
					dnd = true
					cts.add(7)
				}

				//is all personal data complete?
				if (gender && height && weight && dob && dnd) {
					//personal data is complete.
					//mark the intro as complete
					cts.add(2)
				}

				// When completedSteps holds as many entries as there are steps, the setup
				// completes without showing any screen.
				if (cts.size == st.size) {
					//all steps are complete!
					//redirect to next activity and close this one
					debug(
						TAG,
						"InitializeAccountSetup : All steps complete ! redirecting to UserDevicesActivity?"
					)
					onStepsComplete()
					return
				} else if (cts.size > 0) {
					//there are some steps complete but not all.
					//continue after the last completed step in order
					debug(
						TAG,
						"InitializeAccountSetup : Goto next step."
					)
					// lastItem is the last key of the unbroken run of completed steps starting at
					// key 0, and navigateToStep then shows the first gap. With {0, 3, 4}
					// completed, the loop stops at key 1, lastItem is 0 and privacy is shown. With
					// {3, 4, 5}, key 0 breaks at once, lastItem stays null, data stays false and
					// the first step is shown.
					var lastItem: Int? = null
					for (key in st.keys) {
						if (!cts.contains(key)) {
							break
						}
						lastItem = key
					}
					if (lastItem != null) {
						navigateToStep(st[lastItem])
						data = true
					}
				} else {
					// beginning from the profile pic step.
					debug(
						TAG,
						"InitializeAccountSetup : Goto first step - profile pic."
					)
					navigateToStep(null)
					data = true
				}
			}

			if (!data) {
				// no data returned. Begin with first step.
				debug(
					TAG,
					"InitializeAccountSetup : no data returned. Show Genesis."
				)
				navigateToStep(null)
			}
		}
	}
}
