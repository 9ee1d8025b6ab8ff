/*
 * Declares the server's endpoints for Retrofit, which builds the implementation in Derzzi. Each
 * method returns an unsent Call that RestCaller enqueues or a test executes.
 */
package com.app.derzzi.restiapis;

import com.app.derzzi.models.category.CategoriesResponse;
import com.app.derzzi.models.getOrders.OrdersResponse;
import com.app.derzzi.models.products.ProductResponse;
import com.app.derzzi.models.signup.SignupResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The shop server's calls.
 */
public interface RestApis {

    @GET("categories")
    Call<CategoriesResponse> getCategories();

    @GET("products")
    Call<ProductResponse> getProducts(@Query("category_id") String categoryId);

    @FormUrlEncoded
    @POST("signup")
    Call<SignupResponse> signup(@Field("name") String name, @Field("phone") String phone, @Field("email") String email);

    @FormUrlEncoded
    @POST("feedback")
    Call<GenericResponse> feedback(@Field("auth") String auth, @Field("feedback") String feedback);

    /**
     * Fetched with POST, so the auth travels in the form body rather than in the URL.
     */
    @FormUrlEncoded
    @POST("orders")
    Call<OrdersResponse> getOrders(@Field("auth") String auth);

    /**
     * lat and lng are written as decimal text, e.g. 0.0 when no position was found.
     */
    @FormUrlEncoded
    @POST("place_order")
    Call<GenericResponse> placeOrder(@Field("auth") String auth, @Field("product_id") String productId,
                                     @Field("is_urgent") String isUrgent, @Field("price") String price,
                                     @Field("time") String time, @Field("pick_time") String pickTime,
                                     @Field("address") String address, @Field("lat") double lat, @Field("lng") double lng);
}
