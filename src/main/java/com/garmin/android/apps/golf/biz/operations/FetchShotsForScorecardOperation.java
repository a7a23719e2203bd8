/*
 * Loads the golf shot data for one scorecard by chaining background tasks, taking it either from a
 * server response or from the local cache. The constructor chooses the first task, and each
 * callback queues the next task with addTask before it reports its own task finished with
 * taskComplete. On the server path, the raw JSON is parsed into a HoleShotsSetDTO, published as
 * the SOURCE result and optionally written to the database. On the cache path, cached course
 * details are parsed first, then cached hole-shot JSON is parsed, and FetchCachedShotsTask
 * publishes a CACHED result. Fields keep each task so its callback can pass it to taskComplete,
 * and they carry the raw JSON and the course snapshot between steps.
 */
package com.garmin.android.apps.golf.biz.operations;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.biz.managers.UserBizMgr;
import com.garmin.android.apps.golf.biz.tasks.CacheScorecardShotsTask;
import com.garmin.android.apps.golf.biz.tasks.FetchCachedShotsTask;
import com.garmin.android.apps.golf.biz.tasks.FetchCourseDetailsFromCacheTask;
import com.garmin.android.apps.golf.biz.tasks.FetchHoleShotsDataFromCacheTask;
import com.garmin.android.apps.golf.biz.tasks.FetchShotsForScorecardTask;
import com.garmin.android.apps.golf.biz.tasks.GsonParserTask;
import com.garmin.android.apps.golf.dto.gcs.HoleShotsSetDTO;
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;

public class FetchShotsForScorecardOperation extends BizOperation {
	
	private static final String TAG = "FetchShotsOp";
	/**
	 * Both course-detail fetches pass the negation of this value, so their last argument is always
	 * false.
	 */
	private static final boolean DEFAULT_SKIP_CLUB_INFO = true;
	@NonNull
	private Context mContext;
	private long mScorecardId;
	private int mCourseGlobalId;
	private boolean mIsCacheToDB;
	private FetchShotsForScorecardTask mFetchShotsTask;
	/**
	 * Set by the fetch callback and read twice: the parse step reads it, and the cache step reads
	 * it again so the raw JSON is stored next to the parsed DTO.
	 */
	private String mRawJsonString;
	private GsonParserTask mParseShotsTask;
	private CacheScorecardShotsTask mCacheScorecardShotsTask;
	private FetchCachedShotsTask mFetchCachedShotsTask;
	private FetchCourseDetailsFromCacheTask mFetchCourseInfoTask;
	private GsonParserTask mParseCourseInfoTask;
	/**
	 * Written by the course parse callback before it queues the hole-shots fetch, so it is already
	 * set when the hole-shots parse callback builds FetchCachedShotsTask.
	 */
	private GolfCourseDetailsDTO mCourseSnapshot;
	private FetchHoleShotsDataFromCacheTask mFetchHoleShotsDataFromCacheTask;
	private GsonParserTask mParseHoleShotsDataTask;
	
	/**
	 * Handles the server fetch result. Null and empty responses both give NO_DATA, but only an
	 * empty string starts the cache fallback: for null the chain ends, and for "" the
	 * course-details fetch is queued.
	 */
	private FetchShotsForScorecardTask.TaskCallback mFetchShotsCallback = new FetchShotsForScorecardTask.TaskCallback() {

		@Override
		public void onSucceed(Object obj) {
			// The status starts as UNRECOVERABLE so that the outer finally still reports the fetch
			// task with a failing status if an exception is thrown before any branch sets one.
			OperationStatus status = OperationStatus.UNRECOVERABLE;
			try {
				if (obj == null) {
					status = OperationStatus.NO_DATA;
					Glog.warn2(TAG, "mFetchShotsCallback:onSucceed: Object is null. Returning operation status NO_DATA for " + getDebugString());
				} else if (obj instanceof String) {
					mRawJsonString = (String) obj;
					if (TextUtils.isEmpty(getRawJsonString())) {
						status = OperationStatus.NO_DATA;
						// The fallback task is queued in a finally block, so it is added even if
						// the warning log throws.
						try {
							Glog.warn2(TAG, "mFetchShotsCallback:onSucceed: JSON string is empty. Returning operation status NO_DATA for " + getDebugString());
						} finally {
							// No shots from the server: fall back to the cached course and shot data
							mFetchCourseInfoTask = new FetchCourseDetailsFromCacheTask(getContext(), getCourseGlobalId(), null, getFetchCourseInfoCallback(), FetchShotsForScorecardOperation.this, !DEFAULT_SKIP_CLUB_INFO);
							addTask(mFetchCourseInfoTask);
						}
					} else {
						// Any non-empty string, for example "{}", counts as SUCCESS here. Whether
						// it actually parses is decided later by the parser callback.
						status = OperationStatus.SUCCESS;
						Glog.debug2(TAG, "mFetchShotsCallback:onSucceed: JSON string NOT empty. Adding task 'GsonParserTask' for " + getDebugString());
						Glog.debug2(TAG, "Shot data json for scorecard ID: " + getScorecardId() + " json: " + getRawJsonString());
						mParseShotsTask = new GsonParserTask(FetchShotsForScorecardOperation.this, getRawJsonString(), HoleShotsSetDTO.class, getParseShotsCallback());
						addTask(mParseShotsTask);
					}
				} else {
					// An object that is not a String stops the chain without a fallback.
					status = OperationStatus.UNRECOVERABLE;
					Glog.error2(TAG, "mTask1Callback:onSucceed: Object is not a String. Returning operation status UNRECOVERABLE for " + getDebugString());
				}
			} finally {
				taskComplete(getFetchShotsTask(), status);
			}
		}
	};

