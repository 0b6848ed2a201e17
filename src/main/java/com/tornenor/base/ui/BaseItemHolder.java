package com.tornenor.base.ui;

import android.view.View;

import butterknife.ButterKnife;

/**
 * 列表项 ViewHolder 基类：构造时用 ButterKnife 绑定条目视图。
 *
 * @param <T> the adapter's data (the whole list); the holder picks its entry by position
 */
public abstract class BaseItemHolder<T> {
    public final View itemView;

    public BaseItemHolder(View itemView) {
        this.itemView = itemView;
        ButterKnife.bind(this, itemView);
    }

    /** fills the item view with entry {@code position} of {@code data} */
    public void bind(int position, T data) {
        bindData(position, data);
    }

    public void bindData(int position, T data) {
    }
}
