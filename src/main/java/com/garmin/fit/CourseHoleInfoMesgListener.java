/*
 * Receives one course_hole_info message at a time, already in its typed class.
 */
package com.garmin.fit;

public interface CourseHoleInfoMesgListener {
   void onMesg(CourseHoleInfoMesg mesg);
}
