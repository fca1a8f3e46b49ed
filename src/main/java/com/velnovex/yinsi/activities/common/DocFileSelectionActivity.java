/*
 * Lets the user pick one document from three tabbed lists, Word, PDF and TXT, each a
 * DocTypeFragment, and returns the chosen path to the caller. The activity implements the
 * fragments' OnSelFileListListener, and onSelFileClick sets RESULT_OK with the path under
 * "intent_doc_type_result_path" and then finishes.
 */
package com.velnovex.yinsi.activities.common;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.huoyubai.jiami.R;
import com.velnovex.yinsi.adapter.DocTypePagerAdapter;
import com.velnovex.yinsi.base.BaseActivity;
import com.velnovex.yinsi.databinding.ActivityDocFileSelectionBinding;
import com.velnovex.yinsi.fragment.DocTypeFragment;

import java.util.ArrayList;
import java.util.List;

public class DocFileSelectionActivity extends BaseActivity<ActivityDocFileSelectionBinding>
        implements DocTypeFragment.OnSelFileListListener {

    /**
     * Started for a result, so the caller receives its requestCode back in onActivityResult.
     */
    public static void start(Activity act, int requestCode) {
        Intent intent = new Intent(act, DocFileSelectionActivity.class);
        act.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
    }

    @Override
    public void initView() {
        binding.llToolbar.tvTitle.setText("选择需加密文档");
        binding.llToolbar.ivTitleBack.setOnClickListener(view -> finish());

        List<DocTypeFragment> list = new ArrayList<>();
        // The titles must be in the same order as the fragments, because both the pager adapter
        // and the tab layout label the pages from this array.
        String[] titles = new String[]{"Word文件", "PDF文件", "TXT文件"};
        list.add(DocTypeFragment.newInstance("Word文件"));
        list.add(DocTypeFragment.newInstance("PDF文件"));
        list.add(DocTypeFragment.newInstance("TXT文件"));
        DocTypePagerAdapter adapter = new DocTypePagerAdapter(getSupportFragmentManager(), list, titles);
        binding.vpFragment.setAdapter(adapter);
        binding.slidingTabLayout.setViewPager(binding.vpFragment, titles);
    }

    @Override
    public void onSelFileClick(String selDocPath) {
        // A null or empty path is ignored and the screen stays open. Leaving through the back
        // arrow sets no result, so the caller gets RESULT_CANCELED.
        if (!TextUtils.isEmpty(selDocPath)) {
            Intent intent = new Intent();
            intent.putExtra("intent_doc_type_result_path", selDocPath);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_doc_file_selection;
    }
}