	/**
	 * Handles the parsed server shots. The result is published before the optional cache write, so
	 * callers get the data whatever the database write does.
	 */
	private GsonParserTask.TaskCallback mParseShotsCallback = new GsonParserTask.TaskCallback() {

		@Override
		public void onSucceed(@NonNull Object obj) {
			OperationStatus status = OperationStatus.UNRECOVERABLE;
			if (obj == null) {
				status = OperationStatus.UNRECOVERABLE;
				Glog.error2(TAG, "mParseShotsCallback:onSucceed: obj is null. Returning operation status UNRECOVERABLE for " + getDebugString());
			} else if (obj instanceof HoleShotsSetDTO) {
				HoleShotsSetDTO holeShotsSetDTO = (HoleShotsSetDTO)obj;
				setResultData(ResultSource.SOURCE, holeShotsSetDTO);
				// The cache task gets both the DTO and the raw JSON. When the flag is false, the
				// operation ends after this parse step.
				if (mIsCacheToDB) {
					mCacheScorecardShotsTask = new CacheScorecardShotsTask(getContext(), getScorecardId(), holeShotsSetDTO, getRawJsonString(), FetchShotsForScorecardOperation.this, getCacheShotsCallback());
					addTask(mCacheScorecardShotsTask);
				}
				Glog.debug2(TAG, "mParseShotsCallback:onSucceed: 'HoleShotsSetDTO' created for " + getDebugString());
				status = OperationStatus.SUCCESS;
			} else {
				status = OperationStatus.UNRECOVERABLE;
				Glog.error2(TAG, "mParseShotsCallback:onSucceed: obj is not instanceof 'HoleShotsSetDTO'. Returning operation status UNRECOVERABLE for " + getDebugString());
			}
			
			// The cache task, if any, is added before the parse task is marked complete, so the
			// operation still has queued work when this task finishes.
			taskComplete(getParseShotsTask(), status);
		}

		@Override
		public void onFail(@NonNull OperationStatus errorType, @Nullable String message) {
			try {
				// The parser's own error status is passed through unchanged, unlike the other
				// parser callbacks, which map every failure to UNRECOVERABLE.
				Glog.error2(TAG, "mParseShotsCallback:onFail: Returning operation status " + errorType.name() + " for " + getDebugString() + ". " + (message == null ? "" : message));
			} finally {
				taskComplete(getParseShotsTask(), errorType);
			}
		}
		
	};
	
    /**
     * A cache failure only marks the cache task UNRECOVERABLE. The SOURCE result set in the parse
     * callback stays in place.
     */
    private CacheScorecardShotsTask.TaskCallback mCacheShotsCallback = new CacheScorecardShotsTask.TaskCallback() {

		@Override
		public void onSucceed() {
			taskComplete(getCacheScorecardShotsTask(), OperationStatus.SUCCESS);
		}

		@Override
		public void onFail() {
			taskComplete(getCacheScorecardShotsTask(), OperationStatus.UNRECOVERABLE);
		}
    	
    };

    /**
     * First step of the cache path. A cached course JSON string is queued for parsing into
     * GolfCourseDetailsDTO. With no cached entry, the chain stops with NO_DATA and no shot data is
     * produced.
     */
    private FetchCourseDetailsFromCacheTask.TaskCallback mFetchCourseInfoCallback = new FetchCourseDetailsFromCacheTask.TaskCallback() {

		@Override
		public void onSucceed(@NonNull String response) {
			mParseCourseInfoTask = new GsonParserTask(FetchShotsForScorecardOperation.this, response, GolfCourseDetailsDTO.class, getParseCourseInfoCallback());
			addTask(mParseCourseInfoTask);
			taskComplete(getFetchCourseInfoTask(), OperationStatus.SUCCESS);
		}

		@Override
		public void onNoCachedData() {
			taskComplete(getFetchCourseInfoTask(), OperationStatus.NO_DATA);
		}

    };
	
