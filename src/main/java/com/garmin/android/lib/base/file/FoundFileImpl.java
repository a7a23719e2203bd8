/*
 * Iterates over the files in one directory whose names match a case-sensitive wildcard. open
 * splits the path at its last slash, lists the matching entries into mFiles and points mFile at
 * the first one. The accessors then report on the current entry, increment advances to the next,
 * and Close ends iteration by setting mFile to -1. isValid guards each accessor; name throws
 * instead of returning a default.
 */
package com.garmin.android.lib.base.file;

import androidx.annotation.Keep;

import java.io.File;
import java.io.FileFilter;

import org.apache.commons.io.IOCase;
import org.apache.commons.io.filefilter.WildcardFileFilter;

/**
 * Native entry point into finding files.
 */
@Keep
public class FoundFileImpl {

    private final boolean mNotReady;

    private File[] mFiles;

    private int mFile;

    public FoundFileImpl() {
        mNotReady = false;
    }

    // ---------------------------------------------------------------------------------------------
    // Public interface.

    public void Close() {
        if (mFile != -1) {
            mFile = -1;
            // nothing to unregister or stop
        }
    }

    public double creationDate() {
        // Creation time is not tracked; the modification date is used instead.
        return modificationDate();
    }

    public void increment() {
        // mFile may step up to mFiles.length, after which isValid is false. Calling increment when
        // isValid is false closes the iterator instead.
        if (isValid() && mFile < mFiles.length) {
            ++mFile;
        } else {
            Close();
        }
    }

    public boolean isDirectory() {
        return isValid() ? mFiles[mFile].isDirectory() : false;
    }

    public boolean isReady() {
        return true;
    }

    public boolean isValid() {
        return (mFile != -1) && (mFile < mFiles.length);
    }

    public double modificationDate() {
        // lastModified gives milliseconds since the epoch; dividing by 1000.0 yields fractional
        // seconds, for example 1500 ms becomes 1.5.
        return isValid() ? (double) mFiles[mFile].lastModified() / 1000.0 : 0.0;
    }

    public String name() {
        if (isValid()) {
            return mFiles[mFile].getName();
        } else {
            // Unlike the other accessors, which return false or 0 when nothing is current, name
            // has no default and throws.
            throw new IllegalArgumentException();
        }
    }

    public void open(final String strPathWithWildcard) {
        // reset members possibly set from previous open calls
        mFiles = null;
        // open clears the previous result first, so a failed or empty match leaves mFile at -1
        // rather than pointing at stale entries.
        mFile = -1;

        // An empty path ends here with no result.
        if (strPathWithWildcard.isEmpty()) {
            return;
        }

        // get only filename from wildcard
        int lastSlashPos = strPathWithWildcard.lastIndexOf("/");
        final String fileNameWithWildcard =
                strPathWithWildcard.substring(lastSlashPos + 1, strPathWithWildcard.length());
        // get directory from path
        String directoryPath =
                strPathWithWildcard.substring(0, strPathWithWildcard.lastIndexOf("/") + 1);
        final File file = new File(directoryPath);
        if (file.exists()) {
            final WildcardFileFilter filter =
                    new WildcardFileFilter(fileNameWithWildcard, IOCase.SENSITIVE);
            try {
                final File[] files = file.listFiles((FileFilter) filter);
                // listFiles returns null when the directory can't be listed; in that case, and
                // when nothing matches, mFile stays at -1.
                if ((files != null) && (files.length > 0)) {
                    mFiles = files;
                    mFile = 0;
                }
            } catch (SecurityException e) {
                // directory not readable; leave the result empty
            }
        }
    }

    public long size() {
        return isValid() ? mFiles[mFile].length() : 0;
    }
}
