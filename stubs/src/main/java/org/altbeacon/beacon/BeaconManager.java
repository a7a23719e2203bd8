/*
 * Stand-in for the AltBeacon Android Beacon Library (org.altbeacon.beacon), which the registry does not serve.
 * Only the members the app calls, under the names its callers use. No Bluetooth scanning is done (device
 * hardware is not rebuilt): the manager keeps the parsers, notifiers, regions and settings it is given, and
 * reports no beacons unless code hands them to the notifiers itself.
 */
package org.altbeacon.beacon;

import android.app.Notification;
import android.content.Context;
import android.os.RemoteException;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * One manager for the application. It keeps what it is told (parsers, notifiers, monitored and
 * ranged regions, scan periods, the foreground-service notification); nothing scans.
 */
public class BeaconManager {
    private static BeaconManager instance;
    private static boolean androidLScanningDisabled;

    private final Context context;
    private final List<BeaconParser> beaconParsers = new CopyOnWriteArrayList<>();
    private final Set<MonitorNotifier> monitorNotifiers = new CopyOnWriteArraySet<>();
    private final Set<RangeNotifier> rangeNotifiers = new CopyOnWriteArraySet<>();
    private final Set<Region> monitoredRegions = new CopyOnWriteArraySet<>();
    private final Set<Region> rangedRegions = new CopyOnWriteArraySet<>();
    private boolean scheduledScanJobsEnabled = true;
    private long foregroundScanPeriod = 1100;
    private long foregroundBetweenScanPeriod;
    private long backgroundScanPeriod = 10000;
    private long backgroundBetweenScanPeriod = 300000;
    private Notification foregroundServiceNotification;
    private int foregroundServiceNotificationId = -1;

    protected BeaconManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        BeaconParser altBeacon = new BeaconParser();
        altBeacon.setBeaconLayout("m:2-3=beac,i:4-19,i:20-21,i:22-23,p:24-24,d:25-25");
        beaconParsers.add(altBeacon);
    }

    public static synchronized BeaconManager getInstanceForApplication(Context context) {
        if (instance == null) {
            instance = new BeaconManager(context);
        }
        return instance;
    }

    /** Turns the Android L scanning API off or on for all managers. */
    public static void p(boolean disabled) {
        androidLScanningDisabled = disabled;
    }

    public List<BeaconParser> getBeaconParsers() {
        return beaconParsers;
    }

    /** Turns scheduled scan jobs off. */
    public void r() {
        scheduledScanJobsEnabled = false;
    }

    public void setForegroundScanPeriod(long p) {
        foregroundScanPeriod = p;
    }

    public void setForegroundBetweenScanPeriod(long p) {
        foregroundBetweenScanPeriod = p;
    }

    public void setBackgroundScanPeriod(long p) {
        backgroundScanPeriod = p;
    }

    public void setBackgroundBetweenScanPeriod(long p) {
        backgroundBetweenScanPeriod = p;
    }

    /** Applies the periods set; with no scanning service there is nothing to tell. */
    public void updateScanPeriods() throws RemoteException {
    }

    /** Whether a scanning service is bound; none ever is here. */
    public boolean k() {
        return false;
    }

    public void enableForegroundServiceScanning(Notification notification, int notificationId) {
        if (notification == null) {
            throw new NullPointerException("Notification cannot be null");
        }
        foregroundServiceNotification = notification;
        foregroundServiceNotificationId = notificationId;
    }

    public void disableForegroundServiceScanning() {
        foregroundServiceNotification = null;
        foregroundServiceNotificationId = -1;
    }

    public void addMonitorNotifier(MonitorNotifier notifier) {
        if (notifier != null) {
            monitorNotifiers.add(notifier);
        }
    }

    public boolean removeMonitorNotifier(MonitorNotifier notifier) {
        return monitorNotifiers.remove(notifier);
    }

    /** Adds a range notifier. */
    public void a(RangeNotifier notifier) {
        if (notifier != null) {
            rangeNotifiers.add(notifier);
        }
    }

    /** Removes all range notifiers. */
    public void n() {
        rangeNotifiers.clear();
    }

    /** Starts monitoring a region. */
    public void s(Region region) {
        monitoredRegions.add(region);
    }

    /** Stops monitoring a region. */
    public void w(Region region) {
        monitoredRegions.remove(region);
    }

    /** Starts ranging beacons in a region. */
    public void u(Region region) {
        rangedRegions.add(region);
    }

    /** Stops ranging beacons in a region. */
    public void y(Region region) {
        rangedRegions.remove(region);
    }
}
