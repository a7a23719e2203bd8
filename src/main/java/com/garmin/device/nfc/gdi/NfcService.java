package com.garmin.device.nfc.gdi;

import ch.qos.logback.classic.Logger;

import com.garmin.device.nfc.NfcCommandHandler;
import com.garmin.device.nfc.NfcServiceDispatcher;
import com.garmin.glogger.Glogger;

/**
 * Adds a logger to NfcCommandHandler. The dispatcher and compLvl pass
 * straight to the base class.
 */
public class NfcService extends NfcCommandHandler {
    public static final Logger LOG = Glogger.getLogbackLogger("PAY#NFC#NfcService");

    public NfcService(NfcServiceDispatcher dispatcher, byte compLvl) {
        super(dispatcher, compLvl);
    }
}
