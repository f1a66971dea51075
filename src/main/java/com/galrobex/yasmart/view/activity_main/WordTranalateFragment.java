/*
 * Loads the signed-in user's document translation history from a remote endpoint page by page and
 * shows it in a list, styling each row by its status. The login read from ACache gates every
 * request, so it is read again on each pull or tap, and without it the empty layout shows a login
 * hint or the login screen opens. getDatas sends the request and, in its callback, merges the page
 * into totalDatas according to the isRefreshed and isLoaded flags that the pull listeners set just
 * before calling it. An "Auto_Refresh" string event reloads from page 1, and a search Map event
 * with index "0" opens the search screen.
 */
package com.galrobex.yasmart.view.activity_main;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.activity_language_choice.LanguageList;
import com.galrobex.yasmart.entity.activity_login.MobileLogin;
import com.galrobex.yasmart.entity.fragment_word_translate.WordTranslateHistory;
import com.galrobex.yasmart.tools.adapter.RecyclerViewCommonAdapter;
import com.galrobex.yasmart.tools.adapter.RecyclerViewCommonViewHolder;
import com.galrobex.yasmart.tools.cache.ACache;
import com.galrobex.yasmart.tools.http.OkHttp3Utils;
import com.galrobex.yasmart.tools.string.StringTool;
import com.galrobex.yasmart.view.activity_login.LoginActivity;
import com.galrobex.yasmart.view.activity_translate_search.WordTranslateSearchActivity;
import com.galrobex.yasmart.view.activity_word_translate.TranslateDetailsActivity_NoBottomView;
import com.galrobex.yasmart.view.fragment.LazyFragment;
import com.galrobex.yasmart.widget.layout.FastTranslateEmptyLayout;
import com.galrobex.yasmart.widget.layout.LoadMoreView;
import com.galrobex.yasmart.widget.layout.LoadingLayout;
import com.galrobex.yasmart.widget.layout.WaveTextRefreshView;
import com.galrobex.yasmart.widget.snackbar.SnackBarTool;
import com.galrobex.yasmart.widget.view.RecyclerViewEmptySupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;
import me.dkzwm.widget.srl.SmoothRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 作用:单词翻译记录
 */
public class WordTranalateFragment extends LazyFragment {

    /**
     * One-based page number for the history endpoint. It only moves inside getDatas: it resets to
     * 1 on refresh and grows by one on each load-more, which a failed load-more takes back.
     */
    private int page = 1;

    /**
     * Mode flags read by getDatas and its callback: refresh sets only isRefreshed, load-more sets
     * only isLoaded, and both are false only for the loads before the first pull.
     */
    private boolean isRefreshed = false;
    private boolean isLoaded = false;

    /**
     * The list handed to the adapter; the success callback clears or appends to it and then
     * notifies the adapter.
     */
    private List<WordTranslateHistory.ResultBean.ListBean> totalDatas = new ArrayList<>();

    private RecyclerViewEmptySupport recyclerView;
    private LoadingLayout loadingLayout;

    private SmoothRefreshLayout smoothRefreshLayout;

    /**
     * Kept as a field so the response callback can notify it after changing totalDatas.
     */
    private RecyclerViewCommonAdapter<WordTranslateHistory.ResultBean.ListBean> adapter;

    private MobileLogin mobileLogin;

    private LanguageList languageList;

