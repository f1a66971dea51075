/*
 * Fetches product details for order confirmation and submits the order map, turning each
 * asynchronous model result into a view call. Details reach the view only with code 200. The
 * submission result branches on its code, and a transport error also counts as a failed
 * submission. The model is created per presenter, and detachView nulls the view so late results
 * are ignored.
 */
package com.galrobex.yasmart.presenter.activity_order;

import android.util.Log;

import com.galrobex.yasmart.entity.activity_order.BuildOrder;
import com.galrobex.yasmart.entity.activity_order.Order;
import com.galrobex.yasmart.model.RequestResultListener;
import com.galrobex.yasmart.model.activity_order.ConfirmOrderActivityModel;
import com.galrobex.yasmart.model.activity_order.ConfirmOrderActivityModelImp;
import com.galrobex.yasmart.view.activity_order.ConfirmOrderActivityView;

import java.util.Map;

public class ConfirmOrderActivityPresenterImp implements ConfirmOrderActivityPresenter {

    private ConfirmOrderActivityModel confirmOrderActivityModel;
    private ConfirmOrderActivityView confirmOrderActivityView;

    public ConfirmOrderActivityPresenterImp(ConfirmOrderActivityView confirmOrderActivityView) {
        this.confirmOrderActivityView = confirmOrderActivityView;
        confirmOrderActivityModel = new ConfirmOrderActivityModelImp();
    }

    @Override
    public void getProductDetails(String productId) {

        // The view is not told when the details are null or carry a non-200 code; getDataFail
        // follows only onError.
        confirmOrderActivityModel.getProductDetails(productId, new RequestResultListener<Order>() {
            @Override
            public void onSuccess(Order order) {
                if (null != confirmOrderActivityView && null != order) {
                    if (200 == order.getCode()) {
                        confirmOrderActivityView.bindValue(order);
                    }

                }
            }

            @Override
            public void onError(String error) {
                if (null != confirmOrderActivityView)
                    confirmOrderActivityView.getDataFail();

            }
        });

    }

    @Override
    public void buildOrder(Map<String, String> map) {

        confirmOrderActivityModel.buildOrder(map, new RequestResultListener<BuildOrder>() {
            @Override
            public void onSuccess(BuildOrder buildOrder) {

                // These log lines sit outside the view check, so they still fire after the view is
                // detached.
                Log.e("订单", "请求数据成功");

                if (null != confirmOrderActivityView) {

                    if (null != buildOrder) {
                        // 200 and 420 have their own callbacks; any other code, like a null body,
                        // reaches the view as a failed submission.
                        if (200 == buildOrder.getCode()) {
                            confirmOrderActivityView.orderBuild(buildOrder);
                        } else if (420 == buildOrder.getCode()) {
                            // The literal 420 is passed rather than the response, so the view
                            // receives the code alone.
                            confirmOrderActivityView.orderState(420);
                        } else {
                            confirmOrderActivityView.orderBuildFail();
                        }
                    } else {
                        Log.e("订单", "订单数据为空");
                        confirmOrderActivityView.orderBuildFail();
                    }


                }

            }

            @Override
            public void onError(String error) {
                Log.e("订单", "请求数据失败");
                if (null != confirmOrderActivityView)
                    confirmOrderActivityView.orderBuildFail();
            }
        });

    }

    @Override
    public void detachView() {

        // Requests already in flight are not cancelled here; their callbacks still run and stop at
        // the null-view checks.
        confirmOrderActivityView = null;
    }
}
