/*
 * Shows cargo items with name, standard, unit, count and picture, and lets each row be deleted
 * through a delete button. addAdapterDatas replaces the held list's contents. removeItem also
 * drops the same index from the list kept by CargoInfoCacheUtils, so the two stay aligned.
 * Pictures load through Picasso with a per-holder transformation that scales the bitmap down to
 * the image view's width. The delete button reports the bound index to btnListener, and the caller
 * then invokes whichever remove method it needs.
 */
package com.bj.zhidian.wuliu.user.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.bean.CargoModel;
import com.bj.zhidian.wuliu.user.listener.ItemButtonListener;
import com.bj.zhidian.wuliu.user.utils.CargoInfoCacheUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.List;

/**
 * 货品列表RecyclerView
 */
public class CargoListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<CargoModel> mDatas;

    private ItemButtonListener btnListener;
    private boolean isAllowSwipe = true;

    public CargoListAdapter(Context context, List<CargoModel> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }

    public void addAdapterDatas(List<CargoModel> newList) {
        // Clears first, so the list ends up holding exactly newList's items, in order.
        mDatas.clear();
        for (int i = 0; i < newList.size(); i++) {
            mDatas.add(newList.get(i));
        }
        notifyDataSetChanged();
    }

    public void setBtnListener(ItemButtonListener btnListener) {
        this.btnListener = btnListener;
    }

    public void clearAdapterDatas() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching keeps the item root's XML layout parameters;
        // RecyclerView attaches the view itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_cargo, parent, false);
        CargoListViewHolder holder = new CargoListViewHolder(v);
        return holder;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CargoListViewHolder mHolder = (CargoListViewHolder) holder;
        mHolder.position = position;

        //设置数据
        mHolder.tvName.setText(mDatas.get(position).goodsName);
        mHolder.tvStandard.setText(mDatas.get(position).standard);
        mHolder.tvUnit.setText(mDatas.get(position).commodityUnit);
        mHolder.tvCount.setText(mDatas.get(position).goodsCount);//这里是总数量

        // An empty or null picture URL shows the default image directly, which also replaces any
        // picture a recycled holder still shows.
        if (TextUtils.isEmpty(mDatas.get(position).commodityPic)) {
            mHolder.ivPic.setImageResource(R.mipmap.img_cargo_default);
        } else {
            // fit() waits until ivPic has been measured and resizes with centerInside before the
            // custom transformation runs. The default image is shown while loading and again on
            // error.
            Picasso.get().load(mDatas.get(position).commodityPic)
                    .placeholder(R.mipmap.img_cargo_default) // optional
                    .error(R.mipmap.img_cargo_default)         // optional
                    .fit()
                    .centerInside()
                    .transform(mHolder.transformation)
                    .into(mHolder.ivPic);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Removes index position from both mDatas and the cache list, so both must share the same
     * order. The ranged notification rebinds rows from the removed index onward, so each holder's
     * stored position moves down by one. For example, deleting index 1 of 4 rebinds the rows now
     * at 1 and 2. The final call then refreshes every row.
     */
    public void removeItem(int position) {
        mDatas.remove(position);
        CargoInfoCacheUtils.deleteCargoList(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mDatas.size());
        notifyDataSetChanged();
    }

    /**
     * Does the same as removeItem but leaves CargoInfoCacheUtils untouched and skips the full
     * refresh.
     */
    public void removeItemByPosition(int position) {
        mDatas.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mDatas.size());
    }

    class CargoListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public int position;
        public ImageView ivPic;
        public TextView tvName;
        public TextView tvStandard;
        public TextView tvUnit;
        public TextView tvCount;
        public TextView tvDelete;
        public LinearLayout llContent;

        /**
         * Scales the bitmap to ivPic's current width, with a height that keeps the aspect ratio.
         * Bitmaps of zero width, or narrower than the view, are returned unscaled. Example: an
         * 800x600 source in a 400-pixel-wide view gives aspectRatio 0.75 and a 400x300 result.
         */
        Transformation transformation = new Transformation() {

            @Override
            public Bitmap transform(Bitmap source) {
                int targetWidth = ivPic.getWidth();

                if (source.getWidth() == 0) {
                    return source;
                }

                if (source.getWidth() < targetWidth) {
                    return source;
                }

                double aspectRatio = (double) source.getHeight() / source.getWidth();
                int targetHeight = (int) (targetWidth * aspectRatio);
                // A zero view width gives a zero height, and createScaledBitmap rejects zero
                // sizes. In that case the source is returned as is.
                if (targetHeight != 0 && targetWidth != 0) {
                    Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
                    // Picasso expects the source to be recycled when a different bitmap is
                    // returned. Recycling it when it is the same object would destroy the result.
                    if (result != source) {
                        // Same bitmap is returned if sizes are the same
                        source.recycle();
                    }
                    return result;
                } else {
                    return source;
                }
            }

            @Override
            public String key() {
                return "transformation" + " desiredWidth";
            }
        };

        public CargoListViewHolder(View itemView) {
            super(itemView);
            this.ivPic = (ImageView) itemView.findViewById(R.id.iv_item_cargo_pic);
            this.tvName = (TextView) itemView.findViewById(R.id.tv_item_cargo_name);
            this.tvStandard = (TextView) itemView.findViewById(R.id.tv_item_cargo_standard);
            this.tvUnit = (TextView) itemView.findViewById(R.id.tv_item_cargo_unit);
            this.tvCount = (TextView) itemView.findViewById(R.id.tv_item_cargo_count);
            this.tvDelete = (TextView) itemView.findViewById(R.id.tv_item_cargo_delete);
            this.llContent = (LinearLayout) itemView.findViewById(R.id.ll_item_cargo_content);

            // Only the delete button gets a listener; taps elsewhere on the row are not handled.
            this.tvDelete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Forwards the index saved at the last bind; setBtnListener must have been called
            // before any delete tap.
            switch (v.getId()) {
                case R.id.tv_item_cargo_delete://删除
                    btnListener.onBtnClick(v, position);
                    break;
            }
        }
    }
}
