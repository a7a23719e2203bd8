/*
 * An empty marker interface: it declares no methods, so implementing it adds no behavior.
 */
package com.garmin.android.apps.golf.ui.activities;

public interface IGolfCourseRemoveMeWhenConnectDatabaseModuleIsBroughtIn {

}
