package com.garmin.connectiq.common.devices;

/**
 * Provides functionality like comparison for Connect IQ version information.
 * This class does NOT know how to parse arbitrary version number formats.
 */
public class ConnectIQVersion implements Comparable {
    // Builds the default version once when the class is loaded.
    static {
        new ConnectIQVersion();
    }

    /** Constructor for version "2.0.0" (a release with no beta number). */
    public ConnectIQVersion() {
        // Default version 2.0.0; beta 0 marks a release, so toString prints no beta suffix.
        this.major = 2;
        this.minor = 0;
        this.micro = 0;
        this.beta  = 0;
    }

    /**
     * Constructor for version strings in the simple format
     * {@code major.minor.micro} (where each part is a decimal number).
     * The {@code beta} portion is optional, and when
     * present the beta number should be prefixed with {@code beta} (see below).
     *
     * <code>major.minor.micro[.betaN][-incremental]</code>
     *
     * @param versionString <var>major.minor.micro.betaN</var> where each
     *        field is an integer except for the <var>betaN</var> field,
     *        which is a string and optional
     */
    public ConnectIQVersion(final String versionString) {
        // strip off any -incremental
        final String cleaned = versionString.split("-")[0];

        // Be strict on the syntax allowed by the version string, i.e,
        // don't allow whitespace, and don't allow other items besides
        // the minor beta number.
        if (!cleaned.matches("\\d+[.]\\d{1,2}[.]\\d{1,2}(\\.beta\\d{1,2})?"))
        {
            throw new IllegalArgumentException(
                "Connect IQ version string must be in the format " +
                "major.minor.micro.betaN where each field is an integer " +
                "except for the betaN field, which is a string, and " +
                "optional. The minor and micro fields must less than " +
                "100 and the N value in the betaN field must be less " +
                "than 100"
            );
        }

        // The pattern above guarantees three parts, or four when a betaN suffix is present.
        final String[] components = cleaned.split("\\.");

        // The pattern puts no digit limit on major, so a value above 32767 throws
        // NumberFormatException here.
        this.major = Short.parseShort(components[0]);
        this.minor = Short.parseShort(components[1]);
        this.micro = Short.parseShort(components[2]);

        // If there is a betaN value, pull it out
        if (components.length > 3) {
            final String betaStr = components[3];
            // Drops the "beta" prefix, e.g. "beta7" gives 7; the pattern caps N at two digits.
            this.beta = Short.parseShort(betaStr.substring(
                "beta".length(),
                betaStr.length()
            ));
        } else {
            // If this is an actual released version, set the beta value
            // to zero.
            this.beta = 0;
        }
    }

    /**
     * Gets a sortable numeric value providing an MMmmBB comparison value,
     * but with a 0 bypassing the beta value.
     *
     * @return internal numeric version value
     */
    public final int getNumericValue() {
        // Worked example: 1.2.3 gives 1000000 + 20000 + 300 = 1020300, and 1.2.3.beta4 gives 1020304.
        int numericValue = 0;
        numericValue += this.major * 1000000;
        numericValue += this.minor * 10000;
        numericValue += this.micro * 100;

        if (this.beta != 0) {
            numericValue += this.beta;
        }

        return numericValue;
    }

    /** {@inheritDoc} */
    @Override public final int compareTo(final Object other) {
        // A non-version argument throws ClassCastException; null passes equals and then throws
        // NullPointerException below.
        final ConnectIQVersion that = (ConnectIQVersion) other;
        // Equal versions return 0 directly, without comparing numeric values.
        if (this.equals(that)) {
            return 0;
        }

        return this.getNumericValue() - that.getNumericValue();
    }

    /** {@inheritDoc} */
    @Override public final boolean equals(final Object other) {
        // Also false for null, since instanceof fails on null.
        if (!(other instanceof ConnectIQVersion)) {
            return false;
        }

        final ConnectIQVersion that = (ConnectIQVersion) other;
        // All four fields must match, the same fields hashCode mixes in, so equal versions hash
        // alike.
        return (
            this.major == that.major &&
            this.minor == that.minor &&
            this.micro == that.micro &&
            this.beta  == that.beta
        );
    }

    /** {@inheritDoc} */
    @Override public final int hashCode() {
        final int primeA = 53;
        final int primeB = 159;

        // Worked example for 2.0.0: 159 + 2 = 161, then 161 * 53 = 8533, then 452249, then
        // 23969197.
        int hash = primeB;
        hash += this.major;
        hash *= primeA;
        hash += this.minor;
        hash *= primeA;
        hash += this.micro;
        hash *= primeA;
        hash += this.beta;
        return hash;
    }

    /** {@inheritDoc} */
    @Override public final String toString() {
        // e.g., "major.minor.micro[.betaBB]
        final StringBuilder sb = new StringBuilder();
        sb.append(this.major);
        sb.append('.');
        sb.append(this.minor);
        sb.append('.');
        sb.append(this.micro);

        // Beta 0 is never printed, so "2.0.0.beta0" and "2.0.0" both print as "2.0.0"; any
        // "-incremental" suffix was discarded when parsing.
        if (this.beta != 0) {
            sb.append(".beta");
            sb.append(this.beta);
        }

        return sb.toString();
    }

    /** Connect IQ version {@code major.minor.micro.betaN} numbers */
    public final short major, minor, micro, beta;
}
