package com.youth.banner.listener;

/**
 * Stand-in for the banner library's tap listener (com.youth.banner 1.4, not served by any registry).
 * Told the position of the image that was tapped.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
