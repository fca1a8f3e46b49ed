/*
 * Robolectric tests in native graphics mode, so bitmaps hold real pixels, cover the picture tools:
 * mosaic, shape, crop, the splicing list adapter, and the crop screen's empty and back behaviour.
 * A screen test writes a PNG with TestPictures and lets startFor run the screen's static start
 * from a host to get its intent and request code. It then builds the screen from that intent,
 * touches its view with drag and saves. Finally it decodes the file named in the result intent and
 * compares its pixels with the source. For mosaic and crop, points in picture coordinates pass
 * through the view's matrix before dragging.
 */
package com.velnovex.yinsi.activities.watermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.huoyubai.jiami.R;
import com.velnovex.yinsi.adapter.editpic.PicSplicingAdapter;
import com.velnovex.yinsi.widget.CropView;
import com.velnovex.yinsi.widget.MosaicView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureToolsTest {

    /** Starts the screen the way the editor does and returns the intent it was started with. */
    private static Intent startFor(int requestCode, java.util.function.BiConsumer<Activity, String> start, String path) {
        // The host only records the start call. Its request code, 101, 102 or 103 here, must match
        // the one for each screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        start.accept(host, path);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        return started.intent;
    }

    /** A drag along the given view coordinates (x0,y0,x1,y1,...). */
    private static void drag(View view, float... points) {
        long t = SystemClock.uptimeMillis();
        // The values are taken in (x, y) pairs: the first pair is DOWN, the last pair is UP and
        // any pair between is MOVE. With six values, the finger goes down at the first point,
        // moves to the second point and lifts there. With a single pair, only DOWN is sent.
        for (int i = 0; i < points.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(t, t + i, action, points[i], points[i + 1], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    private static Bitmap result(Activity activity, String key) {
        // A save must set RESULT_OK, and the saved file's path is read from the result intent
        // under the given key.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return BitmapFactory.decodeFile(shadowOf(activity).getResultIntent().getStringExtra(key));
    }

    @Test
    public void mosaicPixelatesTheStrokeOnly() throws Exception {
        File picture = TestPictures.makePng("mosaic.png", 200, 100);
        Intent intent = startFor(101, MosaicActivity::start, picture.getPath());
        MosaicActivity activity = Robolectric.buildActivity(MosaicActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MosaicView view = activity.mosaicView;
        float[] from = {90, 30}, to = {110, 30};
        // The stroke from (90,30) to (110,30) is given in picture pixels. The matrix maps it to
        // where the picture is drawn in the view.
        view.matrix.mapPoints(from);
        view.matrix.mapPoints(to);
        drag(view, from[0], from[1], to[0], to[1], to[0], to[1]);
        activity.binding.tvSave.performClick();

        Bitmap out = result(activity, "intent_mosaic_result_path");
        Bitmap original = BitmapFactory.decodeFile(picture.getPath());
        assertEquals(200, out.getWidth());
        // each block takes one colour
        int changed = 0;
        // Scans a 21x11 window around the stroke. More than 20 of its 231 pixels must differ from
        // the source, while a far corner pixel stays the same and the screen finishes.
        for (int x = 90; x <= 110; x++) {
            for (int y = 25; y <= 35; y++) {
                if (out.getPixel(x, y) != original.getPixel(x, y)) changed++;
            }
        }
        assertTrue(changed > 20);
        assertEquals(original.getPixel(5, 95), out.getPixel(5, 95));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shapeDrawsALineInTheChosenColour() throws Exception {
        File picture = TestPictures.makePng("shape.png", 200, 100);
        Intent intent = startFor(102, ShapeActivity::start, picture.getPath());
        ShapeActivity activity = Robolectric.buildActivity(ShapeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.binding.rvShape.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Shape row 1 and colour row 2 are chosen by clicking their bound rows, as a user would.
        activity.binding.rvShapeColor.findViewHolderForAdapterPosition(2).itemView.performClick(); // black
        View editor = activity.binding.shapeView;
        // The editor is twice as wide as it is tall, within 1 px, the same ratio as the 200x100
        // picture.
        assertEquals(2 * editor.getHeight(), editor.getWidth(), 1);
        drag(editor, 10, editor.getHeight() / 2f, editor.getWidth() - 10, editor.getHeight() / 2f,
                editor.getWidth() - 10, editor.getHeight() / 2f);
        activity.binding.tvSave.performClick();
        // PhotoEditor saves in a coroutine
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            // Waits at most about 2 s, 100 rounds of 20 ms, for the save to finish the screen.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        Bitmap out = result(activity, "intent_shape_result_path");
        int black = 0;
        for (int x = 0; x < out.getWidth(); x++) {
            for (int y = 0; y < out.getHeight(); y++) {
                // Only RGB is compared, so a pixel counts as black at any alpha. More than 1000
                // black pixels show that the drawn line was kept.
                if ((out.getPixel(x, y) & 0xFFFFFF) == 0) black++;
            }
        }
        assertTrue("black " + black, black > 1000);
    }

    @Test
    public void cropKeepsTheDraggedFrame() throws Exception {
        File picture = TestPictures.makePng("crop.png", 200, 100);
        Intent intent = startFor(103, CropActivity::start, picture.getPath());
        CropActivity activity = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CropView view = activity.binding.cropView;
        float[] corner = {0, 0, 50, 40};
        // Dragging from the picture's top-left corner to (50,40) moves the frame's corner there.
        // That leaves 200-50 by 100-40, i.e. 150×60 within 1 px. The result's bottom-right pixel
        // must still be the source's (199,99).
        view.matrix.mapPoints(corner);
        drag(view, corner[0], corner[1], corner[2], corner[3], corner[2], corner[3]);
        activity.binding.tvSavePic.performClick();

        Bitmap out = result(activity, "intent_cut_result_path");
        assertEquals(150, out.getWidth(), 1);
        assertEquals(60, out.getHeight(), 1);
        Bitmap original = BitmapFactory.decodeFile(picture.getPath());
        assertEquals(original.getPixel(199, 99), out.getPixel(out.getWidth() - 1, out.getHeight() - 1));
    }

    @Test
    public void splicingClearReportsTheRowWhereItIsNow() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SwipeRecyclerView rows = new SwipeRecyclerView(host);
        rows.setLayoutManager(new LinearLayoutManager(host));
        List<String> paths = new ArrayList<>(Arrays.asList("a.png", "b.png", "c.png"));
        // Three rows are backed by a list that the test edits itself, as a drag would.
        PicSplicingAdapter adapter = new PicSplicingAdapter(host, rows, paths);
        List<Integer> cleared = new ArrayList<>();
        adapter.setOnItemClickListener(cleared::add);
        rows.setAdapter(adapter);
        host.setContentView(rows);
        shadowOf(Looper.getMainLooper()).idle();
        // a drag takes the first row to the end
        paths.add(paths.remove(0));
        // The move is announced without rebinding, so the a.png row now at position 2 was bound at
        // position 0. Its clear button must report 2.
        adapter.notifyItemMoved(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_clear).performClick();
        assertEquals(Collections.singletonList(2), cleared);
    }

    @Test
    public void backReturnsNothingAndAMissingPictureShowsTheEmptyNotice() {
        // The path points to no file, so the empty notice shows. Saving only toasts a notice, and
        // going back finishes with RESULT_CANCELED and no result intent.
        Intent intent = new Intent().putExtra("intent_cut_path", "/nowhere.png");
        CropActivity activity = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, activity.binding.llEmpty.getVisibility());
        activity.binding.tvSavePic.performClick();
        assertEquals("还没有图片，请先选择图片", TestPictures.lastToast());
        activity.binding.ivBack.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
    }
}
