/*
 * Checks the QR screens end to end: empty input gives only a toast, text and URL input start
 * QRResultActivity with the right extras, and the bitmap shown and the one saved to the album both
 * decode back to the input. read turns a Bitmap into text with ZXing, and TestPictures supplies
 * the last toast and a fake media store that records saved files.
 */
package com.velnovex.yinsi.activities.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.velnovex.yinsi.activities.watermark.TestPictures;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes bitmaps hold real drawn pixels, which ZXing needs to find a code.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRCodeTest {

    /**
     * Saving to the album needs storage permissions; granting them up front keeps any permission
     * prompt out of the way.
     */
    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Copies the ARGB pixels row by row (stride w), turns them into luminance, thresholds them
     * with HybridBinarizer and decodes; if no code is found, ZXing throws and the test fails.
     */
    private static String read(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
        return new QRCodeReader().decode(binary).getText();
    }

    @Test
    public void emptyFieldsOnlyToast() {
        QRTextActivity text = Robolectric.buildActivity(QRTextActivity.class).setup().get();
        text.binding.tvCreateCode.performClick();
        assertEquals("请先输入内容！", TestPictures.lastToast());
        assertNull(shadowOf(text).getNextStartedActivity());

        QRUrlActivity url = Robolectric.buildActivity(QRUrlActivity.class).setup().get();
        url.binding.tvCreateCode.performClick();
        assertEquals("请先输入网址！", TestPictures.lastToast());
        assertNull(shadowOf(url).getNextStartedActivity());
    }

    @Test
    public void textCodeReadsBackAndGoesToTheAlbum() throws Exception {
        TestPictures.MediaStoreProvider album = TestPictures.installMediaStore();
        QRTextActivity activity = Robolectric.buildActivity(QRTextActivity.class).setup().get();
        activity.binding.etText.setText("隐私相册 hello");
        // The counter shows length over limit: "隐私相册 hello" is 4 CJK characters, a space and 5
        // letters, giving 10 out of 400.
        assertEquals("10/400", activity.binding.tvCount.getText().toString());
        activity.binding.tvCreateCode.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(QRResultActivity.class.getName(), next.getComponent().getClassName());

        // The started intent is passed straight in, so the result screen gets exactly the extras
        // the text screen sent.
        QRResultActivity result = Robolectric.buildActivity(QRResultActivity.class, next).setup().get();
        assertEquals("隐私相册 hello", read(result.qrBitmap));
        result.binding.tvSavePic.performClick();
        assertEquals("已保存到相册", TestPictures.lastToast());
        // album.saved records each file the fake media store got; decoding the first one proves
        // the saved image is the same code.
        assertEquals("隐私相册 hello", read(BitmapFactory.decodeFile(album.saved.get(0).getPath())));
    }

    @Test
    public void urlQuickButtonsBuildTheAddress() {
        QRUrlActivity activity = Robolectric.buildActivity(QRUrlActivity.class).setup().get();
        // The quick buttons fill in the text around what the user types: the prefix first, then
        // "example" appended, then the suffix, giving the asserted address.
        activity.binding.tvUrl2.performClick();
        activity.binding.etText.append("example");
        activity.binding.tvUrl4.performClick();
        assertEquals("https://example.com", activity.binding.etText.getText().toString());
        activity.binding.tvCreateCode.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The result type extra is 2 for this URL screen.
        assertEquals(2, next.getIntExtra("intent_qr_result_type", 0));
        assertEquals("https://example.com", next.getStringExtra("intent_qr_result_text"));
    }
}
