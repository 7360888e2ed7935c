/*
 * Holds one payment order's eight values, all fixed at construction: six come from the caller, and
 * the order and customer ids are generated in the constructor. Every field has a getter and none
 * has a setter, so a new amount or callback means building a new object.
 */
package com.melrolor.ws.models;

/**
 * The fields of one Paytm order; the order and customer ids are made once, when it is built.
 */
public class PaytmCheckSum {
    private String mId;
    private String orderId;
    private String custId;
    private String channelId;
    private String txnAmount;
    private String website;
    private String callBackUrl;
    private String industryTypeId;

    public PaytmCheckSum(String mId, String channelId, String txnAmount, String website, String callBackUrl, String industryTypeId) {
        this.mId = mId;
        this.orderId = "ORDER" + System.currentTimeMillis();
        // System.nanoTime() has an arbitrary origin and may be negative, so custId can read like
        // "CUST-123456" and is not a time of day.
        this.custId = "CUST" + System.nanoTime();
        this.channelId = channelId;
        this.txnAmount = txnAmount;
        this.website = website;
        this.callBackUrl = callBackUrl;
        this.industryTypeId = industryTypeId;
    }

    public String getmId() {
        return mId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getCustId() {
        return custId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getTxnAmount() {
        return txnAmount;
    }

    public String getWebsite() {
        return website;
    }

    public String getCallBackUrl() {
        return callBackUrl;
    }

    public String getIndustryTypeId() {
        return industryTypeId;
    }
}
