/*
 * Drives the watermark picker and editor screens under Robolectric with native graphics, so the
 * PNGs from TestPictures are really decoded and drawn. Each test starts from cleared preferences,
 * a fresh 200×100 picture and the fake media store. The helpers build the editor with the picture
 * path as an extra and pump the main looper; save() clicks save and polls until the activity
 * finishes or about two seconds pass. The tests cover the permission-then-gallery flow, the text,
 * brush and filter tools with undo and redo, the mosaic round-trip, the trial, login and VIP gates
 * on saving, and the vault save path.
 */
package com.velnovex.yinsi.activities.watermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.velnovex.yinsi.activities.common.VaultTestSupport;
import com.velnovex.yinsi.activities.user.LoginActivity;
import com.velnovex.yinsi.constant.FileConstant;
import com.velnovex.yinsi.database.AppOutDatabase;
import com.velnovex.yinsi.database.bean.PicBean;
import com.velnovex.yinsi.utils.GlideEngine;
import com.velnovex.yinsi.utils.VipUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatermarkTest {
    /**
     * The 200×100 source image written in setUp; its width tells the original apart from the
     * mosaic result.
     */
    private File picture;
    /**
     * The fake media store; its saved list counts every album insert the activity made.
     */
    private TestPictures.MediaStoreProvider album;

    @Before
    public void setUp() throws Exception {
        // Clearing both preference files keeps one test's login and trial state from carrying into
        // the next.
        SPUtils.getInstance().clear();
        SPUtils.getInstance("sp_name_login").clear();
        picture = TestPictures.makePng("edit.png", 200, 100);
        album = TestPictures.installMediaStore();
    }

    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void idle() {
        // Runs the tasks due on the main looper, including those posted by click handlers and by
        // background work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private WatermarkEditActivity editor(Intent intent) {
        // setup() takes the activity through create, start and resume before the idle.
        WatermarkEditActivity activity = Robolectric.buildActivity(WatermarkEditActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private WatermarkEditActivity editor() {
        return editor(new Intent().putExtra("intent_watermark_path", picture.getPath()));
    }

    /** Save, and wait for PhotoEditor's coroutine. */
    private static void save(WatermarkEditActivity activity) throws InterruptedException {
        activity.binding.tvSave.performClick();
        // At most 100 rounds of 20 ms, about two seconds. When a save is blocked the activity
        // never finishes, so the loop runs its full length.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void pickerAsksForStorageThenOpensTheEditor() throws Exception {
        WatermarkActivity activity = Robolectric.buildActivity(WatermarkActivity.class).setup().get();
        activity.binding.llSelectPic.performClick();
        idle();
        // the system is asked; the gallery waits for the answer
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());

        grantStorage();
        VaultTestSupport.allowPickerOpen();
        activity.binding.llSelectPic.performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(PictureSelectorSupporterActivity.class.getName(), gallery.getComponent().getClassName());
        SelectorConfig config = SelectorProviders.getInstance().getSelectorConfig();
        // The picker is limited to a single picture.
        assertEquals(1, config.maxSelectNum);
        assertTrue(config.imageEngine instanceof GlideEngine);
        // the gallery hands back the chosen picture
        LocalMedia media = new LocalMedia();
        media.setRealPath(picture.getPath());
        // Calling the result listener directly stands in for the gallery returning the picture.
        config.onResultCallListener.onResult(new ArrayList<>(Collections.singletonList(media)));
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(WatermarkEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(picture.getPath(), edit.getStringExtra("intent_watermark_path"));
    }

    @Test
    public void textBrushFilterUndoAndRedo() {
        WatermarkEditActivity activity = editor();
        int views = activity.binding.photoEditorView.getChildCount();
        activity.binding.includeText.ivCompTextInput.performClick();
        // Confirming with empty text only toasts; the unchanged child count proves no text view
        // was added.
        assertEquals("请输入文字", TestPictures.lastToast());
        assertEquals(views, activity.binding.photoEditorView.getChildCount());

        // The colour swatch at position 2 is expected to be black, while the brush list below puts
        // white at position 1.
        activity.binding.includeText.rvColor.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(Color.BLACK, activity.textColor);
        activity.binding.includeText.etContent.setText("水印");
        activity.binding.includeText.ivCompTextInput.performClick();
        assertEquals(views + 1, activity.binding.photoEditorView.getChildCount());
        assertEquals("", activity.binding.includeText.etContent.getText().toString());
        // Undo removes the added text view and redo restores it, so the count moves back and forth
        // by one.
        activity.binding.ivUndo.performClick();
        assertEquals(views, activity.binding.photoEditorView.getChildCount());
        activity.binding.ivRedo.performClick();
        assertEquals(views + 1, activity.binding.photoEditorView.getChildCount());

        activity.binding.rbBrush.performClick();
        idle();
        assertEquals(View.VISIBLE, activity.binding.includeBrush.llBrush.getVisibility());
        assertEquals(View.GONE, activity.binding.includeText.llText.getVisibility());
        assertTrue(activity.mPhotoEditor.getBrushDrawableMode());
        activity.binding.includeBrush.rvBrushColor.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Color.WHITE, activity.mPhotoEditor.getBrushColor());
        // the size buttons and the transparency bar reach the brush
        activity.binding.includeBrush.rbBrushSize4.performClick();
        // rbBrushSize4 is expected to set a brush size of 20.
        assertEquals(20f, activity.mPhotoEditor.getBrushSize(), 0);
        SeekBar trans = activity.binding.includeBrush.sbPaintTrans;
        trans.setProgress(40);
        // setProgress does not call onStopTrackingTouch, so the test invokes the listener itself,
        // as the end of a drag would.
        shadowOf(trans).getOnSeekBarChangeListener().onStopTrackingTouch(trans);
        // The expected 153 equals 255 × (100 − 40) / 100.
        assertEquals(Integer.valueOf(153), activity.binding.photoEditorView.getDrawingView$photoeditor_release().getCurrentShapeBuilder().getShapeOpacity());

        activity.binding.rbFilter.performClick();
        assertEquals(View.VISIBLE, activity.binding.rvFilter.getVisibility());
        assertFalse(activity.mPhotoEditor.getBrushDrawableMode());
        // 24 filters are expected in the adapter.
        assertEquals(24, activity.mFilterAdapter.getItemCount());
        // The idle runs a layout pass on the list that has just become visible, so a view holder
        // exists at position 2.
        idle();
        activity.binding.rvFilter.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        assertEquals(2, activity.mFilterAdapter.positionIndex);
    }

    @Test
    public void mosaicResultIsReloaded() throws Exception {
        ActivityController<WatermarkEditActivity> controller = Robolectric.buildActivity(WatermarkEditActivity.class,
                new Intent().putExtra("intent_watermark_path", picture.getPath())).setup();
        WatermarkEditActivity activity = controller.get();
        activity.binding.rbMosaic.performClick();
        // Choosing mosaic starts MosaicActivity for a result with request code 101.
        assertEquals(101, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        // Pausing before the result and resuming after it follows the real order, in which
        // onActivityResult arrives while the activity is paused.
        controller.pause();
        // 120×90 differs from the 200×100 source, so a width of 120 below proves that the mosaic
        // result is the image now shown.
        File mosaic = TestPictures.makePng("mosaic_result.png", 120, 90);
        // The request intent names MosaicActivity, matching the component of the started intent so
        // the shadow can route the result to it.
        shadowOf(activity).receiveResult(new Intent(activity, MosaicActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("intent_mosaic_result_path", mosaic.getPath()));
        controller.resume();
        assertEquals(mosaic.getPath(), activity.imgPath);
        Bitmap shown = ((BitmapDrawable) activity.binding.photoEditorView.getSource().getDrawable()).getBitmap();
        assertEquals(120, shown.getWidth());
        // back on the text panel
        assertTrue(activity.binding.rbText.isChecked());
    }

    @Test
    public void oneFreeSaveThenLoginThenTheVipOffer() throws Exception {
        grantStorage();
        WatermarkEditActivity first = editor();
        // A logged-out user gets one save: it writes a non-empty file through the fake store and
        // marks the trial as used.
        save(first);
        assertEquals("已保存到相册", TestPictures.lastToast());
        assertTrue(album.saved.get(0).length() > 0);
        assertTrue(VipUtils.isUsePicWatermark());

        WatermarkEditActivity second = editor();
        save(second);
        // With the trial used, a logged-out save opens the login screen instead.
        assertEquals(LoginActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        // Logging in by preference alone; the same activity reads it on the next save.
        SPUtils.getInstance("sp_name_login").put("sp_user_uuid", "u-1");
        save(second);
        assertEquals("已无试用次数，开通VIP无限使用", TestPictures.lastToast());
        // Logged in without VIP, the save is refused: no new album entry is made and the editor
        // stays open.
        assertEquals(1, album.saved.size());
        assertFalse(second.isFinishing());

        // A VIP level of 1 lifts the limit, so this save adds the second entry.
        SPUtils.getInstance("sp_name_login").put("sp_user_vip_level", 1);
        save(second);
        assertEquals(2, album.saved.size());
    }

    @Test
    public void aVaultPictureSavesWithoutTrialIntoItsFolder() throws Exception {
        grantStorage();
        // The trial is spent first, so only the vault path can let this save through.
        VipUtils.setSpIsUsePicWatermark();
        // Dropping the cached instance makes getInstance open a fresh database in the directory
        // created below.
        if (AppOutDatabase.instance != null) {
            AppOutDatabase.instance.close();
            AppOutDatabase.instance = null;
        }
        FileUtils.createOrExistsDir(FileConstant.DATABASE_DIR);
        WatermarkEditActivity activity = editor(new Intent().putExtra("intent_watermark_path", picture.getPath())
                .putExtra("intent_watermark_folder_name", "旅行").putExtra("intent_watermark_is_encryption", true));
        save(activity);
        assertEquals("编辑完成，图片已加密", TestPictures.lastToast());
        File saved = album.saved.get(0);
        // The album copy no longer exists after encryption, and its name without extension is the
        // vault file's name.
        assertFalse(saved.exists());
        String name = FileUtils.getFileNameNoExtension(saved);
        assertTrue(new File(FileConstant.ENCRYPTION_PIC_DIR + "旅行" + File.separator + name).length() > 0);
        List<PicBean> beans = AppOutDatabase.getInstance(RuntimeEnvironment.getApplication()).picBeanDao().getBeanByFolder("旅行");
        assertEquals(1, beans.size());
        // The record keeps the album path as its original path.
        assertEquals(saved.getAbsolutePath(), beans.get(0).getOriginalPath());
    }
}
