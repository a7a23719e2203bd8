/*
 * Keeps one AnalyticsLogger reference, fixed at construction.
 */
package com.garmin.analytics

class AnalyticsLoggerHolder(val analyticsLogger: AnalyticsLogger)
