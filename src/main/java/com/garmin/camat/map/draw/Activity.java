/*
 * Twenty-one activity constants with no fields; ordinal() follows declaration order, so DEFAULT is
 * 0, and inserting a constant shifts the ordinal of every constant after it.
 */
package com.garmin.camat.map.draw;

import androidx.annotation.Keep;

@Keep
public enum Activity {
    DEFAULT,
    CYCLINGROAD,
    CYCLINGMOUNTAIN,
    SKIING,
    HIKING,
    AUTOMOTIVE,
    LARGEAUTOMOTIVE,
    MOTORCYCLE,
    OFFROADMOTORIZED,
    BOATING,
    DIVE,
    WALKRUN,
    WINTERPOWERSPORTS,
    CYCLINGCOMMUTER,
    CYCLINGGRAVEL,
    CYCLINGELECTRIC,
    CYCLINGELECTRICMOUNTAIN,
    AVIATION,
    MARINE,
    HUNT,
    HUNTWITHDOG
    ;
}
