package app.firebase;

import androidx.compose.foundation.gestures.b;
import androidx.compose.foundation.text.contextmenu.internal.p;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.InvalidRegistrarException;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.local.IidStore;

import java.lang.reflect.InvocationTargetException;

/**
 * Supplies an object chosen by kind: 0 loads a registrar by class name, 1 returns a ready
 * registrar, and anything else builds an IidStore for the app.
 */
public final class ComponentProvider implements Provider {

    public final int kind;

    public final Object value;

    public ComponentProvider(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override // com.google.firebase.inject.Provider
    public final Object get() {
        switch (this.kind) {
            case 0:
                String className = (String) this.value;
                try {
                    Class<?> cls = Class.forName(className);
                    // Rejects classes that are not registrars before instantiating them, so the
                    // cast below cannot fail.
                    if (!ComponentRegistrar.class.isAssignableFrom(cls)) {
                        throw new InvalidRegistrarException("Class " + className + " is not an instance of com.google.firebase.components.ComponentRegistrar");
                    }
                    // Needs a no-argument constructor; a missing, inaccessible or throwing one
                    // becomes InvalidRegistrarException.
                    return (ComponentRegistrar) cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                } catch (ClassNotFoundException unused) {
                    // A class absent from the classpath yields null rather than an error, so
                    // callers must handle null.
                    return null;
                } catch (IllegalAccessException e) {
                    throw new InvalidRegistrarException(b.c("Could not instantiate ", className, "."), e);
                } catch (InstantiationException e) {
                    throw new InvalidRegistrarException(b.c("Could not instantiate ", className, "."), e);
                } catch (NoSuchMethodException e) {
                    throw new InvalidRegistrarException(p.v("Could not instantiate ", className), e);
                } catch (InvocationTargetException e) {
                    throw new InvalidRegistrarException(p.v("Could not instantiate ", className), e);
                }
            case 1:
                return (ComponentRegistrar) this.value;
            default:
                FirebaseApp firebaseApp = (FirebaseApp) this.value;
                Object fieldValue = FirebaseInstallations.m;
                return new IidStore(firebaseApp);
        }
    }
}
