/*
 * Shows one image whose path comes through the arguments set by newInstance; Glide loads it into
 * the image view during initData.
 */
package com.velnovex.yinsi.fragment;

import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.huoyubai.jiami.R;
import com.velnovex.yinsi.base.BaseFragment;
import com.velnovex.yinsi.databinding.FragmentImgSlideBinding;

/**
 * 图片滑动Fragment
 *
 */
public class ImgSlideFragment extends BaseFragment<FragmentImgSlideBinding> {
    private String picPath;

    public static ImgSlideFragment newInstance(String path) {
        Bundle bundle = new Bundle();
        ImgSlideFragment fragment = new ImgSlideFragment();
        bundle.putString("intent_img_slide_current_path", path);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_img_slide;
    }

    @Override
    public void initData() {
        // Without arguments picPath stays null, and Glide is still asked to load it.
        if (getArguments() != null) {
            picPath = getArguments().getString("intent_img_slide_current_path");
        }
        Glide.with(getContext()).load(picPath).into(binding.ivPic);
    }

    /**
     * Nothing to set up here; all the work happens in initData.
     */
    @Override
    public void initView() {

    }
}
