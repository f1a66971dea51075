/*
 * Shows the document-translation records whose document name matches a search word passed in the
 * launching intent, fetched from a remote record service 20 at a time. onCreate loads the cached
 * language list and calls initViews. initViews reads the cached login, wires the empty view,
 * pull-to-refresh and load-more, builds the adapter over totalDatas, then makes the first request.
 * getDatas and its callback share page, isRefreshed and isLoaded, and these decide whether a
 * response is a first load, a refresh that replaces the list, or a load-more that appends. Each
 * user-triggered request rereads the login from the cache, and a missing login leads to a hint or
 * to the login screen.
 */
package com.galrobex.yasmart.view.activity_translate_search;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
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
import com.galrobex.yasmart.view.activity_word_translate.TranslateDetailsActivity_NoBottomView;
import com.galrobex.yasmart.view.base.YouMengSessionActivity;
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

public class WordTranslateSearchActivity extends YouMengSessionActivity {

    /**
     * Intent extra key under which the caller passes the search word; initViews reads it back with
     * getStringExtra.
     */
    public static final String SEARCH_WORD = "";

    private SmoothRefreshLayout smoothRefreshLayout;
    private LoadingLayout loadingLayout;
    private FastTranslateEmptyLayout fastTranslateEmptyLayout;

    /**
     * Mode flags read by getDatas and its callback. Both false means the first load, isRefreshed
     * means pull-to-refresh and isLoaded means load-more. Each listener sets one flag true and the
     * other false before calling getDatas.
     */
    private boolean isRefreshed = false;
    private boolean isLoaded = false;

    /**
     * Page number sent as pageNumber. It starts at 1, is reset to 1 on refresh, goes up by one on
     * load-more and goes back down by one if that load-more request fails.
     */
    private int page = 1;
    private MobileLogin mobileLogin;

    /**
     * Backing list handed to the adapter. It is changed in place and followed by
     * notifyDataSetChanged, so the adapter only sees new rows if this same list object is kept.
     */
    private List<WordTranslateHistory.ResultBean.ListBean> totalDatas = new ArrayList<>();
    private RecyclerViewCommonAdapter<WordTranslateHistory.ResultBean.ListBean> adapter;

    private RecyclerViewEmptySupport recyclerView;

    /**
     * Used by StringTool.getLanguage to turn each record's from and to values into the direction
     * text of a row.
     */
    private LanguageList languageList;

