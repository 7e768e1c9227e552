// Stand-in for the Banner library (com.ms.banner.Banner), which is not served: a real pager on the
// support library's ViewPager, with autoplay through a main-looper Handler.
package com.ms.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.holder.HolderCreator;
import com.ms.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one page per item. Configure it with the chained setters, then call {@link #start()}.
 * While autoplay is on, it moves to the next page every delayTime ms; after the last page it goes
 * back to the first only when loop is on (the default), else it stays on the last page.
 */
public class Banner extends FrameLayout {

    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<View> pages = new ArrayList<>();
    private List<?> items = new ArrayList<>();
    private HolderCreator<BannerViewHolder> creator;
    private OnBannerClickListener listener;
    private int bannerStyle;
    private boolean autoPlay;
    private boolean loop = true;
    private int delayTime = 2000;

    /**
     * Touching or dragging the pager does not pause this timer, unlike the Banner library, which
     * stops autoplay while it is touched.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int position = pager.getCurrentItem() + 1;
            if (position >= pages.size()) {
                if (!loop) return;
                position = 0;
            }
            pager.setCurrentItem(position);
            handler.postDelayed(this, delayTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Only stored: this banner draws no indicator. */
    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public Banner setLoop(boolean loop) {
        this.loop = loop;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /** The items to show and the creator of each page's view holder. */
    public Banner setPages(List<?> items, HolderCreator<BannerViewHolder> creator) {
        this.items = items;
        this.creator = creator;
        return this;
    }

    public Banner setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
        return this;
    }

    /** Builds the pages from the items, shows the first one and starts autoplay if it is on. */
    @SuppressWarnings("unchecked")
    public void start() {
        stopAutoPlay();
        pages.clear();
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            BannerViewHolder holder = creator.createViewHolder();
            View page = holder.createView(getContext());
            holder.onBind(getContext(), position, items.get(i));
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onBannerClick(position);
                }
            });
            pages.add(page);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(0);
        startAutoPlay();
    }

    /** Schedules the next page, if autoplay is on and there is more than one page. */
    public void startAutoPlay() {
        handler.removeCallbacks(next);
        if (autoPlay && pages.size() > 1) {
            handler.postDelayed(next, delayTime);
        }
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(next);
    }
}
