package be;

import okhttp3.Request;

/** Replaces OkHttp 3's Request under its obfuscated name (used by model/AllModel); hands on to OkHttp 3.14.9. */
public class ab_2 {

    final Request request;

    ab_2(Request request) {
        this.request = request;
    }

    /** Request.Builder */
    public static class a_2 {
        private final Request.Builder builder = new Request.Builder();

        /** url(String) */
        public a_2 a(String url) {
            builder.url(url);
            return this;
        }

        /** post(RequestBody) */
        public a_2 a(r_2 body) {
            builder.post(body.body);
            return this;
        }

        /** build() */
        public ab_2 d() {
            return new ab_2(builder.build());
        }
    }
}
