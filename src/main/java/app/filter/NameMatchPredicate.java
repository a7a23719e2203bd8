package app.filter;

import com.garmin.fit.GolfFairwayType;

import java.util.function.Predicate;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOCase;

/**
 * Test chosen by kind; the argument must be the type that kind casts to, or test throws
 * ClassCastException.
 */
public final class NameMatchPredicate implements Predicate {

    public final int kind;

    public final String value;

    public NameMatchPredicate(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object candidate) {
        switch (this.kind) {
            // Kind 0 is an exact, case-sensitive match of the enum constant's name.
            case 0:
                GolfFairwayType golfFairwayType = (GolfFairwayType) candidate;
                return golfFairwayType.name().equals(this.value);
            default:
                String wildcard = (String) candidate;
                return FilenameUtils.wildcardMatch(this.value, wildcard, IOCase.SENSITIVE);
        }
    }
}
