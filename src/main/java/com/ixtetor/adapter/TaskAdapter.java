/*
 * Feeds a RecyclerView with a daily sign-in header followed by task rows, all drawn from one list
 * of TaskList records whose first element supplies the header's sign-in state. getItemViewType
 * sends position 0 to the ViewHead holder and every other position to ViewItem, and
 * onBindViewHolder hands each holder the record at its position. Tapping the open day cell or the
 * sign image sends a sign-in request; on success the first record is changed in place and a reward
 * dialog is shown, whose button calls notifyItemChanged(0) so the header rebinds from the changed
 * record. Task-row buttons do no work themselves and pass the tapped record to the listener set
 * through setBtnClickListner.
 */
package com.ixtetor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.bean.Response.TaskList;
import com.ixtetor.bean.Response.TaskRewardResponse;
import com.ixtetor.dialog.TaskAllDialog;
import com.ixtetor.dialog.TaskJpointDialog;
import com.ixtetor.dialog.TaskVipDialog;
import com.ixtetor.jnwtv.BaseActivity;
import com.ixtetor.jnwtv.utils.GsonUtils;
import com.ixtetor.network.INetworkListener;
import com.ixtetor.network.NetworkTask;
import com.ixtetor.util.ToastUtil;

import java.util.List;

/**
 * Adapter whose item count equals the list size, so the header takes up one list element rather
 * than being added on top of the tasks.
 */
public class TaskAdapter extends RecyclerView.Adapter {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; only
     * these two values are ever produced.
     */
    private static final int VIEW_TYPE_HEAD = 1;
    private static final int VIEW_TYPE_ITEM = 2;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Backing records, held by reference: element 0 carries the header fields (getHaveSign,
     * getSignInTimes) and the rest describe tasks. The sign-in callback changes element 0
     * directly.
     */
    private List<TaskList> list;

    /**
     * The context must be a BaseActivity, because sign casts it to one to show toasts; any other
     * Context would throw ClassCastException on the first sign-in tap.
     */
    public TaskAdapter(Context context, List<TaskList> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    /**
     * Inflates head_task for the header type and item_task for task rows, attaching neither to the
     * parent, as RecyclerView requires.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case VIEW_TYPE_HEAD: {
                View viewHead = inflater.inflate(R.layout.head_task, parent, false);
                holder = new ViewHead(viewHead);
                break;
            }
            case VIEW_TYPE_ITEM: {
                View item = inflater.inflate(R.layout.item_task, parent, false);
                holder = new ViewItem(item);
                break;
            }
        }
        return holder;
    }


    /**
     * Dispatches on the holder class rather than the position, passing the position on only to
     * task rows, which use it to alternate background colours.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewItem) {
            ViewItem item = (ViewItem) holder;
            item.bind(list.get(position), position);
        } else if (holder instanceof ViewHead) {
            ViewHead head = (ViewHead) holder;
            head.bind(list.get(position));
        }

    }

    /**
     * The header counts as one of the items, so a list of five records shows one header and four
     * task rows.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Only position 0 is the header, so an empty list shows nothing, and a one-element list shows
     * only the header.
     */
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? VIEW_TYPE_HEAD : VIEW_TYPE_ITEM;
    }

    /**
     * Holder for the header: one sign banner plus seven day cells, each cell made of a container,
     * a number label and a day label.
     */
    private class ViewHead extends RecyclerView.ViewHolder {
        private RelativeLayout mRlSign;
        private ImageView mIvSign;
        private RelativeLayout mRlOne;
        private TextView mTvOne;
        private TextView mOneDay;
        private RelativeLayout mRlTwo;
        private TextView mTvTwo;
        private TextView mTwoDay;
        private RelativeLayout mRlThree;
        private TextView mTvThree;
        private TextView mThreeDay;
        private RelativeLayout mRlFour;
        private TextView mTvFour;
        private TextView mFourDay;
        private RelativeLayout mRlFive;
        private TextView mTvFive;
        private TextView mFiveDay;
        private RelativeLayout mRlSix;
        private TextView mTvSix;
        private TextView mSixDay;
        private RelativeLayout mRlSeven;
        private TextView mTvSeven;
        private TextView mSevenDay;

