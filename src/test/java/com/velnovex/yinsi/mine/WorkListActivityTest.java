/*
 * Robolectric tests for WorkListActivity backed by the real Room database and real files in the
 * app's external files folder. setUp clears FileProvider's static root cache and drops the
 * database singleton, so each test sees only its own two works: a video of type 0 and a picture of
 * type 2. open starts the list with a title and a type filter. layOut forces the RecyclerView to
 * build view holders, and item reads a row's binding. The tests cover opening and sharing a
 * picture or a video, and renaming and deleting a video until the list shows its empty state.
 */
package com.velnovex.yinsi.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.huoyubai.jiami.R;
import com.velnovex.yinsi.activities.video.ImagePreviewActivity;
import com.velnovex.yinsi.activities.video.VideoPlayActivity;
import com.velnovex.yinsi.activities.video.WorkListActivity;
import com.velnovex.yinsi.database.AppDatabase;
import com.velnovex.yinsi.database.WorkDao;
import com.velnovex.yinsi.database.bean.Work;
import com.velnovex.yinsi.databinding.ItemWorkBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WorkListActivityTest {

    /**
     * DAO of the current test's database, used both to seed works and to check what the activity
     * changed.
     */
    private WorkDao workDao;
    private Work pic;
    private Work video;

    /**
     * Writes a 4-byte file so the path exists on disk, inserts the row, and keeps the returned row
     * id as uid so later renames and deletes target that row.
     */
    private Work addWork(String name, int type) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        Work work = new Work(name, file.getAbsolutePath(), System.currentTimeMillis());
        work.setFileType(type);
        work.setUid(workDao.insertWork(work));
        return work;
    }

    @Before
    public void setUp() throws Exception {
        // FileProvider caches its roots statically; each test has new app folders.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The cache field is private, so it must be made accessible before it can be read and
        // cleared.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // AppDatabase keeps one static instance. Closing and nulling it makes getInstance build a
        // database for this test's application instead of reusing one that points at an earlier
        // test's files.
        if (AppDatabase.instance != null) {
            AppDatabase.instance.close();
            AppDatabase.instance = null;
        }
        workDao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).workDao();
        // Type 0 is the video and type 2 the picture. The rename test shows that getWorkVideoList
        // returns the first and getWorkPicList the second.
        video = addWork("cut.mp4", 0);
        pic = addWork("frame.gif", 2);
    }

    /**
     * The type extra filters the list: -1 shows both works, and 0 shows only the video.
     */
    private WorkListActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkListActivity.class);
        intent.putExtra("intent_work_list_title", "我的作品");
        intent.putExtra("intent_work_list_file_type", type);
        WorkListActivity activity = Robolectric.buildActivity(WorkListActivity.class, intent).setup().get();
        layOut(activity);
        return activity;
    }

    private void layOut(WorkListActivity activity) {
        // The idle comes first so the posted data load has reached the adapter before layout.
        shadowOf(Looper.getMainLooper()).idle();
        activity.binding.rvWork.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        // A fixed 1080 by 2000 layout creates holders for the visible rows. Without it,
        // findViewHolderForAdapterPosition gives null and item() fails.
        activity.binding.rvWork.layout(0, 0, 1080, 2000);
    }

    private ItemWorkBinding item(WorkListActivity activity, int position) {
        // Casts to the activity's own holder type to reach the row binding it keeps.
        return ((WorkListActivity.WorkAdapter.ViewHolder) activity.binding.rvWork.findViewHolderForAdapterPosition(position)).item;
    }

    @Test
    public void listsWorksAndOpensPictureOrVideo() {
        WorkListActivity activity = open(-1);
        assertEquals("我的作品", activity.binding.navigation.tvTitle.getText().toString());
        assertEquals(2, activity.binding.rvWork.getAdapter().getItemCount());
        // The picture, inserted second, is expected at position 0 and the video at position 1.
        assertEquals("frame.gif", item(activity, 0).tvFileName.getText().toString());
        item(activity, 0).getRoot().performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        item(activity, 1).getRoot().performClick();
        assertEquals(VideoPlayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The picture preview shows the work under its name and shares it through the FileProvider.
        ImagePreviewActivity previewActivity = Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup().get();
        assertEquals("frame.gif", previewActivity.binding.navigation.tvTitle.getText().toString());
        previewActivity.binding.btnShare.performClick();
        Intent chooser = shadowOf(previewActivity).getNextStartedActivity();
        // Share starts a chooser, and the real ACTION_SEND intent rides inside it as EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream is a content URI under the app's FileProvider authority, not a file
        // path. This is why setUp clears the provider's cached roots.
        assertEquals("content", uri.getScheme());
        assertEquals("com.huoyubai.jiami.fileProvider", uri.getAuthority());
    }

    @Test
    public void renameAndDeleteThenEmpty() {
        WorkListActivity activity = open(0);
        // With filter 0 only the video is listed.
        assertEquals(1, activity.binding.rvWork.getAdapter().getItemCount());
        item(activity, 0).btnRename.performClick();
        EditText name = ShadowDialog.getLatestDialog().findViewById(R.id.et_name);
        // The dialog keeps dialog_edit_name's 280dp width.
        assertEquals(Math.round(280 * activity.getResources().getDisplayMetrics().density),
                ((View) name.getParent()).getLayoutParams().width);
        // Only the base name is typed. The expected "mine.mp4" shows that the original extension
        // is kept.
        name.setText("mine");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bt_ok).performClick();
        // The row is read back from the database, and the file has moved: the new path exists and
        // the old one is gone.
        Work renamed = workDao.getWorkVideoList().get(0);
        assertEquals("mine.mp4", renamed.getName());
        assertTrue(new File(renamed.getPath()).exists());
        assertFalse(new File(video.getPath()).exists());

        // The list is laid out again so the holder at position 0 matches the refreshed data before
        // delete is clicked.
        layOut(activity);
        item(activity, 0).btnDelete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bt_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Deleting removes both the row and its file. With the filtered list empty, the empty view
        // shows, while the picture row stays in the database.
        assertEquals(0, workDao.getWorkVideoList().size());
        assertFalse(new File(renamed.getPath()).exists());
        assertEquals(View.VISIBLE, activity.binding.llEmpty.getVisibility());
        assertNotNull(workDao.getWorkPicList().get(0));
    }

    @Test
    public void videoPlaysUnderItsNameAndShares() {
        WorkListActivity list = open(0);
        item(list, 0).getRoot().performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        // The intent produced by the list click is used directly to start the player, so the test
        // checks exactly what the list passes on.
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        assertEquals("cut.mp4", activity.binding.navigation.tvTitle.getText().toString());
        activity.binding.btnShare.performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", send.getType());
    }
}
