/*
 * Supplies a ViewPager with a caller-built list of fragments and, optionally, a parallel array of
 * tab titles; the behavior flag is passed straight to FragmentPagerAdapter.
 */
package com.fenvonor.zhibo.common.ui.fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class LazyPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private String[] title;

    public LazyPagerAdapter(@NonNull FragmentManager fm, int behavior, List<Fragment> fragments) {
        super(fm, behavior);
        // Stores the caller's list itself, not a copy. The title array stays null here, so every
        // page title comes back empty.
        this.fragments = fragments;
    }

    public LazyPagerAdapter(@NonNull FragmentManager fm, int behavior, List<Fragment> fragments, String[] title) {
        super(fm, behavior);
        this.fragments = fragments;
        this.title = title;
    }

    @Override
    public Fragment getItem(int position) {
        // A null list or a position outside the list gives null rather than throwing.
        if (fragments != null && position >= 0 && position < fragments.size()) {
            return fragments.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Only the upper bound is checked; positions past the end of the array get an empty title.
        if (title != null && position < title.length) {
            return title[position];
        }
        return "";
    }
}
