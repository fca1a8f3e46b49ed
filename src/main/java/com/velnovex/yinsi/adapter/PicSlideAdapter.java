/*
 * Pages through pictures full screen, creating one ImgSlideFragment for each PicBean at the
 * requested position. If the picture's file no longer exists, the fragment is given null in place
 * of a path. getItemPosition always returns POSITION_NONE, so each notifyDataSetChanged drops the
 * existing pages and builds them again from the current list. This lets a replaced or shortened
 * list show up in the pager.
 */
package com.velnovex.yinsi.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.velnovex.yinsi.database.bean.PicBean;
import com.velnovex.yinsi.fragment.ImgSlideFragment;

import java.io.File;
import java.util.List;

public class PicSlideAdapter extends FragmentStatePagerAdapter {

    public List<PicBean> picBeanList;

    public PicSlideAdapter(@NonNull FragmentManager fm, List<PicBean> picBeanList) {
        super(fm);
        this.picBeanList = picBeanList;
    }

    /**
     * Swaps the list reference; together with POSITION_NONE, every page is then rebuilt.
     */
    public void notifyDataSetChanged(List<PicBean> picBeanList){
        this.picBeanList = picBeanList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {

        // The file is checked each time a page is created, so a picture removed from disk gives a
        // page built with null.
        PicBean picBean = picBeanList.get(position);
        String currentFilePath = picBean.getCurrentFilePath();
        File file = new File(currentFilePath);
        if (!file.exists()){
            return ImgSlideFragment.newInstance(null);
        }
        return ImgSlideFragment.newInstance(currentFilePath);
    }

    @Override
    public int getCount() {
        return picBeanList.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    /**
     * Returning POSITION_NONE for every page makes the pager destroy and recreate each page after
     * a data change, instead of keeping fragments whose positions may have moved.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