	/**
	 * Stores the course snapshot and then queues the cached hole-shots lookup for the same
	 * scorecard. A result of any other type ends the chain as UNRECOVERABLE.
	 */
	private GsonParserTask.TaskCallback mParseCourseInfoCallback = new GsonParserTask.TaskCallback() {

		@Override
		public void onSucceed(@NonNull Object obj) {
			
			if (obj instanceof GolfCourseDetailsDTO) {
				mCourseSnapshot = (GolfCourseDetailsDTO) obj;
				
				mFetchHoleShotsDataFromCacheTask = new FetchHoleShotsDataFromCacheTask(getContext(), getScorecardId(), getFetchHoleShotsDataFromCacheCallback(), FetchShotsForScorecardOperation.this);
				addTask(mFetchHoleShotsDataFromCacheTask);
				
				taskComplete(getParseCourseInfoTask(), OperationStatus.SUCCESS);
			} else {
				taskComplete(getParseCourseInfoTask(), OperationStatus.UNRECOVERABLE);
			}
			
		}

		@Override
		public void onFail(@NonNull OperationStatus errorType, @Nullable String message) {
			taskComplete(getParseCourseInfoTask(), OperationStatus.UNRECOVERABLE);
		}
		
	};

    /**
     * Last step of the cache path. The combined shot set is published as a CACHED result, in
     * contrast to the SOURCE result of the server path.
     */
    private FetchCachedShotsTask.TaskCallback mFetchCachedShotsCallback = new FetchCachedShotsTask.TaskCallback() {

		@Override
		public void onSuccess(HoleShotsSetDTO obj) {
			setResultData(ResultSource.CACHED, obj);
			taskComplete(getFetchCachedShotsTask(), OperationStatus.SUCCESS);
		}

		@Override
		public void onFailure() {
			taskComplete(getFetchCachedShotsTask(), OperationStatus.UNRECOVERABLE);
		}
    	
    };
    
	/**
	 * A non-null JSON string is queued for parsing into HoleShotsSetDTO. A null string or a
	 * failure ends the chain as UNRECOVERABLE.
	 */
	private FetchHoleShotsDataFromCacheTask.TaskCallback mFetchHoleShotsDataFromCacheCallback = new FetchHoleShotsDataFromCacheTask.TaskCallback() {

		@Override
		public void onSucceed(@NonNull String jsonString) {
			if (jsonString != null) {
				mParseHoleShotsDataTask = new GsonParserTask(FetchShotsForScorecardOperation.this, jsonString, HoleShotsSetDTO.class, getParseHoleShotsDataCallback());
				addTask(mParseHoleShotsDataTask);
				taskComplete(getFetchHoleShotsDataFromCacheTask(), OperationStatus.SUCCESS);
			} else {
				taskComplete(getFetchHoleShotsDataFromCacheTask(), OperationStatus.UNRECOVERABLE);
			}
		}

		@Override
		public void onFail() {
			taskComplete(getFetchHoleShotsDataFromCacheTask(), OperationStatus.UNRECOVERABLE);
		}
		
	};
	
	private GsonParserTask.TaskCallback mParseHoleShotsDataCallback = new GsonParserTask.TaskCallback() {

		@Override
		public void onSucceed(@NonNull Object obj) {
			// The parsed hole shots and the course snapshot stored earlier are given together to
			// FetchCachedShotsTask, which produces the final shot set.
			if (obj instanceof HoleShotsSetDTO) {
				mFetchCachedShotsTask = new FetchCachedShotsTask(getContext(), getScorecardId(), getCourseSnapshot(), (HoleShotsSetDTO) obj,FetchShotsForScorecardOperation.this,  getFetchCachedShotsCallback());
				addTask(mFetchCachedShotsTask);
				taskComplete(getParseHoleShotsDataTask(), OperationStatus.SUCCESS);
			} else {
				taskComplete(getParseHoleShotsDataTask(), OperationStatus.UNRECOVERABLE);
			}
		}

		@Override
		public void onFail(@NonNull OperationStatus errorType, @Nullable String message) {
			taskComplete(getParseHoleShotsDataTask(), OperationStatus.UNRECOVERABLE);
		}
		
	};

