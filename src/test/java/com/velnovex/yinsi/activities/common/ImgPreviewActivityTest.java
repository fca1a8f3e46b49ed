/*
 * Walks the picture preview pager through swipe, edit, share, delete and restore on three stored
 * pictures, starting at index 1. The position label reads one-based current over total and is
 * re-read after each step that changes the list. Delete and restore each take the current picture
 * out of the pager and out of the vault folder's rows. When the last picture goes, the activity
 * finishes. The folder row is read back from the database so its file count can be checked.
 */
package com.velnovex.yinsi.activities.common;

import static com.velnovex.yinsi.activities.common.DocTestSupport.db;
import static com.velnovex.yinsi.activities.common.VaultTestSupport.external;
import static com.velnovex.yinsi.activities.common.DocTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velnovex.yinsi.activities.watermark.WatermarkEditActivity;
import com.velnovex.yinsi.database.bean.PicBean;
import com.velnovex.yinsi.database.bean.PicFolderBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ImgPreviewActivityTest {
  private static final String FOLDER = "旅游图片";

  @Test
  public void swipesEditsSharesDeletesAndRestores() throws Exception {
    DocTestSupport.freshStorage();
    db().picFolderBeanDao().insertBean(new PicFolderBean(FOLDER));
    ArrayList<PicBean> list = new ArrayList<>();
    for (String name : new String[]{"p1", "p2", "p3"}) {
      list.add(VaultTestSupport.storedPicture(FOLDER, name, external("Pictures/Trip/" + name + ".png")));
    }
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImgPreviewActivity.class);
    intent.putExtra("intent_pic_preview_list", (Serializable) list);
    // Index 1 is the second picture, so the label starts at 2 / 3.
    intent.putExtra("intent_pic_preview_position", 1);
    ImgPreviewActivity activity = Robolectric.buildActivity(ImgPreviewActivity.class, intent).setup().get();
    assertEquals("2 / 3", activity.binding.tvCurrentPosition.getText().toString());
    assertEquals(3, activity.binding.vpImg.getAdapter().getCount());

    activity.binding.vpImg.setCurrentItem(2);
    assertEquals("3 / 3", activity.binding.tvCurrentPosition.getText().toString());
    String third = list.get(2).getCurrentFilePath();

    // Edit hands the current, third, stored path to the watermark editor together with the
    // encryption flag and the folder name.
    activity.binding.llPicEdit.performClick();
    Intent edit = shadowOf(activity).getNextStartedActivity();
    assertEquals(WatermarkEditActivity.class.getName(), edit.getComponent().getClassName());
    assertEquals(third, edit.getStringExtra("intent_watermark_path"));
    assertTrue(edit.getBooleanExtra("intent_watermark_is_encryption", false));
    assertEquals(FOLDER, edit.getStringExtra("intent_watermark_folder_name"));

    activity.binding.llPicShare.performClick();
    Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("image/*", send.getType());

    // Deleting the last page removes its stored file and moves the pager to the new last page,
    // shown as 2 / 2. The folder count drops to two.
    activity.binding.llPicDel.performClick();
    assertEquals("删除成功", toast());
    assertFalse(new File(third).exists());
    assertEquals("2 / 2", activity.binding.tvCurrentPosition.getText().toString());
    assertEquals(2, db().picFolderBeanDao().getBeanList().get(0).getFileNum());

    // A file where the original folder was makes the move back fail: the picture stays.
    File block = DocTestSupport.file("Pictures/Trip", "x");
    activity.binding.llLockReset.performClick();
    assertEquals("还原失败，出现异常", toast());
    assertEquals(2, db().picBeanDao().getBeanByFolder(FOLDER).size());
    assertEquals("2 / 2", activity.binding.tvCurrentPosition.getText().toString());
    block.delete();
    activity.binding.llLockReset.performClick();
    assertEquals("已还原图片到原位置", toast());
    // After the restore, the one remaining picture is shown as 1 / 1. Deleting it next empties the
    // folder and finishes the activity.
    assertTrue(new File(external("Pictures/Trip/p2.png")).isFile());
    assertEquals("1 / 1", activity.binding.tvCurrentPosition.getText().toString());
    assertEquals(1, db().picBeanDao().getBeanByFolder(FOLDER).size());

    activity.binding.llPicDel.performClick();
    assertEquals(0, db().picFolderBeanDao().getBeanList().get(0).getFileNum());
    assertTrue(activity.isFinishing());
  }
}
