package com.garmin.android.apps.golf.biz.operations;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkManager;

import com.garmin.android.apps.golf.biz.managers.ConsentLocationBizMgr;
import com.garmin.android.apps.golf.biz.managers.UserBizMgr;
import com.garmin.android.apps.golf.biz.managers.consent.ConsentBizMgrFactory;
import com.garmin.android.apps.golf.biz.managers.consent.GolfConsentFeature;
import com.garmin.android.apps.golf.biz.retrofit.DevicesRetrofitManager;
import com.garmin.android.apps.golf.biz.retrofit.SolriNoRetrofitManager;
import com.garmin.android.apps.golf.biz.retrofit.GeolocationRetrofitManager;
import com.garmin.android.apps.golf.biz.retrofit.GolfSimFeatureRetrofitManager;
import com.garmin.android.apps.golf.biz.retrofit.PushNotificationsRetrofitManager;
import com.garmin.android.apps.golf.biz.retrofit.StatusRetrofitManager;
import com.garmin.android.apps.golf.biz.retrofit.SubscriptionRetrofitManager;
import com.garmin.android.apps.golf.datastore.pref.SettingsDataStore;
import com.garmin.android.apps.golf.db.GolfDatabase;
import com.garmin.android.apps.golf.gcsobn.core.TransactionKeyManager;
import com.garmin.android.apps.golf.network.common.HttpClientManager;
import com.garmin.android.apps.golf.remoteservice.GolfGDIProxy;
import com.garmin.android.apps.golf.service.ScorecardService;
import com.garmin.android.apps.golf.service.ScorecardServiceWorker;
import com.garmin.android.apps.golf.ui.activities.solrino.SolriNoSessionManager;
import com.garmin.android.apps.golf.util.FindMyGearUtil;
import com.garmin.android.apps.golf.util.ForegroundListener;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.apps.golf.v3.device.CompanionDeviceUtils;
import com.garmin.android.apps.golf.v3.retrofit.AccountSharingRetrofitManager;
import com.garmin.android.apps.golf.v3.retrofit.ActivityRetrofitManager;
import com.garmin.android.apps.golf.v3.retrofit.BadgeRetrofitManager;
import com.garmin.android.apps.golf.v3.retrofit.ConsentRetrofitManager;
import com.garmin.android.apps.golf.v3.retrofit.CourseLayoutRetrofitManager;
import com.garmin.android.apps.golf.v3.retrofit.DeviceRetrofitManager;
import com.garmin.android.apps.golf.v3.retrofit.FollowRetrofitManager;
import com.garmin.android.apps.golf.v3.retrofit.LeaderboardRetrofitManager;
import com.garmin.android.apps.golf.v3.retrofit.NotificationsRetrofitManager;
import com.garmin.android.apps.golf.v3.retrofit.OmtRetrofitManager;
import com.garmin.android.apps.golf.v3.retrofit.PlayerClubRetrofitManager;
import com.garmin.android.apps.golf.v3.retrofit.PlayerStatsRetrofitManager;
import com.garmin.android.apps.golf.v3.retrofit.ScorecardRetrofitManager;
import com.garmin.android.apps.golf.v3.retrofit.ShotRetrofitManager;
import com.garmin.android.apps.golf.v3.retrofit.TournamentRetrofitManager;
import com.garmin.android.apps.golf.v3.retrofit.UserProfileRetrofitManager;
import com.garmin.android.consent.GarminConsent;
import com.garmin.android.consent.data.cache.ConsentPrefsImpl;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;
import com.garmin.android.library.backgroundtaskmanagement.BizOperationTask;
import com.garmin.android.library.connectdatabase.dao.DeviceDAO;
import com.garmin.android.library.connectdatabase.dto.DeviceDatabaseRecord;
import com.garmin.android.library.connectrestapi.ConnectHttpRequest;
import com.garmin.android.library.connectrestapi.HttpClientCache;
import com.garmin.android.library.gcsgolfrestapi.GCSGolfConfigurator;
import com.garmin.android.library.omtgolfrestapi.OMTGolfConfigurator;
import com.garmin.device.datatypes.DeviceProfile;

import java.util.ArrayList;
import java.util.List;

/**
 * Operation to clear the signed in user's session and local data on sign out.
 *
 */
public class DeAuthOperation extends BizOperation {
	
	/**
	 * The operation holds a single task that runs every sign-out step in the order shown.
	 */
	private static final String TAG = "DeAuthOperation";
	
