/*
 * Gives a ViewPager one DocTypeFragment per position and labels each page with the title at the
 * same index, so titles needs at least as many entries as fragmentList. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed.
 */
package com.velnovex.yinsi.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.velnovex.yinsi.fragment.DocTypeFragment;

import java.util.List;

/**
 * One page per document type; titles[i] names fragments[i].
 */
public class DocTypePagerAdapter extends FragmentStatePagerAdapter {

    public List<DocTypeFragment> fragmentList;
    public String[] titles;

    public DocTypePagerAdapter(FragmentManager fm, List<DocTypeFragment> fragmentList, String[] titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentList = fragmentList;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows fragmentList alone; any extra titles are never read.
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
