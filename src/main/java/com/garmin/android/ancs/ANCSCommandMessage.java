/*
 * Base for command responses; their toBytes write commandId.value as the first byte.
 */
package com.garmin.android.ancs;

import androidx.annotation.NonNull;

public abstract class ANCSCommandMessage extends ANCSMessageBase
{
    @NonNull
    public final CommandID commandId;

    public ANCSCommandMessage(@NonNull CommandID commandId)
    {
        this.commandId = commandId;
    }
}
