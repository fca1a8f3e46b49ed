/*
 * Shows a QR code for text passed in the intent; the type only picks the title. initData reads
 * both extras, and initView encodes the text into a 600-pixel bitmap. If encoding fails, it shows
 * a toast and finishes. The save button writes that same bitmap to the album as PNG.
 */
package com.velnovex.yinsi.activities.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.huoyubai.jiami.R;
import com.velnovex.yinsi.base.BaseActivity;
import com.velnovex.yinsi.databinding.ActivityQrresultBinding;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 二维码结果：由文本（type 1）或网址（type 2）生成二维码，可保存到相册。
 */
public class QRResultActivity extends BaseActivity<ActivityQrresultBinding> {
    public int type;
    public String text;
    public Bitmap qrBitmap;

    /**
     * The extra keys must match the ones read in initData.
     */
    public static void start(Activity activity, int type, String text) {
        Intent starter = new Intent(activity, QRResultActivity.class);
        starter.putExtra("intent_qr_result_type", type);
        starter.putExtra("intent_qr_result_text", text);
        activity.startActivity(starter);
    }

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
        // A missing type falls back to 1, the text title.
        type = getIntent().getIntExtra("intent_qr_result_type", 1);
        text = getIntent().getStringExtra("intent_qr_result_text");
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvTitle.setText(type == 2 ? "网址二维码" : "文本二维码");
        binding.tvContent.setText(text);
        // On failure the activity finishes and returns before any listener is set; the caught
        // IllegalArgumentException covers input ZXing rejects, such as empty content.
        try {
            qrBitmap = createQRCode(text, 600);
        } catch (WriterException | IllegalArgumentException e) {
            ToastUtils.showShort("生成二维码失败");
            finish();
            return;
        }
        binding.ivQrCode.setImageBitmap(qrBitmap);
        binding.tvSavePic.setOnClickListener(v -> {
            File file = ImageUtils.save2Album(qrBitmap, Bitmap.CompressFormat.PNG);
            // A null file from save2Album is reported as a failed save.
            ToastUtils.showShort(file == null ? "保存失败" : "已保存到相册");
        });
    }

    /** A black-on-white square code, UTF-8 so Chinese text reads back. */
    public static Bitmap createQRCode(String content, int size) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // MARGIN 1 keeps a one-module quiet border inside the requested size.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        // Pixels are stored row-major at y * width + x, e.g. x=2, y=1 in a 600-wide matrix is
        // index 602.
        int width = matrix.getWidth(), height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrresult;
    }
}
