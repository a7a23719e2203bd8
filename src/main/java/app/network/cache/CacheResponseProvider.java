/*
 * Computes one value from a cached response's headers on each invoke. Kind 0 parses all headers
 * into a CacheControl. Any other kind reads the Content-Type header and parses it into a
 * MediaType.
 */
package app.network.cache;

import coil.network.CacheResponse;

import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;

import okhttp3.CacheControl;
import okhttp3.MediaType;

/** Lazily derives the cache control (kind 0) or the content type from the cached headers. */
public final class CacheResponseProvider implements Function0 {
    public final int kind;

    public final CacheResponse response;

    public CacheResponseProvider(CacheResponse response, int kind) {
        this.kind = kind;
        this.response = response;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                CacheControl cacheControl = CacheControl.n;
                return CacheControl.Companion.parse(this.response.responseHeaders);
            default:
                String contentType = this.response.responseHeaders.get("Content-Type");
                // Stays null when the Content-Type header is absent, so callers must accept a null
                // result for any non-zero kind.
                MediaType mediaType = null;
                if (contentType != null) {
                    Pattern pattern = MediaType.e;
                    mediaType = MediaType.Companion.b(contentType);
                }
                return mediaType;
        }
    }
}
