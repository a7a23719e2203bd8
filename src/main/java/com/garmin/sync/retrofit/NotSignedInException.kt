package com.garmin.sync.retrofit

/** No signed-in Connect environment to call the sync services with. */
class NotSignedInException : Exception("Not signed in")
