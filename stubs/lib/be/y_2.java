package be;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** Replaces OkHttp 3's OkHttpClient under its obfuscated name (used by model/AllModel); hands on to OkHttp 3.14.9. */
public class y_2 {

    final OkHttpClient client;

    y_2(OkHttpClient client) {
        this.client = client;
    }

    /** newCall(Request) */
    public e_2 a(ab_2 request) {
        return new e_2(client.newCall(request.request));
    }

    /** OkHttpClient.Builder */
    public static class a_2 {
        private final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        /** connectTimeout */
        public a_2 a(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        /** readTimeout */
        public a_2 b(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }

        /** writeTimeout */
        public a_2 c(long timeout, TimeUnit unit) {
            builder.writeTimeout(timeout, unit);
            return this;
        }

        /** build() */
        public y_2 c() {
            return new y_2(builder.build());
        }
    }
}
