/*
 * Runs one page of the record pager, listing saved translation records filtered by the TITLE_KEY
 * argument. A record with an empty crop image path is a text record and belongs to key "1", and
 * any other record belongs to key "2". When the view is created, the page registers on EventBus,
 * loads records from Realm into totalList (the list the adapter shows), and reloads it on pull to
 * refresh or a tap on the empty view. Searches posted by FastTranslateFragment arrive in
 * handleSearchRecord. On view destroy the page unregisters and closes Realm.
 */
package com.galrobex.yasmart.view.activity_main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.database.DBTranslateRecord;
import com.galrobex.yasmart.tools.adapter.RecyclerViewCommonAdapter;
import com.galrobex.yasmart.tools.adapter.RecyclerViewCommonViewHolder;
import com.galrobex.yasmart.tools.database.RealmHelper;
import com.galrobex.yasmart.view.activity_translate_history_details.TranslateHistoryDetailsActivity;
import com.galrobex.yasmart.view.activity_translate_search.TextTranslateSearchActivity;
import com.galrobex.yasmart.view.fragment.LazyFragment;
import com.galrobex.yasmart.widget.layout.FastTranslateEmptyLayout;
import com.galrobex.yasmart.widget.layout.WaveTextRefreshView;
import com.galrobex.yasmart.widget.view.RecyclerViewEmptySupport;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;
import me.dkzwm.widget.srl.SmoothRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *适配首页在viewpage里面开启
 */

