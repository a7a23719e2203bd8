/*
 * Holds fifteen top-level ComposableLambda values, each created once when the file is loaded by
 * wrapping the @Composable block stored in the `instance` field of a numbered singleton object.
 * Every screen that refers to one of these values therefore reuses the same lambda object instead
 * of building a new one on each composition. Each composableLambdaInstance call takes an integer
 * key, a false tracked flag and the wrapped block. @JvmField exposes each value as a plain static
 * field with no getter.
 */
package com.garmin.android.apps.golf.v3.profile.settings.developer

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * The integer key identifies this lambda's group to the Compose runtime, and false marks it as not
 * tracked.
 */
@JvmField
val `fakeActivityLambda$1`: ComposableLambda = composableLambdaInstance(1641650828, false, ComposableSingletonsDeveloperAddFakeActivityScreenKt1.`instance`)

/**
 * Wraps the block that draws the black Add icon.
 */
@JvmField
val `addIconLambda$1`: ComposableLambda = composableLambdaInstance(-440343801, false, ComposableSingletonsDeveloperAddFakeActivityScreenKt8.`instance`)

/**
 * Wraps the block that draws the black Delete icon.
 */
@JvmField
val `deleteIconLambda$1`: ComposableLambda = composableLambdaInstance(1063104606, false, ComposableSingletonsDeveloperAddFakeActivityScreenKt9.`instance`)

@JvmField
val `fakeActivityLambda$10`: ComposableLambda = composableLambdaInstance(-1591267762, false, ComposableSingletonsDeveloperAddFakeActivityScreenKt10.`instance`)

@JvmField
val `fakeActivityLambda$11`: ComposableLambda = composableLambdaInstance(327346629, false, ComposableSingletonsDeveloperAddFakeActivityScreenKt11.`instance`)

@JvmField
val `fakeActivityLambda$12`: ComposableLambda = composableLambdaInstance(-1708591821, false, ComposableSingletonsDeveloperAddFakeActivityScreenKt12.`instance`)

@JvmField
val `fakeActivityLambda$13`: ComposableLambda = composableLambdaInstance(-760902096, false, ComposableSingletonsDeveloperAddFakeActivityScreenKt13.`instance`)

@JvmField
val `fakeActivityLambda$14`: ComposableLambda = composableLambdaInstance(630096416, false, ComposableSingletonsDeveloperAddFakeActivityScreenKt14.`instance`)

@JvmField
val `fakeActivityLambda$15`: ComposableLambda = composableLambdaInstance(-1526031007, false, ComposableSingletonsDeveloperAddFakeActivityScreenKt15.`instance`)

@JvmField
val `fakeActivityLambda$2`: ComposableLambda = composableLambdaInstance(665302940, false, ComposableSingletonsDeveloperAddFakeActivityScreenKt2.`instance`)

@JvmField
val `fakeActivityLambda$3`: ComposableLambda = composableLambdaInstance(-381845324, false, ComposableSingletonsDeveloperAddFakeActivityScreenKt3.`instance`)

@JvmField
val `fakeActivityLambda$4`: ComposableLambda = composableLambdaInstance(1497180491, false, ComposableSingletonsDeveloperAddFakeActivityScreenKt4.`instance`)

@JvmField
val `fakeActivityLambda$5`: ComposableLambda = composableLambdaInstance(-815533868, false, ComposableSingletonsDeveloperAddFakeActivityScreenKt5.`instance`)

/**
 * Wraps a block that shows the fake-activity screen with a view model set to GOLF_TOURNAMENT.
 */
@JvmField
val `golfTournamentFakeActivityLambda$1`: ComposableLambda = composableLambdaInstance(-561473219, false, ComposableSingletonsDeveloperAddFakeActivityScreenKt6.`instance`)

/**
 * Wraps the same screen with a view model set to DRIVING_RANGE.
 */
@JvmField
val `solriNoFakeActivityLambda$1`: ComposableLambda = composableLambdaInstance(-940157432, false, ComposableSingletonsDeveloperAddFakeActivityScreenKt7.`instance`)
