/*
 * Checks the shared folder screen for pictures and videos, the mode chosen by a boolean intent
 * extra. It covers seeding three default folders, refusing duplicate and empty names, creating,
 * renaming and deleting through DialogX, and opening a folder's file list. open() lays the list
 * out once at 1080x1920 so rows have view holders. menu() drives the more menu by clicking its
 * ListView entry. Disk directories, database rows and adapter counts are checked after each step,
 * and the steps of a test build on each other.
 */
package com.velnovex.yinsi.activities.common;

import static com.velnovex.yinsi.activities.common.DocTestSupport.db;
import static com.velnovex.yinsi.activities.common.DocTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.huoyubai.jiami.R;
import com.velnovex.yinsi.constant.FileConstant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MediaFolderActivityTest {

  @Before
  public void setUp() {
    DocTestSupport.freshStorage();
  }

  /**
   * true opens the screen in picture mode, false in video mode.
   */
  private MediaFolderActivity open(boolean isPic) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaFolderActivity.class);
    intent.putExtra("intent_media_folder_type", isPic);
    MediaFolderActivity activity = Robolectric.buildActivity(MediaFolderActivity.class, intent).setup().get();
    activity.binding.rvFolder.measure(0, 0);
    activity.binding.rvFolder.layout(0, 0, 1080, 1920);
    return activity;
  }

  private View row(MediaFolderActivity activity, int position) {
    return activity.binding.rvFolder.findViewHolderForAdapterPosition(position).itemView;
  }

  private String name(MediaFolderActivity activity, int position) {
    return ((TextView) row(activity, position).findViewById(R.id.tv_folder_name)).getText().toString();
  }

  /** Opens a folder's more menu and picks an entry (0 delete, 1 rename). */
  private void menu(MediaFolderActivity activity, int position, int entry) {
    row(activity, position).findViewById(R.id.iv_more).performClick();
    DocTestSupport.idle();
    // The pop menu's title has to match the tapped row's folder name. The last matching view is
    // taken because the row's own label shows the same name, and it must have the title id.
    View decor = activity.getWindow().getDecorView();
    ArrayList<View> titles = new ArrayList<>();
    decor.findViewsWithText(titles, name(activity, position), View.FIND_VIEWS_WITH_TEXT);
    assertEquals(R.id.tv_title, titles.get(titles.size() - 1).getId());
    // Clicks the entry through the ListView found in the decor view, which runs the menu's item
    // listener as a tap would.
    ListView list = decor.findViewById(com.kongzue.dialogx.R.id.listMenu);
    list.performItemClick(list.getChildAt(entry), entry, entry);
    DocTestSupport.idle();
  }

  @Test
  public void pictureFoldersCreateRefuseRenameAndDelete() throws Exception {
    MediaFolderActivity activity = open(true);
    assertEquals(3, db().picFolderBeanDao().getBeanList().size());
    assertTrue(FileUtils.isDir(FileConstant.ENCRYPTION_PIC_DIR + "日常图片"));
    // Row 0 shows this seeded name with a count of zero pictures.
    assertEquals("我的图片", name(activity, 0));
    assertEquals("0 张图片", ((TextView) row(activity, 0).findViewById(R.id.tv_folder_num)).getText().toString());

    activity.binding.tvCreateFolder.performClick();
    // An existing name and an empty name are each refused with a toast, leaving three folder rows.
    DocTestSupport.answerInput("我的图片");
    assertEquals("已存在同名文件夹", toast());
    activity.binding.tvCreateFolder.performClick();
    DocTestSupport.answerInput("");
    assertEquals("文件夹名称不可为空！", toast());
    assertEquals(3, db().picFolderBeanDao().getBeanList().size());

    activity.binding.tvCreateFolder.performClick();
    DocTestSupport.answerInput("秘密");
    assertTrue(FileUtils.isDir(FileConstant.ENCRYPTION_PIC_DIR + "秘密"));
    assertEquals(4, activity.folderAdapter.getItemCount());

    // A picture stored in row 0's folder lets the rename be checked to move both its file and its
    // row to the new name.
    VaultTestSupport.storedPicture("我的图片", "p", VaultTestSupport.external("DCIM/p.png"));
    menu(activity, 0, 1);
    DocTestSupport.answerInput("相册A");
    assertTrue(new File(FileConstant.ENCRYPTION_PIC_DIR + "相册A/p").isFile());
    assertEquals(1, db().picBeanDao().getBeanByFolder("相册A").size());
    // The renamed folder keeps its place as the first folder row.
    assertEquals("相册A", db().picFolderBeanDao().getBeanList().get(0).getFolderName());
    // A name the disk refuses leaves the rows as they are.
    menu(activity, 0, 1);
    // The slash turns the name into a nested path. The rename fails with a toast, and the picture
    // row stays under the name it already had.
    DocTestSupport.answerInput("相册A/2024");
    assertEquals("重命名失败，出现异常", toast());
    assertEquals(1, db().picBeanDao().getBeanByFolder("相册A").size());

    // Entry 0 deletes the folder: its directory, its picture rows and the folder row go, leaving
    // the three others.
    menu(activity, 0, 0);
    assertFalse(new File(FileConstant.ENCRYPTION_PIC_DIR + "相册A").exists());
    assertEquals(0, db().picBeanDao().getBeanByFolder("相册A").size());
    assertEquals(3, db().picFolderBeanDao().getBeanList().size());
    assertEquals(3, activity.folderAdapter.getItemCount());

    // Row 0 now belongs to a seeded folder. A tap opens the image list with that folder's name as
    // the extra.
    row(activity, 0).performClick();
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(ImgFileListActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("日常图片", next.getStringExtra("intent_img_file_list_folder_name"));
  }

  @Test
  public void videoFoldersCreateAndOpen() {
    MediaFolderActivity activity = open(false);
    assertEquals(3, db().videoFolderBeanDao().getBeanList().size());
    // Video mode uses its own count label. Row 2 is the third seeded folder, holding zero videos.
    assertEquals("0 个视频", ((TextView) row(activity, 2).findViewById(R.id.tv_folder_num)).getText().toString());

    activity.binding.tvCreateFolder.performClick();
    DocTestSupport.answerInput("电影");
    assertTrue(FileUtils.isDir(FileConstant.ENCRYPTION_VIDEO_DIR + "电影"));
    // The new folder is the fourth row, index 3.
    assertEquals("电影", db().videoFolderBeanDao().getBeanList().get(3).getFolderName());

    // The list is laid out again so the new fourth row gets a view holder.
    activity.binding.rvFolder.layout(0, 0, 1080, 1920);
    menu(activity, 3, 1);
    DocTestSupport.answerInput("电影/2024");
    assertEquals("重命名失败，出现异常", toast());
    // The failed rename leaves the folder row's name as it was. Tapping the row then opens the
    // video list under that name.
    assertEquals("电影", db().videoFolderBeanDao().getBeanList().get(3).getFolderName());
    row(activity, 3).performClick();
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(VideoFileListActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("电影", next.getStringExtra("intent_video_file_list_folder_name"));
  }

  @Test
  public void noFoldersShowsEmptyViewUntilOneIsCreated() {
    // Both vault directories already exist, so no defaults are seeded. The empty image shows and
    // the list is hidden until the first folder is made.
    FileUtils.createOrExistsDir(FileConstant.ENCRYPTION_PIC_DIR);
    FileUtils.createOrExistsDir(FileConstant.ENCRYPTION_VIDEO_DIR);
    MediaFolderActivity activity = open(true);
    assertEquals(View.VISIBLE, activity.binding.llEmptyImg.getVisibility());
    assertEquals(View.GONE, activity.binding.rvFolder.getVisibility());
    activity.binding.tvCreateFolder.performClick();
    DocTestSupport.answerInput("秘密");
    assertEquals(View.VISIBLE, activity.binding.rvFolder.getVisibility());
    assertEquals(1, activity.binding.rvFolder.getAdapter().getItemCount());
  }
}
