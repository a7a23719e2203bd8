/*
 * Makes MenuItemTransform instantiable without adding or overriding anything.
 */
package com.garmin.androiddynamicsettings.app.transforms.menu

import android.content.Context

class MenuDefaultTransform(context: Context):MenuItemTransform(context) {


}
