package com.garmin.androiddynamicsettings.app.transforms.menu

import android.content.Context
import com.garmin.androiddynamicsettings.app.transforms.base.Transform

/**
 * Base for menu entries; subclasses pass the Context they are built with.
 */
abstract class MenuItemTransform(context: Context) : Transform(context){

}
