/*
 * Lets the signed-in user edit their name, gender, birthdate, height, weight and profile picture,
 * starting from a SocialProfileAndUserSettingsDTO read from the launching intent and returning the
 * edited DTO as the activity result. Name edits are written straight into profileData, and the
 * gender, birthdate, height and weight dialogs pass this activity to separate listener objects. A
 * picture comes either from the camera or gallery, through CropImageActivity and into
 * selectedImageUri, or from ChooseAvatarActivity into selectedAvatarId. Saving is chained:
 * settings and profile are saved first, then on success the image or avatar is uploaded, and only
 * then is the result set and the screen finished.
 */
package com.garmin.android.apps.golf.ui.activities.settings

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.StrictMode
import android.provider.MediaStore
import android.text.Editable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.app.ActivityCompat
import androidx.core.app.SharedElementCallback

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.OnClick
import butterknife.OnTextChanged

import com.bumptech.glide.load.engine.GlideException
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.deviceInteraction.DeviceSyncUtility
import com.garmin.android.apps.golf.dto.gc.SocialProfileAndUserSettingsDTO
import com.garmin.android.apps.golf.dto.gc.UserProfileImageDTO
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity
import com.garmin.android.apps.golf.ui.fragments.dialog.ErrorDialogFragment
import com.garmin.android.apps.golf.ui.widget.AlertDialogADABuilder
import com.garmin.android.apps.golf.ui.widget.image.CropCircleTransformation
import com.garmin.android.apps.golf.ui.widget.image.GolfImageLoader
import com.garmin.android.apps.golf.ui.widget.image.IImageLoadingListener
import com.garmin.android.apps.golf.ui.widget.pickers.HeightPickerDialog
import com.garmin.android.apps.golf.ui.widget.pickers.WeightPickerDialog
import com.garmin.android.apps.golf.util.AccessibilityUtility
import com.garmin.android.apps.golf.util.Glog
import com.garmin.android.apps.golf.util.UnitConversion
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.connectdatabase.dao.DeviceDAO

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

import app.clicks.ClickDispatcher

import org.joda.time.DateTime

import permissions.dispatcher.PermissionUtils

/**
 * Holds the edit state for one profile; UpdateUIViewsRunnable redraws every field from that state
 * whenever it is posted.
 */
class UserProfileEditActivity : BaseGolfActivity() {

    @BindView(R.id.et_user_fullname)
    lateinit var mUserFullNameName: EditText
    @BindView(R.id.tv_user_gender)
    lateinit var mUserGender: TextView
    @BindView(R.id.tv_user_birthday)
    lateinit var mUserBirthday: TextView
    @BindView(R.id.tv_user_wight)
    lateinit var mUserWight: TextView
    @BindView(R.id.tv_user_height)
    lateinit var mUserHeight: TextView
    @BindView(R.id.iv_user_profile_image)
    lateinit var mUserProfileImage: ImageView
    @BindView(R.id.ll_user_profile_image)
    lateinit var mProfilePictureContainer: LinearLayout
    @BindView(R.id.tv_implicit_consent)
    lateinit var mImplicitConsent: TextView
    @BindView(R.id.tv_privacy_policy)
    lateinit var mPrivacyPolicy: TextView
    /**
     * One chevron drawable, tinted in onCreate and shared as the end drawable of the gender,
     * birthday, height and weight fields.
     */
    @BindDrawable(R.drawable.ic_chevron_down_disabled)
    lateinit var mMoreEditText: Drawable
    @BindColor(R.color.orange_dark_3)
    @ColorInt
    @JvmField var mOrangeDark3: Int = 0

    /**
     * Checked first by takePhoto; a denial stops the capture flow before any storage check.
     */
    val cameraPermissions =
        arrayOf(Manifest.permission.CAMERA)
    /**
     * Checked after the camera permission in takePhoto and before the gallery chooser, with
     * results routed through REQUEST_PERMISSION_STORAGE.
     */
    val storagePermissions = arrayOf<String>()

