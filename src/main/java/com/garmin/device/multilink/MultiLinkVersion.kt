package com.garmin.device.multilink

data class MultiLinkVersion(
    /** The major version number, i.e. the first number in a version string, e.g. "1.2.3". */
    val major: Int,
    /** The minor version number, i.e. the second number in a version string, e.g. "1.2.3". */
    val minor: Int,
    /** The micro version number, i.e. the third number in a version string, e.g. "1.2.3". */
    val micro: Int,
) : Comparable<MultiLinkVersion> {
    /**
     * Orders by major, then minor, then micro, so 1.10.0 sorts after 1.9.5.
     */
    override fun compareTo(other: MultiLinkVersion): Int {
        if (major != other.major) return major.compareTo(other.major)
        if (minor != other.minor) return minor.compareTo(other.minor)
        return micro.compareTo(other.micro)
    }
}
