/*
 * Hosts a two-page home screen: a ViewPager holding MainListFragment and MineFragment, with a
 * bottom TabLayout built from the tabs list. init sends a logged-out user to the login route and
 * finishes, then builds views and listeners. Tab positions must match fragment order, because the
 * pager and tab listeners and refreshTabView all index by the same position. A page swipe selects
 * the matching tab, and a tab selection swaps icons and moves the pager, so either input keeps
 * both in step. A TimeOutEvent from EventBus clears the stored user and token and restarts at
 * login in a fresh task.
 */
package com.dalmevio.mse.main;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalmevio.mse.R;
import com.dalmevio.mse.databinding.ActMainBinding;
import com.dalmevio.mse.list.MainListFragment;
import com.dalmevio.mse.me.MineFragment;
import com.google.android.material.tabs.TabLayout;
import com.fenvonor.zhibo.common.base.BaseActivityVB;
import com.fenvonor.zhibo.common.base.BaseFragmentVB;
import com.fenvonor.zhibo.common.config.user.GlobalUserInfo;
import com.fenvonor.zhibo.common.event.TimeOutEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/eall/MainActivity")
public class MainActivity extends BaseActivityVB<ActMainBinding, MainVM> {

	/**
	 * Index 0 is the list page and index 1 the profile page; onPageSelected relies on index 1 to
	 * switch to the blue status bar.
	 */
	private Fragment[] fragments = new BaseFragmentVB[2];

	/**
	 * Tab descriptors in display order, filled by initTabs before the tab loop in initView reads
	 * them.
	 */
	private final List<MainTab> tabs = new ArrayList<>();

	@Override
	protected ActMainBinding initBinding() {
		return ActMainBinding.inflate(getLayoutInflater());
	}

	@Override
	protected void init() {
		if (!GlobalUserInfo.isLogin()) {
			ARouter.getInstance().build("/login/LoginActivity").navigation(this);
			finish();
		}

		initView();
		initListener();
	}



	private void initTabs() {
		tabs.add(new MainTab("找房", R.mipmap.ic_tab_task_0, R.mipmap.ic_tab_task_1));
		tabs.add(new MainTab("我的", R.mipmap.ic_tab_mine_0, R.mipmap.ic_tab_mine_1));
	}

	/**
	 * White status bar for the list page, blue (color_407CF5) for the profile page.
	 */
	public void doStatusBar(boolean isWhite) {
		if (isWhite) {
			doSetStatusBar(mBinding.viewStatue, R.color.white);
		} else {
			doSetStatusBar(mBinding.viewStatue, R.color.color_407CF5);
		}
	}

	private void initView() {
		initTabs();
		doStatusBar(true);
		fragments[0] = new MainListFragment();
		fragments[1] = new MineFragment();
		ViewPagerAdapter<Fragment> adapter = new ViewPagerAdapter<>(getSupportFragmentManager());
		for (int i = 0; i < fragments.length; i++) {
			adapter.addFragment(fragments[i], "");
		}

		//set viewpager
		mBinding.viewPager.setAdapter(adapter);
		// The limit equals the page count, 2 here, so neither page is torn down while the other is
		// shown.
		mBinding.viewPager.setOffscreenPageLimit(adapter.getCount());
		//set tablayout
		for (MainTab tab : tabs) {
			// Only the first tab starts selected and shows icon1; the others show icon0. The
			// selection listener is attached later in initListener, so this initial icon must be
			// set here rather than by refreshTabView.
			boolean isDefault = tab == tabs.get(0);
			View view = View.inflate(this, R.layout.item_tab_main, null);
			AppCompatTextView tvTab = view.findViewById(R.id.tvTab);
			AppCompatImageView ivTab = view.findViewById(R.id.ivTab);
			tvTab.setText(tab.name);
			ivTab.setImageResource(isDefault ? tab.icon1 : tab.icon0);
			TabLayout.Tab tabItem = mBinding.tlBottom.newTab();
			tabItem.setCustomView(view);
			mBinding.tlBottom.addTab(tabItem, isDefault);
		}

	}

	private void initListener() {
		//页面切换时同步选中底部tab
		mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@Override
			public void onPageSelected(int position) {
				// requireNonNull turns a page count larger than the tab count into an immediate
				// exception instead of a silent skip.
				TabLayout.Tab tab = Objects.requireNonNull(mBinding.tlBottom.getTabAt(position));
				tab.select();
				if (position == 1) {
					//我的
					doStatusBar(false);
				} else {
					doStatusBar(true);
				}
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});
		//tab切换时刷新图标并切换页面
		mBinding.tlBottom.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				refreshTabView(tab, tab.getPosition(), true);
				// Passing false jumps without animation. The resulting onPageSelected calls select
				// on the tab that is already selected, which TabLayout reports as a reselection,
				// so the two listeners do not loop.
				mBinding.viewPager.setCurrentItem(tab.getPosition(), false);
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				refreshTabView(tab, tab.getPosition(), false);
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});

		// The check keeps a repeated init from registering twice, which EventBus rejects with an
		// exception.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	protected void onDestroy() {
		// Unregistering here stops the bus from delivering TimeOutEvent to a finished activity or
		// keeping a reference to it.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		super.onDestroy();
	}

	/**
	 * Runs on the main thread because it navigates and finishes the activity.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onReceiveEvent(TimeOutEvent event) {
		GlobalUserInfo.setUserInfo(null);
		GlobalUserInfo.setToken("");
		// CLEAR_TASK together with NEW_TASK starts login as the root of a new task, dropping every
		// activity in the old back stack.
		ARouter.getInstance().build("/login/LoginActivity").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation(this);
		finish();
	}

	/**
	 * position must be a valid index into tabs; icon1 is used when selected and icon0 otherwise. A
	 * tab without a custom view is left unchanged.
	 */
	private void refreshTabView(TabLayout.Tab tab, int position, boolean isSelect) {
		View customView = tab.getCustomView();
		if (customView != null) {
			AppCompatImageView ivTab = customView.findViewById(R.id.ivTab);
			ivTab.setImageResource(isSelect ? tabs.get(position).getIcon1() : tabs.get(position).getIcon0());
		}
	}

	/**
	 * icon0 is the unselected icon and icon1 the selected one, as used by initView and
	 * refreshTabView.
	 */
	protected static class MainTab {
		private String name;
		private int icon0;
		private int icon1;

		public MainTab() {
		}

		public MainTab(String name, int icon0, int icon1) {
			this.name = name;
			this.icon0 = icon0;
			this.icon1 = icon1;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public int getIcon0() {
			return icon0;
		}

		public void setIcon0(int icon0) {
			this.icon0 = icon0;
		}

		public int getIcon1() {
			return icon1;
		}

		public void setIcon1(int icon1) {
			this.icon1 = icon1;
		}
	}
}
