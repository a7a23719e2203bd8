package com.garmin.android.lib.download;

import androidx.annotation.Keep;

/**
 * The outcome of a monitored file transfer, handed to {@link StatusDelegateIntf#transferComplete}.
 * Its callers read nothing from it, so it carries no fields.
 */
@Keep
public final class FileTransferResult {
}
