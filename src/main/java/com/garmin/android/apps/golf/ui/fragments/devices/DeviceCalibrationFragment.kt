package com.garmin.android.apps.golf.ui.fragments.devices

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.activities.GarminWebViewActivity
import com.garmin.android.apps.golf.ui.activities.SetTitleCallback
import com.garmin.android.apps.golf.ui.activities.solrino.SolriNoSessionManager
import com.garmin.android.apps.golf.ui.fragments.BaseGolfFragment
import com.garmin.android.apps.golf.ui.widget.AlertDialogADABuilder
import com.garmin.device.pairing.devices.DeviceDTO

/**
 * Screen that walks one device through tilt calibration. It shows the intro block with the start
 * buttons until calibrationComplete turns true, then swaps to the success block with the done
 * button.
 */
class DeviceCalibrationFragment : BaseGolfFragment() {

  companion object {
    private const val EXTRA_DEVICE_TO_CALIBRATE = "EXTRA_DEVICE_TO_CALIBRATE"
    private const val CALIBRATION_SUPPORT_URL = "https://support.example/?faq=b16KkS9ljZ1BRQGvWB6bX7"

    private const val TAG = "DeviceCalibrationFragment"

    /**
     * Create new instance of fragment.
     */
    @JvmStatic
    fun newInstance(device: DeviceDTO): DeviceCalibrationFragment = DeviceCalibrationFragment().apply {
      arguments = Bundle().apply {
        putParcelable(EXTRA_DEVICE_TO_CALIBRATE, device)
      }
    }

    /** The failure dialog's cancel button: the dialog closes and the intro stays showing. */
    @JvmStatic
    fun onCancelDialogClick(dialog: DialogInterface, which: Int) {}

    /** The failure dialog's retry button: re-runs the start button's click. */
    @JvmStatic
    fun onRetryDialogClick(fragment: DeviceCalibrationFragment, dialog: DialogInterface, which: Int) {
      fragment.startButton.performClick()
    }

    /** The start button: shows the spinner and starts the calibration. */
    @JvmStatic
    fun onStartClick(fragment: DeviceCalibrationFragment, view: View) {
      // Indicator id 1 is hidden again in calibrationCompleteChanged, so the two ids must stay the
      // same.
      fragment.showLoadingIndicator(1, false)
      fragment.viewModel.startCalibration()
    }

    /** Shows more support information. */
    @JvmStatic
    fun onLearnMoreClick(fragment: DeviceCalibrationFragment, view: View) {
      GarminWebViewActivity.launch(fragment.requireContext(), CALIBRATION_SUPPORT_URL)
    }

    /** The done button goes back. */
    @JvmStatic
    fun onBackClick(fragment: DeviceCalibrationFragment, view: View) {
      fragment.requireActivity().supportFragmentManager.popBackStack()
    }

    /** Calibration complete changed (CalibrationCallback kind 0): swaps the intro for the success block. */
    @JvmStatic
    fun onCalibrationCompleteChanged(fragment: DeviceCalibrationFragment, complete: Boolean) {
      with(fragment) {
        hideLoadingIndicator(1)
        // Both pairs swap together, so exactly one of intro or success, and one of start buttons or
        // done, is visible. The loading indicator id 1 matches the one shown by the start button.
        introBlock.visibility = if (complete) View.GONE else View.VISIBLE
        successBlock.visibility = if (complete) View.VISIBLE else View.GONE

        startButtons.visibility = if (complete) View.GONE else View.VISIBLE
        doneButton.visibility = if (complete) View.VISIBLE else View.GONE
      }
    }

    /** A calibration error (CalibrationCallback's other kind): shows the failure dialog. */
    @JvmStatic
    fun onCalibrationErrorShown(fragment: DeviceCalibrationFragment, error: Unit) {
      // Retry re-runs the start button's click, so the spinner and startCalibration both run again.
      // Cancel only closes the dialog and leaves the intro showing.
      AlertDialogADABuilder(fragment.requireContext(), 0)
          .setTitle(R.string.golf_lbl_calibration_unsuccessful_title)
          .setMessage(fragment.getString(R.string.golf_lbl_calibration_unsuccessful_message, fragment.deviceDTO.productDisplayName))
          .setPositiveButton(R.string.lbl_retry) { dialog: DialogInterface, which: Int ->
            onRetryDialogClick(fragment, dialog, which)
          }
          .setNegativeButton(R.string.lbl_cancel) { _: DialogInterface, _: Int -> }
          .show()
    }
  }

  /**
   * Device to calibrate.
   */
  private val deviceDTO: DeviceDTO by lazy { requireArguments().getParcelable(EXTRA_DEVICE_TO_CALIBRATE)!! }

