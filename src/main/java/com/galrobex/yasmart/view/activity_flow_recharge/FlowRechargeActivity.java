/*
 * The recharge screen opened from the "me" page: shows the remaining quota the page passed in the
 * "surplus_flow" extra (none from the item row) and, below it, the plan list of HomeFragment, whose
 * plans open the order confirmation.
 */
package com.galrobex.yasmart.view.activity_flow_recharge;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jaeger.library.StatusBarUtil;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.view.activity_main.HomeFragment;
import com.galrobex.yasmart.view.base.YouMengSessionFragmentActivity;

/**
 * 流量充值
 */
public class FlowRechargeActivity extends YouMengSessionFragmentActivity {

    public static final String SURPLUS_FLOW = "surplus_flow";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flow_recharge);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.fast_fragment_titlebar_bg), 0);
        findViewById(R.id.return_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //剩余流量，只有从头部进入时才有
        String surplusFlow = getIntent().getStringExtra(SURPLUS_FLOW);
        TextView surplusFlowTv = findViewById(R.id.surplus_flow_tv);
        if (surplusFlow == null) {
            surplusFlowTv.setVisibility(View.GONE);
        } else {
            surplusFlowTv.setText(getString(R.string.current_surplus_flow) + surplusFlow);
        }
        //套餐列表
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.meal_container, new HomeFragment())
                    .commit();
        }
    }
}
