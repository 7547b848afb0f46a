// Stand-in for the Alipay SDK (billing; not served by Maven Central and the payment service cannot be had here), with only the members this app calls.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Alipay payment. No payment service here: payV2 always answers unpaid, resultStatus "6001" (user
 * cancelled). Nothing is ever paid.
 */
public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "Payment not available (stand-in): cancelled, nothing paid");
        return result;
    }
}
