/*
 * Maps library exceptions and environments onto this module's own types. toNetworkException picks
 * a NetworkException subclass by runtime type. toPortalEnvironment converts each GarminEnvironment
 * constant into the CMCPortalEnvironment of the same name.
 */
package com.garmin.auth.cmc.data.network

import com.garmin.android.library.mobileauth.exception.NoMFATokenException
import com.garmin.android.lib.networking.exceptions.NoNetworkException
import com.garmin.android.library.mobileauth.model.GarminEnvironment
import java.net.UnknownHostException

/**
 * The checks run in order and the original exception becomes the cause. Anything unmatched, for
 * example an IOException, becomes a plain NetworkException.
 */
internal fun Exception.toNetworkException() : NetworkException = when (this) {
    is UnknownHostException -> CMCUnknownHostException(message, this)
    is NoNetworkException -> CMCNoNetworkException(
        message,
        this
    )
    is NoMFATokenException -> CMCNoMFATokenException(
        message,
        this
    )
    else -> NetworkException(message, this)
}

/**
 * The when has no else branch, so a new GarminEnvironment constant stops this from compiling until
 * it is mapped.
 */
internal fun GarminEnvironment.toPortalEnvironment() = when (this) {
    GarminEnvironment.PROD -> CMCPortalEnvironment.PROD
    GarminEnvironment.CHINA -> CMCPortalEnvironment.CHINA
    GarminEnvironment.CHINA_TEST -> CMCPortalEnvironment.CHINA_TEST
    GarminEnvironment.TEST -> CMCPortalEnvironment.TEST
    GarminEnvironment.TEST_SSO_CHINA -> CMCPortalEnvironment.TEST_SSO_CHINA
    GarminEnvironment.STAGE -> CMCPortalEnvironment.STAGE
    GarminEnvironment.DEMO -> CMCPortalEnvironment.DEMO
    GarminEnvironment.PINK -> CMCPortalEnvironment.PINK
    GarminEnvironment.BLUE -> CMCPortalEnvironment.BLUE
    GarminEnvironment.RED -> CMCPortalEnvironment.RED
    GarminEnvironment.AQUA -> CMCPortalEnvironment.AQUA
    GarminEnvironment.MANGO -> CMCPortalEnvironment.MANGO
    GarminEnvironment.JADE -> CMCPortalEnvironment.JADE
}