public class FastTranslateSonFragment extends LazyFragment {
    /**
     * The argument value is compared with "1" and "2". Any other value, such as "0", keeps the
     * default empty view and matches no records.
     */
    public final static String TITLE_KEY="title_key";
    private SmoothRefreshLayout smoothRefreshLayout;
    private RecyclerViewEmptySupport recyclerView;
    private RealmHelper realmHelper;
    /**
     * This is the same list instance the adapter was given. It is never reassigned, only cleared
     * and refilled, so notifyDataSetChanged is enough to show new contents.
     */
    private List<DBTranslateRecord> totalList=new ArrayList<>();//总数据集合

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Paired with the unregister in onDestroyViewLazy, so the page only receives searches
        // while its view exists.
        EventBus.getDefault().register(this);
        // A new helper is made on each view creation, because the previous one's Realm is closed
        // when the view is destroyed.
        realmHelper=new RealmHelper(getActivity());
        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.fragment_fast_translate_son, null);
        setContentView(view);
        initViews(view);
    }
    private void initViews(View view) {
        smoothRefreshLayout=view.findViewById(R.id.smoothRefreshLayout);
        WaveTextRefreshView refreshView = new WaveTextRefreshView(getActivity());
        refreshView.setText(getString(R.string.app_name));
        refreshView.setWaveColor(R.color.fast_fragment_titlebar_bg);
        refreshView.setTextColor(R.color.white);
        refreshView.setBackgroundColor(getResources().getColor(R.color.fast_translate_gray_bg));
        smoothRefreshLayout.setHeaderView(refreshView);

        smoothRefreshLayout.setEnableKeepRefreshView(true);
        // Load more is turned off in both display and action, so pull to refresh is the only
        // gesture that reloads.
        smoothRefreshLayout.setDisableLoadMore(true);//初次不显示尾部加载view
        smoothRefreshLayout.setDisablePerformLoadMore(true);    //初次不允许加载更多
        smoothRefreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                // getDatas only appends, so clearing first keeps a refresh from duplicating every
                // row.
                totalList.clear();
                getDatas();
                recyclerView.getAdapter().notifyDataSetChanged();
                // The query runs synchronously on this thread, so the refresh can finish right
                // after the adapter is notified.
                smoothRefreshLayout.refreshComplete();
            }

        });
        /*
        RecyclerView
         */
        recyclerView=view.findViewById(R.id.recyclerView);
        FastTranslateEmptyLayout emptyLayout=view.findViewById(R.id.empty_layout);
        // Assumes the fragment was created with arguments. A null bundle would throw here and
        // again in getDatas.
        String title_key=getArguments().getString(TITLE_KEY);
        if ("1".equals(title_key)){
            emptyLayout.setTipsImageView(R.mipmap.empty_text_translate);
            emptyLayout.setTipsText(getString(R.string.no_translate_text));
        }
        if ("2".equals(title_key)){
            emptyLayout.setTipsImageView(R.mipmap.empty_photo_translate);
            emptyLayout.setTipsText(getString(R.string.no_translate_photograph));
        }

        recyclerView.setEmptyView(emptyLayout);
        // Tapping the empty view reloads the same way as a pull to refresh, but without the header
        // animation.
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                totalList.clear();
                getDatas();
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration=new DividerItemDecoration(getContext(),DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(),
                R.drawable.fragment_recycleview_item_line));

        recyclerView.setAdapter(new RecyclerViewCommonAdapter<DBTranslateRecord>(getContext(),
                R.layout.fragment_translate_list_item,totalList) {
            @Override
            public void convert(RecyclerViewCommonViewHolder holder, DBTranslateRecord result) {
                holder.setText(R.id.or_tv,result.getOriginalText());
                holder.setText(R.id.date_tv,result.getShowTime());
                holder.setText(R.id.la_direction_tv,result.getOriginalLanguageWord()+" → "+result.getTranslationLanguageWord());
                // A record whose path is empty gets the text icon. A null path fails the first
                // check and passes the second, so it gets the photo icon.
                if ("".equals(result.getCropImaPath())){
                    holder.setImageResource(R.id.identification_icon,R.mipmap.list_text_icon);
                }
                if (!"".equals(result.getCropImaPath())){
                    holder.setImageResource(R.id.identification_icon,R.mipmap.list_photo_icon);
                }
                holder.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(getActivity(),TranslateHistoryDetailsActivity.class);
                        // The tapped record itself is passed to the details screen as an extra.
                        intent.putExtra(TranslateHistoryDetailsActivity.DATA_KEY,result);
                        startActivity(intent);
                    }
                });
            }

            @Override
            protected void updateOneData(RecyclerViewCommonViewHolder holder, DBTranslateRecord translateHistoryRecord) {

            }

            @Override
            protected int comparisonTime(int futureTime) {
                return 0;
            }
        });

        // Initial load, after the adapter is attached so the notify call has something to refresh.
        totalList.clear();
        getDatas();
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    private void getDatas(){
        String title_key=getArguments().getString(TITLE_KEY);
        DBTranslateRecord dbTranslateRecord=new DBTranslateRecord();
        // The whole record table is read on every load, and filtering happens in memory below.
        List<DBTranslateRecord> resultList=realmHelper.queryAllDatas(dbTranslateRecord,
                DBTranslateRecord.class,"buildTime");
        // For example, with key "1" and three records whose paths are "", "a.jpg" and "", only the
        // first and third are kept. Key "2" would keep only "a.jpg".
        for (DBTranslateRecord result:resultList){
            if ("".equals(result.getCropImaPath())&&"1".equals(title_key)){
                totalList.add(result);
            }
            if (!"".equals(result.getCropImaPath())&&"2".equals(title_key)){
                totalList.add(result);
            }
        }

    }

    /**
     * 监听搜索
     * @param map
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSearchRecord(Map<String,String> map){
        // A map with no index is ignored. Index "0" (the word tab) returns at once, so only text
        // and photo tab searches go further.
        if (map!=null&&map.get("index")!=null){
            if("0".equals(map.get("index"))){
                return;
            }
            if (map.get("content")!=null){
                searchRecord(map.get("content"),map.get("index"));
            }
        }
    }

    private void searchRecord(String search_word,String index){
        // Only the text records tab ("1") answers a text search; a fragment of photo records
        // leaves it to that tab.
        if ("1".equals(index)&&index.equals(getArguments().getString(TITLE_KEY))){
            Intent intent=new Intent(getActivity(), TextTranslateSearchActivity.class);
            // totalList is an ArrayList, which implements Serializable, so the cast holds. The
            // search screen receives this page's currently loaded text records along with the
            // query.
            intent.putExtra(TextTranslateSearchActivity.DATA_KEY, (Serializable) totalList);
            intent.putExtra(TextTranslateSearchActivity.WORD_KEY,search_word);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroyViewLazy() {
        EventBus.getDefault().unregister(this);
        // Closes the Realm before super so the database is released as the view goes away.
        if (realmHelper.getRealm()!=null){
            realmHelper.getRealm().close();
        }
        super.onDestroyViewLazy();
    }
}
