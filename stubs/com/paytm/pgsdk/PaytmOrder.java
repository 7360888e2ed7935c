/*
 * Stand-in for com.paytm.pgsdk.PaytmOrder (Paytm SDK, not served by any registry): the order's
 * request parameters (MID, ORDER_ID, TXN_AMOUNT, CHECKSUMHASH, ...).
 */
package com.paytm.pgsdk;

import java.util.HashMap;
import java.util.Map;

public class PaytmOrder {
    private final Map<String, String> requestParamMap;

    public PaytmOrder(HashMap<String, String> inRequestParamMap) {
        requestParamMap = inRequestParamMap;
    }

    Map<String, String> getRequestParamMap() {
        return requestParamMap;
    }
}
