/*
 * Lets the user tick images from the device's external image store and hands their file paths back
 * to the caller. initView reads the limit and wires the back button, the commit button and the
 * list, then asks for read-storage permission. Only onGranted runs loadImages, which fills
 * imagePaths from MediaStore; a refusal closes the screen. Row taps go through toggle, which edits
 * selectedPaths and redraws both the list and the counter, and commit returns that same list. The
 * adapter reads imagePaths and selectedPaths directly on every bind, so the activity and adapter
 * share them.
 */
package com.bj.zhidian.wuliu.user.image_select;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.listener.PermissionListener;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择：列出设备存储中的图片（MediaStore），勾选后点“完成”返回。
 * Extra "max_select_count" (int, default 1) limits the selection; the result (RESULT_OK) carries
 * the chosen file paths as the ArrayList&lt;String&gt; extra "select_result".
 */
public class MultiImageSelectorActivity extends BaseActivity {
    private static final String EXTRA_SELECT_COUNT = "max_select_count";
    private static final String EXTRA_RESULT = "select_result";

    /**
     * Read once in initView; without the extra it is 1, which puts toggle into its
     * replace-the-tick mode.
     */
    private int maxCount;
    /**
     * List rows in cursor order; loadImages clears and refills it, and the adapter reads it by
     * position.
     */
    private final List<String> imagePaths = new ArrayList<>();
    /**
     * Ticked paths in tick order, with no duplicates, because toggle removes a path that is
     * already present instead of adding it again.
     */
    private final ArrayList<String> selectedPaths = new ArrayList<>();
    private TextView tvCommit;
    private ImageAdapter myAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_multi_image_selector;
    }

    @Override
    protected void initView() {
        maxCount = getIntent().getIntExtra(EXTRA_SELECT_COUNT, 1);
        tvCommit = findViewById(R.id.tv_multi_image_commit);
        findViewById(R.id.tv_multi_image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.multi_image_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new ImageAdapter();
        recyclerView.setAdapter(myAdapter);
        // Shows 完成(0/N) before anything loads, so the counter is right while the permission answer
        // is still pending.
        updateCommitText();

        // The list stays empty until permission is granted. On refusal the screen finishes without
        // setResult, so the caller gets RESULT_CANCELED.
        requestRunPermisssion(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionListener() {
            @Override
            public void onGranted() {
                loadImages();
            }

            @Override
            public void onDenied(List<String> deniedList) {
                showToast("需要存储权限才能选择图片");
                finish();
            }
        });
    }

    /**
     * Reads the paths of all images in external storage, newest first.
     */
    private void loadImages() {
        // Cleared first, so a second load does not append the same paths again.
        imagePaths.clear();
        // Only the DATA column is requested, so column 0 below is the file path; DATE_ADDED
        // descending puts the newest image first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // query can return null; the list then stays empty and the empty view shows.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                imagePaths.add(cursor.getString(0));
            }
            cursor.close();
        }
        // The adapter reads imagePaths itself, so it sees the refilled rows only after this call.
        myAdapter.notifyDataSetChanged();
        if (imagePaths.isEmpty()) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }

    /**
     * Ticks or unticks one image. With a limit of one a new tick replaces the old one; with a
     * larger limit a tick past it is refused.
     */
    private void toggle(String path) {
        // Example with maxCount 3 and two ticked: a new path is added because 2 < 3, and a fourth
        // is refused with the toast. With maxCount 1 and one ticked, a new path clears the old one
        // and takes its place.
        if (selectedPaths.contains(path)) {
            selectedPaths.remove(path);
        } else if (selectedPaths.size() < maxCount) {
            selectedPaths.add(path);
        } else if (maxCount == 1) {
            selectedPaths.clear();
            selectedPaths.add(path);
        } else {
            showToast("最多选择" + maxCount + "张图片");
        }
        // Refreshes the whole list, so that in replace mode the checkbox of the dropped path is
        // unticked too.
        myAdapter.notifyDataSetChanged();
        updateCommitText();
    }

    private void updateCommitText() {
        // Example: two ticked with a limit of 9 reads 完成(2/9).
        tvCommit.setText("完成(" + selectedPaths.size() + "/" + maxCount + ")");
    }

    private void commit() {
        // An empty selection is never returned; the user stays on the screen.
        if (selectedPaths.isEmpty()) {
            showToast("请选择图片");
            return;
        }
        Intent data = new Intent();
        // Returns selectedPaths itself, in tick order.
        data.putStringArrayListExtra(EXTRA_RESULT, selectedPaths);
        setResult(RESULT_OK, data);
        finish();
    }

    private class ImageAdapter extends RecyclerView.Adapter<ImageViewHolder> {
        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(MultiImageSelectorActivity.this)
                    .inflate(R.layout.item_multi_image, parent, false);
            return new ImageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ImageViewHolder holder, int position) {
            // Final, so the click listener below captures this bind's path; a recycled holder gets
            // a fresh listener on each bind.
            final String path = imagePaths.get(position);
            holder.tvPath.setText(path);
            // Set on every bind because holders are reused; otherwise a recycled row would keep
            // the tick of the row it showed before.
            holder.cbSelect.setChecked(selectedPaths.contains(path));
            // Decodes the file down to 120×120 pixels, cropped to fill, with a placeholder while
            // loading and a separate image on error.
            Picasso.get().load(new File(path)).resize(120, 120).centerCrop()
                    .placeholder(R.mipmap.user_placeholder).error(R.mipmap.user_placeholder_error)
                    .into(holder.ivImage);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(path);
                }
            });
        }

        @Override
        public int getItemCount() {
            return imagePaths.size();
        }
    }

    /**
     * Looks up the three child views of item_multi_image once, so binding needs no findViewById.
     */
    private static class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivImage;
        private TextView tvPath;
        private CheckBox cbSelect;

        ImageViewHolder(View view) {
            super(view);
            ivImage = view.findViewById(R.id.iv_item_multi_image);
            tvPath = view.findViewById(R.id.tv_item_multi_image_path);
            cbSelect = view.findViewById(R.id.cb_item_multi_image);
        }
    }
}
