/*
 * Shows a list of invited users as a RecyclerView with three row kinds. Position 0 is a header,
 * the last position is a footer, and every position between is an invited-user row. Every position
 * binds list.get(position), so the list must hold an entry for the header and footer slots as
 * well. The header reads the success count from the first entry, and the footer reads the reward
 * total from the last. Header clicks on the rule and share texts go to the ShareClickListener
 * given through setShareClickListener. That listener is looked up at click time, so it may be set
 * before or after binding.
 */
package com.ixtetor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.R;
import com.ixtetor.bean.InvitedList;
import com.ixtetor.view.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class InviteAdapter extends RecyclerView.Adapter {
    private static final int VIEW_HEAD = 1;
    private static final int VIEW_ITEM = 2;
    private static final int VIEW_FOOT = 3;

    private List<InvitedList> list;
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Read only when a header text is clicked, so null means clicks do nothing.
     */
    public ShareClickListener mShareClickListener;


    public InviteAdapter(Context context, List<InvitedList> data) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.list = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case VIEW_HEAD:
                View head = mInflater.inflate(R.layout.invite_head, parent, false);
                holder = new ViewHead(head);
                break;
            case VIEW_ITEM:
                View item = mInflater.inflate(R.layout.item_invite_activity, parent, false);
                holder = new ViewItem(item);
                break;
            case VIEW_FOOT:
                View foot = mInflater.inflate(R.layout.foot_invite_activity, parent, false);
                holder = new ViewFoot(foot);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHead) {
            ViewHead viewHead = (ViewHead) holder;
            viewHead.bind(list.get(position), position);
        } else if (holder instanceof ViewFoot) {
            ViewFoot viewFoot = (ViewFoot) holder;
            viewFoot.bind(list.get(position), position);
        } else if (holder instanceof ViewItem) {
            ViewItem viewItem = (ViewItem) holder;
            viewItem.bind(list.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        // The header and footer are counted from the list itself, so an empty list shows no rows
        // at all.
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is checked first, so a one-entry list shows only a header. A two-entry list
        // gives header then footer, and with five entries positions 1 to 3 become item rows.
        return position == 0 ? VIEW_HEAD : position == list.size() - 1 ? VIEW_FOOT : VIEW_ITEM;
    }

    //头视图
    private class ViewHead extends RecyclerView.ViewHolder {
        private TextView mRule;
        private TextView mShare;
        private TextView mNum;

        public ViewHead(View itemView) {
            super(itemView);
            mRule = (TextView) itemView.findViewById(R.id.tv_rule);
            mShare = (TextView) itemView.findViewById(R.id.tv_share);
            mNum = (TextView) itemView.findViewById(R.id.friend_num);
        }

        public void bind(InvitedList invitedList, int position) {
            // setFlags replaces every existing paint flag, which is why anti-aliasing is switched
            // back on right after.
            mRule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            mRule.getPaint().setAntiAlias(true);
            mRule.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    //规则
                    if (mShareClickListener != null) {
                        mShareClickListener.rule();
                    }
                }
            });
            // A null success count shows as "0"; any other string is shown as given.
            mNum.setText(invitedList.getInviteSuccNum() == null?"0":invitedList.getInviteSuccNum());
            mShare.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (mShareClickListener != null) {
                        mShareClickListener.share();
                    }
                }
            });
        }
    }

    //item视图
    private class ViewItem extends RecyclerView.ViewHolder {
        private CircleImageView mCiv;
        private TextView mName;
        private TextView mJpoint;
        private TextView mState;

        public ViewItem(View itemView) {
            super(itemView);
            mCiv = (CircleImageView) itemView.findViewById(R.id.civ_head);
            mName = (TextView) itemView.findViewById(R.id.tv_name);
            mJpoint = (TextView) itemView.findViewById(R.id.tv_jpoint);
            mState = (TextView) itemView.findViewById(R.id.tv_state);
        }

        public void bind(InvitedList invitedList, int position) {
            if (!TextUtils.isEmpty(invitedList.getHeadImgUrl())) {
                Picasso.with(context).load(invitedList.getHeadImgUrl()).error(R.drawable.jnw_doujin_defult_head).into(mCiv);
            } else {
                mCiv.setImageResource(R.drawable.jnw_doujin_defult_head);
            }
            mName.setText(invitedList.getUserNick());
            mJpoint.setText(invitedList.getRewardJpoint() + "代金券");
            // A null state or "2" shows 未入账 with the amount in grey, and "1" shows 已入账 in pink.
            // Any other value sets neither the text nor the colour.
            if (invitedList.getInvitedState() == null || invitedList.getInvitedState().equals("2")) {
                mState.setText("未入账");
                mJpoint.setTextColor(Color.parseColor("#9b9b9b"));
            } else if (invitedList.getInvitedState().equals("1")) {
                mState.setText("已入账");
                mJpoint.setTextColor(Color.parseColor("#ff859d"));
            }
        }
    }

    //底部总视图
    private class ViewFoot extends RecyclerView.ViewHolder {
        private final TextView mDesc;
        private final RelativeLayout mFoot;

        public ViewFoot(View itemView) {
            super(itemView);
            mDesc = (TextView) itemView.findViewById(R.id.tv_desc);
            mFoot = (RelativeLayout) itemView.findViewById(R.id.rl_foot);
        }

        public void bind(InvitedList invitedList, int position) {
            // A list of exactly two entries holds only the header and footer slots, meaning no
            // invited users. In that case the footer shows the invitation prompt instead of a
            // total.
            if (list.size() - 2 == 0) {
                // The footer is made visible again here because an earlier bind of the total
                // branch may have hidden it.
                mFoot.setVisibility(View.VISIBLE);
                mDesc.setTextColor(Color.parseColor("#4a4a4a"));
                SpannableStringBuilder builder = new SpannableStringBuilder("邀请7位好友再送1000代金券哦!");
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color
                        .parseColor("#ff859d"));
                // Indices 8 to 12, end exclusive, cover characters 8 through 11 of the prompt,
                // which are the digits 1000, so only that amount is coloured pink.
                builder.setSpan(redSpan, 8, 12,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mDesc.setText(builder);
            } else {
                // A missing total or one of exactly "0" hides the footer. Any other total is shown
                // followed by 代金劵大礼包已入账.
                if (invitedList.getTotalRewardJpoint() == null || invitedList.getTotalRewardJpoint().equals("0")) {
                    mFoot.setVisibility(View.GONE);
                } else {
                    mDesc.setTextColor(Color.parseColor("#ff859d"));
                    mFoot.setVisibility(View.VISIBLE);
                    mDesc.setText(invitedList.getTotalRewardJpoint() + "代金劵大礼包已入账");
                }
            }
        }
    }

    /**
     * May be called at any time; the header's click handlers read the field when clicked rather
     * than when bound.
     */
    public void setShareClickListener(ShareClickListener shareClickListener) {
        mShareClickListener = shareClickListener;
    }

    public interface ShareClickListener {
        void rule();

        void share();
    }
}