    /**
     * Only one starting task is queued here, and every later task is added from a callback. The
     * scorecard, course and cache-flag fields are assigned first because the chosen task and its
     * callbacks read them through the getters.
     */
    public FetchShotsForScorecardOperation(
            @NonNull Context context, 
            long scorecardId, 
            boolean isPlaying, 
            int courseGlobalId, 
            String jsonString, 
            boolean isCacheToDB, 
            @NonNull Priority priority, 
            @Nullable BizOperationListener listener) {
        super(priority, listener, true);
        mScorecardId = scorecardId;
        mContext = context;
        mCourseGlobalId = courseGlobalId;
        mIsCacheToDB = isCacheToDB;
        
        // The server is skipped whenever the user is not playing or the consent preference read
        // from UserBizMgr is false. For example, isPlaying=true with consent false still starts
        // the cached course-details fetch.
        if (!isPlaying || !UserBizMgr.getUserGDPRConsentPreference()) {
            mFetchCourseInfoTask = new FetchCourseDetailsFromCacheTask(getContext(), getCourseGlobalId(), null, getFetchCourseInfoCallback(), FetchShotsForScorecardOperation.this, !DEFAULT_SKIP_CLUB_INFO);
            addTask(mFetchCourseInfoTask);
        } else if (jsonString != null) {
            mFetchShotsTask = new FetchShotsForScorecardTask(mContext, mScorecardId, isPlaying, jsonString, this, mFetchShotsCallback);
            addTask(mFetchShotsTask);
        } else {
            mFetchShotsTask = new FetchShotsForScorecardTask(mContext, mScorecardId, isPlaying, this, mFetchShotsCallback);
            addTask(mFetchShotsTask);
        }

    }
    
    private CacheScorecardShotsTask getCacheScorecardShotsTask() {
		return mCacheScorecardShotsTask;
	}
    
    private String getRawJsonString() {
		return mRawJsonString;
	}
    
    private long getScorecardId() {
		return mScorecardId;
	}
    
    private FetchCachedShotsTask.TaskCallback getFetchCachedShotsCallback() {
		return mFetchCachedShotsCallback;
	}

    private GsonParserTask getParseShotsTask() {
		return mParseShotsTask;
	}

	private FetchShotsForScorecardTask getFetchShotsTask() {
		return mFetchShotsTask;
	}

	private GsonParserTask.TaskCallback getParseShotsCallback() {
		return mParseShotsCallback;
	}

	private CacheScorecardShotsTask.TaskCallback getCacheShotsCallback() {
		return mCacheShotsCallback;
	}
	
	private Context getContext() {
		return mContext;
	}
	
	/**
	 * Used only to add context to log messages.
	 */
	private String getDebugString() {
		return variablesToString();
	}
	
	private FetchCachedShotsTask getFetchCachedShotsTask() {
		return mFetchCachedShotsTask;
	}
	
	private FetchCourseDetailsFromCacheTask.TaskCallback getFetchCourseInfoCallback() {
		return mFetchCourseInfoCallback;
	}

	private FetchCourseDetailsFromCacheTask getFetchCourseInfoTask() {
		return mFetchCourseInfoTask;
	}

	private GsonParserTask getParseCourseInfoTask() {
		return mParseCourseInfoTask;
	}
	
	private GsonParserTask.TaskCallback getParseCourseInfoCallback() {
		return mParseCourseInfoCallback;
	}

	/**
	 * Returns null until the course parse callback has stored a snapshot, which is why it is read
	 * only from the hole-shots parse step.
	 */
	private GolfCourseDetailsDTO getCourseSnapshot() {
		return mCourseSnapshot;
	}

	private FetchHoleShotsDataFromCacheTask.TaskCallback getFetchHoleShotsDataFromCacheCallback() {
		return mFetchHoleShotsDataFromCacheCallback;
	}

	private GsonParserTask.TaskCallback getParseHoleShotsDataCallback() {
		return mParseHoleShotsDataCallback;
	}

	private GsonParserTask getParseHoleShotsDataTask() {
		return mParseHoleShotsDataTask;
	}
	
    private int getCourseGlobalId() {
		return mCourseGlobalId;
	}
    
    private FetchHoleShotsDataFromCacheTask getFetchHoleShotsDataFromCacheTask() {
		return mFetchHoleShotsDataFromCacheTask;
	}
	
	/**
	 * Only the scorecard ID is included; for example, an ID of 42 gives "mScorecardId 42".
	 */
	private String variablesToString() {
        StringBuilder str = new StringBuilder();
        str.append("mScorecardId " + mScorecardId);
        return str.toString();
    }
}
