package be;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** Replaces OkHttp 3's Call under its obfuscated name (used by model/AllModel); hands on to OkHttp 3.14.9. */
public class e_2 {

    private final Call call;

    e_2(Call call) {
        this.call = call;
    }

    /** enqueue(Callback): one of the two callbacks runs on OkHttp's background thread. */
    public void a(final f_2 callback) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                callback.onFailure(e_2.this, e);
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                try {
                    callback.onResponse(e_2.this, new ad_2(response));
                } finally {
                    response.close();
                }
            }
        });
    }
}
