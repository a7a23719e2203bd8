/*
 * Passes an incoming value to the stored target, and mType decides how. Type 0 treats the target
 * as a GncsDataSourceSender and the value as a raw response byte array. Any other type adds the
 * value, as a String, to the target FieldBase's collection a.
 */
package gncs.transfer;

import com.garmin.android.gncs.datasource.GncsDataSourceResponseMessage;
import com.garmin.android.gncs.datasource.GncsDataSourceSender;
import com.garmin.android.util.GNCSCoreUtil;
import com.garmin.fit.FieldBase;

import java.util.function.Consumer;

/**
 * Consumer that runs one of two callbacks against its target, chosen by type.
 */
public final class ResponseConsumer implements Consumer {
    public final int mType;
    public final Object mTarget;

    public ResponseConsumer(Object target, int type) {
        mType = type;
        mTarget = target;
    }

    @Override
    public void accept(Object value) {
        switch (mType) {
            case 0: {
                final GncsDataSourceSender s = (GncsDataSourceSender) mTarget;
                final byte[] data = (byte[]) value;

                // A null payload and a payload whose parsing or handling throws both end in
                // DATA_TRANSFER_FAILED, so the sender gets onFailure instead of a response.
                if (data != null) {
                    try {
                        s.handleResponse(new GncsDataSourceResponseMessage(data));
                    } catch (Exception e) {
                        // A null exception message becomes an empty string, so the log does not
                        // show "null".
                        GNCSCoreUtil.logWarning(s.logTag + ("failed to parse message -> " + (e.getMessage() != null ? e.getMessage() : "")));
                        s.onFailure(GncsDataSourceSender.Failure.DATA_TRANSFER_FAILED);
                    }
                } else {
                    s.onFailure(GncsDataSourceSender.Failure.DATA_TRANSFER_FAILED);
                }
                return;
            }
            default: {
                final FieldBase field = (FieldBase) mTarget;
                // The cast throws ClassCastException if a non-String value arrives.
                field.a.add((String) value);
                return;
            }
        }
    }
}
