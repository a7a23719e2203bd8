/*
 * Builds a new UserProfileMesg filled with fixed values and returns it. One value is derived from
 * the current calendar year, read when the method is called, so results can differ between years.
 * Each call creates and fills a separate message object, so no state is shared between calls.
 */
package com.garmin.pairing.setup.connection.operations.settings;

import com.garmin.fit.Factory;
import com.garmin.fit.UserProfileMesg;

import java.util.Calendar;

public final class SettingsFileEncoder {

    public static UserProfileMesg createUserProfile() {
        UserProfileMesg m = new UserProfileMesg(Factory.b(3), 0);

        // One boxed Short holding 1 is reused for the six calls below that need it.
        Short mShort1 = 1;
        m.p(1, 65535, (short) 0);
        m.p(2, 65535, (short) 30);

        // Thirty years before the current year
        m.p(24, 65535, (short) (Calendar.getInstance().get(Calendar.YEAR) - 30));

        m.p(3, 65535, 1.65f);
        m.p(4, 65535, 77f);
        m.p(14, 65535, mShort1);
        m.p(6, 65535, mShort1);
        m.p(21, 65535, mShort1);
        m.p(13, 65535, mShort1);
        m.p(30, 65535, mShort1);
        m.p(7, 65535, mShort1);

        // Evaluates to 21600, held as a long so the long value is what gets passed on.
        long sleep = (60 * 60 * 6); // 6 hours in seconds
        m.p(28, 65535, sleep);

        // Evaluates to 79200, again as a long.
        long wake = (60 * 60 * 22); // 22 hours in seconds
        m.p(29, 65535, wake);

        return m;
    }
}