    /**
     * Absolute file path set by takePhoto just before the camera launches and turned into
     * selectedImageUri when REQUEST_TAKE_PHOTO returns.
     */
    var cameraImagePath: String? = null
    /**
     * Uri of the cropped picture waiting to upload; at most one of this and selectedAvatarId is
     * set, because each result path clears the other.
     */
    var selectedImageUri: Uri? = null
    /**
     * Records which flow to resume once the storage permission is granted: capture reruns
     * takePhoto, and anything else opens the gallery chooser.
     */
    var pendingIntentAction: String? = null
    /**
     * -1 is the sentinel onStop checks for "no operation to cancel".
     */
    val pendingOperationId = -1L
    /**
     * Avatar drawable resource id from ChooseAvatarActivity, waiting to upload, and cleared
     * whenever a cropped photo is chosen.
     */
    var selectedAvatarId: Int? = null
    /**
     * Read from EXTRA_DATA in onCreate, edited in place, and put back under EXTRA_DATA as the
     * result once saving succeeds.
     */
    @JvmField var profileData: SocialProfileAndUserSettingsDTO? = null
    /**
     * Marks unsaved name changes, which decide whether saving goes through the settings update
     * first and whether leaving asks for confirmation.
     */
    @JvmField var hasChanges: Boolean = false
    val userBizMgr = UserBizMgr()

    @OnClick(R.id.bt_user_gender)
    fun showGenderDialog() {

        // The index follows the order of the genders array below, so "MALE" selects the male label
        // at 1; null or any other value selects "not specified" at 0.
        var selectedIndex: Int
        val selectedGenderString = profileData!!.getUserSettingsDTO().userData.gender
        selectedIndex = when (selectedGenderString) {
            "MALE" ->
                1
            "FEMALE" ->
                2
            else -> {
                0
            }
        }

        val genders = arrayOf(
            getString(R.string.gender_not_specified),
            getString(R.string.lbl_gender_male),
            getString(R.string.lbl_gender_female)
        )
        // Tag 0 on ProfileDialogClickListener marks this as the gender choice; the birthday
        // dialog's remove button uses tag 1.
        val builder = AlertDialogADABuilder(this, R.style.AlertDialogTheme)
            .setTitle(R.string.lbl_gender)
            .setSingleChoiceItems(genders, selectedIndex, ProfileDialogClickListener(this, 0))

        builder.show()
    }

    @OnClick(R.id.bt_user_birthday)
    fun showBirthDayDialog() {

        val now = DateTime.now()
        var birthDay: DateTime? = null
        // Falls back to a default date when there is no settings DTO or no stored birthdate.
        if (profileData != null && profileData!!.getUserSettingsDTO() != null) {
            birthDay = profileData!!.getUserSettingsDTO().userData.birthDate?.toDateTimeAtStartOfDay()
        }
        if (birthDay == null) {
            // No stored birthdate opens the picker 41 years before today.
            birthDay = now.minusYears(41)
        }
        val year = birthDay.year
        // Joda months run 1 to 12 and DatePicker months 0 to 11, so a March birthdate (3) is
        // passed as 2.
        val month = birthDay.monthOfYear - 1
        val day = birthDay.dayOfMonth

        val datePickerDialog = DatePickerDialog(this,
            R.style.AlertDialogTheme,
            SettingsDateSetListener(this, 0), year, month, day
        )
        // The neutral button goes to ProfileDialogClickListener with tag 1 rather than to the
        // date-set listener, so removing the date is handled separately from picking one.
        datePickerDialog.setButton(
            DialogInterface.BUTTON_NEUTRAL,
            getString(R.string.remove_date),
            ProfileDialogClickListener(this, 1)
        )
        val datePicker = datePickerDialog.datePicker
        // Limits the selectable range to between 100 years ago and minimumAge years ago; with
        // minimumAge 16, no date within the last 16 years can be chosen.
        datePicker.minDate = now.minusYears(100).withTimeAtStartOfDay().millis
        datePicker.maxDate = now.minusYears(minimumAge).withTimeAtStartOfDay().millis

        // Repositions the picker on the start date after the min and max bounds have been set.
        datePickerDialog.updateDate(year, month, day)

        datePickerDialog.show()
    }

    @OnClick(R.id.bt_user_height_2)
    fun showHeightDialog() {
        // Passed to the picker so it shows height in the user's cached measurement system.
        val unitReference = UserBizMgr.getSignedInUserMeasurementSystemFromCache()
        val height = profileData!!.getUserSettingsDTO().userData.height
        val heightPickerDialog = HeightPickerDialog(
            this,
            WeightHeightChangeListener(this),
            unitReference,
            height
        )
    }

    @OnClick(R.id.bt_user_weight_2)
    fun showWeightDialog() {
        val unitReference = UserBizMgr.getSignedInUserMeasurementSystemFromCache()
        val weight = profileData!!.getUserSettingsDTO().userData.weight
        // The stored weight is divided by 1000 before it reaches the picker, so 72500 becomes
        // 72.5; a null weight stays null.
        val weightKg = weight?.div(1000.0)

        val weightPickerDialog = WeightPickerDialog(
            this,
            WeightHeightChangeListener(this),
            unitReference,
            weightKg
        )
    }

