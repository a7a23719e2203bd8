/*
 * Declares an open class with no members, which other classes may extend.
 */
package com.garmin.pairing.setup.analytics

open class SetupAnalyticError
