/*
 * Base for command frames: when built empty, byte 0 is 0 and byte 1 holds the subclass's command
 * id.
 */
package com.garmin.android.monkeybrains.messages;

public abstract class CommandMessage extends ProtocolMessageBase {
    public abstract int getCommandId();

    public CommandMessage(byte[] data) {
        super(data);
    }

    public CommandMessage() {
        this.data[0] = 0;
        this.data[1] = (byte) getCommandId();
    }
}
