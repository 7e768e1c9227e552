package com.bj.zhidian.wuliu.user.activity.shipment;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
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

import java.io.IOException;

/**
 * 扫描商品条码。预览界面建好后打开后置相机，每个预览帧（YUV，亮度在前）交给 decodeFrame 识别，
 * 识别出的文字经 handleDecode 以 RESULT_OK 和 extra "SCAN_RESULT" 返回给 AddCargoActivity。
 */
public class ScanBarcodeActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.viewfinderView)
    ViewfinderView viewfinderView;
    @BindView(R.id.iv_scan_barcode_torch)
    ImageView ivTorch;

    /**
     * One reader is reused for every frame and reset after each attempt.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private Camera camera;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_barcode;
    }

    @Override
    protected void initView() {
        surfaceView.getHolder().addCallback(this);
    }

    /** The preview surface exists: the back camera shows on it and hands each frame over. */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Opens the first back-facing camera, and returns null on a device without one.
            camera = Camera.open();
            if (camera == null) {
                showToast("无法打开相机");
                return;
            }
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            showToast("无法打开相机");
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The size is read again for each frame, so decodeFrame always gets the current preview
        // dimensions.
        Camera.Size size = camera.getParameters().getPreviewSize();
        decodeFrame(data, size.width, size.height);
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is removed before stopping and releasing, so no frame reaches a
            // released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // Null marks the camera as gone, so the torch button and a second release skip it.
            camera = null;
        }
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
                // Without an open camera only the icon toggles.
                if (camera != null) {
                    Camera.Parameters parameters = camera.getParameters();
                    parameters.setFlashMode(ivTorch.isSelected() ? Camera.Parameters.FLASH_MODE_TORCH
                            : Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(parameters);
                }
                break;
        }
    }

    /**
     * Decodes one preview frame whose first width*height bytes are the luminance plane (NV21 and
     * the other YUV formats of a camera preview). A frame with no readable code is skipped.
     */
    private void decodeFrame(byte[] data, int width, int height) {
        // The crop is the whole frame, unmirrored. For a 1280x720 preview, the first 921600 bytes
        // are read as luminance.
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
    private void handleDecode(String text) {
        // Releasing first stops further frames, so no second result is sent after the first.
        releaseCamera();
        Intent intent = new Intent();
        intent.putExtra("SCAN_RESULT", text);
        setResult(RESULT_OK, intent);
        finish();
    }
}
