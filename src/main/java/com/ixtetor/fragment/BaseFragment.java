/*
 * Base for the app's fragments. It adds shortcuts for parsing JSON through GsonUtils and for
 * showing toasts. It also forwards hidden, pause, resume and visibility changes to VdsAgent after
 * the framework's own handling, so subclasses get that reporting just by extending it.
 */
package com.ixtetor.fragment;

import android.support.v4.app.Fragment;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.jnwtv.utils.GsonUtils;
import com.ixtetor.util.ToastUtil;

/**
 * 描  述：     顶层 Fragment
 * <p/>
 */
@Instrumented
public abstract class BaseFragment extends Fragment {
    /**
     * T is inferred from the call site, so a mismatch with classOfT shows up as a
     * ClassCastException where the result is assigned.
     */
    public <T> T fromJson(String response, Class classOfT) {
        return GsonUtils.fromJson(response, classOfT);
    }

    public void toast(String text) {
        ToastUtil.show(text);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
