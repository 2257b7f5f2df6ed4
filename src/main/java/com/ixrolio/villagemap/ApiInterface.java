/*
 * Retrofit GET calls to caller-given URLs, returning a raw body or a parsed MainModel.
 */
package com.ixrolio.villagemap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiInterface {
    @GET
    Call<ResponseBody> getData(@Url String url);

    @GET
    Call<MainModel> getTopApps(@Url String url);

}
