/*
 * Splash screen that shows open-screen ad images already cached on disk. initView checks the
 * locally stored ADModel for image files in the cache directory. If any exist, hasCache prepares
 * the banner and a countdown of 3 seconds per ad. In parallel, when the network is up, fresh ad
 * info is requested; on success the model is stored and its images are downloaded into the same
 * directory, so they appear on a later launch. After 2 seconds the screen either starts the banner
 * and countdown or finishes. The skip label and the countdown's end both finish the activity.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.ADInfo;
import com.bj.zhidian.wuliu.user.bean.ADModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.service.BaseService;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.UserService;
import com.bj.zhidian.wuliu.user.tools.AppTools;
import com.bj.zhidian.wuliu.user.tools.ui.MyBanner;
import com.bj.zhidian.wuliu.user.utils.NetWorkUtils;
import com.bj.zhidian.wuliu.user.utils.PhoneUtils;
import com.bj.zhidian.wuliu.user.utils.StringUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.lzy.okgo.model.Response;
import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.holder.HolderCreator;
import com.ms.banner.listener.OnBannerClickListener;
import com.squareup.picasso.Picasso;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ADScreenActivity extends BaseActivity {
    @BindView(R.id.tv_ad_screen_test)
    TextView tvTest;
    @BindView(R.id.fl_ad_screen)
    FrameLayout flAds;
    @BindView(R.id.iv_ad_screen)
    ImageView ivAds;
    @BindView(R.id.tv_ad_screen_time)
    TextView tvAdsTime;
    @BindView(R.id.banner)
    MyBanner banner;
    /**
     * Created only in hasCache when at least one cached image exists.
     */
    private CountDownTimer countDownTimer;
    private UserApplication mContext;
    /**
     * Suffix appended to each ad image URL to form its cached file name.
     */
    private String imageName;
    private ADModel adModel;
    Disposable subscription;
    /**
     * Replaced in hasCache by 3 seconds per cached ad.
     */
    private int timeCount = 4;
    /**
     * Cache directory with a trailing slash, used as the prefix of every ad file path.
     */
    private String absolutePath;
    private boolean isLoadAdsSuccess;
    private boolean isSuccess;
    private boolean isTimeFinish;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ad_screen;
    }

    @Override
    protected void initView() {

        mContext = (UserApplication) getApplicationContext();
        absolutePath = getCacheDir().getAbsolutePath() + "/";

        if (BaseService.DEBUG) {
            tvTest.setVisibility(View.VISIBLE);
            tvTest.setText("测试环境 v" + StringUtils.getVersionName() + " (" + StringUtils.getVersionNum(this) + ")  ");
        } else {
            tvTest.setVisibility(View.GONE);
        }
        imageName = PhoneUtils.getImageNameAD(this);
        // hasCache runs before the network request, so this launch shows only images downloaded
        // earlier.
        final boolean isCacheAd = hasCache(PhoneUtils.getAPPAD());
        if (NetWorkUtils.isNetworkConnected(this)) {
            UserService.getADInfo(this, myCallback);
        }

        // The ad is shown no sooner than 2 seconds after setup, whether or not the request has
        // returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //判断启动要显示什么
                adsTask(isCacheAd);
            }
        }, 2000);
    }

    /**
     * @param isCacheAd 是否有缓存广告
     */
    private void adsTask(boolean isCacheAd) {
        if (isCacheAd) {
            //图片缓存存在，显示广告
            jishi();
        } else {
            //图片缓存不存在，直接关闭
            finish();
        }
    }

    /**
     * 是否存在缓存广告
     */
    private boolean hasCache(ADModel adModel) {
        // Returns false for a null model, a null list or an empty list. Otherwise it keeps each ad
        // whose file exists inside the cache directory.
        if (adModel == null || adModel.getOpenScreen() == null || adModel.getOpenScreen().size() <= 0) {
            return false;
        } else {
            List<ADInfo> openScreen = adModel.getOpenScreen();
            final List<ADInfo> infosCache = new ArrayList<>();
            for (int i = 0; i < openScreen.size(); i++) {
                ADInfo bean = openScreen.get(i);
                String adsUrl = bean.getAdvertisementImgUrl();
                String absoluteName = adsUrl + imageName;
                File file = new File(absolutePath + absoluteName);
                if (isInCacheDir(file) && file.exists()) {
                    infosCache.add(bean);
                }
            }
            // Example: 2 of 3 images cached gives timeCount 6 and a 6500 ms timer. The extra 500
            // ms makes the truncated label start at 6 and not 5.
            if (infosCache.size() > 0) {
                timeCount = (infosCache.size()) * 3;
                tvAdsTime.setText(timeCount + "s跳转");
                countDownTimer = new CountDownTimer((timeCount) * 1000 + 500, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvAdsTime.setText((millisUntilFinished / 1000) + "s跳转");
                    }

                    @Override
                    public void onFinish() {

                        finish();
                    }
                };

                // The banner is built here but only started in jishi. Each page stays 2500 ms
                // without looping, within the 3 s per ad that the timer allows.
                banner.setBannerStyle(0)
                        .setAutoPlay(true)
                        .setLoop(false)
                        .setDelayTime(2500)
                        .setPages(infosCache, new HolderCreator<BannerViewHolder>() {
                            @Override
                            public BannerViewHolder createViewHolder() {
                                return new CustomViewHolder();
                            }
                        })
                        .setOnBannerClickListener(new OnBannerClickListener() {
                            @Override
                            public void onBannerClick(int position) {
                                try {
                                    // infosCache is also the banner's page list, so the position
                                    // maps to the clicked ad. Errors are printed and swallowed.
                                    AppTools.startH5(ADScreenActivity.this, infosCache.get(position).getAdvertisementLinkUrl());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Downloads each open-screen image to the path that hasCache checks on the next launch. The
     * listener callbacks are empty, so results are seen only through whether the file exists
     * later.
     */
    private void handleADMsg(ADModel adModel) {

        if (adModel == null || adModel.getOpenScreen() == null || adModel.getOpenScreen().size() <= 0) {
            return;
        } else {


            List<ADInfo> openScreen = adModel.getOpenScreen();
            FileDownloadListener queueTarget = new FileDownloadListener() {

                @Override
                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                }

                @Override
                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                }

                @Override
                protected void completed(BaseDownloadTask task) {

                }

                @Override
                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                }

                @Override
                protected void error(BaseDownloadTask task, Throwable e) {

                }

                @Override
                protected void warn(BaseDownloadTask task) {

                }

                @Override
                protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {

                }

                @Override
                protected void blockComplete(BaseDownloadTask task) {

                }

                @Override
                protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

                }


            };


            FileDownloadQueueSet queueSet = new FileDownloadQueueSet(queueTarget);
            List<BaseDownloadTask> tasks = new ArrayList<>();
            for (int i = 0; i < openScreen.size(); i++) {
                String adsUrl = openScreen.get(i).getAdvertisementImgUrl();
                String absoluteName = adsUrl + imageName;
                // Entries whose path would resolve outside the cache directory are skipped.
                if (!isInCacheDir(new File(absolutePath + absoluteName))) {
                    continue;
                }

                BaseDownloadTask baseDownloadTask = FileDownloader.getImpl().create(absoluteName)
                        .setPath(absolutePath + absoluteName);

                // The tag is the 1-based index in openScreen, so skipped entries leave gaps.
                tasks.add(baseDownloadTask.setTag(i + 1));
            }
            queueSet.disableCallbackProgressTimes(); // 队列任务不需要每个任务都回调progress，只关心每个任务是否完成，这样可以减少ipc.

            // 所有任务在下载失败的时候都自动重试1次
            queueSet.setAutoRetryTimes(1);

            // 并行执行该任务队列
            queueSet.downloadTogether(tasks);

            queueSet.start();

        }
    }

    /**
     * Canonical paths resolve ".." segments and links. The appended separator stops a sibling such
     * as "cache2" from matching "cache". Example: "cache/../x" resolves outside the directory, so
     * the method returns false. An IOException also gives false.
     */
    private boolean isInCacheDir(File file) {
        try {
            String base = new File(absolutePath).getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Status 1 is treated as success. The model is stored through PhoneUtils so the next launch's
     * getAPPAD sees it, and then its images are fetched.
     */
    private JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            UserResponse userResponse = (UserResponse) response.body();
            if (userResponse.status == 1) {
                adModel = (ADModel) userResponse.getResult();
                if (adModel != null) {
                    PhoneUtils.cacheAppAD(UserApplication.instance, adModel);
                    handleADMsg(adModel);
                }
            }
        }
    };

    /**
     * 开始广告倒计时
     */
    private void jishi() {
        // Runs only after hasCache returned true, which is where the timer and banner pages were
        // set up.
        banner.start();
        flAds.setVisibility(View.VISIBLE);
        countDownTimer.start();//开始倒计时
    }

    @OnClick({R.id.iv_ad_screen, R.id.tv_ad_screen_time})
    public void myOnClick(View view) {
        // Clicks on iv_ad_screen also reach this method but match no case.
        switch (view.getId()) {
            case R.id.tv_ad_screen_time://跳过广告

                countDownTimer.cancel();
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (banner != null)
            //结束轮播
            banner.stopAutoPlay();
        super.onDestroy();
        // Cancelling stops onFinish and onTick from touching a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Renders each banner page as a full-size ImageView loaded from its cached file.
     */
    class CustomViewHolder implements BannerViewHolder<ADInfo> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            mImageView = new ImageView(context);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            mImageView.setLayoutParams(layoutParams);
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);

            return mImageView;
        }

        @Override
        public void onBind(Context context, int position, ADInfo ADInfo) {
            // Uses the same path formula as hasCache and handleADMsg. Picasso's fit() waits until
            // the view has been measured.
            File file = new File(absolutePath + ADInfo.getAdvertisementImgUrl() + imageName);
            Picasso.get()
                    .load(file)
                    .fit()
                    .centerInside()
                    .into(mImageView);

        }
    }
}
