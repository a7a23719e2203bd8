package app.filter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garmin.fit.GolfFairwayType;

import org.junit.Test;

/** Kind 0 matches a fairway type by its exact name; other kinds match the stored file name against a wildcard. */
public class NameMatchPredicateTest {

    @Test
    public void matchesFairwayTypeByExactName() {
        NameMatchPredicate predicate = new NameMatchPredicate("IN_FAIRWAY", 0);
        assertTrue(predicate.test(GolfFairwayType.IN_FAIRWAY));
        assertFalse(predicate.test(GolfFairwayType.MISSED_LEFT));
    }

    @Test
    public void matchesFileNameAgainstWildcardCaseSensitively() {
        NameMatchPredicate predicate = new NameMatchPredicate("round_12.fit", 1);
        assertTrue(predicate.test("round_*.fit"));
        assertTrue(predicate.test("round_1?.fit"));
        assertFalse(predicate.test("ROUND_*.fit"));
    }
}
