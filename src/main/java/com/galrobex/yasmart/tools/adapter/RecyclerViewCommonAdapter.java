/*
 * Base for RecyclerView adapters that bind items of type T to rows built from one layout.
 * Subclasses fill rows in convert, refresh a row from a payload in updateOneData, and choose each
 * row's view type in comparisonTime. Every row uses the same layout whatever its type.
 */
package com.galrobex.yasmart.tools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 手写仿ListView的通用ViewHolder和Adapter
 */
public abstract class RecyclerViewCommonAdapter<T> extends RecyclerView.Adapter<RecyclerViewCommonViewHolder>
{
    protected Context mContext;
    protected List<T> mDatas;
    protected int mLayoutId;
    protected LayoutInflater mInflater;
    /**
     * Only the most recently created holder is kept, not the one for any given row.
     */
    private RecyclerViewCommonViewHolder viewHolder;


    //定义是否特殊消息条目显示时间
    public  int isTimeShow=0;
    //定义上一条特殊消息的显示时间参考值
    public String lastShowTime ="1980/01/01 00:00:00";

    public RecyclerViewCommonAdapter(Context context, int layoutId, List<T> datas)
    {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mLayoutId = layoutId;
        // The list is held by reference; changes to it need a notify call before the view shows
        // them.
        mDatas = datas;
    }

    /**
     *  获取ViewHolder对象,以便调用其内部方法
     * @return 最近一次创建的ViewHolder
     */
    public RecyclerViewCommonViewHolder getRecyclerViewCommonViewHolder()
    {
        return viewHolder;
    }

    @Override
    public RecyclerViewCommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        viewHolder = RecyclerViewCommonViewHolder.get(mContext, parent, mLayoutId);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewCommonViewHolder holder, int position)
    {
        convert(holder, mDatas.get(position));
    }


    @Override
    public void onBindViewHolder(RecyclerViewCommonViewHolder holder, int position, List<Object> payloads)
    {
        if (payloads.isEmpty())
        {
            convert(holder, mDatas.get(position));
        }
        else
        {
            // Only the first payload is used, and it is cast to T without a check, so callers must
            // pass T items as payloads.
            updateOneData(holder, (T) payloads.get(0));
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    //定义抽象的数据绑定方法,由子类实现
    public abstract void convert(RecyclerViewCommonViewHolder holder, T t);


    //定义抽象的局部更新方法
    protected abstract void updateOneData(RecyclerViewCommonViewHolder holder, T t);

    /**
     * This value is also the viewType passed to onCreateViewHolder, which ignores it.
     */
    @Override
    public int getItemViewType(int position)
    {
        //条目类型由子类的comparisonTime决定
        return comparisonTime(position);
    }

    //定义抽象的条目类型标识比较时间
    //参数:position代表需要显示时间的条目位置
    protected abstract int comparisonTime(int position);

}
