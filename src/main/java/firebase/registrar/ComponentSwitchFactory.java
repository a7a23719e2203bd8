/*
 * Builds a Firebase component from a ComponentContainer, with kind choosing which: kind 0
 * constructs a DefaultHeartBeatController directly, kind 1 delegates to FirebasePerfRegistrar.b,
 * and any other value delegates to RemoteConfigRegistrar.a. The stored Qualified key is the only
 * other state and is passed along in every branch.
 */
package firebase.registrar;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.platforminfo.UserAgentPublisher;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import java.util.concurrent.Executor;

public final class ComponentSwitchFactory implements ComponentFactory {
    public final int kind;
    public final Qualified qualified;

    @Override // com.google.firebase.components.ComponentFactory
    public final Object a(ComponentContainer componentContainer) {
        int kind = this.kind;
        Qualified qualified = this.qualified;
        switch (kind) {
            case 0:
                // The controller is built from the container's Context, the FirebaseApp
                // persistence key, results of e and b for HeartBeatConsumer and
                // UserAgentPublisher, and the object g returns for the stored qualified key cast
                // to Executor, so that key must resolve to an Executor or the cast fails.
                return new DefaultHeartBeatController((Context) componentContainer.a(Context.class), ((FirebaseApp) componentContainer.a(FirebaseApp.class)).getPersistenceKey(), componentContainer.e(Qualified.a(HeartBeatConsumer.class)), componentContainer.b(UserAgentPublisher.class), (Executor) componentContainer.g(qualified));
            case 1:
                return FirebasePerfRegistrar.b(qualified, componentContainer);
            default:
                return RemoteConfigRegistrar.a(qualified, componentContainer);
        }
    }

    public ComponentSwitchFactory(Qualified qualified, int kind) {
        this.kind = kind;
        this.qualified = qualified;
    }
}
