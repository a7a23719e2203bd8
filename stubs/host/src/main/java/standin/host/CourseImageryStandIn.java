package standin.host;

import com.dorberel.djinni.Future;
import com.garmin.camat.map.download.CourseImageryDownloadState;
import com.garmin.camat.map.download.CourseImageryUpdateResult;
import com.garmin.camat.map.download.CourseImageryUpdateState;
import com.garmin.camat.map.golf.CourseImagery;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import kotlin.Unit;

/**
 * Stand-in for the native map renderer's course imagery (the C++ side of {@link CourseImagery}, not served and not
 * rebuilt), for the app's host here, Robolectric. {@code getInstance()} answers one store of the courses whose
 * imagery is "downloaded": a download completes at once with nothing fetched or drawn, an update does the same, a
 * downloaded course needs no update, and a delete forgets the course.
 */
@Implements(value = CourseImagery.class, isInAndroidSdk = false)
public class CourseImageryStandIn {

    private static final Imagery IMAGERY = new Imagery();

    @Implementation
    public static CourseImagery getInstance() {
        return IMAGERY;
    }

    /** Each test's phone starts with no imagery. */
    @Resetter
    public static void reset() {
        synchronized (IMAGERY) {
            IMAGERY.downloaded.clear();
        }
    }

    /** The courses whose imagery is downloaded. */
    public static final class Imagery extends CourseImagery {
        private final LinkedHashSet<Integer> downloaded = new LinkedHashSet<>();

        @Override
        public synchronized Future<CourseImageryDownloadState> getDownloadState(int courseId) {
            return MapEnvironmentStandIn.done(downloaded.contains(courseId)
                    ? CourseImageryDownloadState.COMPLETED : CourseImageryDownloadState.NOT_STARTED);
        }

        @Override
        public synchronized Future<CourseImageryDownloadState> startDownload(int courseId) {
            downloaded.add(courseId);
            return MapEnvironmentStandIn.done(CourseImageryDownloadState.COMPLETED);
        }

        @Override
        public Future<CourseImageryDownloadState> updateDownload(int courseId) {
            return startDownload(courseId);
        }

        @Override
        public synchronized Future<ArrayList<CourseImageryUpdateResult>> checkUpdates(ArrayList<Integer> courseIds) {
            ArrayList<CourseImageryUpdateResult> results = new ArrayList<>();
            for (int id : courseIds) {
                results.add(new CourseImageryUpdateResult(id, downloaded.contains(id)
                        ? CourseImageryUpdateState.NO_UPDATE : CourseImageryUpdateState.NOT_DOWNLOADED));
            }
            return MapEnvironmentStandIn.done(results);
        }

        @Override
        public synchronized Future<Unit> deleteDownload(int courseId) {
            downloaded.remove(courseId);
            return MapEnvironmentStandIn.done(Unit.INSTANCE);
        }

        @Override
        public Future<Long> getTotalDownloadedSizeBytes() {
            return MapEnvironmentStandIn.done(0L);
        }

        @Override
        public synchronized Future<ArrayList<Integer>> getDownloadedCourseIds() {
            return MapEnvironmentStandIn.done(new ArrayList<>(downloaded));
        }
    }
}
