package com.melrolor.PayU;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ServiceInterface {
    //Create service call of server to get hash key for making transaction
    @Multipart
    @POST("http://demo-host.example/app-folder/payumoney/new_hash.php")
    Call<String> getHashCall(@Part("key") RequestBody key, @Part("txnid") RequestBody txnid, @Part("amount") RequestBody amount, @Part("productinfo") RequestBody productInfo, @Part("firstname") RequestBody firstname, @Part("email") RequestBody email);

}
