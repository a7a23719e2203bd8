package com.garmin.androiddynamicsettings.app.features.controlsmenu.boundedcontrolsupport.model

import android.content.Context
import android.view.LayoutInflater
import com.garmin.android.apps.golf.R
import com.garmin.androiddynamicsettings.app.features.controlsmenu.boundedcontrolsupport.view.BoundedControlsMenuPreviewView
import com.garmin.androiddynamicsettings.app.features.controlsmenu.boundedcontrolsupport.view.RoundWatchFacePreviewView
import com.garmin.androiddynamicsettings.app.features.controlsmenu.boundedcontrolsupport.view.SquareWatchFacePreviewView

/**
 * Each watchface preview type and its unique view factory for generating preview views
 */
enum class BoundedControlsMenuPreviewType(
    val key: String,
    val viewFactory: (context: Context) -> BoundedControlsMenuPreviewView
) {

    /**
     * Each call of viewFactory builds a new view. Inflating with attachToRoot true puts the layout
     * inside the view, so the factory returns the view itself.
     */
    Round(
        key = "round",
        viewFactory = { context ->
            RoundWatchFacePreviewView(context).also { view ->
                // Inflate the round preview layout into the view.
                LayoutInflater.from(context).inflate(R.layout.dsl_bounded_controls_menu_round_preview, view, true)
            }
        }
    ),

    /**
     * Built the same way as Round, with the square layout and view class.
     */
    Square(
        key = "square",
        viewFactory = { context ->
            SquareWatchFacePreviewView(
                context
            ).also { view ->
                // Inflate the square preview layout into the view.
                LayoutInflater.from(context).inflate(R.layout.dsl_bounded_controls_menu_square_preview, view, true)
            }
        }
    );

    companion object
}
