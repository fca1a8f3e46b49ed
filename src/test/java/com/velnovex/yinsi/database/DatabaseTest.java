/*
 * Opens both app databases under Robolectric and round-trips rows through their DAOs. Work rows in
 * AppDatabase go through insert, update, the type-filtered lists and delete. In AppOutDatabase, a
 * folder and a picture are stored and read back.
 */
package com.velnovex.yinsi.database;

import static org.junit.Assert.assertEquals;

import com.blankj.utilcode.util.FileUtils;
import com.velnovex.yinsi.constant.FileConstant;
import com.velnovex.yinsi.database.bean.PicBean;
import com.velnovex.yinsi.database.bean.PicFolderBean;
import com.velnovex.yinsi.database.bean.Work;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

  @Test
  public void bothDatabasesOpenAndKeepRows() {
    android.content.Context context = RuntimeEnvironment.getApplication();
    // Clearing the cached singletons makes getInstance build both databases for this test's
    // application context.
    AppDatabase.instance = null;
    AppOutDatabase.instance = null;

    WorkDao workDao = AppDatabase.getInstance(context).workDao();
    Work work = new Work("a.mp4", "/sdcard/a.mp4", 5L);
    work.setFileType(0);
    // The id returned by the insert becomes the uid, so the update below targets the same row.
    work.setUid(workDao.insertWork(work));
    work.setName("b.mp4");
    workDao.updateWork(work);
    // File type 0 puts the row in the video list and keeps it out of the picture list.
    List<Work> videos = workDao.getWorkVideoList();
    assertEquals(1, videos.size());
    assertEquals("b.mp4", videos.get(0).getName());
    assertEquals(0, workDao.getWorkPicList().size());
    assertEquals(1, workDao.deleteWork(work));

    // The out database's directory must exist before that database is opened.
    FileUtils.createOrExistsDir(FileConstant.DATABASE_DIR);
    AppOutDatabase out = AppOutDatabase.getInstance(context);
    out.picFolderBeanDao().insertBean(new PicFolderBean("默认相册"));
    assertEquals("默认相册", out.picFolderBeanDao().getBeanList().get(0).getFolderName());
    PicBean pic = new PicBean();
    pic.setPicName("p1");
    pic.setFolderName("默认相册");
    pic.setStorageLocation("/vault/");
    out.picBeanDao().insertBean(pic);
    // The current path joins location, folder and name: "/vault/" + "默认相册" + "/" + "p1".
    assertEquals("/vault/默认相册/p1", out.picBeanDao().getBeanByFolder("默认相册").get(0).getCurrentFilePath());
  }
}
