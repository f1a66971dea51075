/*
 * Binds language entries to the rows of a language picker list and returns the chosen one to the
 * caller. Each row shows the name plus three icons whose visibility follows flags on the entry.
 * Tapping a row puts the entry in a result intent and finishes the activity held as context.
 */
package com.galrobex.yasmart.tools.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.activity_language_choice.AZItemEntity;
import com.galrobex.yasmart.entity.activity_language_choice.LanguageList;

import java.io.Serializable;
import java.util.List;

public class ItemAdapter extends AZBaseAdapter<LanguageList.LangListDataBean, ItemAdapter.ItemHolder>
{
    private Context context;

    public ItemAdapter(List<AZItemEntity<LanguageList.LangListDataBean>> datas, Context context)
    {
        super(datas);
        // Must be an Activity, because the click handler casts it to set the result and finish.
        this.context = context;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position)
    {
        AZItemEntity<LanguageList.LangListDataBean> dataBean = mDataList.get(position);

        holder.mTextName.setText(dataBean.getValue().getName());

        //判断是否语音识别
        if ("1".equals(dataBean.getValue().getIsasr_android()))
        {
            // Flags are compared as text: "1" shows the icon, "0" hides it, and any other value,
            // including null, leaves the visibility the reused holder already had.
            holder.distinguish_icon.setImageResource(R.mipmap.no_support_recognition);
            holder.distinguish_icon.setVisibility(View.VISIBLE);
        }

        if ("0".equals(dataBean.getValue().getIsasr_android()))
        {
            holder.distinguish_icon.setVisibility(View.GONE);
        }

        //判断是否语音合成
        if ("1".equals(dataBean.getValue().getIstts_android()))
        {
            holder.synthesis_icon.setImageResource(R.mipmap.no_support_synthesis);
            holder.synthesis_icon.setVisibility(View.VISIBLE);
        }

        if ("0".equals(dataBean.getValue().getIstts_android()))
        {
            holder.synthesis_icon.setVisibility(View.GONE);
        }

        //判断是否拍照翻译
        if (!"".equals(dataBean.getValue().getImages_code()))
        {
            // A null images_code counts as non-empty here and shows the icon; only the empty
            // string hides it.
            holder.photograph_icon.setImageResource(R.mipmap.no_support_photos);
            holder.photograph_icon.setVisibility(View.VISIBLE);
        }

        if ("".equals(dataBean.getValue().getImages_code()))
        {
            holder.photograph_icon.setVisibility(View.GONE);
        }

        holder.itemLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The entry is stored under the "data" key and must be Serializable for the cast;
                // the activity then ends with result code 789.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", (Serializable) dataBean.getValue());
                intent.putExtras(bundle);
                ((Activity)context).setResult(789,intent);
                ((Activity)context).finish();
            }
        });

    }

    /**
     * Looks up each row view once, when the holder is created, so binding only reads the fields.
     */
    static class ItemHolder extends RecyclerView.ViewHolder
    {
        TextView mTextName;
        ImageView distinguish_icon;
        ImageView synthesis_icon;
        ImageView photograph_icon;
        RelativeLayout itemLayout;

        ItemHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.language_item_layout);
            distinguish_icon = itemView.findViewById(R.id.distinguish_icon);
            synthesis_icon = itemView.findViewById(R.id.synthesis_icon);
            photograph_icon = itemView.findViewById(R.id.photograph_icon);
            mTextName = itemView.findViewById(R.id.text_item_name);
        }
    }

}
