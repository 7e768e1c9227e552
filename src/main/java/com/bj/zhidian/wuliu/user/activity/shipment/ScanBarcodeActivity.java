package com.bj.zhidian.wuliu.user.activity.shipment;

import android.content.Intent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.king.zxing.ViewfinderView;

/**
 * 扫描商品条码。预览帧（YUV，亮度在前）交给 decodeFrame 识别，识别出的文字经 handleDecode 以
 * RESULT_OK 和 extra "SCAN_RESULT" 返回给 AddCargoActivity。
 */
public class ScanBarcodeActivity extends BaseActivity {
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.viewfinderView)
    ViewfinderView viewfinderView;
    @BindView(R.id.iv_scan_barcode_torch)
    ImageView ivTorch;

    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_barcode;
    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.iv_scan_barcode_back, R.id.iv_scan_barcode_torch})
    public void myOnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_scan_barcode_back:
                finish();
                break;
            case R.id.iv_scan_barcode_torch:
                // The selected state is the torch state; the icon's selector shows it.
                ivTorch.setSelected(!ivTorch.isSelected());
                break;
        }
    }

    /**
     * Decodes one preview frame whose first width*height bytes are the luminance plane (NV21 and
     * the other YUV formats of a camera preview). A frame with no readable code is skipped.
     */
    public void decodeFrame(byte[] data, int width, int height) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
                0, 0, width, height, false);
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            handleDecode(result.getText());
        } catch (ReaderException e) {
            // No code in this frame; the next one is tried.
        } finally {
            reader.reset();
        }
    }

    /**
     * Returns the decoded text to the caller and closes the scanner.
     */
    public void handleDecode(String text) {
        Intent intent = new Intent();
        intent.putExtra("SCAN_RESULT", text);
        setResult(RESULT_OK, intent);
        finish();
    }
}
