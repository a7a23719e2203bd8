package com.garmin.camat.map;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.lib.base.file.RelativePath;
import com.garmin.android.lib.base.location.Box;
import com.garmin.android.lib.base.location.Polyline;
import com.garmin.android.lib.base.location.Position;
import com.garmin.camat.map.config.Lifecycle;
import com.garmin.camat.map.config.MapContent;
import com.garmin.camat.map.config.Settings;
import com.garmin.camat.map.dem.ElevationError;
import com.garmin.camat.map.draw.Map;
import com.garmin.camat.map.draw.MapSnapshot;
import com.garmin.camat.map.golf.CourseInfo;
import com.dorberel.djinni.Future;
import com.dorberel.djinni.NativeObjectManager;
import com.dorberel.djinni.Outcome;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/** Java facade of the native map environment. */
@Keep
public abstract class MapEnvironment {

    /**
     * Creates a new map.
     *
     * @param projectionName name of the projection.
     * @return a new map instance.
     */
    @NonNull public abstract Map createMap(@NonNull String projectionName);

    /**
     * Creates a map snapshot.
     *
     * @return a new MapSnapshot.
     */
    @NonNull public abstract MapSnapshot createSnapshot();

    /**
     * Returns the elevation at a given location.
     *
     * @param location where to receive the elevation.
     * @return A future for the elevation at the given location or an error.
     */
    @NonNull public abstract Future<Outcome<Double, ElevationError>> elevationAt(@NonNull Position location);

    /**
     * Returns the elevations along a given polyline.
     *
     * @param poly the polyline to sample.
     * @return A future for the elevations along the polyline or an error.
     */
    @NonNull
    public abstract Future<Outcome<ArrayList<Double>, ElevationError>> elevationsAlong(@NonNull Polyline poly);

    /**
     * Returns the name of the place at the given location.
     *
     * @param location where to receive the place name.
     * @return future with the place name.
     */
    @NonNull public abstract Future<String> placeNameAt(@NonNull Position location);

    /**
     * Returns the name of the place in the given box.
     *
     * @param location where to receive the place name.
     * @return future with the place name.
     */
    @NonNull public abstract Future<String> placeNameIn(@NonNull Box location);

    /**
     * Adds a new texture atlas page.
     *
     * @param attribute attribute name
     * @param textureFile path to the texture file
     * @param indexFile path to the corresponding index file
     * @param overrideTextures override flag passed to the native side
     */
    public abstract void addTextureAtlasPage(
            @NonNull String attribute,
            @NonNull RelativePath textureFile,
            @NonNull RelativePath indexFile,
            byte overrideTextures);

    /**
     * Adds a new texture atlas page.
     *
     * @param attribute attribute name
     * @param textureFile path to the texture file
     * @param indexFile path to the corresponding index file
     */
    public abstract void addTextureAtlasPage(
            @NonNull String attribute,
            @NonNull RelativePath textureFile,
            @NonNull RelativePath indexFile);

    /** Returns the course info, or null if there is none. */
    @Nullable
    public static native CourseInfo getCourseInfo();

    /** Returns the Settings facade. */
    @NonNull public static native Settings getSettings();

    /** Returns the Content facade. */
    @NonNull public static native MapContent getContent();

    /** Returns the Lifecycle facade. */
    @NonNull public static native Lifecycle getLifecycle();

    /** Returns the instance of the native map environment. */
    @NonNull public static native MapEnvironment get();

    /**
     * Java side of a native MapEnvironment. Every method forwards to a native counterpart with
     * nativeRef, the only link to the native object. nativeRef is final and is fixed for the
     * proxy's whole life.
     */
    @Keep
    public static final class CppProxy extends MapEnvironment {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private final long nativeRef;

        /**
         * Private, so only native code creates proxies. A zero reference is rejected before it is
         * stored or registered, so no proxy ever holds zero.
         */
        private CppProxy(long nativeRef) {
            if (nativeRef == 0)
                throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Registers this proxy with NativeObjectManager under its reference.
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Takes the reference rather than a proxy, so it needs no live Java object.
         */
        public static native void nativeDestroy(long nativeRef);

        /**
         * Instance natives still take the reference explicitly. The native side finds its object
         * through this value, not through the Java receiver.
         */
        private native Future<String>
        native_placeNameAt(long _nativeRef, Position location);

        private native Future<String>
        native_placeNameIn(long _nativeRef, Box location);

        private native Future<Outcome<Double, ElevationError>>
        native_elevationAt(long _nativeRef, Position location);

        private native Future<Outcome<ArrayList<Double>, ElevationError>>
        native_elevationsAlong(long _nativeRef, Polyline polyline);

        @Override
        public Future<String>
        placeNameAt(Position location) {
            // The future comes straight from native code. This method adds no waiting, conversion
            // or error handling.
            return native_placeNameAt(this.nativeRef, location);
        }

        @Override
        public Future<String>
        placeNameIn(Box location) {
            return native_placeNameIn(this.nativeRef, location);
        }

        @Override
        public Future<Outcome<Double, ElevationError>>
        elevationAt(Position location) {
            // Failures come back inside the Outcome as ElevationError, not as Java exceptions
            // raised here.
            return native_elevationAt(this.nativeRef, location);
        }

        @Override
        public Future<Outcome<ArrayList<Double>, ElevationError>>
        elevationsAlong(Polyline polyline) {
            return native_elevationsAlong(this.nativeRef, polyline);
        }

        private native Map native_createMap(long _nativeRef, String projectionName);

        @Override
        public Map createMap(String projectionName) {
            return native_createMap(this.nativeRef, projectionName);
        }

        private native MapSnapshot native_createSnapshot(long _nativeRef);

        @Override
        public MapSnapshot createSnapshot() {
            return native_createSnapshot(this.nativeRef);
        }

        /**
         * Separate native overload without the flag. The three-argument public method supplies no
         * default of its own.
         */
        private native void native_addTextureAtlasPage(
                long _nativeRef, String attribute, RelativePath textureFile, RelativePath indexFile);

        private native void native_addTextureAtlasPage(
                long _nativeRef,
                String attribute,
                RelativePath textureFile,
                RelativePath indexFile,
                byte overrideTextures);

        @Override
        public void addTextureAtlasPage(
                String attribute, RelativePath textureFile, RelativePath indexFile) {
            // Passes arguments through unchanged. Null checks rest only on the abstract method's
            // annotations.
            native_addTextureAtlasPage(this.nativeRef, attribute, textureFile, indexFile);
        }

        @Override
        public void addTextureAtlasPage(
                String attribute,
                RelativePath textureFile,
                RelativePath indexFile,
                byte overrideTextures) {
            // The override flag reaches native code as the same byte it was given.
            native_addTextureAtlasPage(this.nativeRef, attribute, textureFile, indexFile, overrideTextures);
        }

    }
}
