package standin.host;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.integrity.IntegrityManagerFactory;
import com.google.android.play.core.integrity.StandardIntegrityManager;
import com.google.android.play.core.integrity.StandardIntegrityManager.StandardIntegrityToken;
import com.google.android.play.core.integrity.StandardIntegrityManager.StandardIntegrityTokenProvider;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Stand-in for the Play Store's integrity service on the phone (part of the app's host: a phone that runs this app has
 * the Play Store, Robolectric does not, and the Play Integrity library, handed no binder for it, never answers). For
 * {@link IntegrityManagerFactory#createStandard}: a token provider is prepared at once for any cloud project, and each
 * token request answers a token that carries the app's package name and the request's hash (Base64, URL-safe); it is
 * neither signed nor encrypted and holds no verdict. No dialog is shown.
 */
@Implements(value = IntegrityManagerFactory.class, isInAndroidSdk = false)
public class PlayIntegrityStandIn {

    @Implementation
    public static StandardIntegrityManager createStandard(Context context) {
        String app = context.getPackageName();
        StandardIntegrityTokenProvider provider = request -> Tasks.forResult(new StandardIntegrityToken() {
            @Override
            public String token() {
                return Base64.getUrlEncoder().withoutPadding().encodeToString(
                        (app + ":" + request.requestHash()).getBytes(StandardCharsets.UTF_8));
            }

            @Override
            public Task<Integer> showDialog(Activity activity, int typeCode) {
                return Tasks.forException(new UnsupportedOperationException("no integrity dialogs"));
            }
        });
        return prepare -> Tasks.forResult(provider);
    }
}
