package com.ixtetor.activity.doujin;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtetor.R;
import com.ixtetor.view.TagsEditText;

public class EditDoujinActivity$$ViewBinder<T extends com.ixtetor.activity.doujin.EditDoujinActivity>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.cv, "field 'mCv'");
        target.mCv = (CardView) finder.castView(view, R.id.cv, "field 'mCv'");
        view = (View) finder.findRequiredView(source, R.id.rl_del, "field 'mRlDel' and method 'onViewClicked'");
        target.mRlDel = (RelativeLayout) finder.castView(view, R.id.rl_del, "field 'mRlDel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_win, "field 'mLlWin'" +
                " and method 'onViewClicked'");
        target.mLlWin = (LinearLayout) finder.castView(view, R.id.ll_win, "field 'mLlWin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_save, "field 'mTvSave'" +
                " and method 'onViewClicked'");
        target.mTvSave = (TextView) finder.castView(view, R.id.tv_save, "field 'mTvSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_add, "field 'mIvAdd'");
        target.mIvAdd = (ImageView) finder.castView(view, R.id.iv_add, "field 'mIvAdd'");
        view = (View) finder.findRequiredView(source, R.id.iv_cover, "field 'mIvCover'");
        target.mIvCover = (ImageView) finder.castView(view, R.id.iv_cover, "field 'mIvCover'");
        view = (View) finder.findRequiredView(source, R.id.rl_cover, "field 'mRlCover'" +
                " and method 'onViewClicked'");
        target.mRlCover = (RelativeLayout) finder.castView(view, R.id.rl_cover, "field 'mRlCover'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
        target.mEtName = (EditText) finder.castView(view, R.id.et_name, "field 'mEtName'");
        view = (View) finder.findRequiredView(source, R.id.et_name_num, "field 'mEtNameNum'");
        target.mEtNameNum = (TextView) finder.castView(view, R.id.et_name_num, "field 'mEtNameNum'");
        view = (View) finder.findRequiredView(source, R.id.et_abstract, "field 'mEtAbstract'");
        target.mEtAbstract = (EditText) finder.castView(view, R.id.et_abstract, "field 'mEtAbstract'");
        view = (View) finder.findRequiredView(source, R.id.et_abstract_num, "field " +
                "'mEtAbstractNum'");
        target.mEtAbstractNum = (TextView) finder.castView(view, R.id.et_abstract_num, "field " +
                "'mEtAbstractNum'");
        view = (View) finder.findRequiredView(source, R.id.et_tag, "field 'mEtTag'");
        target.mEtTag = (TagsEditText) finder.castView(view, R.id.et_tag, "field 'mEtTag'");
        view = (View) finder.findRequiredView(source, R.id.et_tag_num, "field 'mEtTagNum'");
        target.mEtTagNum = (TextView) finder.castView(view, R.id.et_tag_num, "field 'mEtTagNum'");
        view = (View) finder.findRequiredView(source, R.id.bt_tag_original, "field 'mBtOri'" +
                " and method 'onViewClicked'");
        target.mBtOri = (Button) finder.castView(view, R.id.bt_tag_original, "field 'mBtOri'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.bt_tag_fan, "field 'mBtTagFan'" +
                " and method 'onViewClicked'");
        target.mBtTagFan = (Button) finder.castView(view, R.id.bt_tag_fan, "field 'mBtTagFan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mCv = null;
        target.mRlDel = null;
        target.mLlWin = null;
        target.mTvSave = null;
        target.mIvAdd = null;
        target.mIvCover = null;
        target.mRlCover = null;
        target.mEtName = null;
        target.mEtNameNum = null;
        target.mEtAbstract = null;
        target.mEtAbstractNum = null;
        target.mEtTag = null;
        target.mEtTagNum = null;
        target.mBtOri = null;
        target.mBtTagFan = null;
    }
}
