/*
 * Lists the signed-in user's points history page by page in a RecyclerView, 20 rows per request,
 * and loads the next page when the user pulls up. The cached login is read once in onCreate, and
 * its user id, api key and token go into every POST. Rows from every page accumulate in
 * totalDatas, which the adapter displays directly, so appending rows and calling
 * notifyDataSetChanged is all a page load needs. Once the server's total equals the number of rows
 * held, no more rows are appended and a snackbar says all data is shown.
 */
package com.galrobex.yasmart.view.activity_integral;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.activity_integral.IntegralList;
import com.galrobex.yasmart.entity.activity_login.MobileLogin;
import com.galrobex.yasmart.tools.adapter.RecyclerViewCommonAdapter;
import com.galrobex.yasmart.tools.adapter.RecyclerViewCommonViewHolder;
import com.galrobex.yasmart.tools.cache.ACache;
import com.galrobex.yasmart.tools.http.OkHttp3Utils;
import com.galrobex.yasmart.tools.net.NetDetector;
import com.galrobex.yasmart.view.base.YouMengSessionActivity;
import com.galrobex.yasmart.widget.layout.LoadMoreView;
import com.galrobex.yasmart.widget.layout.LoadingLayout;
import com.galrobex.yasmart.widget.snackbar.SnackBarTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;
import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class IntegralDetailsActivity extends YouMengSessionActivity{
    @BindView(R.id.return_icon)
    ImageView returnIcon;
    @BindView(R.id.load_layout)
    LoadingLayout load_layout;
    @BindView(R.id.smoothRefreshLayout)
    SmoothRefreshLayout smoothRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private RecyclerViewCommonAdapter<IntegralList.RowsBean> adapter;
    /**
     * Shared with the adapter by reference; rows are only ever appended here, never replaced.
     */
    private List<IntegralList.RowsBean> totalDatas = new ArrayList<>();
    /**
     * Next page number to request, starting at 1; getData post-increments it, so the first call
     * sends 1 and the next sends 2.
     */
    private int page = 1;
    /**
     * Read once in onCreate before any request; getData reads it without a null check, and
     * IntegralActivity opens this screen only when a cached login exists.
     */
    private MobileLogin mobileLogin;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_details);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.fast_fragment_titlebar_bg),0);
        initViews();
        // Must be read before showLoading, because getData uses it straight away.
        mobileLogin = (MobileLogin) ACache.get(this).getAsObject("login_infor_key");
        if(NetDetector.isNetworkConnected(this)){
            showLoading();
        }else{
            showNoNetStateView();
        }
    }

    private void initViews(){
        returnIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //上拉加载更多
        smoothRefreshLayout.setEnableKeepRefreshView(true);
        LoadMoreView loadMoreView = new LoadMoreView(this);
        smoothRefreshLayout.setFooterView(loadMoreView);
        // Pull-down refresh is off and load-more is on, so onRefreshing stays empty and only the
        // pull-up gesture triggers requests.
        smoothRefreshLayout.setDisableRefresh(true);
        smoothRefreshLayout.setDisableLoadMore(false);
        smoothRefreshLayout.setDisablePerformLoadMore(false);
        smoothRefreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {}
            @Override
            public void onLoadingMore() {
                // Each pull-up requests the next page; both response callbacks call
                // refreshComplete to end the footer's loading state.
                getData();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this,R.drawable.fragment_recycleview_item_line));
        recyclerView.addItemDecoration(dividerItemDecoration);

        // The adapter is given totalDatas itself, so rows added later with addAll appear after
        // notifyDataSetChanged.
        adapter = new RecyclerViewCommonAdapter<IntegralList.RowsBean>(this,R.layout.activity_integral_details_list_item,totalDatas) {

            @Override
            protected void updateOneData(RecyclerViewCommonViewHolder holder, IntegralList.RowsBean integral) {

            }

            @Override
            protected int comparisonTime(int past) {
                return 0;
            }

            // Fills one row: the type text, the first ten characters of the time string (so it
            // must be at least that long) and the points, which must parse as an int.
            @Override
            public void convert(RecyclerViewCommonViewHolder holder, IntegralList.RowsBean integral) {
                //描述
                holder.setText(R.id.describe_tv,integral.getUpdTypeStr());
                //时间 年-月-日
                holder.setText(R.id.time_tv,integral.getTimeStr().substring(0,10));
                //积分
                if(Integer.parseInt(integral.getUserInegral())>0){
                    // Positive amounts get an explicit plus, e.g. "50" shows as "+50"; zero and
                    // negatives such as "-20" are shown as given.
                    holder.setText(R.id.score_tv,"+"+integral.getUserInegral());
                }else{
                    holder.setText(R.id.score_tv,integral.getUserInegral());
                }
            }
        };
        recyclerView.setAdapter(adapter);
    }

    private void showLoading(){
        // Only the first load, or a retry after being offline, shows the full loading view; later
        // pages show progress in the footer.
        load_layout.showLoading();
        //获取积分清单
        getData();
    }

    private void showNoNetStateView(){
        // Retry re-checks connectivity and loads through showLoading only when connected,
        // otherwise it shows the error again.
        load_layout.showError();
        load_layout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(NetDetector.isNetworkConnected(IntegralDetailsActivity.this)){
                    showLoading();
                }else{
                    load_layout.showError();
                }
            }
        });
    }

    private void getData(){
        Map<String,String> map = new HashMap<>();
        // The user id is converted to text because every form value in the map is a String.
        map.put("user_id",""+mobileLogin.getUser_id());
        map.put("api_key",mobileLogin.getApi_key());
        map.put("token",mobileLogin.getToken());
        // Post-increment sends the current page and advances the counter, e.g. page 1 is sent and
        // page becomes 2; a failed request steps it back.
        map.put("page_num",""+(page++));
        map.put("page_size","20");
        // Called before the static post; its return value is unused.
        OkHttp3Utils.getInstance();
        // The response is parsed into IntegralList and delivered to one of the two callbacks
        // below, with this activity passed as context.
        OkHttp3Utils.post("https://www.doc-translate.example/cipol/app_api/integral/queryIntegralList",
                map, IntegralList.class, this,
                new OkHttp3Utils.DataCallbackListener<IntegralList>() {
                    @Override
                    public void dataCallbackSuccess(IntegralList integralList) {
                        smoothRefreshLayout.refreshComplete();
                        // Rows are used only when a body came back with code 200; any other reply
                        // is handled as a failed request.
                        if(null!=integralList&&200==integralList.getCode()){
                            // Compares the server's total, a string, with the row count already
                            // held. E.g. a total of "45" with 40 rows held appends this page,
                            // while "40" with 40 held shows the all-data snackbar instead.
                            if(!integralList.getTotal().equals(""+totalDatas.size())){
                                totalDatas.addAll(integralList.getRows());
                                adapter.notifyDataSetChanged();
                            }else{
                                SnackBarTool.show(IntegralDetailsActivity.this,getString(R.string.all_datas));
                            }
                            // Content is shown in both branches, replacing the initial loading
                            // view.
                            load_layout.showContent();
                        }else{
                            dataCallbackError(null);
                        }
                    }

                    @Override
                    public void dataCallbackError(String error) {
                        // Failure ends the footer's loading state, shows a snackbar and steps the
                        // counter back, so the next pull-up asks for the same page again. While no
                        // row is held yet, the full loading view gives way to the data-error view,
                        // whose retry loads again.
                        smoothRefreshLayout.refreshComplete();
                        //加载失败
                        SnackBarTool.show(IntegralDetailsActivity.this,getString(R.string.get_data_fail));
                        page--;
                        if(totalDatas.isEmpty()){
                            load_layout.showDataError();
                            load_layout.setRetryListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showLoading();
                                }
                            });
                        }
                    }
                });
    }
}
