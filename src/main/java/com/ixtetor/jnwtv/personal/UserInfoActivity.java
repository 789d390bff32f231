/*
 * Profile screen that places a list of fragment pages in a ViewPager under a collapsing app bar.
 * onCreate reads the account, lets addPages fill the parallel pages and titles lists, then builds
 * the pager over them. A custom AppBarLayout.Behavior lets the header be dragged only while
 * ScrollableHelper reports the current page's scrollable view at the top, and the page-change
 * listener keeps the helper pointed at the selected page. Activity results and permission results
 * are forwarded to every album-list page. Subclasses change the account and the pages by
 * overriding getAccount and addPages.
 */
package com.ixtetor.jnwtv.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixtetor.R;
import com.ixtetor.fragment.AlbumListFragment;
import com.ixtetor.jnwtv.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户主页：时光轴、照片、相册三页，头部只有在当前页列表滚到顶部时才能拖出
 */
public class UserInfoActivity extends BaseActivity {
    /**
     * Tracks the selected page's container so the drag callback can check its scroll position.
     */
    private final ScrollableHelper mScrollableHelper = new ScrollableHelper();
    /**
     * pages and titles are parallel lists: index i of each describes the same tab, and only
     * addPage keeps them in step.
     */
    private final List<Fragment> pages = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public static void startSelf(Context ctx, String account) {
        Intent intent = new Intent(ctx, UserInfoActivity.class);
        intent.putExtra("account", account);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // Both calls are overridable hooks; they run before the pager and the helper read pages,
        // so the list is complete by then.
        String account = getAccount();
        initToolbar(account);
        addPages(account);

        AppBarLayout.Behavior behavior = new AppBarLayout.Behavior();
        // The callback is consulted before the app bar itself is dragged and allows that only when
        // the current page's list is at its top.
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return mScrollableHelper.isTop();
            }
        });
        ((CoordinatorLayout.LayoutParams) findViewById(R.id.appbar).getLayoutParams()).setBehavior(behavior);

        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        // Keeps every page alive off screen; three pages give a limit of 2, so no page view is
        // torn down when switching tabs.
        viewPager.setOffscreenPageLimit(pages.size() - 1);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Hands out the prebuilt fragments from the list instead of creating new ones.
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Every page must implement ScrollableHelper.ScrollableContainer, or this cast
                // throws ClassCastException.
                mScrollableHelper.setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) pages.get(position));
            }
        });
        // onPageSelected does not fire for the initial page, so the first page is registered here.
        mScrollableHelper.setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) pages.get(0));
        ((SlidingTabLayout) findViewById(R.id.tab_layout)).setViewPager(viewPager);
    }

    protected String getAccount() {
        // Null when the activity was started without the account extra.
        return getIntent().getStringExtra("account");
    }

    protected void addPages(String account) {
        addPage("时光轴", UserPhotoFargment.newInstance(account));
        addPage("照片", AlbumFragment.newInstance(account));
        addPage("相册", AlbumListFragment.newInstance(account));
    }

    protected void addPage(String title, Fragment page) {
        // Appends to both lists together, so a tab's title and fragment share the same index.
        titles.add(title);
        pages.add(page);
    }

    /**
     * 相册页用 getActivity() 申请权限、拍照选图和上传，结果交回给它
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment page : pages) {
            // Only AlbumListFragment pages receive the forwarded result; every other page is
            // skipped.
            if (page instanceof AlbumListFragment) page.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (Fragment page : pages) {
            // Permission results are forwarded the same way as activity results.
            if (page instanceof AlbumListFragment) page.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
