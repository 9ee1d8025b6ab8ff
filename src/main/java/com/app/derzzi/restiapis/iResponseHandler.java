/*
 * Exactly one of the three methods is called per request, and the request code given to RestCaller
 * tells the caller's requests apart.
 */
package com.app.derzzi.restiapis;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Receives the outcome of a call started by RestCaller, with the request code it was given.
 */
public interface iResponseHandler {

    void onSuccess(Call call, Response response, int REQ_CODE);

    void onFailure(Call call, GenericResponse serverResponse, int REQ_CODE);

    void onApiCrash(Call call, Throwable th, int REQ_CODE);
}
