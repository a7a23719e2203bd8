package com.garmin.android.deviceinterface.connection

/**
 * Declares no members. It serves only as a shared type for connection managers.
 */
interface IConnectionManager
