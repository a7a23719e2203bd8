/*
 * Accepts file names by prefix, and mType picks which prefix rule applies.
 */
package app.nfc.support;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.Charset;

/**
 * File name filter whose prefix rule is chosen by type.
 */
public final class ReportFileFilter implements FilenameFilter {
    /**
     * Rule selector: 0 accepts names starting with "event", 1 accepts those too unless they end in
     * an underscore, 2 accepts names starting with "aqs.", and any other value accepts names
     * starting with ".ae".
     */
    public final int mType;

    public ReportFileFilter(int type) {
        mType = type;
    }

    @Override
    public boolean accept(File dir, String name) {
        switch (mType) {
            case 0: {
                Charset charset = CrashlyticsReportPersistence.e;
                return name.startsWith("event");
            }
            case 1: {
                Charset charset = CrashlyticsReportPersistence.e;
                // Case 0 accepts "event_", but case 1 rejects it because of the trailing
                // underscore.
                return name.startsWith("event") && !name.endsWith("_");
            }
            case 2:
                return name.startsWith("aqs.");
            default:
                return name.startsWith(".ae");
        }
    }
}
