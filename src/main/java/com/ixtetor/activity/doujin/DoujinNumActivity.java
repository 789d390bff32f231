/*
 * Shows the detail page for one work, identified by the "fId" intent extra. onCreate wires the
 * toolbar, the collapsing app bar and the avatar. doujinInfo then fetches the record, and on
 * success assemble fills the cover, blurred header, counts, state and tags before sort builds the
 * episode-range tabs. The FanInfoDesc held in mFanInfo is the shared state every later step reads,
 * so assemble, sort and the adapters run only after a successful response. App-bar offset changes
 * drive a Handler that shows the title after a delay once the header is mostly collapsed, and
 * clears it when the header expands again.
 */
package com.ixtetor.activity.doujin;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.bean.DoujinResponse.DoujinInfoResponse;
import com.ixtetor.bean.DoujinResponse.FanInfoDesc;
import com.ixtetor.databinding.ActivityDoujinNumBinding;
import com.ixtetor.fragment.DoujinListFragment;
import com.ixtetor.jnwtv.BaseActivity;
import com.ixtetor.jnwtv.personal.UserInfoActivity;
import com.ixtetor.jnwtv.utils.PackageUtils;
import com.ixtetor.network.INetworkListener;
import com.ixtetor.network.NetworkTask;
import com.ixtetor.util.CompanyUtil;
import com.ixtetor.util.DensityUtil;
import com.ixtetor.util.ImageUtil;
import com.ixtetor.util.Util;
import com.ixtetor.wxapi.WXEntryActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class DoujinNumActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, Toolbar.OnMenuItemClickListener {
    /**
     * Local cover drawables used when the record has no cover URL; assemble draws a random index
     * from 0 to 9 in this list.
     */
    private static final List<Integer> imgList = new ArrayList<>();
    /**
     * True while the app bar is collapsed past the threshold in onOffsetChanged. The delayed show
     * message reads it again, so a quick re-expand cancels the title.
     */
    private boolean isTitleShow = false;
    /**
     * Measured heights in pixels, filled by posted runnables after layout; both stay 0 until then.
     */
    private int headerSize;
    private int actionBarSize;
    private String mFId;
    private FanInfoDesc mFanInfo;
    private ActivityDoujinNumBinding mBinding;
    /**
     * Message 1 shows the work name as the toolbar title and message 2 clears it; onOffsetChanged
     * sends both.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Drops any other queued show message, so repeated collapses trigger at most
                    // one pending update.
                    removeMessages(1);
                    // Checked again because the bar may have re-expanded during the 500 ms delay;
                    // mFanInfo is null until the fetch succeeds, which gives an empty title.
                    if (isTitleShow)
                        mBinding.title.setText(mFanInfo==null ? "" : mFanInfo.fanName);
                    break;
                case 2:
                    removeMessages(2);
                    mBinding.title.setText("");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imgList.add(R.drawable.doujin_01);
        imgList.add(R.drawable.doujin_02);
        imgList.add(R.drawable.doujin_03);
        imgList.add(R.drawable.doujin_04);
        imgList.add(R.drawable.doujin_05);
        imgList.add(R.drawable.doujin_06);
        imgList.add(R.drawable.doujin_07);
        imgList.add(R.drawable.doujin_08);
        imgList.add(R.drawable.doujin_09);
        imgList.add(R.drawable.doujin_10);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_doujin_num);
        mBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                onBackPressed();
            }
        });

        // Heights are only known after layout, so they are read in posted runnables;
        // onOffsetChanged uses them for its collapse threshold.
        mBinding.toolbar.post(new Runnable() {
            @Override
            public void run() {
                actionBarSize = mBinding.toolbar.getHeight();
            }
        });

        mBinding.headerBackground.post(new Runnable() {
            @Override
            public void run() {
                headerSize = mBinding.headerBackground.getHeight();
            }
        });
        mBinding.appbar.addOnOffsetChangedListener(this);
        // menu
        mBinding.toolbar.inflateMenu(R.menu.cartoon_list);
        mBinding.toolbar.setOnMenuItemClickListener(this);
        // The order control stays hidden, but sort still reads and rewrites its text, and that
        // text decides between ascending and descending ranges.
        mBinding.tvOrder.setVisibility(View.GONE);
        mBinding.ivOrder.setVisibility(View.GONE);
        mFId = getIntent().getStringExtra("fId");
        // Disabled until doujinInfo stores mFanInfo, so the avatar click below cannot run before
        // mFanInfo is set.
        mBinding.civHead.setEnabled(false);
        doujinInfo();
        mBinding.civHead.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                UserInfoActivity.startSelf(DoujinNumActivity.this, mFanInfo.account);
            }
        });
    }

    /**
     * Sends account, token and fId to the fan info endpoint; with no network it only shows a toast
     * and nothing else loads.
     */
    private void doujinInfo() {
        if (!isNetworkConnected()) {
            toast("您的网络未连接");
        } else {
            new NetworkTask.Builder().direct("https://appserver.example:8080/client/fan/info")
                    .addParam("account", App.getUserInfo().getAccount())
                    .addParam("token", App.getUserInfo().token)
                    .addParam("fId", mFId)
                    .listen(new INetworkListener() {
                        @Override
                        public void onSuccess(String response) {
                            DoujinInfoResponse infoResponse = fromJson(response, DoujinInfoResponse.class);
                            // Only a successful response sets mFanInfo, enables the avatar and
                            // fills the page; a failed flag or a network error leaves the page
                            // empty.
                            if (infoResponse.isSuccess()) {
                                mFanInfo = infoResponse.mData.fanInfo;
                                mBinding.civHead.setEnabled(true);
                                assemble();
                            }
                        }

                        @Override
                        public void onFailure(Exception e) {
                            e.printStackTrace();
                        }
                    }).build().execute();
        }
    }

    private void assemble() {
        // Without a cover URL, a random local drawable fills the cover and, blurred with radius
        // 30, the header background.
        if(TextUtils.isEmpty(mFanInfo.coverUrl)){
            int i = new Random().nextInt(10);
            Glide.with(this).load(imgList.get(i)).into(mBinding.cartoonCover);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), imgList.get(i));
            mBinding.headerBackground.setImageBitmap(ImageUtil.doBlur(bitmap, 30, false));
        }else{
            // Glide sets the cover itself because the listener returns false. onResourceReady only
            // reuses the loaded bitmap for the blurred header, and a drawable that is not a
            // GlideBitmapDrawable leaves the header unchanged.
            Glide.with(this).load(mFanInfo.coverUrl).listener(new RequestListener<String,GlideDrawable>(){
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    if (resource instanceof GlideBitmapDrawable) {
                        GlideBitmapDrawable bitmapDrawable = (GlideBitmapDrawable) resource;
                        Bitmap bitmap = bitmapDrawable.getBitmap();
                        mBinding.headerBackground.setImageBitmap(ImageUtil.doBlur(bitmap, 30, false));
                    }
                    return false;
                }
            }).into(mBinding.cartoonCover);
        }

        mBinding.tvPraiseNum.setText(CompanyUtil.Companynum(mFanInfo.praiseNum) + "人喜欢");
        mBinding.tvReadNum.setText(CompanyUtil.Companynum(mFanInfo.readingAmt) + "次点击");
        // An updateState of "1" shows the finished label; any other value shows the ongoing label.
        mBinding.tvState.setText(mFanInfo.updateState.equals("1")?"已完结":"连载中");
        // Only a placeholder while Glide is still loading: an image from its memory cache is already set.
        if (mBinding.cartoonCover.getDrawable() == null)
            mBinding.cartoonCover.setImageResource(R.drawable.doujin_01);
        mBinding.cartoonTitle.setText(mFanInfo.fanName);
        mBinding.briefIntroduce.setText(mFanInfo.fanDesc);
        mBinding.staffAvatar.setText(mFanInfo.author);
        if (!TextUtils.isEmpty(mFanInfo.headImgUrl))
            Picasso.with(this).load(mFanInfo.headImgUrl).into(mBinding.civHead);
        if (TextUtils.isEmpty(mFanInfo.fanTags)) {
            mBinding.tvTag1.setVisibility(View.GONE);
            mBinding.tvTag2.setVisibility(View.GONE);
            mBinding.tvTag3.setVisibility(View.GONE);
        } else {
            // Tags are joined by the literal "&SPLIT;", which has no regex metacharacters; for
            // example "a&SPLIT;b" shows two tags and hides the third. Four or more tags, or a
            // string of only separators that splits to an empty array, hides all three.
            String[] split = mFanInfo.fanTags.split("&SPLIT;");
            if (split.length == 3) {
                mBinding.tvTag1.setVisibility(View.VISIBLE);
                mBinding.tvTag2.setVisibility(View.VISIBLE);
                mBinding.tvTag3.setVisibility(View.VISIBLE);
                mBinding.tvTag1.setText(split[0]);
                mBinding.tvTag2.setText(split[1]);
                mBinding.tvTag3.setText(split[2]);
            } else if (split.length == 2) {
                mBinding.tvTag1.setVisibility(View.VISIBLE);
                mBinding.tvTag2.setVisibility(View.VISIBLE);
                mBinding.tvTag3.setVisibility(View.GONE);
                mBinding.tvTag1.setText(split[0]);
                mBinding.tvTag2.setText(split[1]);
            } else if (split.length == 1) {
                mBinding.tvTag1.setVisibility(View.VISIBLE);
                mBinding.tvTag2.setVisibility(View.GONE);
                mBinding.tvTag3.setVisibility(View.GONE);
                mBinding.tvTag1.setText(split[0]);
            } else {
                mBinding.tvTag1.setVisibility(View.GONE);
                mBinding.tvTag2.setVisibility(View.GONE);
                mBinding.tvTag3.setVisibility(View.GONE);
            }
        }
        // Runs last because sort and the adapters it creates read mFanInfo.totalEpisode and fId.
        sort();
    }

    @Override
    @Instrumented
    public boolean onMenuItemClick(MenuItem item) {
        VdsAgent.onMenuItemClick(this, item);
        // Sharing needs the loaded record, so before the fetch succeeds the click is not consumed.
        if (item.getItemId() == R.id.action_settings && mFanInfo != null) {
            Intent intent = new Intent(this, WXEntryActivity.class);
            Bundle bundle = new Bundle();
            // The share link is the server's shareUrl with the client type and the UMENG_CHANNEL
            // manifest meta-data appended as query parameters.
            bundle.putString("webpageUrl", mFanInfo.shareUrl + "&clientType=A&channel=" + PackageUtils.getMetaData(App.context, "UMENG_CHANNEL"));
            bundle.putString("description", mFanInfo.fanDesc);
            bundle.putString("title", mFanInfo.fanName);
            bundle.putString("thumbImageUrl", mFanInfo.coverUrl);
            intent.putExtras(bundle);
            intent.putExtra("user_action", "share");
            intent.putExtra("hasChat", true);
            intent.putExtra("fId", mFanInfo.fId);
            intent.putExtra("fanShare", true);
            startActivity(intent);
            VdsAgent.handleClickResult(Boolean.valueOf(true));
            return true;
        }
        VdsAgent.handleClickResult(Boolean.valueOf(false));
        return false;
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when the bar is expanded and goes negative as it collapses. For
        // example, a 600 px header, a 168 px toolbar and 20 dp = 60 px give a threshold of -372,
        // so offsets at or below -372 count as collapsed. Before the heights are measured the
        // threshold is just +20 dp, so every offset counts.
        if (verticalOffset <= (actionBarSize - headerSize) + DensityUtil.dip2px(App.context, 20)) {
            if (!isTitleShow) {
                isTitleShow = true;
                // The title appears after 500 ms while clearing in the else branch is immediate;
                // messages are sent only when the state flips.
                handler.sendEmptyMessageDelayed(1, 500);
            }
        } else {
            if (isTitleShow) {
                isTitleShow = false;
                handler.sendEmptyMessage(2);
            }
        }
    }

    /**
     * Second step of the adapter swap in sort: installs the real adapter and binds the tab strip
     * to it.
     */
    private class MyRunnable implements Runnable {
        private FragmentManager fm;
        private List<String> titles;

        public MyRunnable(FragmentManager fm, List<String> titles) {
            this.fm = fm;
            this.titles = titles;
        }

        @Override
        public void run() {
            mBinding.viewPager.setAdapter(new FragmentAdapter(fm, titles));
            mBinding.tabLayout.setViewPager(mBinding.viewPager);
        }
    }

    private void sort() {
        // totalEpisode must be a decimal integer string, or Integer.valueOf throws. A zero total
        // or a zero interval from Util.mathCeil leaves the pager untouched.
        int total = Integer.valueOf(mFanInfo.totalEpisode);
        final int interval = Util.mathCeil(total);
        if (total == 0 || interval == 0)
            return;
        final List<String> titles = new ArrayList<>();
        int pageSize;
        // Ceiling division: total 45 with interval 20 gives 3 pages, and total 40 gives 2.
        if (total % interval == 0) {
            pageSize = total / interval;
        } else {
            pageSize = (total / interval) + 1;
        }
        // With total 45 and interval 20, ascending gives "1-20", "21-40", "41-45". Otherwise each
        // range is written high to low as "20-1", "40-21", "45-41", then reversed below to
        // "45-41", "40-21", "20-1" so the last episodes come first. The final page ends at total
        // instead of a full interval.
        for (int i = 0; i < pageSize; i++) {
            if (i < pageSize - 1) {
                if ("正序".equals(mBinding.tvOrder.getText())) {
                    int start = i * interval + 1;
                    int end = (i + 1) * interval;
                    titles.add(start + "-" + end);
                } else {
                    int start = (i + 1) * interval;
                    int end = i * interval + 1;
                    titles.add(start + "-" + end);
                }
            } else {
                if ("正序".equals(mBinding.tvOrder.getText())) {
                    int start = i * interval + 1;
                    int end = total;
                    titles.add(start + "-" + end);
                } else {
                    int start = total;
                    int end = i * interval + 1;
                    titles.add(start + "-" + end);
                }
            }
        }
        // Any text other than the ascending label becomes the descending label, and
        // FragmentAdapter later reads this text to choose "asc" or "desc".
        if (!"正序".equals(mBinding.tvOrder.getText())) {
            Collections.reverse(titles);
            mBinding.tvOrder.setText("倒序");
            mBinding.ivOrder.setImageResource(R.drawable.jnwtv_icon_sort_desc);
        } else {
            mBinding.tvOrder.setText("正序");
            mBinding.ivOrder.setImageResource(R.drawable.jnwtv_icon_sort_asc);
        }
        // Keeps every page alive; with one page this is 0, which ViewPager raises to its minimum
        // of 1.
        mBinding.viewPager.setOffscreenPageLimit(pageSize - 1);
        // The empty adapter goes in first and the real one a post later, so the empty adapter's
        // constructor removes the old DoujinListFragments before the new set is attached.
        mBinding.viewPager.post(new Runnable() {
            @Override
            public void run() {
                FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), new ArrayList<String>());
                mBinding.viewPager.setAdapter(adapter);
                mBinding.viewPager.post(new MyRunnable(getSupportFragmentManager(), titles));
            }
        });
    }

    /**
     * Builds every page fragment up front, one per title, each given the sort order, its range
     * title and the work's fId; getItem only returns them.
     */
    private class FragmentAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments = new ArrayList<>();
        private int count;
        private List<String> titles;

        public FragmentAdapter(FragmentManager fm, List<String> titles) {
            super(fm);
            // Old DoujinListFragments are collected first and removed afterwards, so the list from
            // getFragments is not changed while it is being iterated.
            List<Fragment> last = new ArrayList<>();
            for (Fragment f : fm.getFragments()) {
                if (f instanceof DoujinListFragment) {
                    last.add(f);
                }
            }
            // There is no increment: each pass removes index 0 of last, so the loop ends when last
            // is empty.
            for (int i = 0; i < last.size(); ) {
                fm.getFragments().remove(last.remove(i));
            }
            count = titles.size();
            // Assigned before the loop because getPageTitle reads this.titles.
            this.titles = titles;
            for (int i = 0; i < count; i++) {
                Fragment fragment = DoujinListFragment.newInstance(mBinding.tvOrder.getText().equals("正序") ? "asc" : "desc",
                        getPageTitle(i).toString(),mFanInfo.fId);
                fragments.add(fragment);
            }
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
