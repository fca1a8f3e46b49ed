/*
 * Checks the document vault's folder screen through the real DialogX input dialog and pop menu. On
 * first start the screen seeds three default folders as directories and database rows. The first
 * test then walks create, rename, open and delete, checking disk, database and adapter after each
 * step. The second test starts with an existing but empty vault directory and expects the empty
 * view until a folder is created. Steps share one activity and database, so each assert depends on
 * the ones before it.
 */
package com.velnovex.yinsi.activities.common;

import static com.velnovex.yinsi.activities.common.DocTestSupport.answerInput;
import static com.velnovex.yinsi.activities.common.DocTestSupport.db;
import static com.velnovex.yinsi.activities.common.DocTestSupport.idle;
import static com.velnovex.yinsi.activities.common.DocTestSupport.pickMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.kongzue.dialogx.dialogs.InputDialog;
import com.velnovex.yinsi.constant.FileConstant;
import com.velnovex.yinsi.database.bean.DocBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DocFolderActivityTest {

  @Test
  public void defaultFoldersThenCreateRenameOpenAndDelete() {
    DocTestSupport.freshStorage();
    DocFolderActivity activity = Robolectric.buildActivity(DocFolderActivity.class).setup().get();
    idle();
    for (String name : new String[]{"我的文档", "办公文档", "收藏文档"}) {
      assertTrue(FileUtils.isDir(FileConstant.ENCRYPTION_DOC_DIR + name));
    }
    assertEquals(3, activity.docFolderAdapter.getItemCount());
    assertEquals(View.GONE, activity.binding.llEmptyImg.getVisibility());

    activity.binding.tvCreateFolder.performClick();
    // With three folders present, the prefilled name ends in 4, one more than the count.
    assertEquals("文件夹4", DocTestSupport.running(InputDialog.class).getInputText());
    answerInput("工作");
    assertTrue(FileUtils.isDir(FileConstant.ENCRYPTION_DOC_DIR + "工作"));
    assertEquals(4, db().docFolderBeanDao().getBeanList().size());

    // Renaming a folder moves its directory and its documents' rows.
    DocBean doc = new DocBean();
    doc.setDocName("a.txt");
    doc.setFolderName("我的文档");
    db().docBeanDao().insertBean(doc);
    // Row 0 is the first seeded folder. Its more button opens the pop menu, where entry 1 renames
    // and entry 0, used further down, deletes.
    row(activity, 0).findViewById(com.huoyubai.jiami.R.id.iv_more).performClick();
    pickMenu(1);
    answerInput("私人");
    assertTrue(FileUtils.isDir(FileConstant.ENCRYPTION_DOC_DIR + "私人"));
    assertFalse(FileUtils.isDir(FileConstant.ENCRYPTION_DOC_DIR + "我的文档"));
    assertEquals(1, db().docBeanDao().getBeanByFolder("私人").size());
    // A name the disk refuses leaves the rows as they are.
    row(activity, 0).findViewById(com.huoyubai.jiami.R.id.iv_more).performClick();
    pickMenu(1);
    // The slash makes the new name a nested path, and the rename fails with this toast. The
    // document row and the folder row both stay under the name they already had.
    answerInput("私人/旧");
    assertEquals("重命名失败，出现异常", DocTestSupport.toast());
    assertEquals(1, db().docBeanDao().getBeanByFolder("私人").size());
    // findFolderByName returns a number, expected as 1 while the folder exists and as 0 after the
    // delete below.
    assertEquals(1, db().docFolderBeanDao().findFolderByName("私人"));

    row(activity, 0).performClick();
    // Tapping the row body, not its more button, starts the file list for that folder and passes
    // its current name as an extra.
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(DocFileListActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("私人", next.getStringExtra("intent_doc_file_list_folder_name"));

    row(activity, 0).findViewById(com.huoyubai.jiami.R.id.iv_more).performClick();
    pickMenu(0);
    // Delete removes the directory, the folder row and the documents filed under it. Of the four
    // folders, three are left in the adapter.
    assertFalse(FileUtils.isDir(FileConstant.ENCRYPTION_DOC_DIR + "私人"));
    assertEquals(0, db().docFolderBeanDao().findFolderByName("私人"));
    assertEquals(0, db().docBeanDao().getBeanByFolder("私人").size());
    assertEquals(3, activity.docFolderAdapter.getItemCount());
  }

  @Test
  public void noFoldersShowsTheEmptyViewUntilOneIsCreated() {
    DocTestSupport.freshStorage();
    // The vault folder exists already (folders were deleted before): nothing is seeded.
    FileUtils.createOrExistsDir(FileConstant.ENCRYPTION_DOC_DIR);
    DocFolderActivity activity = Robolectric.buildActivity(DocFolderActivity.class).setup().get();
    assertEquals(View.VISIBLE, activity.binding.llEmptyImg.getVisibility());
    activity.binding.tvCreateFolder.performClick();
    answerInput("工作");
    assertEquals(View.GONE, activity.binding.llEmptyImg.getVisibility());
    assertEquals(1, activity.binding.rvFolder.getAdapter().getItemCount());
  }

  /**
   * The list is measured and laid out at a fixed size on every call. View holders exist only after
   * layout, and the adapter may have changed since the last pass.
   */
  private static View row(DocFolderActivity activity, int position) {
    RecyclerView rv = activity.binding.rvFolder;
    rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    rv.layout(0, 0, 480, 800);
    return rv.findViewHolderForAdapterPosition(position).itemView;
  }
}
