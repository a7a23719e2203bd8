/*
 * Fallback ObjectEncoder whose encode always fails, reporting the canonical name of the object's
 * class.
 */
package encoding.json;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;

/**
 * Function that throws if a unregistered object is found.
 */
public final class UnsupportedObjectEncoder implements ObjectEncoder {

    public final int variant;

    public UnsupportedObjectEncoder(int variant) {
        this.variant = variant;
    }

    @Override
    public void encode(Object value, Object objectEncoderContext) {
        // Both branches throw the same EncodingException, so variant changes nothing. A null value
        // fails with NullPointerException at getClass instead.
        switch (variant) {
            case 0:
                throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
            default:
                throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
        }
    }
}
