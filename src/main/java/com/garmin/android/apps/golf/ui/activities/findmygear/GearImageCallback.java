package com.garmin.android.apps.golf.ui.activities.findmygear;

import android.graphics.Bitmap;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Image-load callback. The gear must be a DeviceLocationDataDTO, since both kinds cast it.
 */
public final class GearImageCallback implements Function1 {
    public final int kind;
    public final ITrackableGear gear;
    public final FindMyGearViewModel model;

    public GearImageCallback(ITrackableGear iTrackableGear, FindMyGearViewModel findMyGearViewModel, int i) {
        this.kind = i;
        this.gear = iTrackableGear;
        this.model = findMyGearViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        switch (this.kind) {
            case 0:
                // For kind 0, a null bitmap leaves the gear and model untouched.
                if (bitmap != null) {
                    DeviceLocationDataDTO deviceLocationDataDTO = (DeviceLocationDataDTO) this.gear;
                    deviceLocationDataDTO.setImageBitmap(bitmap);
                    this.model.updateTrackedGear(this.gear);
                }
                return Unit.INSTANCE;
            default:
                ((DeviceLocationDataDTO) this.gear).setImageBitmap(bitmap);
                List list = (List) this.model.getTrackedGearsLiveData().getValue();
                if (list != null) {
                    list.add(this.gear);
                }
                // Re-sets the same list so LiveData observers are notified of the in-place add.
                this.model.getTrackedGearsLiveData().setValue(this.model.getTrackedGearsLiveData().getValue());
                return Unit.INSTANCE;
        }
    }
}
