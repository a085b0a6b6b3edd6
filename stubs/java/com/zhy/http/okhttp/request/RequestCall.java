/*
 * Stand-in for okhttputils' RequestCall (see com.zhy.http.okhttp.OkHttpUtils): runs the built OkHttp
 * call. The answer is parsed by the callback on OkHttp's thread; its outcome reaches onResponse or
 * onError on the main thread.
 */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class RequestCall {
    private final Call call;
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public RequestCall(Call call) {
        this.call = call;
    }

    @SuppressWarnings("unchecked")
    public void execute(final Callback callback) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call failed, IOException e) {
                fail(callback, failed, e);
            }

            @Override
            public void onResponse(Call answered, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed with HTTP " + response.code());
                    }
                    // Every callback here receives the id 0, while okhttputils passes on the id
                    // set on the request builder.
                    final Object result = callback.parseNetworkResponse(response, 0);
                    mainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, 0);
                        }
                    });
                } catch (Exception e) {
                    fail(callback, answered, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void fail(final Callback callback, final Call failed, final Exception e) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(failed, e, 0);
            }
        });
    }
}
