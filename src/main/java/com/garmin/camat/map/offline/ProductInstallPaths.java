/*
 * Defines operations on the map files of an installed product: listing them, adding one or
 * several, reporting removals, adding development maps and validating. CppProxy implements every
 * operation by passing its stored native handle, then the caller's arguments, to a matching native
 * method, and it returns that method's result. Adds hand back Future values, so their results may
 * arrive later. Removals, listing and validation return directly. A proxy can exist only for a
 * non-zero handle.
 */
package com.garmin.camat.map.offline;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.garmin.android.lib.base.file.RelativePath;
import com.dorberel.djinni.Future;
import com.dorberel.djinni.NativeObjectManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

@Keep
public abstract class ProductInstallPaths {
    @NonNull
    public abstract HashSet<RelativePath> getMapFiles();

    @NonNull
    public abstract Future<FileAddResult> addedMapFile(@NonNull RelativePath relativePath);

    /**
     * Batch add: the Future yields a map keyed by RelativePath with a FileAddResult as each value,
     * so results for different files can be told apart.
     */
    @NonNull
    public abstract Future<HashMap<RelativePath, FileAddResult>> addedMapFiles(@NonNull HashSet<RelativePath> relativePaths);

    /**
     * Returns its FileRemoveResult directly, unlike the add calls, which go through a Future.
     */
    @NonNull
    public abstract FileRemoveResult willRemoveMapFile(@NonNull RelativePath relativePath);

    @NonNull
    public abstract HashMap<RelativePath, FileRemoveResult> willRemoveMapFiles(@NonNull HashSet<RelativePath> relativePaths);

    public abstract void addDevelopmentMaps(@NonNull HashSet<RelativePath> relativePaths);

    public abstract boolean validateFiles();

    @Keep
    public static final class CppProxy extends ProductInstallPaths {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private final long nativeRef;

        /**
         * Private, so code outside this class cannot construct a proxy. The zero check runs before
         * the handle is stored, so a proxy never holds a zero handle.
         */
        private CppProxy(long nativeRef) {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        private native void native_addDevelopmentMaps(long nativeRef, HashSet<RelativePath> relativePaths);

        private native Future<FileAddResult> native_addedMapFile(long nativeRef, RelativePath relativePath);

        private native Future<HashMap<RelativePath, FileAddResult>> native_addedMapFiles(long nativeRef,
                                                                                         HashSet<RelativePath> relativePaths);

        private native HashSet<RelativePath> native_getMapFiles(long nativeRef);

        private native boolean native_validateFiles(long nativeRef);

        private native FileRemoveResult native_willRemoveMapFile(long nativeRef, RelativePath relativePath);

        private native HashMap<RelativePath, FileRemoveResult> native_willRemoveMapFiles(long nativeRef,
                                                                                          HashSet<RelativePath> relativePaths);

        @Override
        public void addDevelopmentMaps(HashSet<RelativePath> relativePaths) {
            native_addDevelopmentMaps(this.nativeRef, relativePaths);
        }

        @Override
        public Future<FileAddResult> addedMapFile(RelativePath relativePath) {
            return native_addedMapFile(this.nativeRef, relativePath);
        }

        @Override
        public Future<HashMap<RelativePath, FileAddResult>> addedMapFiles(HashSet<RelativePath> relativePaths) {
            return native_addedMapFiles(this.nativeRef, relativePaths);
        }

        @Override
        public HashSet<RelativePath> getMapFiles() {
            return native_getMapFiles(this.nativeRef);
        }

        @Override
        public boolean validateFiles() {
            return native_validateFiles(this.nativeRef);
        }

        @Override
        public FileRemoveResult willRemoveMapFile(RelativePath relativePath) {
            return native_willRemoveMapFile(this.nativeRef, relativePath);
        }

        @Override
        public HashMap<RelativePath, FileRemoveResult> willRemoveMapFiles(HashSet<RelativePath> relativePaths) {
            return native_willRemoveMapFiles(this.nativeRef, relativePaths);
        }
    }
}
