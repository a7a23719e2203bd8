package standin.net;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in plumbing, not a library: points the app's REST calls at the stand-in back end (stubs/server) when the
 * setting golf.server is given, as a JVM system property (-Dgolf.server=http://127.0.0.1:8089) or, failing that,
 * the environment variable GOLF_SERVER. Each request keeps its path and query; its scheme, host and port become
 * the setting's, and the host it was meant for travels in the header X-Original-Host. Without the setting nothing
 * changes. The app's host constants stay as they are.
 */
public final class ServerSetting implements Interceptor {

    public static final String PROPERTY = "golf.server";

    /** The stand-in server's base URL, or null when the setting is not given. */
    public static HttpUrl base() {
        String value = System.getProperty(PROPERTY);
        if (value == null || value.isEmpty()) {
            value = System.getenv("GOLF_SERVER");
        }
        return value == null || value.isEmpty() ? null : HttpUrl.parse(value);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl to = base();
        if (to == null) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url();
        return chain.proceed(request.newBuilder()
                .url(url.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build())
                .header("X-Original-Host", url.host())
                .build());
    }

    /** The same for a URL that the app opens with HttpURLConnection. */
    public static URL rewrite(URL url) {
        HttpUrl to = base();
        if (to == null) {
            return url;
        }
        try {
            return new URL(to.scheme(), to.host(), to.port(), url.getFile());
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e);
        }
    }
}
