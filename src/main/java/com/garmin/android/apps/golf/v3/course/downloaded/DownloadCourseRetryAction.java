/*
 * Wraps per-course download actions of a DownloadCourseViewModel as no-argument callbacks, chosen
 * by kind. Kinds 0 and 1 drop the course id from pendingIdsState. Kind 3 starts satellite imagery
 * download through a Course3dDownloadAgent cached in Course3dRepository.agentsByCourseId, then
 * moves the id from failedIdsState to downloadingIdsState. Every other kind calls
 * skipSatelliteDownload. The id sets live in MutableStateFlow fields, so each change reads the
 * set, builds a new one and retries with compareAndSet until no other writer got in between.
 */
package com.garmin.android.apps.golf.v3.course.downloaded;

import android.content.Context;

import com.garmin.android.apps.golf.firebase.ButtonAnalytics;
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dDownloadAgent;
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dRepository;
import com.garmin.android.apps.golf.golfsimulator.setup.HoleMap3DPlayMode;

import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class DownloadCourseRetryAction implements Function0 {
    // Selects which of the shared lambda bodies runs
    public final int kind;
    public final DownloadCourseViewModel viewModel;
    public final int courseId;

    public DownloadCourseRetryAction(DownloadCourseViewModel viewModel, int courseId, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.courseId = courseId;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // The loop builds a copy of the set without courseId and writes it only if the set
                // was not replaced meanwhile. Removing an id that is not present just writes back
                // an equal set.
                MutableStateFlow pending = this.viewModel.pendingIdsState;
                Object value;
                do {
                    value = pending.getValue();
                } while (!pending.compareAndSet(value, SetsKt.minus((Set) value, (Iterable) SetsKt.setOf(this.courseId))));
                return Unit.INSTANCE;
            }
            case 1: {
                MutableStateFlow pending = this.viewModel.pendingIdsState;
                Object value;
                do {
                    value = pending.getValue();
                } while (!pending.compareAndSet(value, SetsKt.minus((Set) value, (Iterable) SetsKt.setOf(this.courseId))));
                return Unit.INSTANCE;
            }
            case 2:
                this.viewModel.skipSatelliteDownload(this.courseId);
                return Unit.INSTANCE;
            case 3: {
                MutableStateFlow stateFlow = this.viewModel.failedIdsState;
                Course3dRepository repository = Course3dRepository.INSTANCE;
                Map agents = Course3dRepository.agentsByCourseId;
                Integer key = this.courseId;
                // The map is keyed by the boxed course id, and the same Integer key is used for
                // the get and for the put below.
                Object agent = agents.get(key);
                // Create and cache a download agent for this course if none exists yet
                if (agent == null) {
                    Context context = Course3dRepository.appContext;
                    HoleMap3DPlayMode mode = HoleMap3DPlayMode.HTH_REGULAR;
                    // The agent is built from Course3dRepository.appContext, the repository
                    // instance and the course id. It is stored so later retries for this course
                    // reuse it instead of making another.
                    agent = new Course3dDownloadAgent(context, repository, this.courseId);
                    agents.put(key, agent);
                }
                ((Course3dDownloadAgent) agent).startSatelliteImageryDownload();
                // The outer loop removes courseId from failedIdsState. On each attempt it first
                // adds the id to downloadingIdsState in its own loop, so a retried outer loop
                // repeats the add, and adding an id already present leaves the same set. Example:
                // failed {5, 7}, downloading {} and courseId 5 end as failed {7}, downloading {5}.
                Object previous;
                Set set;
                do {
                    Object value;
                    previous = value = stateFlow.getValue();
                    set = (Set) value;
                    MutableStateFlow downloading = this.viewModel.downloadingIdsState;
                    Object current;
                    do {
                        current = downloading.getValue();
                    } while (!downloading.compareAndSet(current, SetsKt.plus((Set) current, (Iterable) SetsKt.setOf(this.courseId))));
                } while (!stateFlow.compareAndSet(previous, SetsKt.minus(set, (Iterable) SetsKt.setOf(this.courseId))));
                // The retry press is logged with the DownloadCourseViewModel source once both sets
                // are updated.
                ButtonAnalytics.Companion.logEvent(ButtonAnalytics.StartActivitySelectCourseDownloadRetryPressed, "DownloadCourseViewModel", null);
                // Removes courseId from failedIdsState once more with the same loop. Because the
                // outer loop above already removed it, this writes back an equal set unless
                // another writer re-added the id in between.
                Object value;
                do {
                    value = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(value, SetsKt.minus((Set) value, (Iterable) SetsKt.setOf(this.courseId))));
                return Unit.INSTANCE;
            }
            default:
                // Any kind other than 0 to 3 also just skips the satellite download, the same as
                // kind 2.
                this.viewModel.skipSatelliteDownload(this.courseId);
                return Unit.INSTANCE;
        }
    }
}
