/*
 * Declares the Retrofit HTTP interface the app uses for shops, products, comments, rates,
 * addresses, profile, notifications, payments, catalogue lists, login and registration. Each
 * method returns an unexecuted Call that the caller runs with execute or enqueue, and its body is
 * converted into the named model type. Fixed paths are resolved against the Retrofit base URL.
 * Methods taking @Url instead receive an address built by the caller, so any id or language
 * segment lives in that string. Authenticated calls take the Authorization header value as a
 * parameter and send it unchanged.
 */
package com.daldetia.clean.cleaningapp.Network;

import com.daldetia.clean.cleaningapp.Models.AddingAddressResponse;
import com.daldetia.clean.cleaningapp.Models.AddressesResponse;
import com.daldetia.clean.cleaningapp.Models.BaseResponse;
import com.daldetia.clean.cleaningapp.Models.CategoryModel;
import com.daldetia.clean.cleaningapp.Models.CategoryResponse;
import com.daldetia.clean.cleaningapp.Models.EditeProfileResponse;
import com.daldetia.clean.cleaningapp.Models.LoginResponseModel;
import com.daldetia.clean.cleaningapp.Models.MyBank;
import com.daldetia.clean.cleaningapp.Models.MyCities;
import com.daldetia.clean.cleaningapp.Models.MyFavourites;
import com.daldetia.clean.cleaningapp.Models.MyRate;
import com.daldetia.clean.cleaningapp.Models.NotificationModel;
import com.daldetia.clean.cleaningapp.Models.OrdersResponse;
import com.daldetia.clean.cleaningapp.Models.PaymentResponse;
import com.daldetia.clean.cleaningapp.Models.PostStoreCommentResponse;
import com.daldetia.clean.cleaningapp.Models.ProductCommentResponse;
import com.daldetia.clean.cleaningapp.Models.ShopProducts;
import com.daldetia.clean.cleaningapp.Models.ShopService;
import com.daldetia.clean.cleaningapp.Models.ShopsModel;
import com.daldetia.clean.cleaningapp.Models.Slider;
import com.daldetia.clean.cleaningapp.Models.StoreCommentResponse;
import com.daldetia.clean.cleaningapp.Models.StoreModel;
import com.daldetia.clean.cleaningapp.Models.SubcategoryModel;
import com.daldetia.clean.cleaningapp.Models.UserSignUp;

