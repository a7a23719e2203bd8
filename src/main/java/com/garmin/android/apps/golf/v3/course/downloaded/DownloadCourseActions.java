/*
 * Turns DownloadCourseViewModel calls into no-argument callbacks picked by kind. Kinds 4 and 5 set
 * the search mode to Name and Location. Every other kind calls loadNextItems, including 0 through
 * 3 and any negative value or value above 5. Each call returns Unit and keeps no state of its own.
 */
package com.garmin.android.apps.golf.v3.course.downloaded;

import com.garmin.android.apps.golf.v3.course.downloaded.enum_.SearchMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DownloadCourseActions implements Function0 {
    // Selects which of the shared lambda bodies runs
    public final int kind;
    public final DownloadCourseViewModel viewModel;

    public DownloadCourseActions(DownloadCourseViewModel downloadCourseViewModel, int i) {
        this.kind = i;
        this.viewModel = downloadCourseViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.loadNextItems();
                return Unit.INSTANCE;
            case 1:
                this.viewModel.loadNextItems();
                return Unit.INSTANCE;
            case 2:
                this.viewModel.loadNextItems();
                return Unit.INSTANCE;
            case 3:
                this.viewModel.loadNextItems();
                return Unit.INSTANCE;
            case 4:
                this.viewModel.setSearchMode(SearchMode.Name);
                return Unit.INSTANCE;
            case 5:
                this.viewModel.setSearchMode(SearchMode.Location);
                return Unit.INSTANCE;
            // Negative kinds and kinds above 5 end up here and load the next items.
            default:
                this.viewModel.loadNextItems();
                return Unit.INSTANCE;
        }
    }
}
