/*
 * Lists the translation records whose original text contains a search word, under the
 * photograph-translation title; both the records and the word come in the launching intent. The
 * matches are copied into totalList, which backs a RecyclerView adapter, and an empty-result
 * layout is attached when nothing matches. Tapping a row opens TranslateHistoryDetailsActivity
 * with that record.
 */
package com.galrobex.yasmart.view.activity_translate_search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jaeger.library.StatusBarUtil;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.database.DBTranslateRecord;
import com.galrobex.yasmart.tools.adapter.RecyclerViewCommonAdapter;
import com.galrobex.yasmart.tools.adapter.RecyclerViewCommonViewHolder;
import com.galrobex.yasmart.view.activity_translate_history_details.TranslateHistoryDetailsActivity;
import com.galrobex.yasmart.view.base.YouMengSessionActivity;
import com.galrobex.yasmart.widget.layout.FastTranslateEmptyLayout;
import com.galrobex.yasmart.widget.view.RecyclerViewEmptySupport;

import java.util.ArrayList;
import java.util.List;

public class PicTranslateSearchActivity extends YouMengSessionActivity {

    /**
     * Callers put the full record list under DATA_KEY and the search text under WORD_KEY; the list
     * must be present, because its size is read directly.
     */
    public static final String DATA_KEY="data_key";
    public static final String WORD_KEY="word_key";

    /**
     * Holds only the matching records and is the list the adapter displays; it is filled once in
     * initViews.
     */
    private List<DBTranslateRecord> totalList = new ArrayList<DBTranslateRecord>();
    private RecyclerViewEmptySupport recyclerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_translate_search);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.fast_fragment_titlebar_bg), 0);
        initViews();
    }

    private void initViews() {
        //返回按钮
        findViewById(R.id.return_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView)findViewById(R.id.title_tv)).setText(getString(R.string.photograph_translate));

        recyclerView = findViewById(R.id.recyclerView);
        FastTranslateEmptyLayout layout=findViewById(R.id.empty_layout);
        layout.setTipsImageView(R.mipmap.empty_text_translate);
        layout.setTipsText(getString(R.string.no_search_result));

        Intent intent=getIntent();
        // Unchecked cast: the extra is expected to be a serializable list of DBTranslateRecord.
        List<DBTranslateRecord> allList=(List<DBTranslateRecord>) intent.getSerializableExtra(DATA_KEY);
        String word=intent.getStringExtra(WORD_KEY);

        if (allList.size()==0){
            recyclerView.setEmptyView(layout);
        }else {
            for (DBTranslateRecord record:allList){
                // Case-sensitive substring test: the word "cat" keeps "concatenate" but not "Cat",
                // and an empty word keeps every record.
                if (record.getOriginalText().contains(word)){
                    totalList.add(record);
                }
            }
        }

        // With no matches, the empty layout showing the no-search-result tip is set on the
        // RecyclerViewEmptySupport; an empty input list also ends up here, because totalList then
        // stays empty.
        if (totalList.size()==0){
            recyclerView.setEmptyView(layout);
        }

        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerViewCommonAdapter adapter=new RecyclerViewCommonAdapter<DBTranslateRecord>(this,
                R.layout.fragment_translate_list_item,totalList) {
            @Override
            protected void updateOneData(RecyclerViewCommonViewHolder holder, DBTranslateRecord translateRecord) {
            }

            @Override
            public void convert(RecyclerViewCommonViewHolder holder, final DBTranslateRecord dbTranslateRecord) {
                holder.setText(R.id.or_tv,dbTranslateRecord.getOriginalText());
                holder.setText(R.id.date_tv,dbTranslateRecord.getShowTime());
                holder.setText(R.id.la_direction_tv,dbTranslateRecord.getOriginalLanguageWord()+" ---> "+dbTranslateRecord.getTranslationLanguageWord());
                // The row icon depends on the crop path: an empty string gets the text icon, and
                // any other value, null included, gets the photo icon.
                if ("".equals(dbTranslateRecord.getCropImaPath()))
                    holder.setImageResource(R.id.identification_icon,R.mipmap.list_text_icon);
                if (!"".equals(dbTranslateRecord.getCropImaPath()))
                    holder.setImageResource(R.id.identification_icon,R.mipmap.list_photo_icon);

                holder.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(PicTranslateSearchActivity.this,TranslateHistoryDetailsActivity.class);
                        // The whole record is passed under the details screen's own key, which is
                        // the key that screen reads it from.
                        intent.putExtra(TranslateHistoryDetailsActivity.DATA_KEY,dbTranslateRecord);
                        startActivity(intent);
                    }
                });
            }

            @Override
            protected int comparisonTime(int dataCount) {
                return 0;
            }

        };

        recyclerView.setAdapter(adapter);
    }
}