	/**
	 * Create a new de authorization operation.
	 * 
	 * @param context calling context
	 * @param listener operation listener
	 */
	public DeAuthOperation(@NonNull final Context context, @Nullable final BizOperationListener listener) {
		// Sign-out is queued at high priority. The listener may be null.
		super(Priority.HIGH_PRIORITY, listener);
	
		BizOperationTask task = new BizOperationTask(DeAuthOperation.this) {
		
			@Override
			public void executeTask() {
				/*
				 * Use a try/finally block to ensure a completion flag is always set on the task. If a task execution is
				 * aborted for unexpected reasons the operation listeners will not be notified of completion.
				 */
				OperationStatus status = OperationStatus.SUCCESS;
				// status is not reassigned below, so the finally block always reports SUCCESS.
				try {
					UserBizMgr.setUserCourseStatsOnboarding(false);

					FindMyGearUtil.Companion.getInstance().stopTrackingBeacon();

					ConsentLocationBizMgr consentLocationBizMgr = new ConsentLocationBizMgr();
					consentLocationBizMgr.cacheLocationVerifiedStatus(false);
					consentLocationBizMgr.cacheVerifiedLocation(null);
					UserBizMgr.setUploadingRetainedScorecard(false);

					/*
					 * clear consent preferences and caches
					 */
					final ConsentPrefsImpl consentPrefs = (ConsentPrefsImpl) GarminConsent.INSTANCE.getConsentPrefs();
					com.garmin.android.consent.Glog.Companion.debug("ConsentPrefsImpl", "Clear consent saved data");
					// clear() drops every key in the consent preference file. apply() writes to
					// disk asynchronously, but the in-memory view is empty at once.
					consentPrefs.getPreferences().edit().clear().apply();

					// This loops over every GolfConsentFeature value, so a newly added feature
					// also has its cache cleared without a change here.
					for (GolfConsentFeature consentFeature: GolfConsentFeature.values())
						new ConsentBizMgrFactory().getConsentBizMgrBy(consentFeature).cleanCache();
					
					/*
					 * Call GDI to disconnect and forget ANY devices that are handshake complete(authorized)
					 */
					final List<DeviceProfile> remoteDeviceProfiles = GolfGDIProxy.getHandshakeCompletedRemoteDevices();
					// Each device gets its own try block, so one failed disconnect does not stop
					// the others or abort the sign-out.
					for (DeviceProfile deviceProfile : remoteDeviceProfiles) {
						try {
							GolfGDIProxy.disconnectDeviceAndForget(deviceProfile.getMacAddress());

							// A dual-Bluetooth device is also paired under a second MAC address,
							// which has to be forgotten too.
							if (deviceProfile.isDualBluetoothConnection()) {
								GolfGDIProxy.disconnectDeviceAndForget(deviceProfile.getDualPairingMacAddress());
							}
						} catch (Exception e) {
							Glog.debug2("DeAuthOperation", "Failed to disconnect and forget on device with mac address" + deviceProfile.getMacAddress());
						}

						// This is logged for every device, whether or not the disconnect above
						// succeeded.
						Glog.debug2("DeAuthOperation", "Call GDI to disconnect device with unit ID->" + deviceProfile.getUnitId());
					}
			
					// Close the application's default HTTP client(s).
					try {
						// The finally block nulls both shared clients and the cache even if a
						// shutdown throws, so no later caller picks up a half-closed client.
						ConnectHttpRequest.shutdownClient(ConnectHttpRequest.sharedClient);
						ConnectHttpRequest.shutdownClient(ConnectHttpRequest.defaultClient);

						HttpClientCache clientCache = ConnectHttpRequest.clientCache;
						if (clientCache != null) {
							clientCache.releaseAll();
						}
					} finally {
						// Set the application's default HTTP clients to null.
						ConnectHttpRequest.sharedClient = null;
						ConnectHttpRequest.defaultClient = null;
						ConnectHttpRequest.clientCache = null;
					}

					// Shutdown the Golf Configurator
					GCSGolfConfigurator.shutdown();
					OMTGolfConfigurator.shutdown();
		
					// Reset the transaction key manager
					TransactionKeyManager.instance = null; 

					// Cleanup for ActivityRetrofitManager.
					ActivityRetrofitManager.instance = null;
					
					// Cleanup for the Driving Range manager.
					SolriNoSessionManager.instance = null;
					// The current session is dropped together with the manager instance.
					SolriNoSessionManager.currentSession = null;

					/*
					 * Cleanup for Push Notifications manager.
					 */
					PushNotificationsRetrofitManager.Companion.onSignOut();

					// Destroy player clubs retrofit manager
					PlayerClubRetrofitManager.instance = null;
		
					/*
					 * Cleanup for Status manager.
					 */
					StatusRetrofitManager.Companion.onSignOut();

					/*
					 * Cleanup for Driving Range manager.
					 */
					SolriNoRetrofitManager.Companion.onSignOut();

					/*
					 * Cleanup for Devices manager.
					 */
					DevicesRetrofitManager.Companion.onSignOut();
		
					/*
					 * Cleanup for Geolocation manager.
					 */
					GeolocationRetrofitManager.Companion.onSignOut();

					/*
					 * Cleanup for Golf Sim feature manager.
					 */
					GolfSimFeatureRetrofitManager.Companion.onSignOut();

					/*
					 * Cleanup for Subscription manager.
					 */
					SubscriptionRetrofitManager.Companion.onSignOut();

					/*
					 * Clean up for OmtRetrofitManager
					 */
					OmtRetrofitManager.instance = null;

					/*
					 * Clean up for UserProfileRetrofitManager
					 */
					UserProfileRetrofitManager.instance = null;

					/*
					 * Clean up for accountSharingRetrofitManager
					 */
					AccountSharingRetrofitManager.instance = null;

					/*
					 * Clean up for LeaderboardRestrofitManager
					 */
					LeaderboardRetrofitManager.instance = null;

					/*
					 * Clean up for NotificationsRetrofitManager
					 */
					NotificationsRetrofitManager.instance = null;

					/*
					 * Clean up for ScorecardRetrofitManager
					 */
					ScorecardRetrofitManager.INSTANCE = null;

					/*
					 * Clean up for TournamentRetrofitManager
					 */
					TournamentRetrofitManager.instance = null;

					/*
					 * Clean up for ShotRetrofitManager
					 */
					ShotRetrofitManager.instance = null;

					/*
					 * Clean up for CourseLayoutRetrofitManager
					 */
					CourseLayoutRetrofitManager.instance = null;

					/*
					 * Clean up for PlayerStatsRetrofitManager
					 */
					PlayerStatsRetrofitManager.instance = null;

					/*
					 * Clean up for ConsentRetrofitManager
					 */
					ConsentRetrofitManager.instance = null;

					/*
					 * Clean up for DeviceRetrofitManager
					 */
					DeviceRetrofitManager.instance = null;

					/*
					 * Clean up for FollowRetrofitManager
					 */
					FollowRetrofitManager.instance = null;

					/*
                     * Clean up for BadgeRetrofitManager
                     */
					BadgeRetrofitManager.instance = null;

					/*
					 * Remove any existing android notifications from the status drawer.
					 */
					final NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
					// getSystemService can return null. In that case cancelling notifications is
					// skipped.
					if (notificationManager != null) {
						notificationManager.cancelAll();
						Glog.debug2(TAG, "Cancelled all Android notifications.");
					}
					/*
					 * Clear Local Database
					 */
					final GolfDatabase golfDatabase = GolfDatabase.getDatabase(context);

					//Destroy player clubs, course stats, course snapshot players and course layout versions
					golfDatabase.getPlayerClubDAO().deleteAll();
					golfDatabase.getCourseStatsDAO().deleteAll();
					golfDatabase.getCourseSnapshotPlayerDAO().deleteAll();
					golfDatabase.getCourseLayoutVersionDAO().deleteAll();
					// findAll may return null. Each record is deleted by unit ID separately, so a
					// failed delete is logged and the remaining records are still removed.
					final ArrayList<DeviceDatabaseRecord> deviceDatabaseRecordList = DeviceDAO.getInstance().selectQuery.findAll();
					if (deviceDatabaseRecordList != null) {
						for (DeviceDatabaseRecord deviceDatabaseRecord : deviceDatabaseRecordList) {
							try {
								DeviceDAO.getInstance().deleteQuery.deleteByUnitId(deviceDatabaseRecord.getUnitID());
							} catch (Exception e) {
								Glog.error2(TAG, "Failed to delete device from device dao with unit id" + deviceDatabaseRecord.getUnitID());
							}
						}
					}
					CompanionDeviceUtils.disassociateAll();
					
					Glog.debug2(TAG, "Cleared in app update all local data.");
					HttpClientManager.closeClients();
					
					// Set the initialized flag for the current Driving Range manager.
					SolriNoRetrofitManager currentSolriNoRetrofitManager = SolriNoRetrofitManager.Companion.getInstance();
					// This runs after SolriNoRetrofitManager.onSignOut() above and acts on
					// whichever instance getInstance() returns now. That instance starts out not
					// initialized.
					currentSolriNoRetrofitManager.setServiceInitializedForCurrentUser(false);

					final Intent scorecardServiceIntent = new Intent(context, ScorecardService.class);
					// ScorecardService is sent this action instead of being stopped directly.
					scorecardServiceIntent.setAction("action.user.signed.out.self.destroy");
					
					// From Android 12 an app in the background generally cannot start a foreground
					// service, so the intent is handed to WorkManager instead.
					if(Build.VERSION.SDK_INT >= 31) { // Build.VERSION_CODES.S
						// This is unique work named by TAG. APPEND_OR_REPLACE appends a repeated
						// sign-out to pending work, or replaces a chain that failed or was
						// cancelled.
						WorkManager.getInstance(context)
								.beginUniqueWork(TAG, ExistingWorkPolicy.APPEND_OR_REPLACE,
										ScorecardServiceWorker.scheduleJob(scorecardServiceIntent))
								.enqueue();
					} else {
						ForegroundListener fgListener = ForegroundListener.getInstance();
						// On Android 8 and later a background app cannot use startService, so
						// startForegroundService is used when the app is not in the foreground.
						if (!fgListener.isForeground)
							context.startForegroundService(scorecardServiceIntent);
						else
							context.startService(scorecardServiceIntent);
					}
					Glog.debug2(TAG, "Sent call to self destroy ScorecardService.");

					// Account-related settings are cleared last, after every other step has run.
					SettingsDataStore.Companion.clearAccountRelatedSettings(context);
				} finally {
					// This runs even if a step throws, so listeners are always told the operation
					// finished.
					taskComplete(status);
				}
			}
		
			// Left empty: once started, the sign-out runs to the end.
			@Override
			public void cancelTask() {
				
			}			
		};
		
		addTask(task);
	}
}
