package com.prividor.missone.luban;

import java.io.File;

/**
 * Hears how {@link Luban.Builder#launch()} compresses each photo, on the main thread.
 */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
