package com.prividor.missone.qiehuan;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager with one page per item: subclasses make the page of an item.
 */
abstract class ItemPagerAdapter<T> extends PagerAdapter {
    private final List<T> items = new ArrayList<>();

    void add(T item) {
        items.add(item);
    }

    /** The page that shows that item, not yet added to the container. */
    abstract View makePage(ViewGroup container, T item);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = makePage(container, items.get(position));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
