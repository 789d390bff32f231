/*
 * Shows a list of Product entries in a RecyclerView, one item_open_vip row each with name, price
 * and description. The adapter keeps the caller's ArrayList reference and reads it on every bind
 * and count, so the caller changes that list and then notifies the adapter. Row clicks reach the
 * listener set through setonItemOnClickListener, along with the row's position and Product.
 */
package com.ixtetor.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.R;
import com.ixtetor.jnwtv.bean.Product;

import java.util.ArrayList;

/**
 * 商品列表，每行的 View 以其 Product 为 tag
 */
public class OpenVipAdapter extends RecyclerView.Adapter<OpenVipAdapter.ViewHolder> {
    private Activity activity;
    private ArrayList<Product> list;
    private onItemOnClickListener listener;

    public OpenVipAdapter(Activity activity, ArrayList<Product> list) {
        this.activity = activity;
        this.list = list;
    }

    public void setonItemOnClickListener(onItemOnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.item_open_vip, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Product product = list.get(position);
        // Only the name is parsed as HTML, so markup in it renders styled while the description is
        // shown literally.
        holder.name.setText(Html.fromHtml(product.getProductName()));
        holder.desc.setText(product.getProductDesc());
        // Appends the yuan sign by string concatenation, e.g. a money of 30 shows as 30元.
        holder.money.setText(product.getProductMoney() + "元");
        holder.itemView.setTag(product);
        // Holders are reused, so each bind replaces the click listener left over from the row's
        // previous product.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // With no listener set, clicks are ignored.
                if (listener != null) {
                    listener.onClickListener(position, v, product);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView desc;
        TextView money;

        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            desc = (TextView) itemView.findViewById(R.id.tv_desc);
            money = (TextView) itemView.findViewById(R.id.tv_money);
        }
    }

    public interface onItemOnClickListener {
        void onClickListener(int position, View v, Product product);
    }
}
