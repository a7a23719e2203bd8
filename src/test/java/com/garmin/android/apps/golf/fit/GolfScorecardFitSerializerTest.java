/*
 * Tests that GolfScorecardFitSerializer writes a scorecard whose messages decode back in a fixed
 * order. scorecard builds a card with round info, player hole stats for holes 3 and 1, one course
 * hole and one shot, with or without a second round-info timestamp. serialize wraps it with a file
 * id and creator, and readBack decodes the bytes into one list. The tests then check that list by
 * index, so any change to the order of the written messages breaks them.
 */
package com.garmin.android.apps.golf.fit;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.SparseArray;
import com.garmin.fit.CourseHoleInfoMesg;
import com.garmin.fit.DateTime;
import com.garmin.fit.Decode;
import com.garmin.fit.Factory;
import com.garmin.fit.FileCreatorMesg;
import com.garmin.fit.FileIdMesg;
import com.garmin.fit.Mesg;
import com.garmin.fit.MesgBroadcaster;
import com.garmin.fit.PlayerHoleStatsMesg;
import com.garmin.fit.RoundInfo2Mesg;
import com.garmin.fit.RoundInfoMesg;
import com.garmin.fit.RoundResultsMesg;
import com.garmin.fit.ShotInfoMesg;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GolfScorecardFitSerializerTest {

    private static FitScorecard scorecard(boolean stopped) {
        FitScorecard card = new FitScorecard();
        card.roundInfo = new RoundInfoMesg();
        // Only a card built with stopped true also gets the value at 4, which is 3,600 past the
        // value at 3; the second test builds the card without it.
        card.roundInfo.p(0, 65535, 4242L);
        card.roundInfo.p(3, 65535, new DateTime(1_000_000_000L).c());
        if (stopped) {
            card.roundInfo.p(4, 65535, new DateTime(1_000_003_600L).c());
        }
        card.roundInfo2 = new RoundInfo2Mesg();
        card.roundInfo2.p(1, 65535, (short) 113);
        card.roundResults = (RoundResultsMesg) Factory.b(191);
        card.roundResults.t("Player One");
        card.playerHoleStats = new SparseArray<>();
        // The holes are added as 3 then 1, but SparseArray keeps its keys sorted, so iteration
        // gives hole 1 first. That is why hole 1, with 1 and 4, is expected at index 5 and hole 3
        // at index 6.
        for (int hole : new int[] {3, 1}) {
            PlayerHoleStatsMesg stats = new PlayerHoleStatsMesg();
            stats.p(1, 65535, (short) hole);
            stats.p(2, 65535, (byte) (hole + 3));
            card.playerHoleStats.put(hole, stats);
        }
        card.courseHoleInfos = new SparseArray<>();
        CourseHoleInfoMesg courseHole = new CourseHoleInfoMesg();
        courseHole.p(0, 65535, (short) 1);
        courseHole.p(2, 65535, (short) 4);
        card.courseHoleInfos.put(1, courseHole);
        card.shotInfos = new ArrayList<>();
        ShotInfoMesg shot = (ShotInfoMesg) Factory.b(194);
        shot.p(1, 65535, (short) 1);
        card.shotInfos.add(shot);
        return card;
    }

    /**
     * read::add is added to eight of the broadcaster's collections, so the messages collect in one
     * list in decode order, which the index-based assertions rely on.
     */
    private static List<Mesg> readBack(byte[] file) {
        List<Mesg> read = new ArrayList<>();
        MesgBroadcaster broadcaster = new MesgBroadcaster(new Decode());
        broadcaster.f.add(read::add);
        broadcaster.g.add(read::add);
        broadcaster.Y2.add(read::add);
        broadcaster.d3.add(read::add);
        broadcaster.c3.add(read::add);
        broadcaster.Z2.add(read::add);
        broadcaster.e3.add(read::add);
        broadcaster.b3.add(read::add);
        broadcaster.c(new ByteArrayInputStream(file));
        return read;
    }

    private static byte[] serialize(FitScorecard card) {
        FileIdMesg fileId = new FileIdMesg();
        fileId.p(0, 65535, (short) 38);
        fileId.p(3, 65535, 3987654321L);
        FileCreatorMesg creator = new FileCreatorMesg(Factory.b(49), 0);
        creator.p(0, 65535, 760);
        return new GolfScorecardFitSerializer(fileId, creator, card).serialize();
    }

    /** A player's scorecard is written to a FIT file that reads back message by message, holes in ascending order. */
    @Test
    public void scorecardWrittenToFitReadsBack() {
        List<Mesg> read = readBack(serialize(scorecard(true)));

        // Nine messages are expected, one per index from 0 to 8. Index 1 comes between the file id
        // and the round info but is not checked, and the lone course hole is last at 8.
        assertEquals(9, read.size());
        assertEquals(Long.valueOf(3987654321L), read.get(0).k(3));
        assertEquals(Long.valueOf(4242L), read.get(2).k(0));
        assertEquals(Short.valueOf((short) 113), read.get(3).l(1));
        assertEquals("Player One", read.get(4).m(0));
        assertEquals(Short.valueOf((short) 1), read.get(5).l(1));
        assertEquals(Byte.valueOf((byte) 4), read.get(5).h(2));
        assertEquals(Short.valueOf((short) 3), read.get(6).l(1));
        assertEquals(ShotInfoMesg.class, read.get(7).getClass());
        assertEquals(Short.valueOf((short) 4), read.get(8).l(2));
    }

    /** A round without a stop time is still in progress: its shots are left out of the file. */
    @Test
    public void roundInProgressLeavesShotsOut() {
        List<Mesg> read = readBack(serialize(scorecard(false)));

        // The in-progress card has one shot, so leaving it out gives 9 − 1 = 8 messages.
        assertEquals(8, read.size());
        for (Mesg mesg : read) {
            assertEquals(false, mesg instanceof ShotInfoMesg);
        }
    }
}
