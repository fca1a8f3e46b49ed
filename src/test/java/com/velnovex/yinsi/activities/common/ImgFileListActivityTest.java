/*
 * Exercises the picture folder's file list: adding pictures through the picker, refusing the add
 * when the trial is used up, and edit mode's restore, share and delete. setUp clears storage,
 * enables the picker launch and inserts the one folder row that every test opens by name. folder()
 * re-reads that row, so file counts and cover come from the database rather than from the
 * activity. Picked files are moved into the vault directory under their base name, and the
 * folder's count and cover follow. NATIVE graphics mode gives the blurred toolbar bitmap real
 * pixel values for the colour checks.
 */
package com.velnovex.yinsi.activities.common;

import static com.velnovex.yinsi.activities.common.DocTestSupport.db;
import static com.velnovex.yinsi.activities.common.VaultTestSupport.external;
import static com.velnovex.yinsi.activities.common.DocTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.huoyubai.jiami.R;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectorConfig;
import com.velnovex.yinsi.constant.FileConstant;
import com.velnovex.yinsi.database.bean.PicBean;
import com.velnovex.yinsi.database.bean.PicFolderBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImgFileListActivityTest {
  /**
   * Folder name shared by setUp's row, the launch intent and every database lookup.
   */
  private static final String FOLDER = "日常图片";

  @Before
  public void setUp() throws Exception {
    DocTestSupport.freshStorage();
    VaultTestSupport.allowPickerOpen();
    db().picFolderBeanDao().insertBean(new PicFolderBean(FOLDER));
  }

  private ImgFileListActivity open() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImgFileListActivity.class);
    intent.putExtra("intent_img_file_list_folder_name", FOLDER);
    return Robolectric.buildActivity(ImgFileListActivity.class, intent).setup().get();
  }

  private PicFolderBean folder() {
    return db().picFolderBeanDao().getBeanList().get(0);
  }

  @Test
  public void addsPickedPicturesAndBlursTheFirstAsToolbarBackground() throws Exception {
    // Every test that taps the add button sets this preference first.
    SPUtils.getInstance().put("sp_is_tip_encryption_file", true);
    ImgFileListActivity activity = open();
    activity.binding.ivAddFile.performClick();
    DocTestSupport.idle();
    assertEquals(PictureSelectorSupporterActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

    String a = VaultTestSupport.picture(external("DCIM/Camera/a.png"), Color.RED, Color.BLUE).getPath();
    String b = VaultTestSupport.picture(external("DCIM/Camera/b.png")).getPath();
    // The config returned by pick is checked for image-only mode and a limit of 20 pictures.
    SelectorConfig config = VaultTestSupport.pick(a, b);
    assertEquals(SelectMimeType.ofImage(), config.chooseMode);
    assertEquals(20, config.maxSelectNum);
    assertEquals("图片已添加", toast());
    // A successful add also sets the trial-use flag, the same flag usedTrialIsRefused sets up
    // front.
    assertTrue(SPUtils.getInstance().getBoolean("sp_is_use_img_encryption"));

    List<PicBean> rows = db().picBeanDao().getBeanByFolder(FOLDER);
    assertEquals(2, rows.size());
    // The stored copy is named by the base name without its extension, and the extension is kept
    // in the row's file format. The source file no longer exists afterwards, so the add is a move.
    String stored = FileConstant.ENCRYPTION_PIC_DIR + FOLDER + "/a";
    assertEquals(stored, rows.get(0).getCurrentFilePath());
    assertEquals("png", rows.get(0).getFileFormat());
    assertTrue(new File(stored).isFile());
    assertFalse(new File(a).exists());
    assertEquals(2, folder().getFileNum());
    assertEquals(stored, folder().getCoverImg());
    // The counter reads selected over total: none selected, two stored. After one row is selected
    // in edit mode it reads 1/2.
    assertEquals("0/2", activity.binding.tvTopNum.getText().toString());

    // Glide decodes off the main thread. The first picture (red | blue) comes back shrunk, and
    // blurred: blue reaches a few pixels into the red half, but not its far edge.
    Drawable bg = null;
    // Polls up to 100 times at 50 ms each, about five seconds, draining the main looper every time
    // so Glide's result can reach the view.
    for (int i = 0; i < 100 && !(bg instanceof BitmapDrawable); i++) {
      Thread.sleep(50);
      DocTestSupport.idle();
      bg = activity.binding.ivToolbarBg.getDrawable();
    }
    Bitmap blurred = ((BitmapDrawable) bg).getBitmap();
    int y = blurred.getHeight() / 2;
    // The bitmap is a quarter of the view's width, so the blur was applied to a downscaled copy.
    assertEquals(activity.binding.ivToolbarBg.getWidth() / 4, blurred.getWidth());
    // Four pixels left of the middle lies inside the red half, yet blue has spread there. Pixel 1
    // at the far left edge carries no blue at all.
    assertTrue(Color.blue(blurred.getPixel(blurred.getWidth() / 2 - 4, y)) > 5);
    assertEquals(0, Color.blue(blurred.getPixel(1, y)));
  }

  @Test
  public void sameNamedPicturesKeepBoth() throws Exception {
    SPUtils.getInstance().put("sp_is_tip_encryption_file", true);
    ImgFileListActivity activity = open();
    activity.binding.ivAddFile.performClick();
    DocTestSupport.idle();
    String a = VaultTestSupport.picture(external("DCIM/same.png")).getPath();
    String b = VaultTestSupport.picture(external("Download/same.jpg")).getPath();
    VaultTestSupport.pick(a, b);

    List<PicBean> rows = db().picBeanDao().getBeanByFolder(FOLDER);
    // The second picture has the same base name, so it is stored as same(1) while the first keeps
    // the plain name. Both files exist.
    assertEquals(FileConstant.ENCRYPTION_PIC_DIR + FOLDER + "/same(1)", rows.get(1).getCurrentFilePath());
    assertTrue(new File(rows.get(0).getCurrentFilePath()).isFile());
    assertTrue(new File(rows.get(1).getCurrentFilePath()).isFile());
  }

  @Test
  public void usedTrialIsRefused() {
    SPUtils.getInstance().put("sp_is_tip_encryption_file", true);
    // The trial is already used and the login preferences hold a user id. The add is refused with
    // a toast and a dialog, and no picker starts.
    SPUtils.getInstance().put("sp_is_use_img_encryption", true);
    SPUtils.getInstance("sp_name_login").put("sp_user_uuid", "u1");
    ImgFileListActivity activity = open();
    activity.binding.ivAddFile.performClick();
    assertEquals("已无试用次数，开通VIP无限使用", toast());
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    assertNull(shadowOf(activity).getNextStartedActivity());
  }

  @Test
  public void editModeRestoresToMissingFolderThenDeletingTheLastCloses() throws Exception {
    // Both pictures are stored with original paths under Pictures/Gone.
    PicBean first = VaultTestSupport.storedPicture(FOLDER, "p1", external("Pictures/Gone/p1.png"));
    PicBean second = VaultTestSupport.storedPicture(FOLDER, "p2", external("Pictures/Gone/p2.png"));
    ImgFileListActivity activity = open();

    shadowOf(activity).clickMenuItem(R.id.toolbar_edit);
    assertEquals(View.VISIBLE, activity.binding.llBottomMenu.getVisibility());
    // measure(0, 0) plus a 1080x1920 layout creates view holders, so row 0 can be tapped to select
    // it.
    activity.binding.rvFile.measure(0, 0);
    activity.binding.rvFile.layout(0, 0, 1080, 1920);
    activity.binding.rvFile.findViewHolderForAdapterPosition(0).itemView.performClick();
    assertEquals("1/2", activity.binding.tvTopNum.getText().toString());
    // A file where the original folder was makes the move back fail: the picture stays.
    File block = DocTestSupport.file("Pictures/Gone", "x");
    activity.binding.llLockReset.performClick();
    assertEquals("还原失败，出现异常", toast());
    assertTrue(new File(first.getCurrentFilePath()).isFile());
    assertEquals(2, folder().getFileNum());
    block.delete();
    shadowOf(activity).clickMenuItem(R.id.toolbar_edit);
    activity.binding.rvFile.layout(0, 0, 1080, 1920);
    activity.binding.rvFile.findViewHolderForAdapterPosition(0).itemView.performClick();
    activity.binding.llLockReset.performClick();
    assertEquals("已还原图片到原位置", toast());
    assertTrue(new File(first.getOriginalPath()).isFile());
    assertEquals(1, folder().getFileNum());
    // With one picture left the activity stays open. Only deleting the last picture, below, closes
    // it.
    assertFalse(activity.isFinishing());

    shadowOf(activity).clickMenuItem(R.id.toolbar_edit);
    activity.binding.checkTopAll.setChecked(true);
    // With all rows selected, share starts an intent whose EXTRA_INTENT is a multi-item send.
    activity.binding.llPicShare.performClick();
    Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
    activity.binding.llPicDel.performClick();
    assertEquals("图片已删除", toast());
    assertFalse(new File(second.getCurrentFilePath()).exists());
    assertEquals(0, db().picBeanDao().getBeanByFolder(FOLDER).size());
    assertEquals(0, folder().getFileNum());
    // Deleting the last picture leaves the folder count at zero and finishes the activity.
    assertTrue(activity.isFinishing());
  }
}
