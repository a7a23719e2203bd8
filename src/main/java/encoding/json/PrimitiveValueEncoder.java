/*
 * Writes a single value into the ValueEncoderContext, reading rawValue as a String when variant
 * is 0 and as a Boolean for every other value.
 */
package encoding.json;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

/**
 * {@link ValueEncoder} for primitive values: strings for variant 0, booleans otherwise.
 */
public final class PrimitiveValueEncoder implements ValueEncoder {
    public final int variant;

    public PrimitiveValueEncoder(int variant) {
        this.variant = variant;
    }

    @Override
    public void encode(Object rawValue, Object valueEncoderContext) throws IOException {
        switch (variant) {
            case 0: {
                // A wrong runtime type fails here with ClassCastException before anything reaches
                // the context.
                String value = (String) rawValue;
                ValueEncoderContext context = (ValueEncoderContext) valueEncoderContext;
                context.add(value);
                return;
            }
            // Any variant other than 0, including negatives, takes this Boolean path.
            default: {
                Boolean value = (Boolean) rawValue;
                ValueEncoderContext context = (ValueEncoderContext) valueEncoderContext;
                context.add(value);
                return;
            }
        }
    }
}
