/*
 * Filters a record list received through the intent down to the records whose original text
 * contains a given word, and shows them in a RecyclerView; it reuses the text-search layout and
 * does not set a title. initViews does all the work once: it reads the extras, builds totalList,
 * attaches the empty layout when needed, then binds the adapter. Each row opens the record's
 * details screen.
 */
package com.galrobex.yasmart.view.activity_translate_search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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

public class TextTranslateSearchActivity extends YouMengSessionActivity {

    /**
     * Same key strings as the picture search screen; callers must supply both extras, and the list
     * must not be null.
     */
    public static final String DATA_KEY="data_key";
    public static final String WORD_KEY="word_key";

    /**
     * Backing list for the adapter; this class builds it only in initViews and does not change it
     * afterwards.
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

        recyclerView = findViewById(R.id.recyclerView);
        FastTranslateEmptyLayout layout=findViewById(R.id.empty_layout);
        layout.setTipsImageView(R.mipmap.empty_text_translate);
        layout.setTipsText(getString(R.string.no_search_result));


        Intent intent=getIntent();
        // The cast to the generic list is unchecked: element types are not checked at
        // run time, so a wrong element would fail only when it is used.
        List<DBTranslateRecord> allList=(List<DBTranslateRecord>) intent.getSerializableExtra(DATA_KEY);
        String word=intent.getStringExtra(WORD_KEY);

        if (allList.size()==0){
            recyclerView.setEmptyView(layout);
        }else {
            for (DBTranslateRecord record:allList){
                // String.contains matches anywhere in the text and respects case, so searching
                // "ab" keeps "drab" and drops "AB"; a null word would make contains throw.
                if (record.getOriginalText().contains(word)){
                    totalList.add(record);
                }
            }
        }

        // Reached both for an empty input list and for a search with no hits, since totalList
        // stays empty in both cases.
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
                // Two separate tests choose the list icon: only an exactly empty crop path counts
                // as a text record.
                if ("".equals(dbTranslateRecord.getCropImaPath()))
                    holder.setImageResource(R.id.identification_icon,R.mipmap.list_text_icon);
                if (!"".equals(dbTranslateRecord.getCropImaPath()))
                    holder.setImageResource(R.id.identification_icon,R.mipmap.list_photo_icon);

                holder.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(TextTranslateSearchActivity.this, TranslateHistoryDetailsActivity.class);
                        // Opens the details screen with this row's record under the key that
                        // screen reads.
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
