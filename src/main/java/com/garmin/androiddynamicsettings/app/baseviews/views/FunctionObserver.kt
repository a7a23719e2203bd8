package com.garmin.androiddynamicsettings.app.baseviews.views

import androidx.lifecycle.Observer

/*
* This class is for observers which pass the changed value to their corresponding lambda function
*
* */

class FunctionObserver(private val function: (MutableMap<String, Any?>?) -> Unit, val kind: Int) : Observer<Any?> {

    /**
     * Both branches pass t through unchanged. The cast drops the MutableMap parameter type, so a
     * value of any type reaches the function.
     */
    override fun onChanged(t: Any?) {
        when(kind){
            0 ->{
                @Suppress("UNCHECKED_CAST")
                (function as (Any?) -> Unit).invoke(t)
            }
            else ->{
                @Suppress("UNCHECKED_CAST")
                (function as (Any?) -> Unit).invoke(t)
            }
        }
    }

}
