package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Replaces Baidu OCR's OCR singleton: the token is made locally from the keys (no network), and
 * general-basic recognition hands on to the local `tesseract` command (chi_sim+eng), answering in
 * Baidu's general-OCR JSON shape {"words_result":[{"words":"..."}],"words_result_num":n}.
 */
public class OCR {

    private static final OCR instance = new OCR();
    private final Handler main = new Handler(Looper.getMainLooper());
    private String token;

    public static OCR getInstance() {
        return instance;
    }

    public void initAccessTokenWithAkSk(final OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        final String made = "24." + UUID.nameUUIDFromBytes((ak + ":" + sk).getBytes(StandardCharsets.UTF_8));
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(new AccessToken(made));
            }
        });
    }

    public void initWithToken(Context context, String token) {
        this.token = token;
    }

    /** Reads the words in the image; the result is the JSON text described above. */
    public void recognizeGeneralBasic(final File image, final OnResultListener<String> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String json = null;
                String error;
                try {
                    if (token == null) throw new IllegalStateException("110 Access token invalid or no longer valid");
                    if (!image.isFile()) throw new IllegalArgumentException("216200 empty image: " + image);
                    ProcessBuilder b = new ProcessBuilder("tesseract", image.getAbsolutePath(), "stdout", "-l", "chi_sim+eng")
                            .redirectError(ProcessBuilder.Redirect.INHERIT);
                    // one thread: tesseract's thread pool slows it down many times over on a busy machine
                    b.environment().put("OMP_THREAD_LIMIT", "1");
                    Process p = b.start();
                    JSONArray words = new JSONArray();
                    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
                        for (String line; (line = r.readLine()) != null; ) {
                            // tesseract separates Chinese characters by spaces; Baidu does not
                            line = line.replaceAll("(?<=\\p{IsHan})\\s+(?=\\p{IsHan})", "").trim();
                            if (!line.isEmpty()) words.put(new JSONObject().put("words", line));
                        }
                    }
                    if (p.waitFor() != 0) throw new IllegalStateException("tesseract exit " + p.exitValue());
                    json = new JSONObject().put("words_result", words).put("words_result_num", words.length()).toString();
                    error = null;
                } catch (Exception e) {
                    error = e.getMessage();
                }
                final String result = json, message = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) listener.onResult(result);
                        else listener.onError(new OCRError(message));
                    }
                });
            }
        }).start();
    }
}