        public ViewHead(View itemView) {
            super(itemView);
            mRlSign = (RelativeLayout) itemView.findViewById(R.id.rl_sign);
            mIvSign = (ImageView) itemView.findViewById(R.id.iv_sign);
            mRlOne = (RelativeLayout) itemView.findViewById(R.id.rl_one);
            mTvOne = (TextView) itemView.findViewById(R.id.tv_one);
            mOneDay = (TextView) itemView.findViewById(R.id.tv_one_day);
            mRlTwo = (RelativeLayout) itemView.findViewById(R.id.rl_two);
            mTvTwo = (TextView) itemView.findViewById(R.id.tv_two);
            mTwoDay = (TextView) itemView.findViewById(R.id.tv_two_day);
            mRlThree = (RelativeLayout) itemView.findViewById(R.id.rl_three);
            mTvThree = (TextView) itemView.findViewById(R.id.tv_three);
            mThreeDay = (TextView) itemView.findViewById(R.id.tv_three_day);
            mRlFour = (RelativeLayout) itemView.findViewById(R.id.rl_four);
            mTvFour = (TextView) itemView.findViewById(R.id.tv_four);
            mFourDay = (TextView) itemView.findViewById(R.id.tv_four_day);
            mRlFive = (RelativeLayout) itemView.findViewById(R.id.rl_five);
            mTvFive = (TextView) itemView.findViewById(R.id.tv_five);
            mFiveDay = (TextView) itemView.findViewById(R.id.tv_five_day);
            mRlSix = (RelativeLayout) itemView.findViewById(R.id.rl_six);
            mTvSix = (TextView) itemView.findViewById(R.id.tv_six);
            mSixDay = (TextView) itemView.findViewById(R.id.tv_six_day);
            mRlSeven = (RelativeLayout) itemView.findViewById(R.id.rl_seven);
            mTvSeven = (TextView) itemView.findViewById(R.id.tv_seven);
            mSevenDay = (TextView) itemView.findViewById(R.id.tv_seven_day);
        }

