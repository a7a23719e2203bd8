/*
 * An open class with no members. Each ConnectTransferConfiguration creates one as its
 * remoteConfig.
 */
package com.garmin.device.filetransfer.gc

open class TransferRemoteConfig
