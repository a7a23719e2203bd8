package com.garmin.android.apps.golf.ui.layoututils

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Interface for classes that keep a reference to a view binding object.
 */
interface ViewBindingHolder<T : ViewBinding> {

    /**
     * Helper function to perform checked access to binding object.
     * @param block Code block to execute with binding object.
     * @return casted T binding
     */
    fun requireBinding(block: ((binding: T) -> Unit)? = null): T

    /**
     * Helper function to perform initial access to a binding object.
     * @param binding The binding object to initialize.
     * @param fragment Parent view host object.
     * @param block Code block to execute with binding object.
     * @return Returned view object.
     */
    fun initBinding(binding: T, fragment: Fragment, block: (T.() -> Unit)? = null): View
}
