package be;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

/** Replaces OkHttp 3's Response under its obfuscated name (used by model/AllModel); hands on to OkHttp 3.14.9. */
public class ad_2 {

    private final Response response;

    ad_2(Response response) {
        this.response = response;
    }

    /** isSuccessful() */
    public boolean d() {
        return response.isSuccessful();
    }

    /** body() */
    public ae_2 h() {
        return new ae_2(response.body());
    }

    /** Replaces OkHttp 3's ResponseBody. */
    public static class ae_2 {
        private final ResponseBody body;

        ae_2(ResponseBody body) {
            this.body = body;
        }

        /** string() */
        public String g() throws IOException {
            return body.string();
        }

        /** bytes() */
        public byte[] e() throws IOException {
            return body.bytes();
        }
    }
}
