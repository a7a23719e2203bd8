package com.garmin.camat.map.layers;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.lib.base.event.Event;
import com.dorberel.djinni.NativeObjectManager;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

/**
 * Abstraction of the layer definitions.
 * It provides methods to obtain and select type and detail layers and their listing of sublayers.
 */
@Keep
public abstract class Layers
{
    /**
     * A list of all map type layer ids.  This can be used to pull the layer data.
     * @return A list of all map type layer ids.  This will not be null, but it can be empty.
     */
    @NonNull
    public abstract HashSet<Integer> allMapTypes();

    /**
     * A list of all map detail layer ids.  This can be used to pull the layer data.
     * @return A list of all map detail layer ids.  This will not be null, but it can be empty.
     */
    @NonNull
    public abstract HashSet<Integer> allMapDetails();

    /**
     * A list of the available map type layer ids.  This can be used to pull the layer data.
     * Available map types represents the basemap layers the user can choose from.
     * @return A list of available map type layer ids.  This will not be null, but it can be empty.
     */
    @NonNull
    public abstract HashSet<Integer> availableMapTypes();

    /**
     * A list of the available map detail layer ids.  This can be used to pull the layer data.
     * Available map details represents the detail overlays the user can choose from.
     * @return A list of available map detail layer ids.  This will not be null, but it can be empty.
     */
    @NonNull
    public abstract HashSet<Integer> availableMapDetails();

    /**
     * A list of the selected map type layer ids.  This can be used to pull the layer data.
     * Selected map type are the layers that this user has selected to view.
     * @return A list of the selected map type layer ids.  This will not be null, but it can be empty.
     */
    @NonNull
    public abstract HashSet<Integer> selectedMapTypes();

    /**
     * A list of the selected map details layer ids.  This can be used to pull the layer data.
     * Selected map details are the layers that this user has selected to view.
     * @return A list of the selected map details layer ids.  This will not be null, but it can be empty.
     */
    @NonNull
    public abstract HashSet<Integer> selectedMapDetails();

    /**
     * Select the layer.
     * @param layerId The layer to be selected to display.
     */
    public abstract void selectLayer(int layerId);

    /**
     * Un-select layer.
     * @param layerId The layer to be un-selected to stop being displayed.
     */
    public abstract void unselectLayer(int layerId);

    /**
     * Return the layer information about a given layer.
     * @param layerId Layer id to return the meta-data.
     * @return Layer information about a given layer.  This can be null.
     */
    @Nullable
    public abstract LayerInfo layerInfo(int layerId);

    /**
     * Return the settings about a given layer.
     * @param layerId Layer id to return the settings definition for.
     * @return The settings used for a given layer.  This can be null.
     */
    @Nullable
    public abstract LayerSettings layerSettings(int layerId);

    /**
     * Event that is triggered when the selected layers changes.
     * @return Event that is triggered when the selected layers changes.
     */
    @NonNull
    public abstract Event<Unit> selectedLayersChangedEvent();

    /**
     * Event that is triggered when the active layer warnings change.
     * @return Event that is triggered when the active layer warnings change.
     */
    @NonNull
    public abstract Event<HashSet<Integer>> activeLayerWarningsChangedEvent();

    /**
     * Event that is triggered when the layer information changes.
     * @return Event that is triggered when the layer information changes.
     */
    @NonNull
    public abstract Event<HashSet<Integer>> layerInfoChangedEvent();

    /**
     * Event that is triggered when the available layer set changes.
     * @return Event that is triggered when the available layer set changes.
     */
    @NonNull
    public abstract Event<Unit> availableLayersChangedEvent();

    /**
     * Proxy that forwards every call to the native implementation referenced by {@code nativeRef}.
     */
    @Keep
    public static final class CppProxy extends Layers
    {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private final long nativeRef;