    @OnClick(R.id.ll_profile_image_container)
    fun showImageSourceDialog() {
        // The item order here is the `which` index matched below: 0 camera, 1 gallery, 2 avatar.
        val sources = arrayOf(
            getString(R.string.take_photo),
            getString(R.string.go_to_gallery),
            getString(R.string.btn_image_profile_source_avatar)
        )
        val builder = AlertDialogADABuilder(this, R.style.AlertDialogTheme)
            .setTitle(R.string.lbl_edit_photo)
            .setItems(sources,  DialogInterface.OnClickListener { dialog, which ->
                when(which) {
                    //take photo
                    0 -> {
                        // Set before takePhoto so that a storage permission grant later resumes
                        // the camera flow rather than the gallery.
                        pendingIntentAction = MediaStore.ACTION_IMAGE_CAPTURE
                        takePhoto()
                    }
                    //gallery
                    1 -> {
                        if (PermissionUtils.hasSelfPermissions(
                                this, *storagePermissions)) {
                            // ACTION_GET_CONTENT with an image MIME type is wrapped in a chooser,
                            // and the pick comes back as REQUEST_PICK_PHOTO, which sends it on to
                            // cropping.
                            val intent = Intent(Intent.ACTION_GET_CONTENT)
                            intent.type = "image/*"
                            startActivityForResult(Intent.createChooser(intent, ""),
                                REQUEST_PICK_PHOTO
                            )
                            pendingIntentAction = null
                        } else {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, storagePermissions[0])) {
                                showExplanation(getString(R.string.golf_permission_required_storage_explanation))
                            } else {
                                ActivityCompat.requestPermissions(this, storagePermissions, REQUEST_PERMISSION_STORAGE)
                            }
                            // Remembers that the gallery is waiting so onRequestPermissionsResult
                            // reopens it after a grant.
                            pendingIntentAction = Intent.ACTION_GET_CONTENT
                        }
                    }
                    //Avatar
                    2 -> {
                        val intent = Intent(this, ChooseAvatarActivity::class.java)
                        val sharedElements = ChooseAvatarActivity.avatarItems
                        // The avatar id returns through REQUEST_PICK_AVATAR under
                        // "extra.selected.avatar".
                        startActivityForResult(intent, REQUEST_PICK_AVATAR)
                    }
                }

                // Dismisses the dialog after every choice, including ones that are still waiting
                // on a permission prompt.
                dialog.dismiss()

            })
        builder.show()
    }

    @OnTextChanged(R.id.et_user_fullname)
    fun onUserFullNameChanged(s: Editable) {

        // UpdateUIViewsRunnable calls setText with the stored name, which fires this callback;
        // comparing the trimmed text stops that redraw from counting as an edit. For example, "Ann
        // " against the stored "Ann" returns early.
        if (s.toString().trim() == profileData!!.getSocialProfileDTO().fullName) {
            return
        }

        hasChanges = true
        // The trimmed name is written straight into the shared DTO, so a later save sends it
        // without any copying step.
        profileData!!.getSocialProfileDTO().fullName = s.toString().trim()
    }

    /**
     * Only the argument's nullness is checked; the runnable is built from the activity's own
     * profileData, and nothing is posted while mUIHandler is null.
     */
    fun postUpdateUI(profileData: SocialProfileAndUserSettingsDTO?) {
        if (profileData != null) {
            if (mUIHandler != null) {
                mUIHandler!!.post(UpdateUIViewsRunnable(this.profileData as SocialProfileAndUserSettingsDTO))
            }
        }
    }

    /**
     * Checks the camera permission first and then storage, asking for only one missing permission
     * per call; each grant comes back through onRequestPermissionsResult and calls this method
     * again.
     */
    fun takePhoto() {
        val storageCanTakePhoto = PermissionUtils.hasSelfPermissions(
            this, *cameraPermissions)
        val storageCanWrite = PermissionUtils.hasSelfPermissions(
            this, *storagePermissions)
        when {
            !storageCanTakePhoto -> {
                // When the system says a rationale is due, an explanation is shown instead of the
                // prompt, so no permission request is made on this call.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, cameraPermissions[0])) {
                    showExplanation(getString(R.string.golf_permission_required_camera_explanation))
                } else {
                    ActivityCompat.requestPermissions(this, cameraPermissions, REQUEST_PERMISSION_CAMERA)
                }
            }
            !storageCanWrite -> {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, storagePermissions[0])) {
                    showExplanation(getString(R.string.golf_permission_required_storage_explanation))
                } else {
                    ActivityCompat.requestPermissions(this, storagePermissions, REQUEST_PERMISSION_STORAGE)
                }
            }
            else -> {
                val strictTrictr = StrictMode.VmPolicy.Builder().build()
                StrictMode.setVmPolicy(strictTrictr)

                val date = Date()
                // Only minutes and seconds go into the name, so a photo taken at 10:07:42 is saved
                // as "ProfilePic--07-42.jpg" in the public Downloads directory.
                val simpleDateFormat = SimpleDateFormat("-mm-ss")
                val photoName = "ProfilePic-" + simpleDateFormat.format(date) + ".jpg"
                val path = (Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS
                ).toString() + File.separator + photoName)
                val file = File(path)
                // Saved before launch because the camera writes to EXTRA_OUTPUT, and
                // onActivityResult rebuilds the Uri from this path.
                cameraImagePath = file.toString()
                val profilePicurl = Uri.fromFile(file)
                val photoPicker = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                photoPicker.putExtra(MediaStore.EXTRA_OUTPUT, profilePicurl)
                photoPicker.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                // Launches only when some app handles the capture intent; otherwise nothing is
                // started, and cameraImagePath stays set.
                if (photoPicker.resolveActivity(packageManager) != null) {
                    startActivityForResult(photoPicker, REQUEST_TAKE_PHOTO)
                }
            }
        }
        // Runs after every branch, so a pending storage grant always resumes the camera flow after
        // a call here.
        pendingIntentAction = MediaStore.ACTION_IMAGE_CAPTURE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentFrame(R.layout.user_profile_edit_layout)
        setToolbarTitle(R.string.lbl_edit_profile)
        // Registers backPressedCallback, so system back uses the same unsaved-changes check as the
        // save button's no-change path.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // minimumAge lives in the companion object, so this value from preferences (defaulting to
        // 16) is shared by every instance and read by the birthday picker.
        minimumAge = PreferencesCacheHelper.getUserMinAge(16)

        profileData = intent.getParcelableExtra(EXTRA_DATA)
        if (profileData != null) {
            if (profileData!!.getSocialProfileDTO() != null) {
                // Loads the large profile image, circle-cropped, while the shared-element enter
                // transition starts, so the image view being animated already shows the photo.
                setEnterSharedElementCallback(object : SharedElementCallback() {
                    override fun onSharedElementStart(
                        sharedElementNames: MutableList<String>?,
                        sharedElements: MutableList<View>?,
                        sharedElementSnapshots: MutableList<View>?
                    ) {

                        val imageLoader = GolfImageLoader(this@UserProfileEditActivity)
                        imageLoader.setModel(profileData!!.getSocialProfileDTO().profileImageUrlLarge)
                        imageLoader.setPlaceholder(R.drawable.ic_default_user_profile_photo)
                        imageLoader.setTransformations(CropCircleTransformation())
                        imageLoader.loadIntoImageView(mUserProfileImage)

                        super.onSharedElementStart(
                            sharedElementNames,
                            sharedElements,
                            sharedElementSnapshots
                        )
                    }
                })
            }
        }
        // The tint is applied to the bound drawable before it is attached to all four fields
        // below.
        mMoreEditText.setTint(mOrangeDark3)
        // Each field gets the chevron through both the absolute and the relative setter; the
        // relative call places it at the end side, which follows the layout direction.
        mUserGender.setCompoundDrawablesWithIntrinsicBounds(null, null, mMoreEditText, null)
        mUserGender.setCompoundDrawablesRelative(null, null, mMoreEditText, null)
        mUserBirthday.setCompoundDrawablesWithIntrinsicBounds(null, null, mMoreEditText, null)
        mUserBirthday.setCompoundDrawablesRelative(null, null, mMoreEditText, null)
        mUserHeight.setCompoundDrawablesWithIntrinsicBounds(null, null, mMoreEditText, null)
        mUserHeight.setCompoundDrawablesRelative(null, null, mMoreEditText, null)
        mUserWight.setCompoundDrawablesWithIntrinsicBounds(null, null, mMoreEditText, null)
        mUserWight.setCompoundDrawablesRelative(null, null, mMoreEditText, null)

        // Privacy policy clicks go to a ClickDispatcher built with this activity and 5.
        mPrivacyPolicy.setOnClickListener(ClickDispatcher(this, 5))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_done, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        // For every paired device with a non-null BLE MAC address, DeviceSyncUtility.blockSync is
        // called as this screen is destroyed.
        val allDeviceRecordList = DeviceDAO.getInstance().selectQuery.retrieveAllPaired()
        if (allDeviceRecordList != null && allDeviceRecordList.size > 0) {
            for (dbRecord in allDeviceRecordList) {
                val unitId = dbRecord.unitID
                val bleMacAddress = dbRecord.bleMacAddress
                Glog.info2(
                    LOG_TAG,
                    "onDestroy : triggering sync for device macAddress"
                )
                if (bleMacAddress != null) {
                    DeviceSyncUtility.blockSync(bleMacAddress)
                }
            }
        }
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == R.id.action_save) {
            // Clears focus and hides the keyboard before saving, so name edits are finished and
            // the keyboard is not left open as the screen closes.
            mUserFullNameName.clearFocus()
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(mUserFullNameName.applicationWindowToken, 0)
            // Priority: name edits go through saveProfile, whose listener then uploads any image
            // or avatar; otherwise a lone image or avatar is uploaded directly. With nothing
            // pending, the back path finishes without a prompt because all three checks it uses
            // are false.
            if (hasChanges) {
                saveProfile(profileData)
            } else if (selectedImageUri != null) {
                uploadImage(this.selectedImageUri!!)
            } else if (selectedAvatarId != null) {
                uploadAvatar(this.selectedAvatarId!!)
            } else {
                backPressedCallback.handleOnBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    fun saveProfile(updatedData: SocialProfileAndUserSettingsDTO?) {
        if (updatedData == null) {
            return
        }
        // The loading indicator stays up until a save or upload listener hides it or finishes the
        // screen.
        showLoadingIndicator(0)
        if (hasChanges) {
            val userSettingsDTO = updatedData.getUserSettingsDTO()
            val golfDistanceUnit = PreferencesCacheHelper.getPreferenceString(
                R.string.pref_key_user_golf_distance_setting,
                "user"
            )
            // Any non-empty string from the preference lookup is copied into the settings; only a
            // null or empty result falls back to "metric".
            if (golfDistanceUnit != null && !golfDistanceUnit.isEmpty()) {
                userSettingsDTO.userData.golfDistanceUnit = golfDistanceUnit
            } else {
                userSettingsDTO.userData.golfDistanceUnit = "metric"
            }

            val username = UserBizMgr.getSignedInUserDisplayNameFromCache()
            // Results go to saveProfileListener, which chains on to any pending image or avatar
            // upload on success.
            userBizMgr.updateSocialProfileAndUserSettings(
                this,
                username!!,
                updatedData.getUserSettingsDTO(),
                updatedData.getSocialProfileDTO(),
                BizOperation.Priority.UI_PRIORITY,
                saveProfileListener
            )
        } else if (this.selectedImageUri != null) {
            uploadImage(this.selectedImageUri!!)
        } else if (this.selectedAvatarId != null) {
            uploadAvatar(this.selectedAvatarId!!)
        }
    }

    /**
     * Sends the avatar's drawable resource id through the same upload call and listener that photo
     * uploads use.
     */
    fun uploadAvatar(@DrawableRes avatarId: Int) {
        showLoadingIndicator(0)
        val username = UserBizMgr.getSignedInUserDisplayNameFromCache()

        this.userBizMgr.uploadUserProfileImage(
            this,
            username!!,
            avatarId,
            BizOperation.Priority.UI_PRIORITY,
            uploadImageListener
        )
    }

    /**
     * Shows the loader, then uploads the cropped picture Uri; uploadImageListener stores the
     * returned image list and finishes the screen.
     */
    fun uploadImage(mImageUri: Uri) {
        showLoadingIndicator(0)
        val username = UserBizMgr.getSignedInUserDisplayNameFromCache()
        userBizMgr.uploadUserProfileImage(
            this,
            username!!,
            mImageUri,
            BizOperation.Priority.UI_PRIORITY,
            uploadImageListener
        )
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The camera may return no data Intent when EXTRA_OUTPUT was given, so REQUEST_TAKE_PHOTO
        // proceeds without data; every other request code needs data, which the `!!` reads below
        // rely on.
        if (resultCode == Activity.RESULT_OK && (requestCode == REQUEST_TAKE_PHOTO || data != null)
        ) {
            when (requestCode) {
                REQUEST_TAKE_PHOTO -> {
                    // The camera file path takes precedence over an existing selectedImageUri.
                    if (cameraImagePath != null) {
                        selectedImageUri = Uri.fromFile(File(cameraImagePath!!))
                    }
                    if (selectedImageUri != null) {
                        // Both camera and gallery pictures go through cropping; only the cropped
                        // result becomes the picture to upload.
                        CropImageActivity.startCropFromActivity(
                            this,
                            selectedImageUri!!,
                            REQUEST_CROP_IMAGE
                        )
                    } else {
                        Glog.warn2(
                            LOG_TAG,
                            "onActivityResult : mCameraUri is null. Not a lot to do here."
                        )
                    }
                }
                REQUEST_CROP_IMAGE -> {
                    // A cropped photo replaces any chosen avatar, keeping the two choices mutually
                    // exclusive before the UI is redrawn.
                    if (data!!.hasExtra("extra.croppedImage.uri")) {
                        selectedAvatarId = null
                        selectedImageUri = data.getParcelableExtra<Uri>("extra.croppedImage.uri")
                        postUpdateUI(profileData)
                    }
                }
                // Crops the picked content Uri; its result comes back as REQUEST_CROP_IMAGE above.
                REQUEST_PICK_PHOTO -> CropImageActivity.startCropFromActivity(
                    this,
                    data!!.data,
                    REQUEST_CROP_IMAGE
                )
                REQUEST_PICK_AVATAR -> {
                    if (data!!.hasExtra("extra.selected.avatar")) {
                        val avatarId =
                            data.getIntExtra("extra.selected.avatar", -1)
                        // -1 is the default getIntExtra returns when no avatar id is present; that
                        // case leaves the current selection unchanged.
                        if (avatarId == -1) {
                            return
                        }
                        // An avatar replaces any cropped photo, the reverse of the crop branch.
                        selectedImageUri = null
                        selectedAvatarId = avatarId
                        postUpdateUI(profileData)
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Glog.debug2(
            LOG_TAG,
            "onRequestPermissionsResult: requestCode=$requestCode permissions=$permissions grantResults=$grantResults"
        )
        when (requestCode) {
            REQUEST_PERMISSION_CAMERA -> {
                // On a camera grant, takePhoto runs again and goes on to check storage; a denial
                // or an empty result array abandons the capture flow.
                if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto()
                } else {
                    Glog.debug2(
                        LOG_TAG,
                        "onRequestPermissionsResult: mRequestTakePhoto DENIED!"
                    )
                    pendingIntentAction = null
                }
            }
            REQUEST_PERMISSION_STORAGE -> {
                if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Glog.debug2(
                        LOG_TAG,
                        "onRequestPermissionsResult: mRequestPickImage GRANTED!"
                    )
                    // pendingIntentAction decides which flow resumes: capture reruns takePhoto,
                    // and any other value, including null, opens the gallery chooser.
                    if(pendingIntentAction == MediaStore.ACTION_IMAGE_CAPTURE) {
                        takePhoto()
                    } else {
                        val intent = Intent(Intent.ACTION_GET_CONTENT)
                        intent.type = "image/*"
                        startActivityForResult(Intent.createChooser(intent, ""),
                            REQUEST_PICK_PHOTO
                        )
                    }
                } else {
                    Glog.debug2(
                        LOG_TAG,
                        "onRequestPermissionsResult: mRequestPickImage DENIED!"
                    )
                }
                // Cleared after the dispatch above, so it runs after any value takePhoto set
                // during that call.
                pendingIntentAction = null
            }
            else -> {
                Glog.debug2(
                    LOG_TAG,
                    "onRequestPermissionsResult: requestCode Not handled!! value = $requestCode"
                )
                pendingIntentAction = null
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Redraws the fields each time the activity starts, including returns from the picker,
        // crop and avatar screens.
        postUpdateUI(profileData)
    }

    override fun onStop() {
        // -1 marks "no operation"; any other id is cancelled before the activity stops.
        if (pendingOperationId != -1L) {
            userBizMgr.cancel(pendingOperationId)
        }
        super.onStop()
    }

    inner class UpdateUIViewsRunnable(val mProfileAndSettings: SocialProfileAndUserSettingsDTO) :
        Runnable {

        /**
         * Redraws every field from the DTO passed in, and picks the image source in priority
         * order: cropped Uri, then avatar resource, then the remote large profile URL.
         */
        override fun run() {
            val dto = mProfileAndSettings
            if (dto != null && dto.getUserSettingsDTO() != null && dto.getSocialProfileDTO() != null) {
                val profile = dto.getSocialProfileDTO()
                if (profile != null) {
                    // Calling setText here fires onUserFullNameChanged, which returns early
                    // because the text equals the stored name.
                    mUserFullNameName.setText(dto.getSocialProfileDTO().fullName)
                    val gIL = GolfImageLoader(this@UserProfileEditActivity)
                    if (selectedImageUri != null) {
                        val glideRequestBuilder = gIL.builder
                        glideRequestBuilder.setResource(selectedImageUri!!)
                        gIL.builder = glideRequestBuilder
                        // Disk caching is turned off for the local cropped file, so it loads from
                        // the file itself each time.
                        gIL.setDiskCacheEnabled(false)
                    } else if (selectedAvatarId != null){
                        val glideRequestBuilder = gIL.builder
                        glideRequestBuilder.setResource(selectedAvatarId!!)
                        gIL.builder = glideRequestBuilder
                    } else {
                        gIL.setModel(dto.getSocialProfileDTO().profileImageUrlLarge)
                    }
                    gIL.setTransformations(CropCircleTransformation())
                    gIL.setPlaceholder(R.drawable.ic_default_user_profile_photo)
                    // Success and failure both hide the loading indicator, so a failed image load
                    // does not leave the loader showing.
                    gIL.listener = object : IImageLoadingListener<Drawable>() {
                        override fun onFailure(e: GlideException?) {
                            hideLoadingIndicator(-1)
                        }

                        override fun onSuccess(result: Drawable?) {
                            hideLoadingIndicator(-1)
                        }
                    }
                    gIL.loadIntoImageView(mUserProfileImage)
                }
                if (dto.getUserSettingsDTO() != null) {
                    val userMeasurementPreference = UserBizMgr.getSignedInUserMeasurementSystemFromCache()
                    val genderGroupString = dto.getUserSettingsDTO().userData.gender
                    // The formatted label is also registered as accessibility text, with the field
                    // name as its hint.
                    mUserGender.text = UnitConversion.formatGender(this@UserProfileEditActivity, genderGroupString)
                    val genderLbl = AccessibilityUtility.run { mUserGender.getDisplayText(this@UserProfileEditActivity) }
                    AccessibilityUtility.addCustomTextAndHint(mUserGender, genderLbl, getString(R.string.lbl_gender))

                    val birthdayDate = dto.getUserSettingsDTO().userData.birthDate
                    val birthdate = birthdayDate?.toDateTimeAtStartOfDay()

                    mUserBirthday.text = UnitConversion.formatDateTime(
                        this@UserProfileEditActivity,
                        birthdate,
                        UnitConversion.mediumDateFormat
                    )
                    val birthLbl = AccessibilityUtility.run { mUserBirthday.getDisplayText(this@UserProfileEditActivity) }
                    AccessibilityUtility.addCustomTextAndHint(mUserBirthday, birthLbl, getString(R.string.lbl_birthdate))

                    val userHeight = dto.getUserSettingsDTO().userData.height
                    // The height is formatted twice: the `false` result is shown, and the `true`
                    // result becomes the accessibility text.
                    mUserHeight.text = UnitConversion.formatHeight(
                        this@UserProfileEditActivity,
                        userHeight,
                        userMeasurementPreference,
                        false)
                    var userHeightText = UnitConversion.formatHeight(
                        this@UserProfileEditActivity,
                        userHeight,
                        userMeasurementPreference,
                        true
                    )
                    // When the accessibility text comes back as the no-value string, the no-data
                    // label is read aloud in its place.
                    if (userHeightText == getString(R.string.no_value)) {
                        userHeightText = getString(R.string.golf_lbl_no_data)
                    }
                    AccessibilityUtility.addCustomTextAndHint(mUserHeight, userHeightText, getString(R.string.lbl_height))

                    val weight = dto.getUserSettingsDTO().userData.weight
                    mUserWight.text = UnitConversion.formatWeight(
                        this@UserProfileEditActivity,
                        weight,
                        userMeasurementPreference)
                    val weightLbl = AccessibilityUtility.run { mUserWight.getDisplayText(this@UserProfileEditActivity) }
                    AccessibilityUtility.addCustomTextAndHint(mUserWight, weightLbl, getString(R.string.lbl_weight))
                }
            }
        }
    }

    /**
     * Enabled from construction; any unsaved name, photo or avatar asks for confirmation, and only
     * "yes" finishes, while cancel keeps the screen open.
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            //did I change anything?
            if (hasChanges || selectedImageUri != null || selectedAvatarId != null) {
                AlertDialogADABuilder(this@UserProfileEditActivity, R.style.AlertDialogTheme)
                    .setMessage(R.string.message_common_confirm_leaving_screen)
                    .setPositiveButton(
                        R.string.lbl_yes,
                        DialogInterface.OnClickListener { _, _ -> finish() })
                    .setNegativeButton(R.string.lbl_cancel, null)
                    .show()
            } else {
                finish()
            }
        }
    }

    val saveProfileListener = object : BizOperation.BizOperationResultListener<Any> {
        override fun onResults(operationId: Long, status: BizOperation.ResultSource, inMemoryResults: Any) {}
        override fun onComplete(operationId: Long, status: BizOperation.OperationStatus) {
            // Returns without acting when the activity's UI handler is gone.
            if (UserProfileEditActivity.getUIHandlerForSave(this@UserProfileEditActivity) == null) {
                return
            }

            if (status == BizOperation.OperationStatus.SUCCESS) {
                // A successful settings save continues with the pending photo first, then the
                // avatar; only when neither is pending is the result returned here.
                if (selectedImageUri != null) {
                    uploadImage(selectedImageUri!!)
                } else if (selectedAvatarId != null) {
                    uploadAvatar(selectedAvatarId!!)
                } else {
                    val intent = Intent()
                    intent.putExtra(EXTRA_DATA, profileData)
                    setResult(Activity.RESULT_OK, intent)
                    // The result Intent carries the edited profileData and is set before
                    // finishing, so the caller receives it with RESULT_OK.
                    ActivityCompat.finishAfterTransition(this@UserProfileEditActivity)
                    hideLoadingIndicator(0)
                }
            } else {
                hideLoadingIndicator(0)
                val dialog =
                    ErrorDialogFragment.forStatus(status, -1)
                dialog.buttonClickListener = object : ErrorDialogFragment.ButtonClickListener {
                    override fun onPositiveClick() {
                        // Retry calls saveProfile again, which resends the settings while
                        // hasChanges is still true and otherwise falls through to the image or
                        // avatar upload.
                        saveProfile(profileData)
                    }

                    override fun onNegativeClick() {}
                }

                dialog.show(supportFragmentManager, "ErrorDialogFragment")
            }
        }
    }

    val uploadImageListener = object : BizOperation.BizOperationResultListener<Any> {
        // Filled by onResults and written into the profile on success; it stays null if no results
        // arrived before onComplete.
        var profileImages: List<UserProfileImageDTO>? = null

        override fun onResults(operationId: Long, status: BizOperation.ResultSource, inMemoryResults: Any) {
            if (UserProfileEditActivity.getUIHandlerForUpload(this@UserProfileEditActivity) == null) {
                return
            }

            // The in-memory results are cast to a list of UserProfileImageDTO and kept for
            // onComplete.
            profileImages =  inMemoryResults as List<UserProfileImageDTO>
        }

        override fun onComplete(operationId: Long, status: BizOperation.OperationStatus) {
            if (UserProfileEditActivity.getUIHandlerForComplete(this@UserProfileEditActivity) == null) {
                return
            }

            if (status == BizOperation.OperationStatus.SUCCESS) {
                // The uploaded images are stored in the returned DTO so the caller sees the new
                // picture without reloading the profile.
                profileData!!.getSocialProfileDTO().setProfileImages(profileImages)
                hideLoadingIndicator(0)
                val intent = Intent()
                intent.putExtra(EXTRA_DATA, profileData)
                setResult(Activity.RESULT_OK, intent)
                ActivityCompat.finishAfterTransition(this@UserProfileEditActivity)
            } else {
                hideLoadingIndicator(0)
                val dialog = ErrorDialogFragment.forStatus(status, -1)
                dialog.buttonClickListener = object : ErrorDialogFragment.ButtonClickListener {
                    override fun onPositiveClick() {
                        // retry whichever upload failed
                        val imageUri = selectedImageUri
                        // Retries the photo when one is pending and otherwise the avatar; the two
                        // are never both set, so only one upload is retried.
                        if (imageUri != null) {
                            uploadImage(imageUri)
                        } else {
                            selectedAvatarId?.let { uploadAvatar(it) }
                        }
                    }

                    override fun onNegativeClick() {}
                }

                dialog.show(supportFragmentManager, "ErrorDialogFragment")
            }
        }
    }

    companion object {
        private const val LOG_TAG = "UserProfileEditActivity"
        private const val EXTRA_DATA = "extra.data"

        /**
         * The permission request codes 0 and 1 are kept apart from the 100xx activity request
         * codes, which take separate callbacks.
         */
        private const val REQUEST_PERMISSION_STORAGE = 0
        private const val REQUEST_PERMISSION_CAMERA = 1
        private const val REQUEST_CROP_IMAGE = 10011
        private const val REQUEST_PICK_PHOTO = 10012
        private const val REQUEST_TAKE_PHOTO = 10014
        private const val REQUEST_PICK_AVATAR = 10015

        @JvmField
        var minimumAge = 16

        /**
         * All three getters return the same mUIHandler; the listeners use a null result to skip
         * their work.
         */
        @JvmStatic
        fun getUIHandlerForSave(activity: UserProfileEditActivity): Handler? {
            return activity.mUIHandler
        }

        @JvmStatic
        fun getUIHandlerForUpload(activity: UserProfileEditActivity): Handler? {
            return activity.mUIHandler
        }

        @JvmStatic
        fun getUIHandlerForComplete(activity: UserProfileEditActivity): Handler? {
            return activity.mUIHandler
        }
    }
}
