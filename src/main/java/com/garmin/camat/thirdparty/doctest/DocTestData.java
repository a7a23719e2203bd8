/*
 * Carries one test's name, suite, file and line between Java and native code. Unlike the overlay
 * types it has setters, so any holder can change an instance after construction.
 */
package com.garmin.camat.thirdparty.doctest;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public final class DocTestData {
    String mName;
    String mSuite;
    String mFile;
    /**
     * Stored and returned exactly as given; nothing checks its range.
     */
    int mLine;

    public DocTestData(@NonNull String name, @NonNull String suite, @NonNull String file, int line) {
        mName = name;
        mSuite = suite;
        mFile = file;
        mLine = line;
    }

    public @NonNull String getFile() {
        return mFile;
    }

    public int getLine() {
        return mLine;
    }

    public @NonNull String getName() {
        return mName;
    }

    public @NonNull String getSuite() {
        return mSuite;
    }

    public void setFile(@NonNull String file) {
        mFile = file;
    }

    public void setLine(int line) {
        mLine = line;
    }

    public void setName(@NonNull String name) {
        mName = name;
    }

    public void setSuite(@NonNull String suite) {
        mSuite = suite;
    }

    @Override
    public String toString() {
        return "DocTestData{"
                + "mName=" + mName + ","
                + "mSuite=" + mSuite + ","
                + "mFile=" + mFile + ","
                + "mLine=" + mLine
                + "}";
    }
}
