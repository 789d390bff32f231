/*
 * Connects the edit screen's layout views to the activity's fields and its click handler. bind
 * looks up each view by resource id in the given source, casts it to the field's type and stores
 * it on the target. Six of the views also get a debounced listener that passes every click to
 * target.onViewClicked, which tells them apart by view id. unbind clears all fifteen fields so the
 * target stops holding the views. Every lookup is required, so bind only works once the layout
 * containing all these ids is in place.
 */
package com.ixtetor.activity.doujin;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtetor.R;

public class EditDoujinActivity$$ViewBinder<T extends com.ixtetor.activity.doujin.EditDoujinActivity>
        implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup uses findRequiredView, so a layout missing any of these ids makes binding fail
     * at once with the quoted description instead of leaving a field null. The quoted strings only
     * name the field and method for that error.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.cv, "field 'mCv'");
        target.mCv = finder.castView(view, R.id.cv, "field 'mCv'");
        view = finder.findRequiredView(source, R.id.rl_del, "field 'mRlDel' and method 'onViewClicked'");
        target.mRlDel = finder.castView(view, R.id.rl_del, "field 'mRlDel'");
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on
        // delete calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_win, "field 'mLlWin'" +
                " and method 'onViewClicked'");
        target.mLlWin = finder.castView(view, R.id.ll_win, "field 'mLlWin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_save, "field 'mTvSave'" +
                " and method 'onViewClicked'");
        target.mTvSave = finder.castView(view, R.id.tv_save, "field 'mTvSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The add icon and the cover image are bound as fields only, and no listener is set on
        // them here.
        view = finder.findRequiredView(source, R.id.iv_add, "field 'mIvAdd'");
        target.mIvAdd = finder.castView(view, R.id.iv_add, "field 'mIvAdd'");
        view = finder.findRequiredView(source, R.id.iv_cover, "field 'mIvCover'");
        target.mIvCover = finder.castView(view, R.id.iv_cover, "field 'mIvCover'");
        view = finder.findRequiredView(source, R.id.rl_cover, "field 'mRlCover'" +
                " and method 'onViewClicked'");
        target.mRlCover = finder.castView(view, R.id.rl_cover, "field 'mRlCover'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
        target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
        view = finder.findRequiredView(source, R.id.et_name_num, "field 'mEtNameNum'");
        target.mEtNameNum = finder.castView(view, R.id.et_name_num, "field 'mEtNameNum'");
        view = finder.findRequiredView(source, R.id.et_abstract, "field 'mEtAbstract'");
        target.mEtAbstract = finder.castView(view, R.id.et_abstract, "field 'mEtAbstract'");
        view = finder.findRequiredView(source, R.id.et_abstract_num, "field " +
                "'mEtAbstractNum'");
        target.mEtAbstractNum = finder.castView(view, R.id.et_abstract_num, "field " +
                "'mEtAbstractNum'");
        view = finder.findRequiredView(source, R.id.et_tag, "field 'mEtTag'");
        target.mEtTag = finder.castView(view, R.id.et_tag, "field 'mEtTag'");
        view = finder.findRequiredView(source, R.id.et_tag_num, "field 'mEtTagNum'");
        target.mEtTagNum = finder.castView(view, R.id.et_tag_num, "field 'mEtTagNum'");
        // Both tag-type buttons share onViewClicked with the other clickable views, and the
        // handler chooses original or fan by id.
        view = finder.findRequiredView(source, R.id.bt_tag_original, "field 'mBtOri'" +
                " and method 'onViewClicked'");
        target.mBtOri = finder.castView(view, R.id.bt_tag_original, "field 'mBtOri'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_tag_fan, "field 'mBtTagFan'" +
                " and method 'onViewClicked'");
        target.mBtTagFan = finder.castView(view, R.id.bt_tag_fan, "field 'mBtTagFan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the fields are cleared. The listeners set in bind stay on the views and still reference
     * target for as long as the views exist.
     */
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