    private FastTranslateEmptyLayout fastTranslateEmptyLayout;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        EventBus.getDefault().register(this);
        //获取语言列表
        languageList = (LanguageList)ACache.get(getActivity()).getAsObject("language_list_key");
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_word_translate, null);
        setContentView(view);
        initViews(view);
    }

    @Override
    protected void onDestroyViewLazy() {
        EventBus.getDefault().unregister(this);
        super.onDestroyViewLazy();
    }

    private void initViews(final View view) {
        //这里先获取一下登录信息
        mobileLogin = (MobileLogin) ACache.get(getActivity()).getAsObject("login_infor_key");
        recyclerView = view.findViewById(R.id.recyclerView);
        fastTranslateEmptyLayout = view.findViewById(R.id.empty_layout);
        fastTranslateEmptyLayout.setTipsImageView(R.mipmap.empty_word_translate);
        loadingLayout  = view.findViewById(R.id.load_layout);
        loadingLayout.showLoading();

        //如果没登录就显示空布局
        if (mobileLogin == null){
            fastTranslateEmptyLayout.setTipsText(getString(R.string.no_login_hint));
            loadingLayout.showContent();
        }

        recyclerView.setEmptyView(fastTranslateEmptyLayout);

        //给一般错误布局加监听事件
        fastTranslateEmptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //先显示再断定是否有登录信息
                loadingLayout.showLoading();

                //去拿一下登录信息
                mobileLogin = (MobileLogin) ACache.get(getActivity()).getAsObject("login_infor_key");
                if (mobileLogin != null){
                    //已经在登录状态,去拿数据
                    getDatas();
                }else {
                    loadingLayout.showContent();
                    SnackBarTool.show(getActivity(), getString(R.string.no_login_hint));
                }
            }
        });

        smoothRefreshLayout = view.findViewById(R.id.smoothRefreshLayout);
        WaveTextRefreshView headerView = new WaveTextRefreshView(getActivity());
        headerView.setText(getString(R.string.app_name));
        headerView.setWaveColor(R.color.fast_fragment_titlebar_bg);
        headerView.setTextColor(R.color.white);
        headerView.setBackgroundColor(getResources().getColor(R.color.fast_translate_gray_bg));
        smoothRefreshLayout.setHeaderView(headerView);
        // Unlike the photo list, the footer and load-more are on here because the history comes in
        // pages.
        smoothRefreshLayout.setEnableKeepRefreshView(true);

        //设置底部
        LoadMoreView footerView = new LoadMoreView(getActivity());
        smoothRefreshLayout.setFooterView(footerView);

        //设置上拉下拉都监听
        smoothRefreshLayout.setDisableLoadMore(false);
        smoothRefreshLayout.setDisablePerformLoadMore(false);

        //监听下拉上拉事件
        smoothRefreshLayout.setOnRefreshListener(
                new RefreshingListenerAdapter() {
                    //下拉刷新
                    @Override
                    public void onRefreshing() {

                        //从新去读一次登录信息
                        mobileLogin = (MobileLogin) ACache.get(getActivity()).getAsObject("login_infor_key");
                        if (mobileLogin != null){
                            isRefreshed = true;
                            isLoaded = false;
                            //先拿数据
                            getDatas();
                        }else {
                            // The indicator is closed before the login screen opens, or it would
                            // stay showing with no request to end it.
                            smoothRefreshLayout.refreshComplete();
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }
                    }

                    //上拉加载
                    @Override
                    public void onLoadingMore() {
                        //从新去读一次登录信息
                        mobileLogin = (MobileLogin) ACache.get(getActivity()).getAsObject("login_infor_key");
                        if (mobileLogin != null){
                            // Set before getDatas because getDatas uses it to move to the next
                            // page and its callback uses it to append.
                            isLoaded = true;
                            isRefreshed = false;
                            //先拿数据
                            getDatas();
                        }else {
                            smoothRefreshLayout.refreshComplete();
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }
                    }
                }
        );

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        final DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.fragment_recycleview_item_line);
        dividerItemDecoration.setDrawable(drawable);
        // Kept in the field as well as set on the view so the callbacks in getDatas can notify it.
        adapter = new RecyclerViewCommonAdapter<WordTranslateHistory.ResultBean.ListBean>(getContext(), R.layout.fragment_translate_list_item, totalDatas) {
            @Override
            public void convert(RecyclerViewCommonViewHolder holder, final WordTranslateHistory.ResultBean.ListBean listBean) {
                //设置文字
                TextView orTV = holder.getView(R.id.or_tv);
                orTV.setText(listBean.getDocument());
                // Shows the first ten characters of the time; a createTime shorter than ten
                // characters throws here.
                holder.setText(R.id.date_tv, listBean.getCreateTime().substring(0,10));
                holder.setText(R.id.la_direction_tv,
                        StringTool.getLanguage(languageList,listBean.getFrom())
                                + " → "
                                +StringTool.getLanguage(languageList,listBean.getTo()));
                //设置图标
                holder.setImageResource(R.id.identification_icon, R.mipmap.list_word_icon);

                // "0" means done and "3" means in progress; each branch sets visibility and colour
                // again because rows are reused, and any other status changes none of these views.
                final String translateStatus = listBean.getStatus();

                final TextView state = holder.getView(R.id.state_tv);

                final TextView translateStateTV = holder.getView(R.id.transalte_state_tv);
                //如果等于0,是翻译完成
                if ("0".equals(translateStatus)){
                    state.setVisibility(View.GONE);
                    orTV.setTextColor(Color.BLACK);
                    translateStateTV.setVisibility(View.GONE);
                }
                //如果等于3,是正在翻译中
                if ("3".equals(translateStatus)){
                    state.setVisibility(View.VISIBLE);
                    state.setText(getString(R.string.in_translation));
                    orTV.setTextColor(getResources().getColor(R.color.fast_fragment_titlebar_bg));
                    translateStateTV.setVisibility(View.VISIBLE);
                }


                //条目点击
                holder.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only finished items open the details screen; items in progress show a
                        // wait message and any other status does nothing.
                        if ("0".equals(translateStatus)){
                            Intent intent = new Intent(getActivity(), TranslateDetailsActivity_NoBottomView.class);
                            intent.putExtra("data_key", listBean);
                            startActivity(intent);
                        }
                        if("3".equals(translateStatus)){
                            SnackBarTool.show(getActivity(), getString(R.string.in_translation_wait));
                        }
                    }
                });
            }

            @Override
            protected void updateOneData(RecyclerViewCommonViewHolder holder, WordTranslateHistory.ResultBean.ListBean translateData) {

            }

            @Override
            protected int comparisonTime(int size) {
                return 0;
            }
        };
        recyclerView.setAdapter(adapter);
        getDatas();
    }

    private void getDatas() {
        // Every entry point checks the login before calling, and this check makes a call without
        // it do nothing.
        if (mobileLogin != null){
            Map<String, String> parms = new HashMap<>();
            parms.put("userId",mobileLogin.getUser_id()+"");
            parms.put("apiKey",mobileLogin.getApi_key());
            parms.put("token",mobileLogin.getToken());
            // The page is set and then may be overwritten by the mode. Example: after two
            // load-mores page is 3; a refresh sets it to 1 and sends "1", and the next load-more
            // raises it to 2 and sends "2".
            parms.put("pageNumber",page+"");

            if (isRefreshed){
                page = 1;
                parms.put("pageNumber",page+"");
            }
            if (isLoaded){
                page++;
                parms.put("pageNumber",page+"");
            }
            // Twenty items per page; hasNextPage in the response, not this size, decides when
            // paging stops.
            parms.put("pageSize","20");
            OkHttp3Utils.getInstance();
            OkHttp3Utils.post("https://www.doctrans-service.example/cipol/trans_api/doc_trans/find_record", parms, String.class, this,
                    new OkHttp3Utils.DataCallbackListener<String>() {


                @Override
                public void dataCallbackSuccess(String response) {
                    // Closes the pull or load-more indicator at once, whatever the response holds.
                    smoothRefreshLayout.refreshComplete();
                    Log.e("码",response);
                    // The substring check only keeps the JSON parse away from most other
                    // responses; the parsed code decides what happens below.
                    if (response.contains("200")){

                        //解析结果
                        Gson gson = new Gson();
                        final WordTranslateHistory wordTranslateHistory = gson.fromJson(response, WordTranslateHistory.class);
                        if (wordTranslateHistory != null && "200".equals(wordTranslateHistory.getCode())){
                            if (wordTranslateHistory.getResult() != null){
                                if (wordTranslateHistory.getResult().getList() != null){
                                    // An empty list only sets the hint text; the empty layout
                                    // shows just when totalDatas is empty, so an empty load-more
                                    // page leaves the rows visible.
                                    if (wordTranslateHistory.getResult().getList().size() == 0){
                                        fastTranslateEmptyLayout.setTipsText(getString(R.string.no_translate_file));
                                        loadingLayout.showContent();
                                    }
                                }
                            }
                        }
                        if (wordTranslateHistory != null
                                && "200".equals(wordTranslateHistory.getCode())){
                            // First load: results are appended and the list shown.
                            if (!isRefreshed &&
                                    !isLoaded){
                                // After this, the hasNextPage branch below still runs; with both
                                // flags false it changes no data and only notifies the adapter and
                                // shows the content again.
                                totalDatas.addAll(wordTranslateHistory.getResult().getList());
                                adapter.notifyDataSetChanged();
                                loadingLayout.showContent();
                            }

                            // Last page: load-more appends it and shows the all-loaded hint;
                            // refresh replaces the list.
                            if (!wordTranslateHistory.getResult().isHasNextPage()){
                                if (isLoaded){
                                    totalDatas.addAll(wordTranslateHistory.getResult().getList());
                                    adapter.notifyDataSetChanged();
                                    SnackBarTool.show(getActivity(), getString(R.string.all_datas));
                                }
                                if (isRefreshed){
                                    totalDatas.clear();
                                    totalDatas.addAll(wordTranslateHistory.getResult().getList());
                                    adapter.notifyDataSetChanged();
                                    loadingLayout.showContent();
                                }
                            }else {
                                if (isRefreshed){
                                    totalDatas.clear();
                                    totalDatas.addAll(wordTranslateHistory.getResult().getList());
                                }else if (isLoaded){
                                    totalDatas.addAll(wordTranslateHistory.getResult().getList());
                                }
                                adapter.notifyDataSetChanged();
                                loadingLayout.showContent();
                            }
                        }

                    }

                    //登录信息失效（按解析出的 code 判断，数据里碰巧有 410 不算）
                    if (response.contains("410") && "410".equals(new Gson().fromJson(response, WordTranslateHistory.class).getCode())){
                        SnackBarTool.show(getActivity(), "登录信息已失效!请重新登录");
                        fastTranslateEmptyLayout.setTipsText("登录信息已失效!请重新登录");
                        loadingLayout.showContent();
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }

                }

                @Override
                public void dataCallbackError(String error) {
                    // Both callbacks close the refresh or load-more indicator; on error the
                    // loading layout switches to its error state, and a failed load-more gives
                    // its page back so the next one asks for it again.
                    smoothRefreshLayout.refreshComplete();
                    if (isLoaded){
                        page--;
                    }
                    SnackBarTool.show(getActivity(), getString(R.string.get_data_fail));
                    loadingLayout.showDataError();
                }
            });
        }
    }


    /**
     * 刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMainThread(String eventKey) {
        // Auto refresh only runs once something is loaded. The list is cleared and reloaded from
        // page 1, as a pull to refresh does.
        if ("Auto_Refresh".equals(eventKey)){
            // The list is cleared here without notifying the adapter; the refresh branch of the
            // callback clears it again, refills it and notifies.
            if (totalDatas.size() > 0){
                totalDatas.clear();
                isRefreshed = true;
                isLoaded = false;
                getDatas();
            }
        }
    }

    /**
     * 搜索记录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSearchRecord(Map<String, String> params) {
        // Only index "0" is taken here; PhotographTranslateFragment takes the other indexes, so
        // each search event reaches one list.
        if (params != null && params.get("index") != null && "0".equals(params.get("index"))) {
            if (params.get("content") != null) {
                searchRecord(params.get("content"));
            }
        }
    }


    /**
     * 跳到文档翻译搜索界面
     */
    private void searchRecord(String content) {
        Intent intent = new Intent(getActivity(), WordTranslateSearchActivity.class);
        // The word goes under the key shown, so the search activity must read it back with that
        // same key.
        intent.putExtra("",content);
        startActivity(intent);
    }
}
