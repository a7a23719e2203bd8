/*
 * Adapts a target object into a java.util.function.Predicate, with kind choosing how the target is
 * applied to each tested value. Kinds 0 to 5 call the target as a function and cast its result to
 * Boolean. Kinds 6 to 9 pass target and value to CourseScorecardsAdapter helpers. Any kind above
 * 12 matches a Path's file name against a wildcard pattern.
 */
package com.garmin.android.apps.golf.v3.activity

import androidx.compose.foundation.text.c
import com.garmin.android.apps.golf.ui.activities.coursestats.CoursestatsSwitchLambda
import com.garmin.android.apps.golf.ui.adapters.coursestats.CourseScorecardsAdapter
import com.garmin.android.apps.golf.v3.activity.tournament.viewmodel.PlayerInvitationMatcher
import java.nio.file.Path
import java.util.function.Predicate
import org.apache.commons.io.FilenameUtils
import org.apache.commons.io.IOCase
import org.apache.commons.io.filefilter.AbstractFileFilter
import org.apache.commons.io.filefilter.NameFileFilter
import org.apache.commons.io.filefilter.PrefixFileFilter
import org.apache.commons.io.filefilter.SuffixFileFilter

public class PredicateWrapper(
    @JvmField val target: Any?,
    @JvmField val kind: Int
): Predicate<Any> {
    /**
     * The text argument is not stored; the filter becomes target, so kind alone decides how it is
     * used.
     */
    constructor(filter: AbstractFileFilter?, text: String?, kind: Int) : this(filter, kind)

    override fun test(t: Any?): Boolean {
        return when (kind) {
            // If the target returns something other than a Boolean, the cast throws
            // ClassCastException.
            0 -> {
                (target as CoursestatsSwitchLambda)
                    .invoke(t) as Boolean
            }

            1 -> {
                (target as PlayerInvitationMatcher)
                    .invoke(t) as Boolean
            }

            2 -> {
                (target as PlayerInvitationMatcher)
                    .invoke(t) as Boolean
            }

            3 -> {
                (target as PlayerInvitationMatcher)
                    .invoke(t) as Boolean
            }

            4 -> {
                (target as c)
                    .invoke(t) as Boolean
            }

            5 -> {
                @Suppress("UNCHECKED_CAST")
                (target as Function1<Any?, Any?>)
                    .invoke(t) as Boolean
            }

            // These kinds return the helper's Boolean directly instead of casting a function
            // result.
            6 -> {
                CourseScorecardsAdapter.invokeCountFilter(target as c, t)
            }

            7 -> {
                CourseScorecardsAdapter.invokeHeaderFilter(target as c, t)
            }

            8 -> {
                CourseScorecardsAdapter.invokeProcessedFilter(target as c, t)
            }

            9 -> {
                CourseScorecardsAdapter.invokeScorecardFilter(target as c, t)
            }

            10 -> {
                val filter = target as NameFileFilter
                val name = t as String
                // Always fails with a NullPointerException.
                throw NullPointerException()
            }

            11 -> {
                val filter = target as PrefixFileFilter
                val name = t as String
                // Always fails with a NullPointerException.
                throw NullPointerException()
            }

            12 -> {
                val filter = target as SuffixFileFilter
                val name = t as String
                // Always fails with a NullPointerException.
                throw NullPointerException()
            }

            else -> {
                // Here the tested value is the wildcard pattern, not the name being matched; the
                // name comes from target.
                val path: Path = target as Path
                val string = t as String
                // A path with no name elements, such as a filesystem root, has a null file name,
                // and wildcardMatch then returns false for any non-null pattern.
                val fileName: Path? = path.fileName

                val pathStr: String? = fileName?.toString()

                // Matching is case-sensitive: for the name round.fit, the pattern *.fit matches
                // but *.FIT does not.
                FilenameUtils.wildcardMatch(pathStr, string, IOCase.SENSITIVE)
            }
        }
    }
}
