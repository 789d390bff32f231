/*
 * Pages through GiftInfo entries with one item_gift page each. instantiateItem inflates, fills and
 * attaches a page, and returns the view itself as the page key. isViewFromObject matches that key
 * by identity, and destroyItem removes it.
 */
package com.ixtetor.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtetor.R;
import com.ixtetor.bean.GiftInfo;
import com.ixtetor.util.GlideUtil;

import java.util.List;

/**
 * 礼物选择页，一页一个礼物
 */
public class GiftPickerAdapter extends PagerAdapter {
    private Activity activity;
    private List<GiftInfo> datas;

    public GiftPickerAdapter(Activity activity, List<GiftInfo> datas) {
        this.activity = activity;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each page shows the gift image with failedtoload passed as the fallback drawable, its
        // name, and its price as getGiftJpoint() followed by 剧点, so 50 gives 50剧点.
        GiftInfo gift = datas.get(position);
        // Inflated unattached because the page is added to the container explicitly before
        // returning.
        View view = activity.getLayoutInflater().inflate(R.layout.item_gift, container, false);
        GlideUtil.setImage(activity, gift.getGiftImgUrl(), (ImageView) view.findViewById(R.id.gift_img), R.drawable.failedtoload);
        ((TextView) view.findViewById(R.id.gift_name)).setText(gift.getGiftName());
        ((TextView) view.findViewById(R.id.gift_price)).setText(gift.getGiftJpoint() + "剧点");
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view returned by instantiateItem, so the cast holds.
        container.removeView((View) object);
    }
}
