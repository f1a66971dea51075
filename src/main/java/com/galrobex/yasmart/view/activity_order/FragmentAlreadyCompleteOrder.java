/*
 * Shows the signed-in user's completed orders as a paged list fetched by POST, with
 * pull-to-refresh, load-more, a confirmed delete, an order-details screen and a repurchase screen.
 * The refresh listener sets the isRefreshed/isLoaded pair and calls getDatas, which reads the pair
 * to pick the page number. Its callback reads the same pair to decide whether to clear or append
 * to totalDatas. The adapter renders straight from totalDatas, so every removal or append is
 * followed by a notify call. Views must be bound before initViews runs, and EventBus is registered
 * in onCreateViewLazy and unregistered in onDestroyViewLazy so that Integer index events can
 * remove rows.
 */
package com.galrobex.yasmart.view.activity_order;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.activity_login.MobileLogin;
import com.galrobex.yasmart.entity.base_java_bean.BaseBean;
import com.google.gson.Gson;
import com.galrobex.yasmart.entity.fragment_already_com_order.AlreadyCompleteOrder;
import com.galrobex.yasmart.tools.adapter.RecyclerViewCommonAdapter;
import com.galrobex.yasmart.tools.adapter.RecyclerViewCommonViewHolder;
import com.galrobex.yasmart.tools.cache.ACache;
import com.galrobex.yasmart.tools.http.OkHttp3Utils;
import com.galrobex.yasmart.tools.string.StringTool;
import com.galrobex.yasmart.view.activity_login.LoginActivity;
import com.galrobex.yasmart.view.fragment.LazyFragment;
import com.galrobex.yasmart.widget.layout.FastTranslateEmptyLayout;
import com.galrobex.yasmart.widget.layout.LoadMoreView;
import com.galrobex.yasmart.widget.layout.LoadingLayout;
import com.galrobex.yasmart.widget.layout.WaveTextRefreshView;
import com.galrobex.yasmart.widget.snackbar.SnackBarTool;
import com.galrobex.yasmart.widget.view.RecyclerViewEmptySupport;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;
import me.dkzwm.widget.srl.SmoothRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentAlreadyCompleteOrder extends LazyFragment {
    private Unbinder unbinder;
    @BindView(R.id.load_layout)
    LoadingLayout loadingLayout;
    //刷新控件
    @BindView(R.id.smoothRefreshLayout)
    SmoothRefreshLayout smoothRefreshLayout;
    //自定义规定view
    @BindView(R.id.empty_layout)
    FastTranslateEmptyLayout fastTranslateEmptyLayout;

    /**
     * The refresh listener sets these as an exclusive pair before each request. Both stay false
     * for the first load from initViews, so that load keeps the current page and appends. Nothing
     * resets them after a request, so a retry repeats the last gesture's mode.
     */
    private boolean isRefreshed = false;
    private boolean isLoaded = false;

    @BindView(R.id.recyclerView)
    RecyclerViewEmptySupport recyclerView;
    //适配器
    private RecyclerViewCommonAdapter<AlreadyCompleteOrder.RowsBean> adapter;

    //页数
    private int page = 1;

    //数据源
    private List<AlreadyCompleteOrder.RowsBean> totalDatas;

    //登陆信息类
    private MobileLogin mobileLogin;

    //删除订单时的提示框
    private QMUITipDialog qmuiTipDialog;

    public FragmentAlreadyCompleteOrder() {
        totalDatas = new ArrayList<AlreadyCompleteOrder.RowsBean>();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_word_translate, null);
        // Binding must happen here, before initViews, because initViews dereferences every
        // @BindView field; unbinder is kept for onDestroyViewLazy.
        unbinder = ButterKnife.bind(this, rootView);
        setContentView(rootView);

        //eventbus
        EventBus.getDefault().register(this);

        qmuiTipDialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(getString(R.string.being_delete_order))
                .create();

        // Runs last so the bound views and the tip dialog already exist; it also starts the first
        // data request.
        initViews();
    }

    /**
     * Configures the header, footer, refresh listener, list and adapter, then loads the first page
     * with both mode flags false.
     */
    private void initViews() {
        //初始化header
        WaveTextRefreshView waveTextRefreshView = new WaveTextRefreshView(getActivity());
        waveTextRefreshView.setText(getString(R.string.app_name));
        waveTextRefreshView.setWaveColor(R.color.fast_fragment_titlebar_bg);
        waveTextRefreshView.setTextColor(Color.WHITE);
        waveTextRefreshView.setBackgroundColor(getResources().getColor(R.color.white));
        smoothRefreshLayout.setHeaderView(waveTextRefreshView);
        //头部下拉弹起不恢复原位
        smoothRefreshLayout.setEnableKeepRefreshView(true);
        //点起底部加载
        LoadMoreView loadMoreView = new LoadMoreView(getActivity());
        smoothRefreshLayout.setFooterView(loadMoreView);
        smoothRefreshLayout.setDisableLoadMore(false);
        smoothRefreshLayout.setDisablePerformLoadMore(false);

        // Both callbacks re-read the login from the cache. If no login is cached, they end the
        // spinner and open LoginActivity instead of sending a request.
        smoothRefreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                //刷新加载数据
                mobileLogin = (MobileLogin) ACache.get(getActivity()).getAsObject
                        ("login_infor_key");
                if(mobileLogin != null) {
                    // The flags must be set before getDatas because getDatas reads them to choose
                    // the page, and its callback reads them again to decide whether to clear the
                    // list.
                    isRefreshed = true;
                    isLoaded = false;
                    getDatas();
                }else {
                    // Without refreshComplete the header would keep spinning, because no request
                    // callback will end it.
                    smoothRefreshLayout.refreshComplete();
                    //跳转到登录
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }

            @Override
            public void onLoadingMore() {
                //加载更多
                mobileLogin = (MobileLogin) ACache.get(getActivity()).getAsObject
                        ("login_infor_key");
                if(mobileLogin != null) {
                    isLoaded = true;
                    isRefreshed = false;
                    getDatas();
                }else {
                    // Ends the footer's loading state for the same reason as the refresh branch,
                    // since no request is sent.
                    smoothRefreshLayout.refreshComplete();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(),DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.fragment_recycleview_item_line));
        recyclerView.addItemDecoration(itemDecoration);

        //添加mEmptyView
        fastTranslateEmptyLayout.setTipsImageView(R.mipmap.order_already_finish_empty);
        fastTranslateEmptyLayout.setTipsText(getString(R.string.no_already_finish_order_hint));
        recyclerView.setEmptyView(fastTranslateEmptyLayout);

        // Each row shows the product logo, its name with unit price and count, the original and
        // discounted prices, a line total, and three buttons.
        adapter = new RecyclerViewCommonAdapter<AlreadyCompleteOrder.RowsBean>(getContext(), R.layout.fragment_completed_order_list_item,
                totalDatas) {

            @Override
            protected int comparisonTime(int position) {
                return 0;
            }

            @Override
            public void convert(RecyclerViewCommonViewHolder holder, final AlreadyCompleteOrder.RowsBean item) {

                //商品logo
                RequestOptions options = new RequestOptions().centerCrop()
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher);

                ImageView productLogo = holder.getView(R.id.product_logo);
                // Passing the fragment to Glide ties the image load to the fragment's lifecycle.
                Glide.with(FragmentAlreadyCompleteOrder.this).load(item.getOrder_product_info().getImg_product_logo())
                        .apply(options).into(productLogo);

                String productName = item.getOrder_product_info().getProduct_name();
                // The price and count are joined with the element and ten-thousand-character
                // strings. For example, price 10 and count 5 give " (10<element>
                // 5<ten_thousand_character>)".
                String unitValue = " (" + item.getOrder_product_info().getProduct_price() +
                        getString(R.string.element) + " " + item.getOrder_product_info().getProduct_num() +
                        getString(R.string.ten_thousand_character) + ")";
                holder.setText(R.id.title_tv, productName + unitValue);

                //原价
                TextView originalPriceTv = holder.getView(R.id.original_price_tv);
                //优惠价
                TextView preferentialTv = holder.getView(R.id.preferential_tv);
                // When product_sale is null or empty, this block changes neither price view, so
                // those views keep whatever text and visibility they already had.
                if(item.getOrder_product_info().getProduct_sale() != null && !"".equals(item.getOrder_product_info().getProduct_sale())) {
                    // The match is on the exact text "1.0", so "1" or "1.00" fall into the
                    // discounted branch and show a struck-through original price.
                    if("1.0".equals(item.getOrder_product_info().getProduct_sale())) {
                        //字数原价和优惠价是相同的
                        preferentialTv.setText(getString(R.string.money) + item.getOrder_product_info().getProduct_price());
                        originalPriceTv.setVisibility(View.GONE);
                    }else {
                        originalPriceTv.setVisibility(View.VISIBLE);
                        originalPriceTv.setText(getString(R.string.money) + item.getOrder_product_info().getProduct_price());
                        //中间添加横线
                        originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        //优惠后的值
                        float totalPrice = Float.parseFloat(StringTool.getUnPayTotalPrice(item.getOrder_product_info().getProduct_price(),
                                item.getOrder_product_info().getProduct_sale()));
                        String afterPriceValue = StringTool.getTwoDecimal(totalPrice);
                        preferentialTv.setText(getString(R.string.money) + afterPriceValue);
                    }
                }


                //合计优惠后价格
                TextView priceTv = holder.getView(R.id.price_tv);
                //jisuan
                String afterPriceValue = StringTool.getTwoDecimal
                        (Float.parseFloat(StringTool.getTotalPrice(StringTool.getUnPayTotalPrice
                                (item.getOrder_product_info().getProduct_price(), item.getOrder_product_info().getProduct_sale()),
                                Integer.parseInt(item.getOrder_product_num()))));
                // The line total feeds the discounted unit price and the purchased count into
                // StringTool.getTotalPrice, then formats the result to two decimals.
                // Integer.parseInt throws NumberFormatException if order_product_num is not
                // integer text.
                priceTv.setText(getString(R.string.money) + afterPriceValue);

                //购买数
                holder.setText(R.id.num_tv, getString(R.string.buy_count)
                        + ": " + item.getOrder_product_num());


                //删除按钮
                holder.setOnClickListener(R.id.delete_order_button, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read from the holder at click time rather than when the
                        // row was bound, so it reflects rows removed since then.
                        deleteOrderHint(holder.getAdapterPosition(), item.getOrder_num());
                    }
                });

                //订单详情按钮
                holder.setOnClickListener(R.id.order_details_button, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), OrderDetailsAlreadyDoneActivity.class);
                        // The row index is sent as a string, alongside the order number;
                        // onMessageEventMainThread removes rows by an Integer index in this same
                        // numbering.
                        intent.putExtra(OrderDetailsAlreadyDoneActivity.INDEX, "" + holder.getAdapterPosition());
                        intent.putExtra(OrderDetailsAlreadyDoneActivity.IS_SHOW_BOTTOM_VIEW, true);
                        intent.putExtra(OrderDetailsAlreadyDoneActivity.ORDER_NUMBER_KEY, item.getOrder_num());
                        startActivity(intent);
                    }
                });

                //重新购买
                holder.setOnClickListener(R.id.repurchase_button, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转到确认订单界面
                        Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class);
                        // Only the product id is passed; ConfirmOrderActivity builds the new order
                        // from it.
                        intent.putExtra(ConfirmOrderActivity.PRODUCT_KEY, item.getOrder_product_id());
                        startActivity(intent);
                    }
                });
            }

            @Override
            protected void updateOneData(RecyclerViewCommonViewHolder holder, AlreadyCompleteOrder.RowsBean item) {

            }
        };
        recyclerView.setAdapter(adapter);

        //获取全局信息
        mobileLogin = (MobileLogin) ACache.get(getActivity()).getAsObject
                ("login_infor_key");
        // The first request runs with both flags false, so page 1 is requested and its rows are
        // appended to the still-empty list.
        getDatas();
    }

    //删除订单
    private void deleteOrderHint(final int adapterPosition, final String order_num){
        // Only the confirm action calls deleteOrder; cancel just closes the dialog, so nothing is
        // sent and no row changes.
        new QMUIDialog.MessageDialogBuilder(getActivity())
                .setTitle(getString(R.string.tips))
                .setMessage(getString(R.string.delete_order_hint))
                .addAction(getString(R.string.cancle), new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(getString(R.string.determine), new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        //删除操作
                        deleteOrder(adapterPosition, order_num);
                    }
                })
                .create(R.style.QMUI_Dialog).show();
    }

    /**
     * Posts the order number with the cached credentials. On a 200 reply it removes the row at the
     * position captured when the delete button was clicked.
     */
    private void deleteOrder(final int adapterPosition, String order_num) {
        if(qmuiTipDialog != null) {
            qmuiTipDialog.show();
        }
        //post request
        Map<String, String> map = new HashMap<>();
        map.put("user_id", "" + mobileLogin.getUser_id());
        map.put("api_key", mobileLogin.getApi_key());
        map.put("token", mobileLogin.getToken());

        map.put("order_num", order_num);

        OkHttp3Utils.getInstance();
        OkHttp3Utils.post("https://www.transapi.example/cipol/trans_api/pro_order/del_order",
                map, String.class,
                this,
                new OkHttp3Utils.DataCallbackListener<String>() {
                    @Override
                    public void dataCallbackSuccess(String loadDatas) {
                        //操作成功
                        if(qmuiTipDialog != null) {
                            qmuiTipDialog.dismiss();
                        }

                        // The reply is parsed as BaseBean. A null body or any code other than 200
                        // only dismisses the tip, with no message and no row removed.
                        if(loadDatas != null && 200 == new Gson().fromJson(loadDatas, BaseBean.class).code) {
                            //请求成功
                            totalDatas.remove(adapterPosition);
                            recyclerView.getAdapter().notifyItemRemoved(adapterPosition);
                            // Rebinds the rows from the removed index onward, because each of them
                            // has moved up by one.
                            recyclerView.getAdapter().notifyItemRangeChanged(adapterPosition, totalDatas.size());
                        }
                    }

                    @Override
                    public void dataCallbackError(String errorInfor) {
                        //操作失败
                        if(qmuiTipDialog != null) {
                            qmuiTipDialog.dismiss();
                        }
                        // A transport failure leaves the list untouched and shows only a short
                        // message.
                        SnackBarTool.show(getActivity(), getString(R.string.operation_fail));
                    }
                });
    }


    //获取已完成订单列表
    private void getDatas() {
        //判断是否登录
        if(mobileLogin == null) {
            // With no login, the error layout is shown and no request is sent. The refresh
            // listeners never reach this branch because they check the login first, so only the
            // initial load and retries do.
            SnackBarTool.show(getActivity(), getString(R.string.no_login_no_select_order_list));
            //加载失败
            loadingLayout.showDataError();
            return;
        }
        //post request
        Map<String, String> map = new HashMap<>();
        map.put("user_id", "" + mobileLogin.getUser_id());
        map.put("api_key", mobileLogin.getApi_key());
        map.put("token", mobileLogin.getToken());

        //页数
        map.put("page_num", "" + page);
        // The page_num written just above is overwritten here when a flag is set, because
        // HashMap.put replaces the value. A refresh sends 1 and a load-more sends the incremented
        // page; the first load sends page unchanged.
        if(isRefreshed) {
            page = 1;
            map.put("page_num", "" + page);
        }
        if(isLoaded) {
            page++;
            map.put("page_num", "" + page);
        }

        //每页数据
        map.put("page_size", "20");

        OkHttp3Utils.getInstance();
        OkHttp3Utils.post("https://www.transapi.example/cipol/trans_api/pro_order/queryPaiedOrderList",
                map, AlreadyCompleteOrder.class,
                this,
                new OkHttp3Utils.DataCallbackListener<AlreadyCompleteOrder>() {
                    @Override
                    public void dataCallbackSuccess(AlreadyCompleteOrder loadDatas) {
                        // Called first so the header or footer stops animating whatever the reply
                        // contains.
                        smoothRefreshLayout.refreshComplete();
                        if(loadDatas != null) {

                            // A null body or a non-200 code leaves both the list and the loading
                            // layout as they were.
                            if(200 == loadDatas.getCode()) {
                                // Only a refresh clears the old rows; the first load and load-more
                                // append to them.
                                if(isRefreshed) {
                                    //刷新
                                    totalDatas.clear();
                                }
                                //首次加载、刷新、加载更多
                                totalDatas.addAll(loadDatas.getRows());
                                adapter.notifyDataSetChanged();
                                //加载成功
                                loadingLayout.showContent();
                                // The end-of-data message is shown only for load-more, and page
                                // keeps its incremented value.
                                if(!loadDatas.isIsHaveNextPage() && isLoaded) {
                                    //没有下一页
                                    SnackBarTool.show(getActivity(), getString(R.string.all_datas));
                                }
                            }
                        }
                    }

                    @Override
                    public void dataCallbackError(String errorInfor) {
                        //加载失败
                        smoothRefreshLayout.refreshComplete();
                        SnackBarTool.show(getActivity(), getString(R.string.get_data_fail));
                        // Lowering the page means the next load-more raises it back to the same
                        // number. For example, a failed request for page 3 leaves page at 2, and
                        // the next one asks for 3 again.
                        if(isLoaded) {
                            //加载更多失败,页数回退,重试时再请求这一页
                            page--;
                        }
                        loadingLayout.showDataError();
                        // The retry calls getDatas with the mode flags unchanged, so a failed
                        // load-more is retried as a load-more.
                        loadingLayout.setRetryListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadingLayout.showLoading();
                                getDatas();
                            }
                        });
                    }
                });
    }


    /**
     * 在主线程接收事件，移除指定位置的订单
     * @param deleteIndex 要移除的订单位置
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMainThread(Integer deleteIndex) {
        // intValue() is needed because List.remove(Integer) would select remove(Object) and search
        // for an equal element instead of removing by position.
        totalDatas.remove(deleteIndex.intValue());
        recyclerView.getAdapter().notifyItemRemoved(deleteIndex);
        recyclerView.getAdapter().notifyItemRangeChanged(deleteIndex, totalDatas.size());
    }

    @Override
    protected void onDestroyViewLazy() {
        // unbind clears the view fields. Unregistering pairs with the registration in
        // onCreateViewLazy, so no index event reaches the fragment once its views are gone.
        if(unbinder != null) {
            unbinder.unbind();
        }
        //eventbus
        //解除注册
        EventBus.getDefault().unregister(this);
        super.onDestroyViewLazy();
    }
}
