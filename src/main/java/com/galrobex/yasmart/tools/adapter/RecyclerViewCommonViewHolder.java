/*
 * Row holder that inflates a layout and caches child views by id, so repeated lookups skip
 * findViewById. The setters look up a view, change it and return the holder, so calls can be
 * chained.
 */
package com.galrobex.yasmart.tools.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用ViewHolder,缓存条目内查找过的子View
 */
public class RecyclerViewCommonViewHolder extends RecyclerView.ViewHolder {

    /**
     * Keys are view ids; getView fills the cache lazily.
     */
    private SparseArray<View> mViews;
    private View mConvertView;
    private Context mContext;

    public RecyclerViewCommonViewHolder(Context context, View itemView, ViewGroup parent) {
        super(itemView);
        mContext = context;
        mConvertView = itemView;
        mViews = new SparseArray<>();
    }

    /**
     * Inflates without attaching to the parent, since RecyclerView attaches the row itself.
     */
    public static RecyclerViewCommonViewHolder get(Context context, ViewGroup parent, int layoutId) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new RecyclerViewCommonViewHolder(context, itemView, parent);
    }

    public <T extends View> T getView(int viewId)
    {
        // An id that is not found is cached as null and searched again on every call.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked; asking for the wrong view type throws ClassCastException at the
        // caller's assignment.
        return (T) view;
    }

    public RecyclerViewCommonViewHolder setText(int viewId, String text)
    {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public RecyclerViewCommonViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public RecyclerViewCommonViewHolder setOnClickListener(int viewId, View.OnClickListener listener)
    {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

}
