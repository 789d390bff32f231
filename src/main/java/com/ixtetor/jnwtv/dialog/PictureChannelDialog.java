/*
 * Offers a choice between picking images from the gallery and taking a photo, then starts the
 * matching screen and closes. Every constructor funnels into the six-argument one, which stores
 * the camera output path, the list of already selected image paths, the selection limit and the
 * noGif flag. onCreate compares the list size with the limit to decide whether the camera row is
 * made visible. onClick starts PhotoPickerActivity or ImageUtil.cameraCapture, tells an optional
 * OnUserSelectListener which item was chosen, and dismisses on every click. The static startSelf
 * overloads construct and show the dialog in one step.
 */
package com.ixtetor.jnwtv.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.R;
import com.ixtetor.jnwtv.common.multimg.PhotoPickerActivity;
import com.ixtetor.util.ImageUtil;

import java.util.ArrayList;

public class PictureChannelDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = PictureChannelDialog.class.getSimpleName();

    /**
     * Item ids passed to OnUserSelectListener.onUserSelect.
     */
    public static final int ITEM_GALLERY = 1;
    public static final int ITEM_CAMERA = 2;

    /**
     * Limit used when no maxSize is given. The gallery branch also falls back to 9 for any limit
     * it does not handle explicitly.
     */
    private static final int DEFAULT_MAX_SIZE = 9;

    private boolean noGif = false;
    private boolean touchable = false;
    private String output;
    private ArrayList<String> selected;
    private int maxSize = DEFAULT_MAX_SIZE;
    private int currentSize = 0;

    private ImageView mImageViewGallery;
    private ImageView mImageViewCamera;
    private ImageView mImageViewClose;

    private LinearLayout mLinearLayoutCameraContainer;
    private OnUserSelectListener mOnUserSelectListener;

    private Activity mActivity;

    /**
     * Optional hook, set through setmOnUserSelectListener after construction. When it is unset,
     * clicks still start the chosen screen.
     */
    public interface OnUserSelectListener {
        void onUserSelect(int itemId);
    }

    public void setmOnUserSelectListener(OnUserSelectListener onUserSelectListener) {
        mOnUserSelectListener = onUserSelectListener;
    }

    public PictureChannelDialog(Context context, boolean touchable, String outPut, ArrayList<String> selected) {
        this(context, touchable, outPut, selected, DEFAULT_MAX_SIZE, false);
    }

    public PictureChannelDialog(Context context, boolean touchable , String output, ArrayList<String> selected, boolean noGif) {
        this(context, touchable, output, selected, DEFAULT_MAX_SIZE, noGif);
    }

    /**
     * context must be an Activity, since it is cast here and used to start both the picker and the
     * camera. selected may be null, which counts as zero images already chosen.
     */
    public PictureChannelDialog(Context context, boolean touchable, String output, ArrayList<String> selected, int maxSize, boolean noGif) {
        super(context, R.style.TerribleDialogStyle);
        mActivity = ((Activity) context);
        this.touchable = touchable;
        this.output = output;
        this.selected = selected;
        this.maxSize = maxSize;
        this.noGif = noGif;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_picture_channel);
        mImageViewGallery = (ImageView) findViewById(R.id.gallery);
        mImageViewCamera = (ImageView) findViewById(R.id.camera);
        mLinearLayoutCameraContainer = (LinearLayout) findViewById(R.id.camera_container);
        mImageViewClose = (ImageView) findViewById(R.id.iv_close);
        // A null list leaves currentSize at 0.
        if (selected != null) {
            currentSize = selected.size();
        }
        // The camera row is made visible only when the selection is not full. With maxSize 9 and 4
        // paths selected, it is shown. With 9 selected, nothing changes. Visibility is never set
        // to GONE here, so a full selection keeps whatever the layout declares.
        if (currentSize != maxSize) {
            mLinearLayoutCameraContainer.setVisibility(View.VISIBLE);
        }
        mImageViewGallery.setOnClickListener(this);
        mImageViewCamera.setOnClickListener(this);
        mImageViewClose.setOnClickListener(this);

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
        // The close icon has no case of its own, so it falls through to the dismiss below, as any
        // other view id would.
        switch (v.getId()) {
            case R.id.gallery:
                // Only limits 1 and 3 pass through unchanged. Any other maxSize, such as 5, opens
                // the picker with a limit of 9. The fourth argument is 0 only in the single-image
                // case.
                if (maxSize == 1) {
                    PhotoPickerActivity.startSelf(mActivity, selected, 1, 0, noGif);
                } else if (maxSize == 3) {
                    PhotoPickerActivity.startSelf(mActivity, selected, 3, 1, noGif);
                } else {
                    PhotoPickerActivity.startSelf(mActivity, selected, 9, 1, noGif);
                }
                // The listener runs after the target screen has been started, so it cannot prevent
                // the launch.
                if (mOnUserSelectListener != null) {
                    mOnUserSelectListener.onUserSelect(ITEM_GALLERY);
                }

                break;
            case R.id.camera:
                // The captured photo goes to the output path supplied at construction.
                ImageUtil.cameraCapture(mActivity, output);
                if (mOnUserSelectListener != null) {
                    mOnUserSelectListener.onUserSelect(ITEM_CAMERA);
                }
                break;
        }
        // Runs after every click, so the dialog closes whichever item was tapped.
        dismiss();
    }

    /**
     * Each startSelf overload builds the dialog with the matching constructor, shows it and
     * returns it. Overloads without maxSize use the default of 9, and those without noGif pass
     * false.
     */
    public static PictureChannelDialog startSelf(Context context, boolean touchable, String output, ArrayList<String> selected, int maxSize) {
        PictureChannelDialog dialog = new PictureChannelDialog(context, touchable, output, selected, maxSize, false);
        dialog.show();
        return dialog;
    }
    public static PictureChannelDialog startSelf(Context context, boolean touchable, String output, ArrayList<String> selected, int maxSize,  boolean noGif) {
        PictureChannelDialog dialog = new PictureChannelDialog(context, touchable, output, selected, maxSize, noGif);
        dialog.show();
        return dialog;
    }

    public static PictureChannelDialog startSelf(Context context, boolean touchable, String output, ArrayList<String> selected) {
        PictureChannelDialog dialog = new PictureChannelDialog(context, touchable, output, selected);
        dialog.show();
        return dialog;
    }

    public static PictureChannelDialog startSelf(Context context, boolean touchable, String output, ArrayList<String> selected, boolean noGif) {
        PictureChannelDialog dialog = new PictureChannelDialog(context, touchable, output, selected, noGif);
        dialog.show();
        return dialog;
    }

}
