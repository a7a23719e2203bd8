package com.garmin.android.apps.golf.ui.activities.solrino;

import com.garmin.android.apps.golf.dto.device.golfsimulator.FullLaunchDataDTO;
import com.garmin.android.apps.golf.dto.device.golfsimulator.UnityLaunchDataDTO;
import com.garmin.android.apps.golf.e6connect.dto.ShotResultDTO;
import com.garmin.android.apps.golf.util.GlogKtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;


/**
 * Handles the reply to sending a shot, taking (ShotResultDTO, Error). Either may be null. An error
 * routes to deletion; anything else proceeds with the shot.
 */
public final class ShotSendCallback implements Function2 {
    public final SolriNoActivity activity;
    public final FullLaunchDataDTO launchData;

    public ShotSendCallback(SolriNoActivity solriNoActivity, FullLaunchDataDTO fullLaunchDataDTO) {
        this.activity = solriNoActivity;
        this.launchData = fullLaunchDataDTO;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShotResultDTO shotResultDTO = (ShotResultDTO) obj;
        Error error = (Error) obj2;
        GlogKtKt.debug("SolriNoActivity", "sendShotToE6: res=" + shotResultDTO + ", err=" + error);
        SolriNoActivity activity = this.activity;
        // Cleared before the outcome is checked, so the pending shot is dropped on both the
        // success and the error path.
        activity.fullLaunchData = null;
        FullLaunchDataDTO fullLaunchDataDTO = this.launchData;
        if (error == null) {
            // With no error but a null result, the shot still goes on as a processed shot, just
            // without Unity data attached.
            if (shotResultDTO != null) {
                UnityLaunchDataDTO unityLaunchDataDTO = new UnityLaunchDataDTO();
                // Distances arrive in feet and are stored in meters
                unityLaunchDataDTO.setCarryDistance(shotResultDTO.getCarryDistance() * 0.3048F);
                // The same feet-to-meters factor applies to total and both deviations, e.g. 250 ft
                // becomes 76.2 m. Angles and apex are copied unconverted.
                unityLaunchDataDTO.setTotalDistance(shotResultDTO.getTotalDistance() * 0.3048F);
                unityLaunchDataDTO.setCarryDeviationDistance(shotResultDTO.getCarryDeviationFeet() * 0.3048F);
                unityLaunchDataDTO.setTotalDeviationDistance(shotResultDTO.getTotalDeviationFeet() * 0.3048F);
                unityLaunchDataDTO.setCarryDeviationAngle(shotResultDTO.getCarryDeviationAngle());
                unityLaunchDataDTO.setTotalDeviationAngle(shotResultDTO.getTotalDeviationAngle());
                unityLaunchDataDTO.setApexHeight(shotResultDTO.getApex());
                fullLaunchDataDTO.setUnityShotDataDTO(unityLaunchDataDTO);
            }
            activity.continueWithShotSentToE6(fullLaunchDataDTO);
        } else {
            // The delete is handed off before the lifecycle check, so it is queued even when the
            // activity is finishing.
            activity.handleDeleteShot(fullLaunchDataDTO, true);
            // Past this point only the main-dispatcher step remains. It is skipped for a finishing
            // or destroyed activity.
            if (activity.getActivity().isFinishing() || activity.getActivity().isDestroyed()) {
                return Unit.INSTANCE;
            }
            activity.reportShotNotSentToE6();
        }
        return Unit.INSTANCE;
    }
}
