/*
 * Gives fragments a MessageDisplayer whose current dialog is dismissed and cleared when the
 * fragment is destroyed.
 */
package com.garmin.androiddynamicsettings.app.presentationlayer

import androidx.fragment.app.Fragment

open class  SettingsBaseFragment : Fragment() {

    val messageDisplayer = MessageDisplayer()

    final override fun onDestroy() {
        messageDisplayer.currentDialog?.dismiss()
        messageDisplayer.currentDialog = null
        super.onDestroy()
    }

}
