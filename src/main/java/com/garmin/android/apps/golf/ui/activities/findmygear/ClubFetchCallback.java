package com.garmin.android.apps.golf.ui.activities.findmygear;

import androidx.lifecycle.ViewModelKt;

import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Two-stage club fetch. Kind 0 appends clubs, then chains a kind-1 callback that shares the same
 * list.
 */
public final class ClubFetchCallback implements Function1 {
    public final ArrayList clubs;
    public final Function1 callback;
    public final Long gearId;
    public final int kind;
    public final FindMyGearViewModel model;

    /**
     * Kind 0. The constructors differ only by argument order; swapping the first two arguments
     * selects the other kind.
     */
    public ClubFetchCallback(ArrayList arrayList, FindMyGearViewModel findMyGearViewModel, Long l, Function1 function1) {
        this.kind = 0;
        this.clubs = arrayList;
        this.model = findMyGearViewModel;
        this.gearId = l;
        this.callback = function1;
    }

    public ClubFetchCallback(FindMyGearViewModel findMyGearViewModel, ArrayList arrayList, Long l, Function1 function1) {
        this.kind = 1;
        this.model = findMyGearViewModel;
        this.clubs = arrayList;
        this.gearId = l;
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null list throws in both branches.
        List list = (List) obj;
        switch (this.kind) {
            case 0:
                this.clubs.addAll(list);
                // The chained callback shares this clubs list, so the second fetch adds to what
                // was just collected.
                ClubFetchCallback clubFetchCallback = new ClubFetchCallback(this.model, this.clubs, this.gearId, this.callback);
                FindMyGearViewModel model = this.model;
                BuildersKt.launch(model.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> FetchAllActiveClubLocationDataKt.fetchAllActiveClubLocationData(model, clubFetchCallback, continuation));
                return Unit.INSTANCE;
            default:
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    // Every element must be a PlayerClubDTO or the cast throws partway through,
                    // leaving clubs partly filled.
                    this.clubs.add((PlayerClubDTO) it.next());
                }
                // Uses viewModelScope rather than model.scope, so this step follows the view
                // model's lifecycle.
                BuildersKt.launch(ViewModelKt.getViewModelScope(this.model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> TrackedDevicesDeliveryKt.deliverTrackedDevices(this.gearId, this.clubs, this.model, this.callback, continuation));
                return Unit.INSTANCE;
        }
    }
}
