/*
 * Does its work in the constructor, so creating the object starts the request; callers keep no
 * reference, and the callbacks run on the executor set in Derzzi.
 */
package com.app.derzzi.restiapis;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Enqueues a call and hands its outcome to the handler: a 2xx answer to onSuccess, another status
 * to onFailure with the error body read as a GenericResponse, an exception to onApiCrash.
 */
public class RestCaller {

    public RestCaller(final iResponseHandler handler, Call call, final int REQ_CODE) {
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    handler.onSuccess(call, response, REQ_CODE);
                    return;
                }
                GenericResponse error;
                try {
                    // A missing or unreadable error body, or text Gson rejects, goes to onApiCrash
                    // instead of onFailure.
                    error = new Gson().fromJson(response.errorBody().string(), GenericResponse.class);
                } catch (Exception e) {
                    handler.onApiCrash(call, e, REQ_CODE);
                    return;
                }
                // Gson can still yield null here when the error body is empty.
                handler.onFailure(call, error, REQ_CODE);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                handler.onApiCrash(call, t, REQ_CODE);
            }
        });
    }
}
