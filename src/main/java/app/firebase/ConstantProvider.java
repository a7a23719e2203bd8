package app.firebase;

import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaverKt;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.dorberel.djinni.Outcome;

import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/**
 * Holds one value. The factory and the error handler always return it unchanged, whatever argument
 * they get.
 */
public final class ConstantProvider implements ComponentFactory, ReadOnlyProperty, Outcome.ErrorHandler {

    public final Object value;

    public ConstantProvider(Object value) {
        this.value = value;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object a(ComponentContainer componentContainer) {
        return this.value;
    }

    @Override // com.dorberel.djinni.Outcome.ErrorHandler
    public final Object apply(Object error) {
        return this.value;
    }

    @Override // kotlin.properties.ReadOnlyProperty
    public final Object getValue(Object thisRef, KProperty property) {
        // The property delegate instead defers to SavedStateHandleSaverKt.b with the value,
        // receiver and property.
        return SavedStateHandleSaverKt.b(this.value, thisRef, property);
    }
}
