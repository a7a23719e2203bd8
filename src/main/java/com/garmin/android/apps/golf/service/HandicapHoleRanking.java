/*
 * Holds one handicap rank per hole in a list kept in hole order, filled by one of three
 * constructors: from FIT hole messages, from a ready list, or from course details with an optional
 * teammate course whose holes are appended after the first course's. Hole numbers passed to
 * getHandicapRankingForHole are 1-based and map straight onto that list. getTotalNoOfHoles reports
 * the count the constructor set, which HandicapStrokesUtil uses to size its per-hole result.
 */
package com.garmin.android.apps.golf.service;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO;
import com.garmin.android.apps.golf.dto.omt.HoleDTO;
import com.garmin.android.apps.golf.util.CourseDetailsUtil;
import com.garmin.fit.CourseHoleInfoMesg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HandicapHoleRanking{
    private List<Integer> holeRanks;
    private int totalNoOfHoles;

    public HandicapHoleRanking(@NonNull SparseArray<CourseHoleInfoMesg> courseFitHoles){
        totalNoOfHoles = courseFitHoles.size();
        holeRanks = new ArrayList<Integer>(courseFitHoles.size());
        // SparseArray.keyAt walks keys in ascending order, so list position i holds the hole with
        // the i-th lowest key even when keys have gaps; e.g. keys 1, 2, 4 fill indices 0, 1, 2.
        for(int i=0;i<courseFitHoles.size();++i){
            CourseHoleInfoMesg hole = courseFitHoles.get(courseFitHoles.keyAt(i));
            // field number 3 of the hole message holds its handicap ranking
            holeRanks.add(i, hole.l(3).intValue());
        }
    }

    public HandicapHoleRanking(@NonNull Integer totalNoOfHoles, @NonNull List<Integer> holeRanks){
        this.totalNoOfHoles = totalNoOfHoles;
        // The caller's list is copied, so later changes to it do not alter these ranks; the hole
        // count is taken as given, not from the list size.
        this.holeRanks = new ArrayList<Integer>(holeRanks);
    }

    public HandicapHoleRanking(@NonNull GolfCourseDetailsDTO course, @NonNull String teeName, @Nullable GolfCourseDetailsDTO teamMateCourse, @Nullable String teamMateTeeName, boolean doAvoidReordering){
        HoleDTO[] holes = course.Holes;
        HoleDTO[] teamMateHoles = null;

        if(teamMateCourse != null){
            teamMateHoles = teamMateCourse.Holes;
        }
        int numberOfHoles = holes.length;
        int numberOfTeamMateHoles = 0;
        if(teamMateHoles != null){
            numberOfTeamMateHoles = teamMateHoles.length;
        }
        totalNoOfHoles = numberOfHoles + numberOfTeamMateHoles;
        holeRanks = new ArrayList<Integer>(totalNoOfHoles);
        for(int i=0;i<numberOfHoles;++i){
            holeRanks.add(i, CourseDetailsUtil.getHandicap(teeName, holes[i], doAvoidReordering, course).Handicap.intValue());
        }

        if((teamMateCourse != null) && (teamMateTeeName != null)){
            for(int i=0;i<numberOfTeamMateHoles;++i){
                // Teammate ranks continue after the course's own; with 9 holes each, teammate hole
                // 1 lands at index 9, which is hole number 10.
                holeRanks.add(numberOfHoles + i, CourseDetailsUtil.getHandicap(teamMateTeeName, teamMateHoles[i], doAvoidReordering, teamMateCourse).Handicap.intValue());
            }
        }
    }

    @NonNull
    public Integer getHandicapRankingForHole(@NonNull Integer holeNumber){
        // Hole 1 reads index 0; a number below 1 or past the filled list throws
        // IndexOutOfBoundsException.
        return holeRanks.get(holeNumber - 1);
    }

    @NonNull
    public List<Integer> getHoleRanks(){
        // Callers get a read-only view over the live list, so trying to change it throws
        // UnsupportedOperationException.
        return Collections.unmodifiableList(holeRanks);
    }

    public int getTotalNoOfHoles(){
        return this.totalNoOfHoles;
    }
}
