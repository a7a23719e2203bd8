package com.garmin.android.lib.platform;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.dorberel.djinni.NativeObjectManager;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Indicates functionality that can execute tasks.
 */
@Keep
public abstract class BackgroundTaskExecutorIntf {
    /**
     * Cancel the running task with the given identifier.
     * @param identifier the identifier of the task to cancel.
     */
    public abstract void cancelRunningTask(@NonNull String identifier);

    /**
     * Execute a task with the given identifier.
     * @param identifier the identifier of the task to execute.
     */
    public abstract void executeTask(@NonNull String identifier);

    /**
     * List of currently registered tasks.
     * @return the currently registered tasks.
     */
    public abstract @NonNull ArrayList<BackgroundTaskInfo> registeredTasks();

    /**
     * Java handle to a native executor, so it can be passed to
     * BackgroundTaskSchedulerIntf.setExecutor like a Java executor.
     */
    @Keep
    public static final class CppProxy extends BackgroundTaskExecutorIntf {
        private final long nativeRef;

        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Only native code creates this. A zero reference throws before it is stored or
         * registered.
         */
        private CppProxy(long nativeRef) {
            if (nativeRef == 0L) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
            // NativeObjectManager releases the native executor through nativeDestroy once this
            // proxy is unreachable.
            NativeObjectManager.register(this, nativeRef);
        }

        @Override
        public void cancelRunningTask(@NonNull String identifier) {
            // The identifier is passed through unchanged. Matching it to a task happens in native
            // code.
            native_cancelRunningTask(this.nativeRef, identifier);
        }
        private native void native_cancelRunningTask(long nativeRef, String _param_identifier);

        @Override
        public void executeTask(@NonNull String identifier) {
            native_executeTask(this.nativeRef, identifier);
        }
        private native void native_executeTask(long nativeRef, String _param_identifier);

        @Override
        public @NonNull ArrayList<BackgroundTaskInfo> registeredTasks() {
            // The list is built by native code on every call.
            return native_registeredTasks(this.nativeRef);
        }
        private native @NonNull ArrayList<BackgroundTaskInfo> native_registeredTasks(long nativeRef);

        public static native void nativeDestroy(long nativeRef);
    }
}
