/*
 * Declares the Retrofit endpoints of the main API, relative to ApiUrls.BASE_URL. Calls made
 * through the ApiClientProvider client carry its Accept and Authorization headers. Most POST calls
 * send a single form field named data holding a string the caller prepares. Three methods post to
 * api/v1/datas and differ only in the type Gson parses the reply into, so the caller must pick the
 * one that matches the reply it expects.
 */
package app.api;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import model.AboutItem;
import model.AboutResponse;
import model.BaseResponse;
import model.CoinHistoryItem;
import model.DataItemWithImage;
import model.GamesResponse;
import model.ItemListResponse;
import model.LeaderboardEntry;
import model.ReferListResponse;
import model.SliderBannerResponse;

public interface ApiService {

    /**
     * The whole login payload travels in the one data form field.
     */
    @POST("api/v1/user")
    @FormUrlEncoded
    Call<BaseResponse> login(@Field("data") String data);

    @POST("api/v1/datas")
    @FormUrlEncoded
    Call<List<DataItemWithImage>> getDataList(
            @Field("data") String data
    );

    @GET("api/v1/abouts")
    Call<AboutResponse> getAbouts();

    /**
     * The path segment is spelled sldiebanner and must match the server route character for
     * character.
     */
    @GET("api/v1/sldiebanner")
    Call<SliderBannerResponse> getSliderBanners();

    @GET("api/v1/social-links")
    Call<List<AboutItem>> getSocialLinks();

    @GET("api/v1/leaderboard")
    Call<List<LeaderboardEntry>> getLeaderboard();

    /**
     * Retrofit puts refid into the URL path, URL-encoded, so an empty value leaves an empty path
     * segment.
     */
    @GET("api/v1/get_refer_list/{refid}")
    Call<ReferListResponse> getReferList(@Path("refid") String refid);

    @GET("api/v1/redeem")
    Call<ItemListResponse> getRedeem();

    @GET("api/v1/games")
    Call<GamesResponse> getGames();

    /**
     * The email goes in the query string, and this POST has no request body.
     */
    @POST("api/v1/reset-password")
    Call<BaseResponse> requestPasswordReset(
            @Query("email") String email
    );

    @FormUrlEncoded
    @POST("api/v1/update_password")
    Call<BaseResponse> updatePassword(
            @Field("email") String email,
            @Field("password") String password,
            @Field("otp") String otp
    );

    /**
     * Form fields are sent in the order declared, otp before email, which is the reverse of
     * updatePassword.
     */
    @FormUrlEncoded
    @POST("api/v1/verify-otp")
    Call<BaseResponse> verifyOtp(
            @Field("otp") String otp,
            @Field("email") String email
    );

    @FormUrlEncoded
    @POST("api/v1/datas")
    Call<List<CoinHistoryItem>> getDataEntries(
            @Field("data") String data
    );

    @FormUrlEncoded
    @POST("api/v1/update-profile-pass")
    Call<BaseResponse> updateProfilePassword(
            @Field("data") String data
    );

    @FormUrlEncoded
    @POST("api/v1/update-profile")
    Call<BaseResponse> updateProfile(
            @Field("data") String data
    );

    /**
     * The image is sent as a multipart body part, while the JSON data rides in the query string,
     * not as a part.
     */
    @Multipart
    @POST("api/v1/update-profile")
    Call<BaseResponse> updateProfileWithImage(
            @Part MultipartBody.Part body,
            @Query("data") String jsonData
    );

    @FormUrlEncoded
    @POST("api/v1/datas")
    Call<BaseResponse> updateData(
            @Field("data") String data
    );
}
