/*
 * Shows the translation records stored locally through RealmHelper as a list, keeping one kind by
 * the TITLE_KEY argument: "1" keeps records with an empty crop image path and "2" keeps records
 * whose path is not empty. initViews sets up the pull header, the empty layout and an adapter over
 * totalList, then fills the list for the first time. Pull to refresh and a tap on the empty layout
 * repeat the same clear, getDatas, notify steps. Search events arrive over EventBus as a Map and,
 * for index "2", open the search screen with the current list. The EventBus registration and the
 * RealmHelper created with the view are released when the view is destroyed.
 */
package com.galrobex.yasmart.view.activity_main;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.galrobex.yasmart.view.activity_translate_search.PicTranslateSearchActivity;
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
 * 作用:拍照翻译记录
 */
public class PhotographTranslateFragment extends LazyFragment {

    /**
     * Argument key read in initViews and getDatas; "1" selects text records, "2" photo records,
     * and any other value shows no records and leaves the empty layout with its default tips.
     */
    public static final String TITLE_KEY ="title_key";

    /**
     * The list handed to the adapter; each reload clears it, appends through getDatas, then
     * notifies the adapter.
     */
    private List<DBTranslateRecord> totalList = new ArrayList<>();
    private RealmHelper realmHelper;
    private SmoothRefreshLayout smoothRefreshLayout;
    private RecyclerViewEmptySupport recyclerView;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Registered here and unregistered in onDestroyViewLazy, so the pair follows the lazy
        // view's lifetime; EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
        // Created per view and closed in onDestroyViewLazy, so getDatas must only run while the
        // view exists.
        realmHelper = new RealmHelper(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_fast_translate_son, null);
        setContentView(view);
        initViews(view);
    }

    private void initViews(View view) {
        smoothRefreshLayout = view.findViewById(R.id.smoothRefreshLayout);
        WaveTextRefreshView headerView = new WaveTextRefreshView(getActivity());
        headerView.setText(getString(R.string.app_name));
        headerView.setWaveColor(R.color.fast_fragment_titlebar_bg);
        headerView.setTextColor(R.color.white);
        headerView.setBackgroundColor(getResources().getColor(R.color.fast_translate_gray_bg));
        smoothRefreshLayout.setHeaderView(headerView);
        // Load-more stays off because getDatas reads every matching local record at once.
        smoothRefreshLayout.setEnableKeepRefreshView(true);
        smoothRefreshLayout.setDisableLoadMore(true);
        smoothRefreshLayout.setDisablePerformLoadMore(true);


        //下拉刷新
        smoothRefreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                // Cleared first because getDatas only appends; without it each pull would
                // duplicate every row.
                totalList.clear();
                getDatas();
                recyclerView.getAdapter().notifyDataSetChanged();
                smoothRefreshLayout.refreshComplete();
            }
        });


        recyclerView = view.findViewById(R.id.recyclerView);
        FastTranslateEmptyLayout emptyLayout = view.findViewById(R.id.empty_layout);
        // The fragment must be created with an arguments Bundle, since getArguments() is used
        // without a null check here and in getDatas.
        String titleKey = getArguments().getString(TITLE_KEY);
        if ("1".equals(titleKey)){
            emptyLayout.setTipsImageView(R.mipmap.empty_text_translate);
            emptyLayout.setTipsText(getString(R.string.no_translate_text));
        }
        if ("2".equals(titleKey)){
            emptyLayout.setTipsImageView(R.mipmap.empty_photo_translate);
            emptyLayout.setTipsText(getString(R.string.no_translate_photograph));
        }
        recyclerView.setEmptyView(emptyLayout);
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same reload sequence as the pull refresh, minus refreshComplete because no
                // refresh is running.
                totalList.clear();
                getDatas();
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        final DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.fragment_recycleview_item_line);
        dividerItemDecoration.setDrawable(drawable);
        recyclerView.setAdapter(
                new RecyclerViewCommonAdapter<DBTranslateRecord>(getContext(), R.layout.fragment_translate_list_item, totalList) {
                    @Override
                    public void convert(RecyclerViewCommonViewHolder holder, DBTranslateRecord record) {
                        //设置文字
                        holder.setText(R.id.or_tv, record.getOriginalText());
                        holder.setText(R.id.date_tv, record.getShowTime());
                        holder.setText(R.id.la_direction_tv,
                                record.getOriginalLanguageWord() + " → " + record.getTranslationLanguageWord());


                        // A null crop path fails the first test and passes the second, so it gets
                        // the photo icon, matching how getDatas files it under "2".
                        if ("".equals(record.getCropImaPath())) {
                            //设置图标
                            holder.setImageResource(R.id.identification_icon, R.mipmap.list_text_icon);
                        }
                        if (!"".equals(record.getCropImaPath())) {
                            //设置图标
                            holder.setImageResource(R.id.identification_icon, R.mipmap.list_photo_icon);
                        }
                        //条目点击
                        holder.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //去拍照翻译记录详情界面
                                Intent intent = new Intent(getActivity(), TranslateHistoryDetailsActivity.class);
                                // The record itself is passed as the extra, so DBTranslateRecord
                                // must be serializable for the Intent.
                                intent.putExtra(TranslateHistoryDetailsActivity.DATA_KEY, record);
                                startActivity(intent);
                            }
                        });
                    }

                    @Override
                    protected int comparisonTime(int size) {
                        return 0;
                    }

                    @Override
                    protected void updateOneData(RecyclerViewCommonViewHolder holder, DBTranslateRecord translateData) {

                    }
                }
        );
        // First fill, done after the adapter exists so notifyDataSetChanged has a target.
        totalList.clear();
        getDatas();
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    private void getDatas() {
        String type = getArguments().getString(TITLE_KEY);
        // All records are read on every call and filtered in memory; the crop path alone decides
        // the kind.
        List<DBTranslateRecord> allDatas = realmHelper.queryAllDatas(new DBTranslateRecord(), DBTranslateRecord.class, "buildTime");
        for (int i = 0; i < allDatas.size(); i++){
            // Example: with type "2", a record with path "" is skipped and one with any other
            // path, including null, is added; with type "1" only the "" record is added.
            if ("".equals(allDatas.get(i).getCropImaPath()) && "1".equals(type)) {
                totalList.add(allDatas.get(i));
            }
            if (!"".equals(allDatas.get(i).getCropImaPath()) && "2".equals(type)){
                totalList.add(allDatas.get(i));
            }
        }
    }


    /**
     * 搜索记录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSearchRecord(Map<String, String> params) {
        // Takes every index except "0"; WordTranalateFragment handles "0", so each search event
        // goes to one kind of list.
        if (params != null && params.get("index") != null && !"0".equals(params.get("index"))) {
            if (params.get("content") != null) {
                searchRecord(params.get("content"),params.get("index"));
            }
        }
    }

    /**
     * 跳到拍照翻译搜索界面
     */
    private void searchRecord(String searchWord,String index) {
        // Index "1" passes the filter above but opens nothing, so only the photo list offers this
        // search.
        if ("2".equals(index)){
            Intent intent = new Intent(getActivity(), PicTranslateSearchActivity.class);
            // ArrayList implements Serializable, so the cast holds; the extra carries the records
            // currently shown, not a fresh query.
            intent.putExtra(PicTranslateSearchActivity.DATA_KEY, (Serializable) totalList);
            intent.putExtra(PicTranslateSearchActivity.WORD_KEY, searchWord);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroyViewLazy() {
        EventBus.getDefault().unregister(this);
        // The Realm is closed only if the helper holds one; this runs before super so the data is
        // released while the view still exists.
        if (realmHelper.getRealm() != null){
            realmHelper.getRealm().close();
        }
        super.onDestroyViewLazy();
    }
}
