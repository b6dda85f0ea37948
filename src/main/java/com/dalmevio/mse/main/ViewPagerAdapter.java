/*
 * Pager adapter over two parallel lists, fragments and titles. Each mutator changes both at the
 * same index, so index i of one matches index i of the other. getItemPosition always returns
 * POSITION_NONE, so after notifyDataSetChanged the pager rebuilds every page instead of reusing
 * pages by position.
 */
package com.dalmevio.mse.main;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter<T extends Fragment> extends FragmentStatePagerAdapter {

	private final ArrayList<T> mFragments;
	private final ArrayList<String> mTitles;



	public ViewPagerAdapter(FragmentManager fm) {
		super(fm);
		mFragments = new ArrayList<>();
		mTitles = new ArrayList<>();
	}

	public ViewPagerAdapter(FragmentManager fm, int initialCapacity) {
		super(fm);
		mFragments = new ArrayList<>(initialCapacity);
		mTitles = new ArrayList<>(initialCapacity);
	}

	public ViewPagerAdapter(FragmentManager fm, int initialCapacity, int behavior) {
		super(fm, behavior);
		mFragments = new ArrayList<>(initialCapacity);
		mTitles = new ArrayList<>(initialCapacity);
	}

	/**
	 * 添加页面到末尾
	 *
	 * @param fragment 页面
	 * @param title    名称
	 */
	public void addFragment(T fragment, String title) {
		mFragments.add(fragment);
		mTitles.add(title);
	}

	/**
	 * Inserts at position when it lies in 0..size; any other value, such as 5 on a two-item list
	 * or -1, appends instead.
	 */
	public void addFragment(T fragment, String title, int position) {

		if (position <= mFragments.size() && position >= 0) {
			mFragments.add(position, fragment);
			mTitles.add(position, title);
		} else {
			addFragment(fragment, title);
		}
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return mTitles.get(position);
	}

	@Override
	public T getItem(int position) {
		// A position at or beyond size yields null rather than an exception.
		if (mFragments.size() > position) {
			return mFragments.get(position);
		} else {
			return null;
		}
	}

	@Override
	public int getCount() {
		return mFragments.size();
	}

	@Override
	public int getItemPosition(@NonNull Object object) {
		return POSITION_NONE;
	}

	public void clear() {
		mFragments.clear();
		mTitles.clear();
	}

	/**
	 * Removes the title and fragment at the same index to keep the lists aligned; an index at or
	 * past the end returns null.
	 */
	public T removeFragment(int position) {

		if (position < mFragments.size() && position < mTitles.size()) {
			mTitles.remove(position);
			return mFragments.remove(position);
		} else {
			return null;
		}
	}

	/**
	 * Returns the backing list itself, so changes made through it bypass mTitles.
	 */
	public List<T> getFragments() {
		return mFragments;
	}
}