  /**
   * Main intro block.
   */
  private lateinit var introBlock: ViewGroup

  /**
   * Intro text.
   */
  private lateinit var introText: TextView

  /**
   * Instruction text.
   */
  private lateinit var instruction1: TextView

  /**
   * Calibration complete block.
   */
  private lateinit var successBlock: ViewGroup

  /**
   * "Calibration Complete" message TextView.
   */
  private lateinit var successText: TextView

  /**
   * ViewGroup for containing the "Start" and "Learn more about calibration support" buttons.
   */
  private lateinit var startButtons: ViewGroup

  /**
   * Button to start the calibration process.
   */
  private lateinit var startButton: Button

  /**
   * Button for linking to support to learn more about calibration.
   */
  private lateinit var learnMoreButton: Button

  /**
   * Button to close the screen.
   */
  private lateinit var doneButton: Button

  /**
   * Calibration endpoints.
   */
  private lateinit var viewModel: DeviceCalibrationViewModel

  /**
   * Callback when calibration is complete.
   */
  private val calibrationCompleteChanged = Observer<Boolean> { complete -> onCalibrationCompleteChanged(this, complete) }

  /**
   * Show error when we get an error on calibration.
   */
  private val calibrationErrorShown = Observer<Unit> { onCalibrationErrorShown(this, it) }

  /**
   * Set up listeners.
   */
  private fun initListeners() {
    // Start button listener
    startButton.setOnClickListener { onStartClick(this, it) }

    // Show more support information
    learnMoreButton.setOnClickListener { onLearnMoreClick(this, it) }

    // Done button, go back
    doneButton.setOnClickListener { onBackClick(this, it) }

    // Update view for success/intro blocks based on calibration complete
    viewModel.calibrationComplete.observe(viewLifecycleOwner, calibrationCompleteChanged)

    // Listen for a calibration error.
    viewModel.calibrationError.observe(viewLifecycleOwner, calibrationErrorShown)
  }

  /**
   * The title is only set when the host activity implements SetTitleCallback. Otherwise the
   * toolbar is left as it is.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)
    (requireActivity() as? SetTitleCallback)?.setToolbarTitle(R.string.golf_lbl_device_calibration_menu_title)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // If inflation returns null, the default fragment view is used.
    return inflater.inflate(R.layout.device_calibration, container, false) ?: super.onCreateView(inflater, container, savedInstanceState)
  }

  override fun onStart() {
    super.onStart()
    // onStop clears this registration, and it is set again each time the screen starts, because
    // the ViewModel's init block runs only once per ViewModel instance.
    val sessionManager = SolriNoSessionManager.getInstance()
    sessionManager.calibrationVM = viewModel
    SolriNoSessionManager.getInstance().registerLaunchMonitor(deviceDTO.deviceId)
  }

  /**
   * This undoes the registration in onStart, so the session manager stops holding this
   * ViewModel once the screen is no longer visible.
   */
  override fun onStop() {
    SolriNoSessionManager.getInstance().calibrationVM = null
    SolriNoSessionManager.getInstance().unregisterLaunchMonitor(deviceDTO.deviceId)
    super.onStop()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Intro block
    introBlock = view.findViewById(R.id.calibration_intro_block)
    introText = view.findViewById<TextView>(R.id.calibration_intro).apply {
      text = getString(R.string.golf_lbl_device_calibration_intro, deviceDTO.productDisplayName)
    }
    instruction1 = view.findViewById<TextView>(R.id.calibration_instruction_1).apply {
      text = getString(R.string.golf_lbl_calibration_instruction1, deviceDTO.productDisplayName)
    }

    // Success block
    successBlock = view.findViewById<ViewGroup>(R.id.calibration_success_block)
    successText = view.findViewById<TextView>(R.id.calibration_success).apply {
      text = getString(R.string.golf_lbl_calibration_complete_message, deviceDTO.productDisplayName)
    }

    startButtons = view.findViewById(R.id.start_buttons)
    startButton = view.findViewById(R.id.start_calibration_btn)
    learnMoreButton = view.findViewById(R.id.learn_more_support_button)
    doneButton = view.findViewById(R.id.calibration_done_btn)

    // The ViewModel is scoped to this fragment and keyed by the device id through the factory. Its
    // state therefore outlives view recreation, and the observers reattach to the new view
    // lifecycle.
    viewModel = ViewModelProvider(this, DeviceCalibrationViewModelFactory(deviceDTO.deviceId)).get(DeviceCalibrationViewModel::class.java)

    // This must run after every lateinit view and viewModel is assigned, because the listeners and
    // observers read them.
    initListeners()
  }
}