import java.sql.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ServiceApi {

    @GET("shops")
    Call<List<StoreModel>> onGetShop();

    @GET
    Call<List<ShopsModel>> getShops(@Url String LANG_URL);

    /**
     * Sent as a POST with no parameters, and the result is a single ShopProducts, unlike
     * getShopsProducts, which returns a list.
     */
    @POST("shopproduct")
    Call<ShopProducts> getShopProduct();

    @FormUrlEncoded
    @POST("newshop")
    Call<BaseResponse> addShop(
            @Field("name") String name,
            @Field("about") String about,
            @Field("all_week") String all_week,
            @Field("friday") String friday,
            @Field("country_id") int country_id,
            @Field("address") String address,
            @Field("lng") String lng,
            @Field("lat") String lat,
            @Field("image") String image,
            @Field("date") String date,
            @Field("website") String website,
            @Field("phone") String phone,
            @Field("tlb") int tlb,
            @Field("shipping") int shipping,
            @Header("Authorization")String auth
            );
    /**
     * Sends both "datee" and "date" as separate form fields carrying whatever strings the caller
     * passes, and offer goes as an integer, for example 1 becomes "1".
     */
    @FormUrlEncoded
    @POST("newproduct")
    Call<BaseResponse> addNewProduct(
            @Field("name") String name,
            @Field("body") String body,
            @Field("price") String price,
            @Field("category_id") int category_id,
            @Field("subcategory_id") int subcategory_id,
            @Field("image") String image,
            @Field("datee") String datee,
            @Field("offer") int offer ,
            @Field("coupon") String coupon,
            @Field("date") String date,
            @Header("Authorization")String auth
    );

    /**
     * Returns one StoreModel for the shop encoded in the URL, whereas onGetShop returns the full
     * list.
     */
    @GET
    Call<StoreModel> getShopDetails(@Url String LANG_URL);

    @GET
    Call<List<ShopProducts>> getShopsProducts(@Url String LANG_URL);

    @GET
    Call<List<ShopService>> getShopsServices(@Url String LANG_URL);

    @GET
    Call<List<ProductCommentResponse>> getProductsComments(@Url String LANG_URL);

    @GET
    Call<StoreCommentResponse> getStoresComments(@Url String LANG_URL);

    @GET
    Call<List<MyRate>> getStoresRate(@Url String LANG_URL);

    @GET
    Call<AddressesResponse> getAddresses(@Url String LANG_URL);


    /**
     * The address to delete is identified only by the caller-built URL; no body is sent, just the
     * Authorization header.
     */
    @DELETE
    Call<BaseResponse> onDeletAddress(@Url String LANG_URL,@Header("Authorization")String auth);

    /**
     * The target shop is in the URL, while comment and rate travel in the form body; rate is sent
     * as decimal text, so 4 becomes "4".
     */
    @POST
    @FormUrlEncoded
    Call<PostStoreCommentResponse> postShopComment(@Url String LANG_URL,
                                                   @Field("comment") String comment,
                                                   @Field("rate") int rate,
                                                   @Header("Authorization")String auth);

    /**
     * Takes the same field set as onAddingAddress, but the address being edited is chosen by the
     * URL rather than a fixed path.
     */
    @POST
    @FormUrlEncoded
    Call<BaseResponse> OnEditAddress(@Url String LANG_URL,
                                                   @Field("street") String street,
                                                   @Field("address") String address,
                                                   @Field("home_num") String home_num,
                                                   @Field("guide_place") String guide_place,
              @Field("country_id") int country_id,
                                                   @Header("Authorization")String auth);

    /**
     * Creates a new address at the fixed addressSave path; the response type differs from
     * OnEditAddress's plain BaseResponse.
     */
    @POST("addressSave")
    @FormUrlEncoded
    Call<AddingAddressResponse> onAddingAddress(@Field("street") String street,
                                                @Field("address") String address,
                                                @Field("home_num") String home_num,
                                                @Field("guide_place") String guide_place,
                                                @Field("country_id") int country_id,
                                                @Header("Authorization")String auth);
    /**
     * Both editProfile and editStore post to profile/edit, so only the set of fields sent tells
     * the two requests apart.
     */
    @POST("profile/edit")
    @FormUrlEncoded
    Call<EditeProfileResponse> editProfile(@Field("name") String name,
                                        @Field("phone") String phone,
                                        @Field("email") String email,
                                        @Field("image") String image,
                                        @Field("date") String date,
                                        @Header("Authorization")String auth);

    /**
     * Carries the shop fields plus email and password in a single form; unlike addShop it has no
     * tlb field.
     */
    @POST("profile/edit")
    @FormUrlEncoded
    Call<EditeProfileResponse> editStore(@Field("name") String name,
                                         @Field("about") String about,
                                         @Field("all_week") String all_week,
                                         @Field("friday") String friday,
                                         @Field("country_id") int country_id,
                                         @Field("address") String address,
                                         @Field("lng") String lng,
                                         @Field("lat") String lat,
                                         @Field("image") String image,
                                         @Field("date") String date,
                                         @Field("website") String website,
                                         @Field("phone") String phone,
                                         @Field("shipping") int shipping,
                                         @Field("email") String email,
                                         @Field("password") String password,
                                         @Header("Authorization")String auth);

    /**
     * Requires the Authorization header; the list returned is whatever the server associates with
     * that header value.
     */
    @GET("notifications")
    Call<List<NotificationModel>> onGetNotifications(@Header("Authorization")String auth);

    /**
     * Like onDeletAddress, the notification is identified only through the caller-built URL.
     */
    @DELETE
    Call<BaseResponse> onDeletNotification(@Url String LANG_URL,@Header("Authorization")String auth);



    /**
     * date is a java.sql.Date converted with toString, which gives yyyy-mm-dd, while datee and
     * time are free strings. products is a single string, so any collection must be serialized by
     * the caller before this call.
     */
    @FormUrlEncoded
    @POST("pays")
    Call<PaymentResponse> onPay(@Field("status") int status,
                                @Field("name") String name,
                                @Field("bank_id") int bank_id,
                                @Field("address_id") int address_id,
                                @Field("iban") String iban,
                                @Field("products") String products,
                                @Field("image") String image,
                                @Field("date") Date date,
                                @Field("datee") String datee,
                                @Field("time")String time,
                                @Field("total_price") String total_price,
                                @Header("Authorization")String auth);

    @GET("shopcategory")
    Call<List<CategoryModel>> onGetShopCategories();

    @GET("sliders")
    Call<List<Slider>> getSliders();

    @GET("categories")
    Call<List<CategoryResponse>> getCategories();

    @GET("subcategories")
    Call<List<SubcategoryModel>> getSubCategories();

    /**
     * Returns a MyCities wrapper object rather than a list, unlike the other catalogue calls.
     */
    @GET("countries")
    Call<MyCities> getCities();

    @GET("banks")
    Call<List<MyBank>> getBanks();

    @GET("likes")
    Call<List<MyFavourites>> getLikes(@Header("Authorization")String auth);

    @GET("orders")
    Call<List<OrdersResponse>> getUserOrders(@Header("Authorization")String auth);


    /**
     * Takes no Authorization header; the credentials travel as form fields in the body.
     */
    @POST("login")
    @FormUrlEncoded
    Call<LoginResponseModel> onLogin(@Field("email") String email,
                               @Field("password") String password);

    /**
     * Sends password and password_confirmation exactly as given; this interface does not compare
     * them.
     */
    @POST("register")
    @FormUrlEncoded
    Call<UserSignUp> onRegester(@Field("email") String email,
                                @Field("name") String name,
                                @Field("password") String password,
                                @Field("password_confirmation") String password_confirmation);
}
