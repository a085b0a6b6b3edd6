package com.prividor.missone.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * An OkHttp callback whose two methods run on the main thread. The body is read on OkHttp's thread.
 */
public abstract class UICallback implements Callback {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onFailure(final Call call, final IOException e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                UIonFailure(call, e);
            }
        });
    }

    @Override
    public void onResponse(final Call call, Response response) throws IOException {
        final String body = response.body().string();
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    UIonResponse(call, body);
                } catch (JSONException e) {
                    Log.e("UICallback", "unexpected answer " + body, e);
                    UIonUnreadable(call);
                }
            }
        });
    }

    public abstract void UIonFailure(Call call, IOException e);

    public abstract void UIonResponse(Call call, String body) throws JSONException;

    /** Runs after UIonResponse has thrown on an answer it cannot read; nothing more happens unless a screen says so. */
    public void UIonUnreadable(Call call) {
    }
}