    private String searchWord = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_translate_search);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(WordTranslateSearchActivity.this,getResources().getColor(R.color.fast_fragment_titlebar_bg),0);
        // Read before initViews because the adapter rows built there need it.
        languageList = (LanguageList) ACache.get(this).getAsObject("language_list_key");
        initViews();
    }

    private void initViews() {
        findViewById(R.id.return_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A null login means getDatas sends no request at all.
        mobileLogin = (MobileLogin) ACache.get(this).getAsObject("login_infor_key");
        searchWord = getIntent().getStringExtra(SEARCH_WORD);

        recyclerView = findViewById(R.id.recyclerView);

        fastTranslateEmptyLayout = findViewById(R.id.empty_layout);
        fastTranslateEmptyLayout.setTipsImageView(R.mipmap.empty_word_translate);

        loadingLayout = findViewById(R.id.load_layout);
        //加载动画
        loadingLayout.showLoading();
        //错误异常处理
        if (mobileLogin == null) {
            // With no login, the loading animation gives way to the empty layout showing the
            // not-logged-in hint, because the getDatas call at the end of initViews will do
            // nothing.
            fastTranslateEmptyLayout.setTipsText(getString(R.string.no_login_hint));
            loadingLayout.showContent();
        }

        // The list shows this layout instead of rows while the adapter holds no data.
        recyclerView.setEmptyView(fastTranslateEmptyLayout);

        //空数据重新加载
        fastTranslateEmptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap retries the request. The login is reread from the cache so that a login
                // made elsewhere takes effect. The mode flags are left as they are, so the
                // response is handled under whichever mode ran last.
                loadingLayout.showLoading();//显示加载提示
                mobileLogin = (MobileLogin) ACache.get(WordTranslateSearchActivity.this).getAsObject("login_infor_key");
                if (mobileLogin != null) {
                    getDatas(searchWord);
                } else {
                    loadingLayout.showContent();
                    SnackBarTool.show(WordTranslateSearchActivity.this, getString(R.string.no_login_hint));
                }
            }
        });

        //下拉刷新控件
        smoothRefreshLayout = findViewById(R.id.smoothRefreshLayout);
        final WaveTextRefreshView header = new WaveTextRefreshView(this);
        header.setText(getString(R.string.app_name));
        header.setWaveColor(R.color.fast_fragment_titlebar_bg);
        header.setTextColor(R.color.white);
        header.setBackgroundColor(getResources().getColor(R.color.fast_translate_gray_bg));
        smoothRefreshLayout.setHeaderView(header);
        smoothRefreshLayout.setEnableKeepRefreshView(true);

        //上拉加载更多控件
        final LoadMoreView footer = new LoadMoreView(this);
        smoothRefreshLayout.setFooterView(footer);
        // Load-more is switched on so that reaching the footer calls onLoadingMore below.
        smoothRefreshLayout.setDisableLoadMore(false);
        smoothRefreshLayout.setDisablePerformLoadMore(false);

        smoothRefreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                // The login is reread before each refresh. If it is present, refresh mode is set
                // and the request is sent. If it is missing, the indicator is stopped here, since
                // no request will run to stop it, and the login screen is opened.
                mobileLogin = (MobileLogin) ACache.get(WordTranslateSearchActivity.this).getAsObject("login_infor_key");
                if (mobileLogin != null) {
                    isRefreshed = true;
                    isLoaded = false;
                    getDatas(searchWord);
                } else {
                    smoothRefreshLayout.refreshComplete();
                    startActivity(new Intent(WordTranslateSearchActivity.this, LoginActivity.class));
                }
            }

            @Override
            public void onLoadingMore() {
                mobileLogin = (MobileLogin) ACache.get(WordTranslateSearchActivity.this).getAsObject("login_infor_key");
                if (mobileLogin != null) {
                    // Load-more mode; getDatas will add one to page before sending.
                    isLoaded = true;
                    isRefreshed = false;
                    getDatas(searchWord);
                } else {
                    smoothRefreshLayout.refreshComplete();
                    startActivity(new Intent(WordTranslateSearchActivity.this, LoginActivity.class));
                }
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.fragment_recycleview_item_line));

        // Each row shows the document name, the first ten characters of createTime and a "from
        // ---> to" language direction.
        adapter = new RecyclerViewCommonAdapter<WordTranslateHistory.ResultBean.ListBean>(this, R.layout.fragment_translate_list_item, totalDatas) {

            @Override
            public void convert(RecyclerViewCommonViewHolder holder, final WordTranslateHistory.ResultBean.ListBean listBean) {
                TextView translateContentTv = holder.getView(R.id.or_tv);
                translateContentTv.setText(listBean.getDocument());

                holder.setText(R.id.date_tv, listBean.getCreateTime().substring(0,10));
                holder.setText(R.id.la_direction_tv, StringTool.getLanguage(languageList,listBean.getFrom()) + " ---> " + StringTool.getLanguage(languageList,listBean.getTo()));
                holder.setImageResource(R.id.identification_icon, R.mipmap.list_word_icon);

                // Status "0" hides the state label, uses black text and opens the details screen
                // on tap. Status "3" shows the in-translation label with text in the title-bar
                // colour, and a tap only shows a wait message. Any other value changes neither the
                // label nor the colour.
                final String translateStatus = listBean.getStatus();

                TextView stateTv = holder.getView(R.id.state_tv);
                if ("0".equals(translateStatus)){
                    stateTv.setVisibility(View.GONE);
                    translateContentTv.setTextColor(Color.BLACK);
                }
                if ("3".equals(translateStatus)){
                    stateTv.setVisibility(View.VISIBLE);
                    stateTv.setText(getString(R.string.in_translation));
                    translateContentTv.setTextColor(getResources().getColor(R.color.fast_fragment_titlebar_bg));
                }

                holder.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("0".equals(translateStatus)){
                            Intent intent = new Intent(WordTranslateSearchActivity.this, TranslateDetailsActivity_NoBottomView.class);
                            // The whole record is passed to the details screen under "data_key".
                            intent.putExtra("data_key",listBean);
                            startActivity(intent);
                        }
                        if ("3".equals(translateStatus)){
                            SnackBarTool.show(WordTranslateSearchActivity.this, getString(R.string.in_translation_wait));
                        }
                    }
                });
            }

            @Override
            protected void updateOneData(RecyclerViewCommonViewHolder holder, WordTranslateHistory.ResultBean.ListBean listBean) {
            }

            @Override
            protected int comparisonTime(int position) {
                return 0;
            }
        };

        recyclerView.setAdapter(adapter);
        // First load: both flags are false and page is 1.
        getDatas(searchWord);
    }

    /**
     * Builds form parameters from the cached login and the current page, posts them, and merges
     * the parsed WordTranslateHistory into totalDatas according to the mode flags. It does nothing
     * when mobileLogin is null.
     */
    private void getDatas(final String word) {
        if (mobileLogin != null) {
            Map<String, String> params = new HashMap<>();
            params.put("userId", "" + mobileLogin.getUser_id());
            params.put("apiKey", mobileLogin.getApi_key());
            params.put("token", mobileLogin.getToken());
            // This default value is overwritten below in refresh or load-more mode. Example: after
            // the first load page is 1, a load-more sends 2, a second load-more sends 3, and a
            // refresh sends 1 again.
            params.put("pageNumber", "" + page);
            if (isRefreshed) {
                page = 1;
                params.put("pageNumber", "" + page);
            }
            if (isLoaded) {
                page++;
                params.put("pageNumber", "" + page);
            }
            // Twenty records per page, filtered by document name on the search word.
            params.put("pageSize", "20");
            params.put("docName", word);

            OkHttp3Utils.getInstance();
            OkHttp3Utils.post("https://www.translate-service.example/cipol/doc_api/doc_trans/find_record", params, WordTranslateHistory.class, WordTranslateSearchActivity.this, new OkHttp3Utils.DataCallbackListener<WordTranslateHistory>() {
                @Override
                public void dataCallbackSuccess(final WordTranslateHistory data) {
                    // The refresh or load-more indicator is stopped before the response is looked
                    // at, whatever it contains.
                    smoothRefreshLayout.refreshComplete();

                    // A successful but empty page only swaps the empty layout's tip to the
                    // no-result text and hides the loading view. The list still holds what it had.
                    if (data != null && "200".equals(data.getCode()) && data.getResult() != null && data.getResult().getList() != null && data.getResult().getList().size() == 0) {
                        fastTranslateEmptyLayout.setTipsText(getString(R.string.no_search_result));
                        loadingLayout.showContent();
                    }

                    if (data != null && "200".equals(data.getCode())) {
                        // First load: the rows are appended to the still-empty list.
                        if (!isRefreshed && !isLoaded) {//第一次进入页面显示的
                            totalDatas.addAll(data.getResult().getList());
                            adapter.notifyDataSetChanged();
                            loadingLayout.showContent();
                        } else if (data.getResult().isHasNextPage()) {
                            if (isRefreshed) {
                                totalDatas.clear();
                                totalDatas.addAll(data.getResult().getList());
                            } else {
                                totalDatas.addAll(data.getResult().getList());
                            }
                            adapter.notifyDataSetChanged();
                            loadingLayout.showContent();
                        }else {
                            // This was the last page: a load-more appends and tells the user that
                            // everything has been loaded.
                            if (isLoaded) {
                                totalDatas.addAll(data.getResult().getList());
                                adapter.notifyDataSetChanged();
                                SnackBarTool.show(WordTranslateSearchActivity.this, getString(R.string.all_datas));
                            }
                            if (isRefreshed) {//刷新结果只有一页时也替换列表
                                totalDatas.clear();
                                totalDatas.addAll(data.getResult().getList());
                                adapter.notifyDataSetChanged();
                                loadingLayout.showContent();
                            }
                        }

                    }
                }

                @Override
                public void dataCallbackError(String error) {
                    // The indicator is stopped first, then the error state replaces the content.
                    smoothRefreshLayout.refreshComplete();
                    if (isLoaded) {//加载更多失败时页码退回，下次重新请求这一页
                        page--;
                    }
                    SnackBarTool.show(WordTranslateSearchActivity.this, getString(R.string.get_data_fail));
                    loadingLayout.showDataError();
                }
            });
        }
    }
}
