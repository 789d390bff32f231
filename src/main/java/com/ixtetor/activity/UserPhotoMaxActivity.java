/*
 * Shows full-size photos in a swipeable ViewPager with an "n/total" counter. Callers start it
 * through the static launcher, which packs the photo list and a starting index into the intent.
 * onCreate reads both back and builds one Glide-loaded ImageView per page. A page listener keeps
 * the counter in step with the selected page.
 */
package com.ixtetor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixtetor.R;
import com.ixtetor.bean.UserPhotoList;
import com.ixtetor.jnwtv.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 照片大图，左右滑动翻看
 */
public class UserPhotoMaxActivity extends BaseActivity {
    private List<UserPhotoList> photos;
    private TextView tvIndex;

    /**
     * Copies the list into an ArrayList so it travels as a Serializable extra, which means
     * UserPhotoList entries must be serializable. position is the zero-based photo to open first.
     */
    public static void startUserPhotoMaxActivity(Activity activity, List<UserPhotoList> photos, String applyAccount, int position) {
        Intent intent = new Intent(activity, UserPhotoMaxActivity.class);
        intent.putExtra("photos", new ArrayList<>(photos));
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_photo_max);
        // The photo list read here is shared by getCount, instantiateItem and the counter text.
        photos = (List<UserPhotoList>) getIntent().getSerializableExtra("photos");
        tvIndex = (TextView) findViewById(R.id.tv_index);
        ViewPager pager = (ViewPager) findViewById(R.id.view_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page gets a fresh ImageView that is added to the container and returned as
                // the page key. isViewFromObject matches that key by identity, and destroyItem
                // removes the same view.
                ImageView iv = new ImageView(UserPhotoMaxActivity.this);
                Glide.with(UserPhotoMaxActivity.this).load(photos.get(position).imgUrl).into(iv);
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so the counter adds one: position 2 of 5 photos shows
                // "3/5".
                tvIndex.setText((position + 1) + "/" + photos.size());
            }
        });
        // The counter is also set by hand because ViewPager skips onPageSelected when the
        // requested page is already current. That happens for position 0 right after setAdapter.
        int position = getIntent().getIntExtra("position", 0);
        pager.setCurrentItem(position);
        tvIndex.setText((position + 1) + "/" + photos.size());
    }
}
