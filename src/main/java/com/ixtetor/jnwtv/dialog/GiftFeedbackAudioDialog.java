/*
 * A dialog that shows a notification message and plays its recorded reply from a path with
 * MediaPlayer; the play/stop icon toggles it. A tap creates a player and prepares it
 * asynchronously. onPrepared starts playback and starts a Handler tick that rewrites the prompt
 * each second with the seconds left. onCompletion and stopPlaying restore the icon and message,
 * clear the player field and release the player on a worker thread. Dismissing, detaching or
 * calling stop() sets mIsAuditionCanceled, which keeps a late onPrepared from starting playback
 * and keeps the tick from overwriting the prompt.
 */
package com.ixtetor.jnwtv.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.R;
import com.ixtetor.bean.NotificationMsg;

public class GiftFeedbackAudioDialog extends Dialog implements View.OnClickListener,
        MediaPlayer.OnPreparedListener,MediaPlayer.OnCompletionListener,DialogInterface.OnDismissListener{
    private static final String TAG = GiftFeedbackAudioDialog.class.getSimpleName();
    private static final int MSG_ON_TICK = 1;
    private boolean touchable = true;
    private ImageView mImageViewSwitcher;
    private TextView mTextViewPrompt,mTextViewLiking;
    private ImageView mImageViewClose;
    private ProgressBar mProgressBar;
    private MediaPlayer mMediaPlayer;
    /**
     * May be null when built with the shorter constructors. mPath is then null as well, so the
     * play toggle ignores taps.
     */
    private NotificationMsg mNotificationMsg;
    private String mPath;
    /**
     * Whole seconds of the clip, capped at 60 in onPrepared. The tick shows this value while more
     * than 60 s remain.
     */
    private int mRecordTime;
    private boolean mIsAuditionCanceled,mIsPlayingAudio;
    /**
     * Created without a Looper, so it posts to the looper of the thread that builds the dialog.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ON_TICK:
                    // While playing, leftTime is in milliseconds. For example, duration 45300 and
                    // position 10000 give 35300, shown as 35. The next tick is scheduled only
                    // while at least 1000 ms remain, so the chain ends in the last second.
                    if(mMediaPlayer != null && mMediaPlayer.isPlaying()){
                        String time = mRecordTime + "";
                        int duration = mMediaPlayer.getDuration();
                        int currentPosition = mMediaPlayer.getCurrentPosition();
                        int leftTime = duration - currentPosition;
                        if (leftTime <= 60000) {
                            time = leftTime / 1000 + "";
                        }
                        if(!mIsAuditionCanceled)
                            mTextViewPrompt.setText(time+"''");
                        if(leftTime >= 1000)
                            sendEmptyMessageDelayed(MSG_ON_TICK, 1000);
                    }else{
                        // Once the player has stopped or been cleared, the tick restores the
                        // message and does not reschedule itself.
                        if(!mIsAuditionCanceled)
                            mTextViewPrompt.setText(mNotificationMsg.notifyMsg);
                    }
                    break;
            }
        };
    };

    public GiftFeedbackAudioDialog(Context context,boolean touchable,NotificationMsg msg){
        super(context, R.style.TerribleDialogStyle);
        this.touchable = touchable;
        mNotificationMsg = msg;
        mPath = msg == null ? null : msg.replyMsg;
    }

    public GiftFeedbackAudioDialog(Context context){
        this(context,true);
    }

    public GiftFeedbackAudioDialog(Context context, boolean touchable) {
        this(context, touchable, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gift_feedback_audio);
        mImageViewSwitcher = (ImageView) findViewById(R.id.iv_switcher);
        mTextViewPrompt = (TextView) findViewById(R.id.tv_prompt);
        mImageViewClose = (ImageView) findViewById(R.id.iv_close);
        mTextViewLiking = (TextView) findViewById(R.id.tv_liking);
        mProgressBar = (ProgressBar) findViewById(R.id.progress);
        // The texts are filled only when a message was given; otherwise the layout's own text
        // stays.
        if (mNotificationMsg != null) {
            mTextViewLiking.setText(mNotificationMsg.likingVolMsg);
            mTextViewPrompt.setText(mNotificationMsg.notifyMsg);
        }
        mImageViewSwitcher.setOnClickListener(this);
        mImageViewClose.setOnClickListener(this);
        // Registering itself as the dismiss listener makes closing the dialog stop playback.
        setOnDismissListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchable) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()){
            case R.id.iv_switcher:
                if(TextUtils.isEmpty(mPath)){
                    return;
                }

                if(mIsPlayingAudio){
                    stopPlaying();
                }else{
                    // The flag is set before preparing, so a second tap goes to stopPlaying. While
                    // still preparing, isPlaying() is false, so that tap has no effect.
                    mIsPlayingAudio = true;
                    mImageViewSwitcher.setImageResource(R.drawable.jnw_ic_loading_audio);
                    mProgressBar.setVisibility(View.VISIBLE);
                    try{
                        mMediaPlayer = new MediaPlayer();
                        mMediaPlayer.setDataSource(mPath);
                        mMediaPlayer.prepareAsync();
                        mMediaPlayer.setOnPreparedListener(this);
                        mMediaPlayer.setOnCompletionListener(this);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    /**
     * Acts only while the player is actually playing. Nulling the field makes the next tick fall
     * back to the message, and release runs on a separate thread.
     */
    private void stopPlaying() {
        if(mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mImageViewSwitcher.setImageResource(R.drawable.jnw_ic_play_audio);
            mTextViewPrompt.setText(mNotificationMsg.notifyMsg);
            mMediaPlayer.stop();
            final MediaPlayer player = mMediaPlayer;
            mMediaPlayer = null;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    player.release();
                }
            }).start();
            mIsPlayingAudio = false;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Skips playback when the dialog was closed or stopped while preparing.
        if(!mIsAuditionCanceled){
            mImageViewSwitcher.setImageResource(R.drawable.jnw_ic_stop_audio);
            mProgressBar.setVisibility(View.GONE);
            mp.start();
            mHandler.sendEmptyMessage(MSG_ON_TICK);
            // The duration is mapped to whole seconds: under 1000 ms shows 1 and leaves
            // mRecordTime unchanged, over 60000 ms is capped at 60, and otherwise it is floored
            // (45300 gives 45).
            String time = "1";
            int duration = mp.getDuration();
            if(duration >= 1000){
                if(duration > 60000){
                    time = 60 + "";
                    mRecordTime = 60;
                }else{
                    time = mp.getDuration()/1000+"";
                    mRecordTime = mp.getDuration()/1000;
                }
            }
            mTextViewPrompt.setText(time+"''");
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Resets the UI and state like stopPlaying, but for a clip that reached its end, releasing
        // the finished player off the calling thread.
        mImageViewSwitcher.setImageResource(R.drawable.jnw_ic_play_audio);
        mTextViewPrompt.setText(mNotificationMsg.notifyMsg);
        mMediaPlayer = null;
        new Thread(new Runnable() {
            @Override
            public void run() {
                mp.release();
            }
        }).start();
        mIsPlayingAudio = false;
    }

    @Override
    public void onDetachedFromWindow() {
        // Marks the dialog as canceled before stopping, so a pending onPrepared or tick does
        // nothing.
        mIsAuditionCanceled = true;
        try{
            if(mIsPlayingAudio)
                stopPlaying();
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        mIsAuditionCanceled = true;
        try{
            if(mMediaPlayer != null && mMediaPlayer.isPlaying())
                stopPlaying();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Lets callers halt playback from outside. It also sets the cancel flag, so a clip still
     * preparing will not start.
     */
    public void stop() {
        mIsAuditionCanceled = true;
        try{
            if(mIsPlayingAudio)
                stopPlaying();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
