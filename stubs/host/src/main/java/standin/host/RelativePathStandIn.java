package standin.host;

import android.content.Context;

import com.garmin.android.lib.base.file.PathRoot;
import com.garmin.android.lib.base.file.RelativePath;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.File;

/**
 * Stand-in for the native side of {@link RelativePath} (the app's C++ core library, not served and not rebuilt), for
 * the app's host here, Robolectric: a path under the app's files, cache or temporary directory is kept relative to
 * that root (APP_DATA, APP_CACHE, APP_TEMP), any other path relative to the file system's root, and a relative path
 * resolves back to the absolute path under its root.
 */
@Implements(value = RelativePath.class, isInAndroidSdk = false)
public class RelativePathStandIn {

    @RealObject
    private RelativePath real;

    /** The directory of a root on this host; the others are the file system's root. */
    private static String directory(PathRoot root) {
        Context app = RuntimeEnvironment.getApplication();
        switch (root) {
            case APP_DATA:
                return app.getFilesDir().getAbsolutePath();
            case APP_CACHE:
                return app.getCacheDir().getAbsolutePath();
            case APP_TEMP:
                return System.getProperty("java.io.tmpdir");
            default:
                return "";
        }
    }

    @Implementation
    protected static RelativePath nativeCoerceFromPath(String absolutePath) {
        for (PathRoot root : new PathRoot[] {PathRoot.APP_DATA, PathRoot.APP_CACHE, PathRoot.APP_TEMP}) {
            String directory = directory(root);
            if (absolutePath.startsWith(directory + File.separator)) {
                return new RelativePath(root, absolutePath.substring(directory.length() + 1));
            }
        }
        return new RelativePath(PathRoot.ROOT_FILESYSTEM, absolutePath);
    }

    @Implementation
    protected String nativeAbsolutePath() {
        String directory = directory(real.pathRoot());
        return directory.isEmpty() ? real.relativePath() : directory + File.separator + real.relativePath();
    }
}
