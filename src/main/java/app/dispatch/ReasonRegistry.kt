/*
 * Holds BitLabs' advertising id and an optional API client in process-wide mutable fields. client
 * stays null until one is assigned, so callers check it before sending.
 */
package app.dispatch

import app.callback.ReasonBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/** BitLabs' shared state: the advertising id and, once set up, the client of its API. */
object ReasonRegistry {
    @JvmField var advertisingId = ""
    @JvmField var client: Client? = null

    class Client(baseUrl: String) {
        val api: Api = Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create())
            .build().create(Api::class.java)
    }

    interface Api {
        @POST
        fun sendReason(@Url url: String, @QueryMap params: Map<String, String>, @Body body: ReasonBody): Call<ResponseBody>
    }
}
