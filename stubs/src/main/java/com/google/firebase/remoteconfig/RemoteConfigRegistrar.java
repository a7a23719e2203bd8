/*
 * Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig, firebase-config), which the
 * registry does not serve. Only the members the app calls, under the names its callers use. There is no
 * Remote Config server: a fetch brings nothing new, so the active values stay what the code set (the app
 * sets none through this library). Nothing is sent out. Works with the real FirebaseApp and components
 * (firebase-common, firebase-components), which are served.
 */
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.Qualified;

import java.util.Collections;
import java.util.List;

/**
 * Registers RemoteConfigComponent with FirebaseApp. FirebaseApp finds it through the manifest:
 * a meta-data named "com.google.firebase.components:com.google.firebase.remoteconfig.RemoteConfigRegistrar"
 * with value "com.google.firebase.components.ComponentRegistrar" inside
 * com.google.firebase.components.ComponentDiscoveryService.
 */
public class RemoteConfigRegistrar implements ComponentRegistrar {

    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(
                Component.builder(RemoteConfigComponent.class)
                        .name("fire-rc")
                        .add(Dependency.required(Context.class))
                        .factory(container -> a(null, container))
                        .eagerInDefaultApp()
                        .build());
    }

    /** Builds the component from the container; the executor qualifier is not needed here. */
    public static RemoteConfigComponent a(Qualified<?> blockingExecutor, ComponentContainer container) {
        return new RemoteConfigComponent(container.get(Context.class));
    }
}
