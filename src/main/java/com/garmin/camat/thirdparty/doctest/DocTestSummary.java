/*
 * Pairs the text output of a test run with a success flag. Both fields can be replaced through
 * setters after construction.
 */
package com.garmin.camat.thirdparty.doctest;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public final class DocTestSummary {
    String mOutput;
    boolean mSuccess;

    public DocTestSummary(@NonNull String output, boolean success) {
        mOutput = output;
        mSuccess = success;
    }

    public @NonNull String getOutput() {
        return mOutput;
    }

    public boolean getSuccess() {
        return mSuccess;
    }

    public void setOutput(@NonNull String output) {
        mOutput = output;
    }

    public void setSuccess(boolean success) {
        mSuccess = success;
    }

    @Override
    public String toString() {
        return "DocTestSummary{"
                + "mOutput=" + mOutput + ","
                + "mSuccess=" + mSuccess
                + "}";
    }
}
