/*
 * Declares an empty interface that AndroidLogger implements.
 */
package com.garmin.util.common

interface Logger
