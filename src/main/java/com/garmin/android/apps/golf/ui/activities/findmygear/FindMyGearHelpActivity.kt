/*
 * Shows the find-my-gear help screen. startActivity packs a model name and unit id into the
 * intent, and onCreate reads them back with defaults, binds the layout into binding and attaches a
 * feedback click listener to four views. Each listener gets this activity and a distinct number
 * from 0 to 3, which is how one listener type tells the links and thumb buttons apart.
 */
package com.garmin.android.apps.golf.ui.activities.findmygear

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.databinding.ActivityFindmygearHelpBinding
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity

class FindMyGearHelpActivity : BaseGolfActivity() {
    var modelName: String? = null

    var unitId: String? = null
    lateinit var binding: ActivityFindmygearHelpBinding

    companion object {
        fun startActivity(context: Context, modelName: String?, unitId: String?) {
            val intent = Intent(context, FindMyGearHelpActivity::class.java)
            // These keys must match the ones read in onCreate; a null argument is stored as null
            // and so picks up the default there.
            intent.putExtra("extra.device.modelName", modelName)
            intent.putExtra("extra.device.unitId", unitId)

            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.apply {
            modelName = getStringExtra("extra.device.modelName") ?: "Club Sensor"
            unitId = getStringExtra("extra.device.unitId") ?: "0"
        }
        // binding has to be assigned here, before the listener setup below reads its views.
        binding = ActivityFindmygearHelpBinding.bind(setContentFrame(R.layout.activity_findmygear_help))
        setTitle(getString(R.string.lbl_help))
        binding.HowItWorksFirstPoint.setOnClickListener(
            FindMyGearHelpFeedbackClickListener(
                this,
                0
            )
        )
        binding.allowAppNotificationsLink.setOnClickListener(
            FindMyGearHelpFeedbackClickListener(
                this,
                1
            )
        )
        binding.thumbsUpBtn.setOnClickListener(
            FindMyGearHelpFeedbackClickListener(
                this,
                2
            )
        )
        binding.thumbsDownBtn.setOnClickListener(
            FindMyGearHelpFeedbackClickListener(
                this,
                3
            )
        )
    }
}
