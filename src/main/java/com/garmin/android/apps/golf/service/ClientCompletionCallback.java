/*
 * Connects the end of service work to a client reply: when the service reports completion,
 * onComplete asks the stored handler to send its reply to the client's Messenger.
 */
package com.garmin.android.apps.golf.service;

import android.os.Messenger;

/**
 * Used for sending a Message when service work is complete
 */
public final class ClientCompletionCallback implements ScorecardService.OnCompleteCallback {

    public final ScorecardService.ClientMessageHandler handler;

    public final Messenger replyMessenger;

    public ClientCompletionCallback(ScorecardService.ClientMessageHandler handler, Messenger replyMessenger) {
        this.handler = handler;
        this.replyMessenger = replyMessenger;
    }

    @Override
    public final void onComplete() {
        handler.sendWrapperToMessenger(this.replyMessenger);
    }
}
