package com.garmin.android.apps.golf.ui.activities.playcourse;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.garmin.android.apps.golf.biz.managers.UserBizMgr;
import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailsJsonDTO;
import com.garmin.android.apps.golf.fit.FitScorecard;
import com.garmin.android.apps.golf.fit.FitScorecardWrapper;
import com.garmin.android.apps.golf.service.ScorecardService;
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;

/**
 * Base of the screens that follow a round held by {@link ScorecardService}: binds to the service,
 * registers a reply messenger as its client, and keeps the scorecard wrapper that the service
 * answers with. Subclasses react through the service callbacks below.
 */
public abstract class AbstractPlayCourseActivity extends BaseGolfActivity {

    private static final String TAG = "AbstPlayCourseActivity";

    /** Tournament mode chosen in the round options. */
    public static boolean isTournamentModeEnabled = false;
    /** Whether the round is to be left out of the stats. */
    public static boolean excludeFromStats = false;
    /** Whether a play course screen is running. */
    public static boolean isActive = false;
    /** Whether the round summary is showing. */
    public static boolean sSummaryShowing = false;

    /** The service's messenger while bound, else null. */
    public Messenger mScorecardService;
    /** Where the service sends its responses. */
    public final Messenger mReplyMessenger = new Messenger(new IncomingScorecardServiceHandler(this));
    /** The last scorecard wrapper the service answered with. */
    public FitScorecardWrapper mFitScorecardWrapper;
    public ScorecardDetailsJsonDTO mScorecardDetailsJsonDTO;
    protected BizOperation.BizOperationResultListener mScorecardDetailsReadyListener;

    private boolean mIsBound = false;

    private final ServiceConnection mScorecardServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mScorecardService = new Messenger(service);
            try {
                Message msg = Message.obtain(null, ScorecardService.IClientMessage.REGISTER_CLIENT);
                msg.replyTo = mReplyMessenger;
                mScorecardService.send(msg);
            } catch (RemoteException e) {
                Glog.error2(TAG, "onServiceConnected: " + e);
            }
            onServiceMessengerConnected();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mScorecardService = null;
            onServiceMessengerDisconnected();
            AbstractPlayCourseActivity.this.onServiceDisconnected();
        }
    };

    public Messenger getScorecardService() {
        return mScorecardService;
    }

    public Messenger getReplyMessenger() {
        return mReplyMessenger;
    }

    public FitScorecardWrapper getFitScorecardWrapper() {
        return mFitScorecardWrapper;
    }

    /** The signed-in user's scorecard in the current wrapper, or null. */
    public FitScorecard getFitScorecardForSignedInUser() {
        FitScorecardWrapper wrapper = mFitScorecardWrapper;
        if (wrapper == null || wrapper.scorecardsByUser == null) {
            return null;
        }
        return wrapper.scorecardsByUser.get(UserBizMgr.getSignedInUserProfileIDFromCache());
    }

    /** Puts the signed-in user's scorecard into the current wrapper; without a wrapper nothing is kept. */
    public void setFitScorecardForSignedInUser(FitScorecard fitScorecard) {
        FitScorecardWrapper wrapper = mFitScorecardWrapper;
        if (wrapper != null && wrapper.scorecardsByUser != null) {
            wrapper.scorecardsByUser.put(UserBizMgr.getSignedInUserProfileIDFromCache(), fitScorecard);
        }
    }

    public void bindToScorecardService() {
        if (!mIsBound) {
            mIsBound = bindService(new Intent(this, ScorecardService.class), mScorecardServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    public void unbindFromScorecardService() {
        if (mIsBound) {
            if (mScorecardService != null) {
                try {
                    Message msg = Message.obtain(null, ScorecardService.IClientMessage.UNREGISTER_CLIENT);
                    msg.replyTo = mReplyMessenger;
                    mScorecardService.send(msg);
                } catch (RemoteException e) {
                    // The service is gone; nothing to unregister from
                }
            }
            unbindService(mScorecardServiceConnection);
            mIsBound = false;
            mScorecardService = null;
        }
    }

    /** Called once the service messenger is bound; asks for the round's scorecard data. */
    protected void onServiceMessengerConnected() {
        requestScorecardData();
    }

    protected void onServiceMessengerDisconnected() {
    }

    protected void onServiceDisconnected() {
    }

    /** Asks the service for its scorecard wrapper; the answer comes to the reply messenger. */
    protected void requestScorecardData() {
        if (mScorecardService != null) {
            Message msg = Message.obtain(null, ScorecardService.IClientMessage.GET_FIT_SCORECARD_WRAPPER);
            msg.replyTo = mReplyMessenger;
            try {
                mScorecardService.send(msg);
            } catch (RemoteException e) {
                Glog.error2(TAG, "requestScorecardData: " + e);
            }
        }
    }

    /** Called after a service response brought a scorecard wrapper. */
    protected void onFitScorecardWrapperUpdated(FitScorecardWrapper fitScorecardWrapper) {
        onRoundSettingsLoaded();
    }

    protected void onRoundSettingsLoaded() {
    }

    /** The round was ended: saved (uploaded) or discarded (deleted). */
    protected void onEndRoundResult(FitScorecardWrapper fitScorecardWrapper, boolean scorecardSaved) {
        finish();
    }

    protected void handleEndRoundFail() {
    }

    public void showLoadingIndicator2(int indicatorId) {
        showLoadingIndicator(indicatorId);
    }

    public void hideLoadingIndicator2() {
        hideLoadingIndicator(0);
    }

    public void hideLoadingIndicator() {
        hideLoadingIndicator(0);
    }

    /**
     * Takes the service's responses (what SERVICE_RESPONSE, arg1 the response code). Responses
     * 500/501 (end round upload done/failed) come without the wrapper, all others carry it.
     */
    public static final class IncomingScorecardServiceHandler extends Handler {
        public final AbstractPlayCourseActivity activity;

        public IncomingScorecardServiceHandler(AbstractPlayCourseActivity activity) {
            super(Looper.getMainLooper());
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what != ScorecardService.IClientMessage.SERVICE_RESPONSE) {
                super.handleMessage(msg);
                return;
            }
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            if (msg.obj instanceof FitScorecardWrapper) {
                activity.mFitScorecardWrapper = (FitScorecardWrapper) msg.obj;
            }
            Glog.debug2(TAG, "IncomingScorecardServiceHandler: response " + msg.arg1);
            switch (msg.arg1) {
                case 500:
                    activity.onEndRoundResult(activity.mFitScorecardWrapper, true);
                    break;
                case 502:
                    activity.onEndRoundResult(activity.mFitScorecardWrapper, false);
                    break;
                case 501:
                case 503:
                    activity.handleEndRoundFail();
                    break;
                default:
                    if (activity.mFitScorecardWrapper != null) {
                        activity.onFitScorecardWrapperUpdated(activity.mFitScorecardWrapper);
                    }
                    break;
            }
        }
    }
}
