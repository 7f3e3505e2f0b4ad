package be;

import okhttp3.FormBody;

/** Replaces OkHttp 3's FormBody under its obfuscated name (used by model/AllModel); hands on to OkHttp 3.14.9. */
public class r_2 {

    final FormBody body;

    r_2(FormBody body) {
        this.body = body;
    }

    /** FormBody.Builder */
    public static class a_2 {
        private final FormBody.Builder builder = new FormBody.Builder();

        /** add(name, value) */
        public a_2 a(String name, String value) {
            builder.add(name, value);
            return this;
        }

        /** build() */
        public r_2 a() {
            return new r_2(builder.build());
        }
    }
}
