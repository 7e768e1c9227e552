// Stand-in for the Banner library's OnBannerClickListener (com.ms.banner.listener), which is not served.
package com.ms.banner.listener;

/**
 * Told which page was clicked.
 */
public interface OnBannerClickListener {

    void onBannerClick(int position);
}
