/*
 * Declares the licence check call, which POSTs a device id and a purchase code as query parameters
 * and gets back a VerifyResponse.
 */
package app.license;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LicenseApi {

    @POST("verify/envato")
    Call<VerifyResponse> verifyEnvato(
            @Query("id") String deviceId,
            @Query("pac") String purchaseCode
    );
}
