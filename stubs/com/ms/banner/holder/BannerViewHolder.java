// Stand-in for the Banner library's BannerViewHolder (com.ms.banner.holder), which is not served.
package com.ms.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * Builds and fills the view of one banner page.
 */
public interface BannerViewHolder<T> {

    View createView(Context context);

    void onBind(Context context, int position, T data);
}
