/*
 * Turns each added card into a ViewPager page showing its bitmap, cropped to fill; the base
 * adapter keeps the cards in the order they were added and builds each page when the pager asks
 * for it.
 */
package com.prividor.missone.qiehuan;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The invitation screen's pager: one picture page per card.
 */
public class InvitePagerAdapter extends ItemPagerAdapter<CardItem1> {
    public void addCardItem1(CardItem1 item) {
        add(item);
    }

    @Override
    View makePage(ViewGroup container, CardItem1 card) {
        ImageView page = new ImageView(container.getContext());
        page.setScaleType(ImageView.ScaleType.CENTER_CROP);
        page.setImageBitmap(card.getBitmap());
        return page;
    }
}
