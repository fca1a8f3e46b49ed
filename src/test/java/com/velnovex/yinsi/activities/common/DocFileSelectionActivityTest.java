/*
 * Drives the document picker end to end under Robolectric. It writes real files into fresh
 * external storage, builds the activity and checks the tab pager's fragments and their lists.
 * Finally it taps a row and expects the activity to finish with RESULT_OK and the tapped file's
 * absolute path. Each step that changes the pager or lays out a list is followed by idle(), so
 * queued main-looper work such as list loading has run before the asserts read state.
 */
package com.velnovex.yinsi.activities.common;

import static com.velnovex.yinsi.activities.common.DocTestSupport.file;
import static com.velnovex.yinsi.activities.common.DocTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileIOUtils;
import com.velnovex.yinsi.adapter.DocTypePagerAdapter;
import com.velnovex.yinsi.constant.FileConstant;
import com.velnovex.yinsi.fragment.DocTypeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DocFileSelectionActivityTest {

  @Test
  public void tabsListTheirDocumentsAndATapReturnsThePath() {
    DocTestSupport.freshStorage();
    file("Download/report.docx", "w1");
    // The first tab is expected to hold two entries. The PDF is counted in the second tab, so
    // those two are report.docx and this nested, upper-case .DOC file.
    file("Documents/old/notes.DOC", "w2");
    File pdf = file("Documents/plan.pdf", "p");
    // Files already in the vault (a hidden folder) are not offered.
    FileIOUtils.writeFileFromString(FileConstant.ENCRYPTION_DOC_DIR + "我的文档/hidden.pdf", "h");

    DocFileSelectionActivity activity = Robolectric.buildActivity(DocFileSelectionActivity.class).setup().get();
    idle();
    DocTypePagerAdapter adapter = (DocTypePagerAdapter) activity.binding.vpFragment.getAdapter();
    assertEquals(3, activity.binding.slidingTabLayout.getTabCount());
    assertEquals(2, rv(adapter.fragmentList.get(0)).getAdapter().getItemCount());

    // A tab with no files shows the empty view.
    activity.binding.vpFragment.setCurrentItem(2);
    idle();
    DocTypeFragment txtTab = adapter.fragmentList.get(2);
    assertEquals(View.VISIBLE, txtTab.binding.llEmpty.getVisibility());
    assertEquals(0, rv(txtTab).getAdapter().getItemCount());

    activity.binding.vpFragment.setCurrentItem(1);
    idle();
    RecyclerView pdfList = rv(adapter.fragmentList.get(1));
    assertEquals(1, pdfList.getAdapter().getItemCount());
    // A RecyclerView has no view holders until it is measured and laid out. The fixed 480x800 size
    // binds position 0, so its item view can be clicked.
    pdfList.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    pdfList.layout(0, 0, 480, 800);
    pdfList.findViewHolderForAdapterPosition(0).itemView.performClick();

    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    // The result carries the tapped PDF's absolute path under this extra key.
    assertEquals(pdf.getAbsolutePath(),
        shadowOf(activity).getResultIntent().getStringExtra("intent_doc_type_result_path"));
  }

  /**
   * Shorthand for a tab fragment's file list, read through its view binding.
   */
  private static RecyclerView rv(DocTypeFragment fragment) {
    return fragment.binding.rvFile;
  }
}
