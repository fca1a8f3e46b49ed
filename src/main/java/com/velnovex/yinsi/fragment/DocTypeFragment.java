/*
 * Lists document files of one type in a vertical RecyclerView and forwards taps to the host
 * activity. newInstance stores the type label in the arguments. initData reads the label, picks
 * the matching DocFileUtils list (Word, PDF or TXT, otherwise an empty list) and casts the host to
 * OnSelFileListListener. initView then builds the adapter from that list. initData must run before
 * initView, because the adapter and the click handler both use fileList.
 */
package com.velnovex.yinsi.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.huoyubai.jiami.R;
import com.velnovex.yinsi.adapter.DocSelAdapter;
import com.velnovex.yinsi.base.BaseFragment;
import com.velnovex.yinsi.databinding.FragmentDocTypeBinding;
import com.velnovex.yinsi.utils.DocFileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件类型加载Fragment
 */
public class DocTypeFragment extends BaseFragment<FragmentDocTypeBinding> {
    private String docType;
    private List<String> fileList;
    private DocSelAdapter docSelAdapter;

    private OnSelFileListListener onSelFileListListener;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_doc_type;
    }

    public static DocTypeFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("intent_doc_type_value", type);
        DocTypeFragment fragment = new DocTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        // Throws ClassCastException if the host activity does not implement OnSelFileListListener.
        onSelFileListListener = (OnSelFileListListener) mActivity;
        docType = getArguments().getString("intent_doc_type_value");
        // Labels must match the Chinese type strings exactly; an unknown label gives an empty
        // list, so the empty view shows.
        switch (docType) {
            case "Word文件":
                fileList = DocFileUtils.getWordFileList();
                break;
            case "PDF文件":
                fileList = DocFileUtils.getPdfFileList();
                break;
            case "TXT文件":
                fileList = DocFileUtils.getTxtFileList();
                break;
            default:
                fileList = new ArrayList<>();
                break;
        }
    }

    @Override
    public void initView() {
        initAdapter();
    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        binding.rvFile.setLayoutManager(manager);
        docSelAdapter = new DocSelAdapter(fileList);
        binding.rvFile.setAdapter(docSelAdapter);
        // Position indexes the same fileList given to the adapter, so the path passed on matches
        // the tapped row.
        docSelAdapter.setOnItemClickListener(position -> {
            if (onSelFileListListener != null) {
                onSelFileListListener.onSelFileClick(fileList.get(position));
            }
        });
        if (fileList != null && fileList.size() > 0) {
            binding.llEmpty.setVisibility(View.GONE);
        } else {
            binding.llEmpty.setVisibility(View.VISIBLE);
        }
    }

    public interface OnSelFileListListener {
        void onSelFileClick(String filePath);
    }
}
