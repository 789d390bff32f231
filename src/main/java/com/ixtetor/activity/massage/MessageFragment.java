/*
 * Hosts a LatestNewsFragment as a child inside a plain FrameLayout, passes its own visibility hint
 * on to that child, and exposes the child's RecyclerView as this container's scrollable view.
 * onCreateView builds the container with the id that the child transaction targets.
 * onActivityCreated then reuses a restored child or adds a new one. Hint forwarding and
 * getScrollableView both go through the stored child reference, so they do nothing until that
 * reference is set.
 */
package com.ixtetor.activity.massage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixtetor.R;
import com.ixtetor.jnwtv.personal.ScrollableHelper;

/**
 * 消息页：装着最新消息列表（LatestNewsFragment），把自己的可见状态告诉它
 */
public class MessageFragment extends Fragment implements ScrollableHelper.ScrollableContainer {
    /**
     * Assigned in onActivityCreated and null before that, which is why the hint forwarding and
     * scrollable lookup below check it.
     */
    private LatestNewsFragment mLatestNewsFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(getContext());
        // The fixed id lets findFragmentById find a child restored after recreation, and it is the
        // target of the add transaction.
        view.setId(R.id.message_container);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reuses the child that the child FragmentManager restored, instead of stacking a second
        // copy on top of it.
        mLatestNewsFragment = (LatestNewsFragment) getChildFragmentManager().findFragmentById(R.id.message_container);
        if (mLatestNewsFragment == null) {
            mLatestNewsFragment = new LatestNewsFragment();
            getChildFragmentManager().beginTransaction().add(R.id.message_container, mLatestNewsFragment).commit();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints delivered before onActivityCreated are not forwarded, because the child does not
        // exist yet.
        if (mLatestNewsFragment != null) mLatestNewsFragment.onParentVisibleHint(isVisibleToUser);
    }

    @Override
    public View getScrollableView() {
        // Returns null until the child exists and has inflated its view; after that it returns the
        // view with id massage_recyclerView inside it.
        return mLatestNewsFragment == null || mLatestNewsFragment.getView() == null ? null
                : mLatestNewsFragment.getView().findViewById(R.id.massage_recyclerView);
    }
}
