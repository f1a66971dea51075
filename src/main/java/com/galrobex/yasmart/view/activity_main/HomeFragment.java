/*
 * Shows a meal list fetched through HomeFragmentPresenterImp and switches the states of a
 * LoadingLayout. On view creation, a connected device calls getData, which shows loading and asks
 * the presenter using the cached login object, while an offline device gets an error state with
 * retry. The presenter answers through the HomeFragmentView callbacks. showMealList builds the
 * list and shows content, and getDataFail shows a data error with retry. Tapping a meal image
 * opens ConfirmOrderActivity.
 */
package com.galrobex.yasmart.view.activity_main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.activity_login.MobileLogin;
import com.galrobex.yasmart.entity.fragment_home.MealList;
import com.galrobex.yasmart.presenter.fragment_home.HomeFragmentPresenterImp;
import com.galrobex.yasmart.tools.adapter.RecyclerViewCommonAdapter;
import com.galrobex.yasmart.tools.adapter.RecyclerViewCommonViewHolder;
import com.galrobex.yasmart.tools.cache.ACache;
import com.galrobex.yasmart.tools.net.NetDetector;
import com.galrobex.yasmart.view.activity_order.ConfirmOrderActivity;
import com.galrobex.yasmart.view.fragment.LazyFragment;
import com.galrobex.yasmart.widget.layout.LoadingLayout;
import com.galrobex.yasmart.widget.snackbar.SnackBarTool;

public class HomeFragment extends LazyFragment implements View.OnClickListener,HomeFragmentView {


    @BindView(R.id.banner)
    ImageView banner;
    @BindView(R.id.load_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.meal_recyclerview)
    RecyclerView mealRecyclerView;
    private Unbinder unbinder;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
            View view = LayoutInflater.from(getActivity())
                    .inflate(R.layout.fragment_home, null);
        setContentView(view);
        unbinder = ButterKnife.bind(this, view);
        // Network state is checked once here. Later attempts only happen through the retry
        // listeners.
        if (NetDetector.isNetworkConnected(getActivity())){
            getData();
        }else{
            showNoNetStateView();
        }


    }

    private void getData(){
        loadingLayout.showLoading();
        // A new presenter is created for each request. The login object is read from ACache under
        // "login_infor_key", and the cast passes null through if nothing is cached.
        new HomeFragmentPresenterImp(this)
                .showMealList((MobileLogin) ACache.get(getActivity()).getAsObject("login_infor_key"));
    }
    private void showNoNetStateView(){
        loadingLayout.showError();
        // Retry checks the network again. If it is still offline, the error state is shown again
        // and this listener stays in place for the next tap.
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetDetector.isNetworkConnected(getActivity())){
                    getData();
                }else{
                    loadingLayout.showError();
                }
            }
        });

    }
    private void initViews() {
       // Only called from showMealList, so the banner responds to taps only after a successful
       // load.
       banner.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.banner:
                SnackBarTool.show(getActivity(),getString(R.string.module_not_finish));
                break;
        }
    }

    @Override
    protected void onDestroyViewLazy() {

        super.onDestroyViewLazy();
        if (unbinder!=null){
            unbinder.unbind();
        }
    }

    @Override
    public void showMealList(final MealList mealList) {
        // The layout manager and adapter are rebuilt on every successful load, replacing any
        // earlier list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mealRecyclerView.setLayoutManager(layoutManager);
        mealRecyclerView.setAdapter(new RecyclerViewCommonAdapter<MealList.ProductListDataBean>(getContext(),
                R.layout.meal_recyclerview_item,mealList.getProductListData()) {
            @Override
            public void convert(RecyclerViewCommonViewHolder holder, final MealList.ProductListDataBean result) {
                // Glide loads the product image into each row's meal image view.
                Glide.with(getActivity()).load(result.getImg_product()).into((ImageView) holder.getView(R.id.meal_image));
                holder.setOnClickListener(R.id.meal_image, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(getActivity(), ConfirmOrderActivity.class);
                        // The tapped product is passed to the order screen under MEAL_OGJ_KEY.
                        intent.putExtra(ConfirmOrderActivity.MEAL_OGJ_KEY,result);
                        startActivity(intent);
                    }
                });
            }

            @Override
            protected void updateOneData(RecyclerViewCommonViewHolder holder, MealList.ProductListDataBean result) {

            }

            @Override
            protected int comparisonTime(int futureTime) {
                return 0;
            }
        });
        // Content is shown only after the adapter is attached, so the list appears already filled.
        loadingLayout.showContent();
        initViews();
    }

    @Override
    public void getDataFail() {
        // Uses the data error state, which differs from showError used when offline, so the two
        // failures look different.
        loadingLayout.showDataError();
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetDetector.isNetworkConnected(getActivity())){
                    getData();
                }else{
                    loadingLayout.showError();
                }
            }
        });
    }
}
