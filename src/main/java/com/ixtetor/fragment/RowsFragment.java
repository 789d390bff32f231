package com.ixtetor.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtetor.R;
import com.ixtetor.adapter.RowsAdapter;

/**
 * 一页列表（收藏、创作、原著各页）
 */
public abstract class RowsFragment extends BaseFragment {
    protected RowsAdapter mAdapter;

    protected abstract RowsAdapter createAdapter();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_recycler, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = createAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.reload();
        return recyclerView;
    }
}
