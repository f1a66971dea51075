package com.galrobex.yasmart.view.activity_order;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.alipay.sdk.app.PayTask;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.HashMap;
import java.util.Map;

/**
 * Test-only billing, registered in robolectric.properties: PayTask answers as the stand-in does
 * (unpaid) unless a test sets {@link #paid}; then a payment answers paid (resultStatus 9000).
 */
@Implements(PayTask.class)
public class ShadowPayTask {
    public static boolean paid;

    @RealObject
    private PayTask payTask;

    @Implementation
    protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
        if (!paid) {
            return reflector(PayTaskReflector.class, payTask).payV2(orderInfo, showLoading);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        return result;
    }

    @ForType(PayTask.class)
    interface PayTaskReflector {
        @Direct
        Map<String, String> payV2(String orderInfo, boolean showLoading);
    }
}
