package com.garmin.androiddynamicsettings.app.transforms.menu

import android.content.Context
import com.garmin.androiddynamicsettings.app.transforms.base.Transform

/**
 * Base for menu entries; Context is nullable because subclasses pass null.
 */
abstract class MenuItemTransform(context: Context?) : Transform(context!!){

}
