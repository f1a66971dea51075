package com.galrobex.yasmart.tools.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galrobex.yasmart.entity.activity_language_choice.AZItemEntity;

import java.util.List;

/**
 * Base of list adapters grouped by sort letters (see AZItemEntity): holds the entries and tells
 * where each letter group starts.
 */
public abstract class AZBaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<AZItemEntity<T>> mDataList;

    public AZBaseAdapter(List<AZItemEntity<T>> dataList) {
        mDataList = dataList;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /** Sort letters of the entry at {@code position}. */
    public String getSortLetters(int position) {
        return mDataList.get(position).getSortLetters();
    }

    /** Position of the first entry whose sort letters equal {@code letter}, or -1 if none. */
    public int getSortLettersFirstPosition(String letter) {
        for (int i = 0; i < mDataList.size(); i++) {
            if (letter.equals(mDataList.get(i).getSortLetters())) {
                return i;
            }
        }
        return -1;
    }
}
