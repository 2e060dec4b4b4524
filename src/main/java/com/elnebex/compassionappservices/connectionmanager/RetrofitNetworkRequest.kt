package com.elnebex.compassionappservices.connectionmanager

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit services of the holds and packets calls, with Gson bodies.
 */
object RetrofitNetworkRequest {
    /**
     * baseUrl must end with "/" unless it is a bare host; Retrofit throws on one it can't use.
     */
    fun retrofit(baseUrl: String): Retrofit {
        return Retrofit.Builder()
            .baseUrl(CASConfiguration.localUrl(baseUrl))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