        /**
         * Rebuilds the whole header from the record on every bind, since holders are reused and
         * may still show the state of an earlier bind.
         */
        public void bind(final TaskList taskList) {
            // "Y" means today's sign-in is done: the banner turns gray and the sign image is
            // disabled. Any other value turns it red and enables the image.
            if (taskList.getHaveSign().equals("Y")) {
                mRlSign.setBackgroundResource(R.drawable.task_sign_gray);
                mIvSign.setEnabled(false);
            } else {
                mRlSign.setBackgroundResource(R.drawable.task_sign_red);
                mIvSign.setEnabled(true);
            }
            // Every day cell starts disabled, so at most one cell is enabled again below. A
            // disabled Android view swallows taps without running its click listener, which keeps
            // the cell listeners from firing on other days.
            mRlOne.setEnabled(false);
            mRlTwo.setEnabled(false);
            mRlThree.setEnabled(false);
            mRlFour.setEnabled(false);
            mRlFive.setEnabled(false);
            mRlSix.setEnabled(false);
            mRlSeven.setEnabled(false);

            // The count of consecutive sign-ins, held as a string, picks how many leading cells
            // are marked signed. Example: "3" marks days one to three signed, four to seven
            // unsigned, and if today is still "N" enables day four as the next tap target. "7"
            // marks all seven and enables none.
            if (taskList.getSignInTimes().equals("7")) {
                hasSign(mRlOne, mTvOne, mOneDay);
                hasSign(mRlTwo, mTvTwo, mTwoDay);
                hasSign(mRlThree, mTvThree, mThreeDay);
                hasSign(mRlFour, mTvFour, mFourDay);
                hasSign(mRlFive, mTvFive, mFiveDay);
                hasSign(mRlSix, mTvSix, mSixDay);
                hasSign(mRlSeven, mTvSeven, mSevenDay);
            } else if (taskList.getSignInTimes().equals("6")) {
                hasSign(mRlOne, mTvOne, mOneDay);
                hasSign(mRlTwo, mTvTwo, mTwoDay);
                hasSign(mRlThree, mTvThree, mThreeDay);
                hasSign(mRlFour, mTvFour, mFourDay);
                hasSign(mRlFive, mTvFive, mFiveDay);
                hasSign(mRlSix, mTvSix, mSixDay);
                noSign(mRlSeven, mTvSeven, mSevenDay);
                if (taskList.getHaveSign().equals("N"))
                    mRlSeven.setEnabled(true);
            } else if (taskList.getSignInTimes().equals("5")) {
                hasSign(mRlOne, mTvOne, mOneDay);
                hasSign(mRlTwo, mTvTwo, mTwoDay);
                hasSign(mRlThree, mTvThree, mThreeDay);
                hasSign(mRlFour, mTvFour, mFourDay);
                hasSign(mRlFive, mTvFive, mFiveDay);
                noSign(mRlSix, mTvSix, mSixDay);
                noSign(mRlSeven, mTvSeven, mSevenDay);
                if (taskList.getHaveSign().equals("N"))
                    mRlSix.setEnabled(true);
            } else if (taskList.getSignInTimes().equals("4")) {
                hasSign(mRlOne, mTvOne, mOneDay);
                hasSign(mRlTwo, mTvTwo, mTwoDay);
                hasSign(mRlThree, mTvThree, mThreeDay);
                hasSign(mRlFour, mTvFour, mFourDay);
                noSign(mRlFive, mTvFive, mFiveDay);
                noSign(mRlSix, mTvSix, mSixDay);
                noSign(mRlSeven, mTvSeven, mSevenDay);
                if (taskList.getHaveSign().equals("N"))
                    mRlFive.setEnabled(true);
            } else if (taskList.getSignInTimes().equals("3")) {
                hasSign(mRlOne, mTvOne, mOneDay);
                hasSign(mRlTwo, mTvTwo, mTwoDay);
                hasSign(mRlThree, mTvThree, mThreeDay);
                noSign(mRlFour, mTvFour, mFourDay);
                noSign(mRlFive, mTvFive, mFiveDay);
                noSign(mRlSix, mTvSix, mSixDay);
                noSign(mRlSeven, mTvSeven, mSevenDay);
                if (taskList.getHaveSign().equals("N"))
                    mRlFour.setEnabled(true);
            } else if (taskList.getSignInTimes().equals("2")) {
                hasSign(mRlOne, mTvOne, mOneDay);
                hasSign(mRlTwo, mTvTwo, mTwoDay);
                noSign(mRlThree, mTvThree, mThreeDay);
                noSign(mRlFour, mTvFour, mFourDay);
                noSign(mRlFive, mTvFive, mFiveDay);
                noSign(mRlSix, mTvSix, mSixDay);
                noSign(mRlSeven, mTvSeven, mSevenDay);
                if (taskList.getHaveSign().equals("N"))
                    mRlThree.setEnabled(true);
            } else if (taskList.getSignInTimes().equals("1")) {
                hasSign(mRlOne, mTvOne, mOneDay);
                noSign(mRlTwo, mTvTwo, mTwoDay);
                noSign(mRlThree, mTvThree, mThreeDay);
                noSign(mRlFour, mTvFour, mFourDay);
                noSign(mRlFive, mTvFive, mFiveDay);
                noSign(mRlSix, mTvSix, mSixDay);
                noSign(mRlSeven, mTvSeven, mSevenDay);
                if (taskList.getHaveSign().equals("N"))
                    mRlTwo.setEnabled(true);
            } else {
                noSign(mRlOne, mTvOne, mOneDay);
                noSign(mRlTwo, mTvTwo, mTwoDay);
                noSign(mRlThree, mTvThree, mThreeDay);
                noSign(mRlFour, mTvFour, mFourDay);
                noSign(mRlFive, mTvFive, mFiveDay);
                noSign(mRlSix, mTvSix, mSixDay);
                noSign(mRlSeven, mTvSeven, mSevenDay);
                if (taskList.getHaveSign().equals("N"))
                    mRlOne.setEnabled(true);
            }


            // The listeners are set again on each bind so they hold the record of this bind. Each
            // one also checks "N" at tap time, so a second tap after a successful sign-in, before
            // the header rebinds, sends no request.
            mRlOne.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (taskList.getHaveSign().equals("N")) {
                        sign(mRlOne, mTvOne, mOneDay, mRlSign, true, taskList);
                    }
                }
            });
            mRlTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (taskList.getHaveSign().equals("N")) {
                        sign(mRlTwo, mTvTwo, mTwoDay, mRlSign, true, taskList);
                    }
                }
            });
            mRlThree.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (taskList.getHaveSign().equals("N")) {
                        sign(mRlThree, mTvThree, mThreeDay, mRlSign, true, taskList);
                    }
                }
            });
            mRlFour.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (taskList.getHaveSign().equals("N")) {
                        sign(mRlFour, mTvFour, mFourDay, mRlSign, true, taskList);
                    }
                }
            });
            mRlFive.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (taskList.getHaveSign().equals("N")) {
                        sign(mRlFive, mTvFive, mFiveDay, mRlSign, true, taskList);
                    }
                }
            });
            mRlSix.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (taskList.getHaveSign().equals("N")) {
                        sign(mRlSix, mTvSix, mSixDay, mRlSign, true, taskList);
                    }
                }
            });
            mRlSeven.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (taskList.getHaveSign().equals("N")) {
                        sign(mRlSeven, mTvSeven, mSevenDay, mRlSign, true, taskList);
                    }
                }
            });
            // The sign image starts the same request as a day cell but passes false where the
            // cells pass true, and it is only tappable while today is unsigned.
            mIvSign.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (taskList.getHaveSign().equals("N")) {
                        sign(mRlSeven, mTvSeven, mSevenDay, mRlSign, false, taskList);
                    }
                }
            });
        }
    }

    /**
     * Sends the sign-in request for the current user and, on a reply that reports success,
     * advances the record's streak and shows the reward.
     */
    private void sign(final RelativeLayout rlDay, final TextView tvDay, final TextView day, final RelativeLayout rlSign, final boolean needChange, final TaskList taskList) {
        BaseActivity activity = (BaseActivity) context;
        // With no connection it only shows a toast saying the network is not connected; the
        // request is never sent and the record stays as it is.
        if (!BaseActivity.isNetworkConnected()) {
            activity.toast("您的网络未连接");
        } else {
            // The account and token come from the app-wide user info at tap time.
            new NetworkTask.Builder()
                    .direct("https://api.example:8080/app-client/tk/signin")
                    .addParam("account", App.getUserInfo().getAccount())
                    .addParam("token", App.getUserInfo().token)
                    .listen(new INetworkListener() {
                        @Override
                        public void onSuccess(String response) {
                            // The reply is parsed into TaskRewardResponse, and only its success
                            // flag decides between updating the record and a generic error toast.
                            TaskRewardResponse rewardResponse = GsonUtils.fromJson(response, TaskRewardResponse.class);
                            if (rewardResponse.isSuccess()) {
                                // Marking today signed before the dialog appears means any rebind
                                // from here on shows the gray banner and no open cell.
                                taskList.setHaveSign("Y");
                                // The streak wraps after seven days. Example: "4" becomes "5" and
                                // "6" becomes "7", but "7" fails the <= 6 test and restarts at
                                // "1". A count that is not a number makes Integer.valueOf throw
                                // NumberFormatException.
                                if (Integer.valueOf(taskList.getSignInTimes()) <= 6) {
                                    taskList.setSignInTimes((Integer.valueOf(taskList.getSignInTimes()) + 1) + "");
                                } else {
                                    taskList.setSignInTimes("1");
                                }
                                // The header is not refreshed here; the refresh happens when the
                                // user presses the dialog's button.
                                showDialog(rewardResponse.mData.getRewardJpoint(), rewardResponse.mData.getRewardExe(), rewardResponse.mData.getRewardVip());
                            } else {
                                ToastUtil.show("出错了");
                            }
                        }

                        @Override
                        public void onFailure(Exception e) {
                            // Transport failures show the exception text as a toast and print the
                            // stack trace, and leave the record unchanged.
                            ToastUtil.show(e.toString());
                            e.printStackTrace();
                        }
                    }).build().execute();
        }

    }

    /**
     * Picks one of three reward dialogs from the reward strings, and in every case rebinds the
     * header (position 0) once its button is pressed.
     */
    private void showDialog(String jpoint, String exe, String vip) {
        // A VIP reward takes priority, and the point values are then not shown at all.
        if (vip.equals("Y")) {
            final TaskVipDialog taskVipDialog = new TaskVipDialog(context,false);
            taskVipDialog.show();
            taskVipDialog.setOnShareClickListener(new TaskVipDialog.ShareMoreClickListener() {
                @Override
                public void onClick() {
                    taskVipDialog.dismiss();
                    // Rebinds only the header row, which redraws the day cells from the record
                    // changed in sign.
                    notifyItemChanged(0);
                }
            });
        } else {
            // If either reward is "0" the single-reward dialog is used, otherwise the combined
            // one. Example: jpoint "10" with exe "0" gets TaskJpointDialog, and "10" with "5" gets
            // TaskAllDialog. The "0".equals form also copes with a null value.
            if ("0".equals(jpoint) || "0".equals(exe)) {
                final TaskJpointDialog taskJpointDialog = new TaskJpointDialog(context, jpoint, exe,false);
                taskJpointDialog.show();
                taskJpointDialog.setOnShareClickListener(new TaskJpointDialog.ShareMoreClickListener() {
                    @Override
                    public void onClick() {
                        taskJpointDialog.dismiss();
                        notifyItemChanged(0);
                    }
                });
            } else {
                final TaskAllDialog taskAllDialog = new TaskAllDialog(context, jpoint, exe,false);
                taskAllDialog.show();
                taskAllDialog.setOnShareClickListener(new TaskAllDialog.ShareMoreClickListener() {
                    @Override
                    public void onClick() {
                        taskAllDialog.dismiss();
                        notifyItemChanged(0);
                    }
                });
            }
        }
    }

    /**
     * Holder for one task row: icon, title, optional voucher and experience labels, description
     * and an action button.
     */
    private class ViewItem extends RecyclerView.ViewHolder {
        private RelativeLayout mRlItem;
        private ImageView mIcon;
        private TextView mTitle;
        private LinearLayout mLlGold;
        private TextView mTvJpoint;
        private LinearLayout mLlDiamond;
        private TextView mTvDiamond;
        private TextView mDesc;
        private Button mBtn;

        public ViewItem(View itemView) {
            super(itemView);
            mRlItem = (RelativeLayout) itemView.findViewById(R.id.rl_item);
            mIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            mTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mLlGold = (LinearLayout) itemView.findViewById(R.id.ll_gold);
            mTvJpoint = (TextView) itemView.findViewById(R.id.tv_jpoint);
            mLlDiamond = (LinearLayout) itemView.findViewById(R.id.ll_diamond);
            mTvDiamond = (TextView) itemView.findViewById(R.id.tv_diamond);
            mDesc = (TextView) itemView.findViewById(R.id.tv_desc);
            mBtn = (Button) itemView.findViewById(R.id.btn);
        }


        /**
         * Fills the row from the record. Every branch that sets something is tied to one field, so
         * values left unset keep whatever the reused holder showed before.
         */
        public void bind(final TaskList taskList, int position) {
            // Rows alternate colours by adapter position; because position 0 is the header, the
            // first task (position 1) is white and the second (position 2) is light gray.
            if (position % 2 != 0) {
                mRlItem.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                mRlItem.setBackgroundColor(Color.parseColor("#fafafa"));
            }
            //进行赋值
            if (taskList.getTaskType() != null && !taskList.getTaskType().equals("1")) {
                // Reached only for a non-null task type other than "1"; a null or "1" type takes
                // the else branch and gets the beginner icon. Types "2", "3" and "4" pick their
                // own icons, and type "4" also switches to a red variant when getHaveTaskMsg is
                // "Y" in any case, while other values leave the icon unchanged.
                if (taskList.getTaskType().equals("2")) {
                    mIcon.setImageResource(R.drawable.jnw_task_everyday);
                } else if (taskList.getTaskType().equals("3")) {
                    mIcon.setImageResource(R.drawable.jnw_task_activity);
                } else if (taskList.getTaskType().equals("4")) {
                    if ("Y".equalsIgnoreCase(taskList.getHaveTaskMsg())) {
                        mIcon.setImageResource(R.drawable.jnw_task_invite_red);
                    } else {
                        mIcon.setImageResource(R.drawable.jnw_task_invite);
                    }

                }
            } else {
                mIcon.setImageResource(R.drawable.jnw_task_noob);

            }
            // A demand of null or "1" shows the name alone; otherwise progress is added, for
            // example name "Share", schedule "2" and demand "5" give "Share(2/5)".
            if (taskList.getTaskDemand() != null && !taskList.getTaskDemand().equals("1")) {
                mTitle.setText(taskList.getTaskName() + "(" + taskList.getTaskSchedule() + "/" + taskList.getTaskDemand() + ")");
            } else {
                mTitle.setText(taskList.getTaskName());
            }
            mDesc.setText(taskList.getTaskDesc());
            // A reward row is hidden when its value is null or "0", and otherwise shows it with a
            // leading plus sign, such as "+20" followed by the voucher label.
            if (taskList.getRewardJpoint() != null && !taskList.getRewardJpoint().equals("0")) {
                mLlGold.setVisibility(View.VISIBLE);
                mTvJpoint.setText("+" + taskList.getRewardJpoint() + "代金券");
            } else {
                mLlGold.setVisibility(View.GONE);
            }
            if (taskList.getRewardExe() != null && !taskList.getRewardExe().equals("0")) {
                mLlDiamond.setVisibility(View.VISIBLE);
                mTvDiamond.setText("+" + taskList.getRewardExe() + "经验");
            } else {
                mLlDiamond.setVisibility(View.GONE);
            }
            // The receive state chooses the button look: "1" is an outlined red call to action
            // whose text depends on the subtype, "2" is a gray disabled finished state, and "3" is
            // a solid red claim button. Subtypes "6" and "7" share the same text, and an unknown
            // subtype keeps the previous text.
            if (taskList.getReceiveState().equals("1")) {
                mBtn.setBackgroundResource(R.drawable.bg_attention_red);
                mBtn.setTextColor(Color.parseColor("#ff859d"));
                mBtn.setEnabled(true);
                if (taskList.getTaskSubType().equals("1")) {
                    mBtn.setText("去绑定");
                } else if (taskList.getTaskSubType().equals("2")) {
                    mBtn.setText("去充值");
                } else if (taskList.getTaskSubType().equals("3")) {
                    mBtn.setText("去关注");
                } else if (taskList.getTaskSubType().equals("4")) {
                    mBtn.setText("去支持");
                } else if (taskList.getTaskSubType().equals("5")) {
                    mBtn.setText("去邀请");
                } else if (taskList.getTaskSubType().equals("6")) {
                    mBtn.setText("去分享");
                } else if (taskList.getTaskSubType().equals("7")) {
                    mBtn.setText("去分享");
                }
            } else if (taskList.getReceiveState().equals("2")) {
                mBtn.setText("已完成");
                mBtn.setBackgroundResource(R.drawable.bg_attention_gray);
                mBtn.setTextColor(Color.parseColor("#9b9b9b"));
                mBtn.setEnabled(false);
            } else if (taskList.getReceiveState().equals("3")) {
                mBtn.setText("领奖励");
                mBtn.setBackgroundResource(R.drawable.bg_attention_red_all);
                mBtn.setTextColor(Color.parseColor("#ffffff"));
                mBtn.setEnabled(true);
            }

            // The button only forwards the record; what a tap does is decided by the registered
            // BtnClickListener, and with none registered a tap does nothing.
            mBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (mBtnClickListener != null) {
                        mBtnClickListener.setBtnClick(taskList);
                    }

                }
            });
        }

    }


    /**
     * Styles a day cell as signed: selected state on, white number and pink day label.
     */
    private void hasSign(RelativeLayout rl, TextView tv, TextView day) {
        rl.setSelected(true);
        tv.setTextColor(Color.parseColor("#ffffff"));
        day.setTextColor(Color.parseColor("#ff859d"));
    }

    /**
     * Styles a day cell as unsigned: selected state off and gray labels. It does not touch the
     * enabled flag, which bind sets separately.
     */
    private void noSign(RelativeLayout rl, TextView tv, TextView day) {
        rl.setSelected(false);
        tv.setTextColor(Color.parseColor("#cccccc"));
        day.setTextColor(Color.parseColor("#9b9b9b"));
    }


    /**
     * Receiver for task-button taps. It is read at tap time, so it can be set or replaced after
     * the rows are bound.
     */
    private BtnClickListener mBtnClickListener;

    /**
     * Sets or clears (with null) the task-button receiver.
     */
    public void setBtnClickListner(BtnClickListener btnClickListner) {
        mBtnClickListener = btnClickListner;
    }

    /**
     * Callback given the tapped task row's record, so the caller can act on its type, subtype or
     * receive state.
     */
    public interface BtnClickListener {
        void setBtnClick(TaskList taskList);
    }

}
