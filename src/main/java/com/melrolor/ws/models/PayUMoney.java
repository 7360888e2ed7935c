package com.melrolor.ws.models;

/**
 * Stored PayU money data (DataWrapper.fromJsonPay); nothing reads a field of it yet.
 */
public class PayUMoney {
}
