package com.melnofen.timelapse.data

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Runs the call and hands its body to onSuccess on a 2xx answer; otherwise onError gets "Erreur <code>"
 * for an HTTP error, or the exception's message for a transport failure. A Call<Void> hands on null.
 */
internal fun <T> Call<T>.deliver(onSuccess: (T) -> Unit, onError: (String) -> Unit) {
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            // A 2xx answer with an empty body arrives as null through the unchecked cast, which is
            // what a Call<Void> receives.
            @Suppress("UNCHECKED_CAST")
            if (response.isSuccessful) onSuccess(response.body() as T) else onError("Erreur ${response.code()}")
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            // A failure without a message gives onError an empty string.
            onError(t.message ?: "")
        }
    })
}
