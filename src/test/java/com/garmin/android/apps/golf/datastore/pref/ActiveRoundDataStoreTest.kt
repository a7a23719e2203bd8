/*
 * Reads ActiveRoundDataStore's defaults and checks that written choices read back. It also checks
 * that the beginner flag is written to the start-activity store and not to the round's store. Each
 * read takes the first value of the flow, inside runBlocking.
 */
package com.garmin.android.apps.golf.datastore.pref

import android.app.Application
import androidx.datastore.preferences.core.Preferences
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActiveRoundDataStoreTest {

    private val context: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun roundChoicesAreStoredAndReadBack() = runBlocking {
        // On a fresh store the sheet is shown and tournament mode is off, so each write below
        // changes the value that is read back.
        assertTrue(ActiveRoundDataStore.getShouldShowKeepDeviceOnSheet(context).first())
        assertFalse(ActiveRoundDataStore.tournamentMode(context).first())

        ActiveRoundDataStore.setShouldShowKeepDeviceOnSheet(context, false)
        ActiveRoundDataStore.tournamentModeSet(context, true)

        assertFalse(ActiveRoundDataStore.getShouldShowKeepDeviceOnSheet(context).first())
        assertTrue(ActiveRoundDataStore.tournamentMode(context).first())

        // The beginner flag is kept in the start-activity store, not the round's store.
        ActiveRoundDataStore.beginnerFeaturesEnabledSet(context, true)

        assertTrue(ActiveRoundDataStore.beginnerFeaturesEnabled(context).first())
        // asMap's keys are seen here through Map<*, *>, so each key is cast back to
        // Preferences.Key to read its name.
        val names = { store: Map<*, *> -> store.keys.map { (it as Preferences.Key<*>).name } }
        assertTrue("beginnerFeaturesEnabled" in names(context.startActivityDataStore.data.first().asMap()))
        assertFalse("beginnerFeaturesEnabled" in names(context.activityRoundDataStore.data.first().asMap()))
    }
}
