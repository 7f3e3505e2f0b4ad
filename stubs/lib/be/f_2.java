package be;

import java.io.IOException;

/** Replaces OkHttp 3's Callback under its obfuscated name (used by model/AllModel). */
public interface f_2 {

    void onFailure(e_2 call, IOException e);

    void onResponse(e_2 call, ad_2 response) throws IOException;
}
