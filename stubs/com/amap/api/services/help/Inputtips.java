// Stand-in for the AMap search SDK's Inputtips (com.amap.api.services.help), which is not served.
// Input tips come from AMap's server, which cannot be had here: the answer is only what was typed,
// one Tip named after the keyword with no point, so no place is ever invented.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    /** Receives the suggestions on the main looper. */
    public interface InputtipsListener {

        void onGetInputtips(List<Tip> tips, int resultCode);
    }

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    /** Answers, on the main looper, one Tip named after the typed keyword and without a point. */
    public void requestInputtipsAsyn() {
        final InputtipsListener target = listener;
        final List<Tip> tips = new ArrayList<>();
        tips.add(new Tip(query.keyword, null));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null) target.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
