/*
 * Sorts three comments with CommentTimeDescendingComparator and checks that the latest time comes
 * first, whatever the input order.
 */
package com.garmin.android.apps.golf.v3.activity

import com.garmin.android.apps.golf.v3.activity.data.CommentData
import com.garmin.android.apps.golf.v3.activity.viewmodels.CommentTimeDescendingComparator
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test

class CommentTimeDescendingComparatorTest {

    private fun comment(id: Long, time: DateTime) = CommentData(id, "Player $id", null, "Nice round", time, false)

    @Test
    fun newestCommentComesFirst() {
        val base = DateTime(2024, 5, 1, 10, 0)
        // The times are 10:00, 12:00 and 10:30, so ids 1, 2 and 3 must come back as 2, 3, 1.
        val comments = listOf(comment(1, base), comment(2, base.plusHours(2)), comment(3, base.plusMinutes(30)))

        val sorted = comments.sortedWith(CommentTimeDescendingComparator<CommentData>())

        assertEquals(listOf(2L, 3L, 1L), sorted.map { it.id })
    }
}
