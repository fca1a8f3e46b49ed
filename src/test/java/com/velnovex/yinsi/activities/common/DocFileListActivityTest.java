/*
 * Drives DocFileListActivity for the folder named by FOLDER under Robolectric, using helpers from
 * DocTestSupport. The cases cover adding a picked file through the tip dialog and the picker
 * result, name clashes, refused and failed operations, and the per-row menu. They also cover edit
 * mode's select-all, restore, share and delete. Each test starts with freshStorage and then builds
 * its state through stored and open. Row views are reached through row, which lays out the list
 * first. The row menu positions used are 0 rename, 1 delete, 2 restore and 3 share.
 */
package com.velnovex.yinsi.activities.common;

import static com.velnovex.yinsi.activities.common.DocTestSupport.answerInput;
import static com.velnovex.yinsi.activities.common.DocTestSupport.db;
import static com.velnovex.yinsi.activities.common.DocTestSupport.file;
import static com.velnovex.yinsi.activities.common.DocTestSupport.idle;
import static com.velnovex.yinsi.activities.common.DocTestSupport.pickMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.SPUtils;
import com.huoyubai.jiami.R;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.dialogs.InputDialog;
import com.velnovex.yinsi.constant.FileConstant;
import com.velnovex.yinsi.database.bean.DocBean;
import com.velnovex.yinsi.database.bean.DocFolderBean;
import com.velnovex.yinsi.widget.CenterDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DocFileListActivityTest {

  private static final String FOLDER = "我的文档";

  @Test
  public void addMovesThePickedFileIntoTheFolder() {
    DocTestSupport.freshStorage();
    File picked = file("Download/report.pdf", "pdf body");
    DocFileListActivity activity = open();
    // The screen sets the status bar to main_color.
    assertEquals(activity.getColor(R.color.main_color), activity.getWindow().getStatusBarColor());

    // The first add shows a tip dialog; ticking check_agree and confirming lets the add go on.
    activity.binding.ivAddFile.performClick();
    View tip = DocTestSupport.running(CustomDialog.class).getCustomView();
    tip.findViewById(R.id.check_agree).performClick();
    tip.findViewById(R.id.tv_confirm).performClick();
    idle();
    // Once stored, the tip flag lets later adds go straight to the picker, which the next test
    // relies on.
    assertTrue(SPUtils.getInstance().getBoolean("sp_is_tip_encryption_file"));
    // A non-VIP's first add uses up the trial.
    assertTrue(SPUtils.getInstance().getBoolean("sp_is_use_doc_encryption"));
    // The picker is started for a result, which receiveResult answers below.
    Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
    assertEquals(DocFileSelectionActivity.class.getName(), pick.getComponent().getClassName());

    // Returning the picked path triggers the move into the vault.
    shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
        new Intent().putExtra("intent_doc_type_result_path", picked.getAbsolutePath()));
    File stored = new File(FileConstant.ENCRYPTION_DOC_DIR + FOLDER, "report.pdf");
    // The file is moved, not copied: the picked path is gone and its content is under the folder's
    // directory.
    assertFalse(picked.exists());
    assertEquals("pdf body", FileIOUtils.readFile2String(stored));
    // The record keeps the original path for restoring and the format taken from the extension;
    // the folder's count becomes 1.
    DocBean bean = db().docBeanDao().getBeanByFolder(FOLDER).get(0);
    assertEquals(picked.getAbsolutePath(), bean.getOriginalPath());
    assertEquals("pdf", bean.getFileFormat());
    assertEquals(1, db().docFolderBeanDao().getBeanList().get(0).getFileNum());
    assertEquals(1, activity.docAdapter.getItemCount());
    // The empty placeholder is hidden once the list has a row.
    assertEquals(View.GONE, activity.binding.llEmptyImg.getVisibility());
    // Deleted without leaving the list, the just-added document takes its record with it.
    more(activity, 0);
    pickMenu(1);
    assertEquals(0, db().docBeanDao().getBeanByFolder(FOLDER).size());
  }

  @Test
  public void addingASameNamedDocumentKeepsBoth() {
    DocTestSupport.freshStorage();
    // With the tip flag preset, the click goes straight to the picker.
    SPUtils.getInstance().put("sp_is_tip_encryption_file", true);
    DocBean kept = stored("report.pdf", "Documents/report.pdf");
    File picked = file("Download/report.pdf", "new body");
    DocFileListActivity activity = open();

    activity.binding.ivAddFile.performClick();
    Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
    shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
        new Intent().putExtra("intent_doc_type_result_path", picked.getAbsolutePath()));
    // The existing file keeps its name and content, while the new one is stored as report(1).pdf
    // and listed second.
    assertEquals("body of report.pdf", FileIOUtils.readFile2String(kept.getCurrentFilePath()));
    assertEquals("new body", FileIOUtils.readFile2String(new File(FileConstant.ENCRYPTION_DOC_DIR + FOLDER, "report(1).pdf")));
    assertEquals("report(1).pdf", db().docBeanDao().getBeanByFolder(FOLDER).get(1).getDocName());
  }

  @Test
  public void failedRestoreKeepsTheDocument() {
    DocTestSupport.freshStorage();
    DocBean a = stored("a.txt", "Moved/a.txt");
    // A file now stands where the original folder was, so the move back fails.
    file("Moved", "x");
    DocFileListActivity activity = open();

    // The restore from the row menu fails with an error toast and leaves the vault copy in place.
    more(activity, 0);
    pickMenu(2);
    assertEquals("还原失败，出现异常", DocTestSupport.toast());
    assertEquals("body of a.txt", FileIOUtils.readFile2String(a.getCurrentFilePath()));
    // Restoring the same row from edit mode fails the same way.
    activity.onOptionsItemSelected(new RoboMenuItem(R.id.toolbar_edit));
    row(activity, 0).performClick();
    activity.binding.llLockReset.performClick();
    assertEquals("还原失败，出现异常", DocTestSupport.toast());
    assertEquals("body of a.txt", FileIOUtils.readFile2String(a.getCurrentFilePath()));
    // After both failures the record and the row remain.
    assertEquals(1, db().docBeanDao().getBeanByFolder(FOLDER).size());
    assertEquals(1, activity.docAdapter.getItemCount());
  }

  @Test
  public void trialUsedUpRefusesTheAdd() {
    DocTestSupport.freshStorage();
    SPUtils.getInstance().put("sp_is_tip_encryption_file", true);
    // The trial is marked as used, and a user id is stored under sp_name_login.
    SPUtils.getInstance().put("sp_is_use_doc_encryption", true);
    SPUtils.getInstance("sp_name_login").put("sp_user_uuid", "u1");
    DocFileListActivity activity = open();

    activity.binding.ivAddFile.performClick();
    idle();
    // Nothing is started; a toast and a CenterDialog appear instead.
    assertNull(shadowOf(activity).getNextStartedActivity());
    assertEquals("已无试用次数，开通VIP无限使用", DocTestSupport.toast());
    assertTrue(ShadowDialog.getLatestDialog() instanceof CenterDialog);
  }

  @Test
  public void openShareRenameRestoreAndDelete() {
    DocTestSupport.freshStorage();
    DocBean report = stored("report.pdf", "Documents/report.pdf");
    DocBean notes = stored("notes.txt", "Documents/notes.txt");
    DocFileListActivity activity = open();

    // Tapping a row opens it with ACTION_VIEW, the pdf MIME type and a content URI rather than a
    // file path.
    row(activity, 0).performClick();
    Intent view = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, view.getAction());
    assertEquals("application/pdf", view.getType());
    assertEquals("content", view.getData().getScheme());

    more(activity, 0);
    pickMenu(3);
    // The started intent carries the ACTION_SEND intent in EXTRA_INTENT, as a chooser does.
    Intent share = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_SEND,
        share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());

    // Rename offers the name without its extension; an empty name is refused.
    more(activity, 0);
    pickMenu(0);
    // The rename field is pre-filled with the name minus its extension.
    assertEquals("report", DocTestSupport.running(InputDialog.class).getInputText());
    answerInput("");
    assertEquals("文件名称不可为空！", DocTestSupport.toast());
    assertTrue(new File(report.getCurrentFilePath()).exists());
    more(activity, 0);
    pickMenu(0);
    // A name with a slash fails with a toast, and the stored name stays report.pdf.
    answerInput("a/b");
    assertEquals("重命名失败，出现异常", DocTestSupport.toast());
    assertEquals("report.pdf", db().docBeanDao().getBeanByFolder(FOLDER).get(0).getDocName());
    // A document of the same name in another folder keeps its name.
    DocBean other = new DocBean();
    other.setDocName("report.pdf");
    other.setFolderName("办公文档");
    db().docBeanDao().insertBean(other);
    more(activity, 0);
    pickMenu(0);
    // The new name keeps the extension, and only the record in this folder is renamed.
    answerInput("年报");
    assertTrue(new File(FileConstant.ENCRYPTION_DOC_DIR + FOLDER, "年报.pdf").exists());
    assertEquals("年报.pdf", db().docBeanDao().getBeanByFolder(FOLDER).get(0).getDocName());
    assertEquals("report.pdf", db().docBeanDao().getBeanByFolder("办公文档").get(0).getDocName());

    // Restore moves the file back to its original path and lowers the folder's count to 1.
    more(activity, 0);
    pickMenu(2);
    assertEquals("body of report.pdf", FileIOUtils.readFile2String(report.getOriginalPath()));
    assertEquals(1, db().docFolderBeanDao().getBeanList().get(0).getFileNum());

    // Row 0 is now notes.txt; deleting it removes the vault copy and the record, leaves no file at
    // its original path, and brings the empty placeholder back.
    more(activity, 0);
    pickMenu(1);
    assertFalse(new File(notes.getCurrentFilePath()).exists());
    assertFalse(new File(notes.getOriginalPath()).exists());
    assertEquals(0, db().docBeanDao().getBeanByFolder(FOLDER).size());
    assertEquals(View.VISIBLE, activity.binding.llEmptyImg.getVisibility());
  }

  @Test
  public void editModeSelectsRestoresSharesAndDeletes() {
    DocTestSupport.freshStorage();
    DocBean a = stored("a.txt", "Documents/a.txt");
    stored("b.txt", "Documents/b.txt");
    stored("c.doc", "Documents/c.doc");
    DocFileListActivity activity = open();

    // Edit mode shows the bottom menu; select-all gives 3/3, and clearing it then tapping one row
    // gives 1/3.
    activity.onOptionsItemSelected(new RoboMenuItem(R.id.toolbar_edit));
    assertEquals(View.VISIBLE, activity.binding.llBottomMenu.getVisibility());
    activity.binding.checkTopAll.setChecked(true);
    assertEquals("3/3", activity.binding.tvTopNum.getText().toString());
    activity.binding.checkTopAll.setChecked(false);
    row(activity, 0).performClick();
    assertEquals("1/3", activity.binding.tvTopNum.getText().toString());
    // Restoring the one selected document moves it back, leaves two rows and ends edit mode.
    activity.binding.llLockReset.performClick();
    assertTrue(new File(a.getOriginalPath()).exists());
    assertEquals(2, activity.docBeanList.size());
    assertFalse(activity.isEdit);

    // Back leaves edit mode first.
    activity.onOptionsItemSelected(new RoboMenuItem(R.id.toolbar_edit));
    activity.onBackPressed();
    assertFalse(activity.isEdit);
    assertFalse(activity.isFinishing());

    // Selecting all and sharing sends both remaining files as ACTION_SEND_MULTIPLE with two
    // streams.
    activity.onOptionsItemSelected(new RoboMenuItem(R.id.toolbar_edit));
    activity.binding.checkTopAll.setChecked(true);
    activity.binding.llDocShare.performClick();
    Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
    assertEquals(2, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    // Delete removes every record and leaves the folder's directory empty.
    activity.binding.llDocDel.performClick();
    assertEquals(0, db().docBeanDao().getBeanByFolder(FOLDER).size());
    assertEquals(0, new File(FileConstant.ENCRYPTION_DOC_DIR + FOLDER).list().length);
    assertEquals(View.VISIBLE, activity.binding.llEmptyImg.getVisibility());
  }

  /** The folder's screen, with the folder row made as DocFolderActivity makes it. */
  private static DocFileListActivity open() {
    // The folder row is inserted only when the lookup returns 0, so calling open twice in one test
    // does not add it again.
    if (db().docFolderBeanDao().findFolderByName(FOLDER) == 0) {
      db().docFolderBeanDao().insertBean(new DocFolderBean(FOLDER));
    }
    Intent intent = new Intent().putExtra("intent_doc_file_list_folder_name", FOLDER);
    DocFileListActivity activity = Robolectric.buildActivity(DocFileListActivity.class, intent).setup().get();
    idle();
    return activity;
  }

  /** A document already in the vault, as an add leaves it. */
  private static DocBean stored(String name, String original) {
    DocBean bean = new DocBean();
    bean.setDocName(name);
    bean.setFolderName(FOLDER);
    bean.setStorageLocation(FileConstant.ENCRYPTION_DOC_DIR);
    bean.setOriginalPath(new File(android.os.Environment.getExternalStorageDirectory(), original).getPath());
    // The format is the text after the last dot: "report.pdf" gives "pdf", and a name without a
    // dot is kept whole.
    bean.setFileFormat(name.substring(name.lastIndexOf('.') + 1));
    // The vault file holds "body of " plus the name, which later assertions read back.
    FileIOUtils.writeFileFromString(bean.getCurrentFilePath(), "body of " + name);
    db().docBeanDao().insertBean(bean);
    return bean;
  }

  private static void more(DocFileListActivity activity, int position) {
    row(activity, position).findViewById(R.id.iv_file_more).performClick();
  }

  private static View row(DocFileListActivity activity, int position) {
    RecyclerView rv = activity.binding.rvFile;
    // The list is measured and laid out at 480×800 so its rows are bound; an unlaid RecyclerView
    // has no view holder to return.
    rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    rv.layout(0, 0, 480, 800);
    return rv.findViewHolderForAdapterPosition(position).itemView;
  }
}
