/*
 * Registers a characteristic with a device over the multi-link service. registerCharacteristic
 * first enables notifications, then runs a chain of asynchronous steps through a CommandManager
 * built for the given service and characteristic. A RoundRobinWriterTask is started once the
 * command step settles, and the response is turned into a Result. If any stage fails,
 * notifications are switched off again.
 */
package com.garmin.device.multilink;

import androidx.annotation.NonNull;

import com.garmin.device.ble.BleGatt;
import com.garmin.device.multilink.command.CommandManager;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class RegisterCharacteristicTask {

    /**
     * Outcome of a registration: the service and characteristic UUIDs, the handle assigned to them
     * and the returned flag byte.
     */
    public static class Result {
        @NonNull
        public final UUID serviceUuid;
        @NonNull
        public final UUID characteristicUuid;
        public final int handle;
        public final byte flags;

        public Result(UUID serviceUuid, UUID characteristicUuid, int handle, byte flags) {
            this.serviceUuid = serviceUuid;
            this.characteristicUuid = characteristicUuid;
            this.handle = handle;
            this.flags = flags;
        }
    }

    public final Logger logger;
    public final BleGatt gatt;
    /**
     * Passed to each CommandManager built for a registration.
     */
    public final long timeout;

    public RegisterCharacteristicTask(BleGatt gatt, long timeout) {
        if (gatt == null) {
            throw new IllegalArgumentException("gatt is null");
        } else {
            // The tag carries this task's hash and the device MAC, e.g.
            // "ML#RegisterCharacteristicTask@<hex> [<mac>]".
            this.logger = LoggerFactory.getLogger(MultiLinkConstants.buildLogTag(this, "RegisterCharacteristicTask", gatt.getMacAddress()));
            this.gatt = gatt;
            this.timeout = timeout;
        }
    }

    // Replaces the first '1' in the UUID's string form with '2'
    @NonNull
    public static UUID toAltUuid(@NonNull UUID uuid) {

        String uuidString = uuid.toString();
        // Example: "6a4e2800-667b-11e3-949a-0800200c9a66" has its first '1' at index 14 and
        // becomes "6a4e2800-667b-21e3-949a-0800200c9a66"; a UUID string with no '1' is returned
        // unchanged.
        int splitIndex = uuidString.indexOf('1');
        if (splitIndex == -1) {
            return uuid;
        } else {
            String versionUUID = uuidString.substring(0, splitIndex);
            return UUID.fromString(versionUUID + '2' + uuidString.substring(splitIndex + 1));
        }
    }

    public final ListenableFuture<Result> registerCharacteristic(UUID serviceUuid, UUID characteristicUuid) {

        // serviceUuid is passed in the characteristic position under the multi-link service, so
        // notifications on it are enabled before any command is sent.
        ListenableFuture future = this.gatt.setNotificationEnabled(MultiLinkConstants.SERVICE_UUID, serviceUuid, true);
        CommandManager mgr = new CommandManager(this.gatt, serviceUuid, characteristicUuid, this.timeout);
        // Any Throwable from enabling notifications or from the first recovery step goes to the
        // second CloseHandlesRecovery instead of failing the chain at once.
        ListenableFuture<Result> result = Futures.catchingAsync(Futures.transformAsync(future, new CloseHandlesRecovery(mgr, 2), MoreExecutors.directExecutor()), Throwable.class, new CloseHandlesRecovery(this, 0), MoreExecutors.directExecutor());
        result = Futures.transformAsync(result, new MultiLinkStepFunction(2, this, mgr), MoreExecutors.directExecutor());
        // A listener runs on success or failure, so the writer task starts whenever the command
        // step settles.
        result.addListener(new RoundRobinWriterTask(mgr, 1), MoreExecutors.directExecutor());
        result = Futures.transformAsync(result, new RegisterResponseFunction(this, serviceUuid, characteristicUuid), MoreExecutors.directExecutor());
        Futures.addCallback(result, new FutureCallback<Result>() {
            public void onSuccess(Result result) {
            }

            // Reached for a failure at any stage of the chain, including the response step.
            public void onFailure(@NonNull Throwable throwable) {
                // Undo the notification registration when registering fails
                RegisterCharacteristicTask.this.gatt.setNotificationEnabled(MultiLinkConstants.SERVICE_UUID, serviceUuid, false);
            }
        }, MoreExecutors.directExecutor());
        return result;

    }

}
