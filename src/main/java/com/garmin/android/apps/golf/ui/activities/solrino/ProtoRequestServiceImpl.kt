/*
 * Declares an empty class with no constructor parameters, members or behavior.
 */
package com.garmin.android.apps.golf.ui.activities.solrino

class ProtoRequestServiceImpl
