package com.garmin.android.library.connectrestapi;

/**
 * Holder of OAuth credentials. Comparing two distinct instances or hashing one is not supported.
 */
public final class OAuthCredentials {

    /**
     * Two references are equal only when they are the same instance; comparing with another
     * instance of this class throws.
     *
     * @param other The subject of the comparison.
     * @return <code>true</code> if <code>other</code> is this instance, <code>false</code> if it
     * is not an instance of this class.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof OAuthCredentials) {
            // throw null raises NullPointerException. Comparing two distinct holders therefore
            // fails instead of returning false.
            throw null;
        }
        return false;
    }

    /**
     * Not supported; always throws.
     *
     * @return never returns.
     */
    @Override
    public final int hashCode() {
        // Raises NullPointerException, so instances cannot be used as keys in HashMap or members
        // of HashSet.
        throw null;
    }

    public OAuthCredentials() {}
}
