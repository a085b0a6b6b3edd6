package com.prividor.missone.qiehuan;

import android.graphics.Bitmap;

/**
 * One picture card of the invitation pager.
 */
public class CardItem1 {
    private final Bitmap bitmap;

    public CardItem1(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