        /**
         * Private, so proxies come only from native code. A zero handle is refused before it is
         * stored, and registration comes last so the manager only ever receives a nonzero handle.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0L)
            {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static so the native object can be destroyed from the handle alone, after the proxy is
         * gone.
         */
        public static native void nativeDestroy(long nativeRef);

        /**
         * Names and signatures must match the native side. A mismatch fails at runtime with
         * UnsatisfiedLinkError, not at build time.
         */
        private native Event<HashSet<Integer>> native_activeLayerWarningsChangedEvent(long nativeRef);

        private native HashSet<Integer> native_allMapDetails(long nativeRef);

        private native HashSet<Integer> native_allMapTypes(long nativeRef);

        private native Event<Unit> native_availableLayersChangedEvent(long nativeRef);

        private native HashSet<Integer> native_availableMapDetails(long nativeRef);

        private native HashSet<Integer> native_availableMapTypes(long nativeRef);

        private native LayerInfo native_layerInfo(long nativeRef, int layerId);

        private native Event<HashSet<Integer>> native_layerInfoChangedEvent(long nativeRef);

        private native LayerSettings native_layerSettings(long nativeRef, int layerId);

        private native void native_selectLayer(long nativeRef, int layerId);

        private native Event<Unit> native_selectedLayersChangedEvent(long nativeRef);

        private native HashSet<Integer> native_selectedMapDetails(long nativeRef);

        private native HashSet<Integer> native_selectedMapTypes(long nativeRef);

        private native void native_unselectLayer(long nativeRef, int layerId);

        /**
         * Each call goes into native code and the proxy keeps no state besides the handle. Every
         * result, including the events and id sets, is whatever the native side returns at that
         * moment.
         */
        @Override
        public Event<HashSet<Integer>> activeLayerWarningsChangedEvent()
        {
            return native_activeLayerWarningsChangedEvent(nativeRef);
        }

        @Override
        public HashSet<Integer> allMapDetails()
        {
            return native_allMapDetails(nativeRef);
        }

        @Override
        public HashSet<Integer> allMapTypes()
        {
            return native_allMapTypes(nativeRef);
        }

        @Override
        public Event<Unit> availableLayersChangedEvent()
        {
            // Carries Unit, so listeners re-read the available id sets after it fires.
            return native_availableLayersChangedEvent(nativeRef);
        }

        @Override
        public HashSet<Integer> availableMapDetails()
        {
            return native_availableMapDetails(nativeRef);
        }

        @Override
        public HashSet<Integer> availableMapTypes()
        {
            return native_availableMapTypes(nativeRef);
        }

        @Override
        public LayerInfo layerInfo(int layerId)
        {
            // Null passes straight through, so callers check the result before use.
            return native_layerInfo(nativeRef, layerId);
        }

        @Override
        public Event<HashSet<Integer>> layerInfoChangedEvent()
        {
            // Unlike the Unit events, this one carries a set of ids with each change.
            return native_layerInfoChangedEvent(nativeRef);
        }

        @Override
        public LayerSettings layerSettings(int layerId)
        {
            return native_layerSettings(nativeRef, layerId);
        }

        @Override
        public void selectLayer(int layerId)
        {
            // Any int is forwarded. Nothing on this side checks that layerId is an available
            // layer.
            native_selectLayer(nativeRef, layerId);
        }

        @Override
        public Event<Unit> selectedLayersChangedEvent()
        {
            // The event carries Unit, so listeners learn nothing from it about what changed and
            // must query selectedMapTypes and selectedMapDetails again.
            return native_selectedLayersChangedEvent(nativeRef);
        }

        @Override
        public HashSet<Integer> selectedMapDetails()
        {
            // The returned set is a plain HashSet with no defined order, so ids must not be read
            // by position.
            return native_selectedMapDetails(nativeRef);
        }

        @Override
        public HashSet<Integer> selectedMapTypes()
        {
            return native_selectedMapTypes(nativeRef);
        }

        @Override
        public void unselectLayer(int layerId)
        {
            native_unselectLayer(nativeRef, layerId);
        }
    }
}
