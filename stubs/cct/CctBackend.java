// Stand-in for the data transport's CCT backend: library internals that no public API reaches (see README).
package cct;

import encoding.EncodeException;

import java.io.IOException;
import java.io.Writer;
import java.net.URL;

public class CctBackend {
    public final int readTimeout;
    public final Encoder encoder;

    public CctBackend(int readTimeout, Encoder encoder) {
        this.readTimeout = readTimeout;
        this.encoder = encoder;
    }

    public interface Encoder {
        void encode(Object payload, Writer writer) throws EncodeException, IOException;
    }

    public static class CctRequest {
        public final URL url;
        public final String apiKey;
        public final Object payload;

        public CctRequest(URL url, String apiKey, Object payload) {
            this.url = url;
            this.apiKey = apiKey;
            this.payload = payload;
        }
    }

    public static class CctResponse {
        public final int code;
        public final URL redirectUrl;
        public final long nextRequestDelay;

        public CctResponse(int code, URL redirectUrl, long nextRequestDelay) {
            this.code = code;
            this.redirectUrl = redirectUrl;
            this.nextRequestDelay = nextRequestDelay;
        }
    }
}
