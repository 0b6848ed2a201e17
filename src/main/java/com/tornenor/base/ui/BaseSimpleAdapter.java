package com.tornenor.base.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 简单列表适配器基类：条目布局 {@link #getLayoutId()}，ViewHolder 存在条目视图的 tag 里复用。
 * getCount / getItem / getItemId are the subclass's, over {@link #data}.
 *
 * @param <T> the data (usually a list)
 */
public abstract class BaseSimpleAdapter<T> extends BaseAdapter {
    public Context context;
    protected T data;

    public BaseSimpleAdapter(Context context) {
        this.context = context;
    }

    /** 条目布局 */
    protected abstract int getLayoutId();

    /** the holder of a new item view */
    protected BaseItemHolder createViewHolder(View view) {
        return createItemHolder(view);
    }

    protected BaseItemHolder createItemHolder(View view) {
        return createHolder(view);
    }

    protected BaseItemHolder createHolder(View view) {
        throw new IllegalStateException(getClass().getName() + " creates no item holder");
    }

    /** before the holder binds the item: per-item work on the view and the holder (such as its edit mode) */
    protected void bindItemView(int position, View view, BaseItemHolder holder) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
            holder = createViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BaseItemHolder) convertView.getTag();
        }
        bindItemView(position, convertView, holder);
        holder.bind(position, data);
        return convertView;
    }

    public T getData() {
        return data;
    }

    public T getItems() {
        return data;
    }

    /** 设置数据并刷新 */
    public void setItems(T items) {
        this.data = items;
        notifyDataSetChanged();
    }

    public void a(T items) {
        setItems(items);
    }
}
