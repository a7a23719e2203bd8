package com.garmin.android.apps.golf.ui.fragments.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import app.clicks.ViewClickHandler
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.fragments.BaseGolfFragment
import com.garmin.android.apps.golf.v3.profile.settings.helpsupport.DiagnosticReportViewModel
import com.garmin.connectenvironment.ConnectEnvironment

/**
 * The report form of DiagnosticReportActivity: the report number the user was given, sent through
 * the activity's DiagnosticReportViewModel, whose states the activity shows.
 */
class DiagnosticReportFragment : BaseGolfFragment() {

    lateinit var codeEditText: EditText

    val diagnosticReportViewModel: DiagnosticReportViewModel
        get() = ViewModelProvider(requireActivity()).get(DiagnosticReportViewModel::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_diagnostic_report, container, false)
        codeEditText = view.findViewById(R.id.report_number)
        val sendButton = view.findViewById<Button>(R.id.send_report_button)
        // A report number is 5 characters long.
        sendButton.isEnabled = false
        codeEditText.doAfterTextChanged { sendButton.isEnabled = it?.length == 5 }
        sendButton.setOnClickListener(ViewClickHandler(this, 1))
        return view
    }

    /** What the sent code carries after the report number to tell the environment: nothing for production
     * (the format for the others is a placeholder, not taken from any server). */
    fun getEnvironmentSuffix(environment: ConnectEnvironment): String =
        if (environment == ConnectEnvironment.PROD) "" else "-" + environment.name.lowercase()
}
