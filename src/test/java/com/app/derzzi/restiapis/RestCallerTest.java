/*
 * Checks that RestCaller sorts each call's result into one of iResponseHandler's three callbacks
 * and passes the request code through unchanged. Each outcome is reduced to a string, so one
 * assertion covers the kind, the payload and the code.
 */
package com.app.derzzi.restiapis;

import com.app.derzzi.R;
import com.app.derzzi.ShopTest;
import com.app.derzzi.models.category.CategoriesResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RestCallerTest extends ShopTest {

    /**
     * Reset before each call so that the wait ends on this call's outcome, not on the previous
     * one.
     */
    private String outcome;

    private final iResponseHandler handler = new iResponseHandler() {
        @Override
        public void onSuccess(Call call, Response response, int REQ_CODE) {
            outcome = "success " + ((CategoriesResponse) response.body()).getCategories().size() + " " + REQ_CODE;
        }

        @Override
        public void onFailure(Call call, GenericResponse serverResponse, int REQ_CODE) {
            outcome = "failure " + serverResponse.getMsg() + " " + REQ_CODE;
        }

        @Override
        public void onApiCrash(Call call, Throwable th, int REQ_CODE) {
            outcome = "crash " + REQ_CODE;
        }
    };

    private String call(String baseUrl, int REQ_CODE) throws Exception {
        outcome = null;
        RestApis api = new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).build().create(RestApis.class);
        // Only constructed: the outcome reaches the handler without any other method being called.
        new RestCaller(handler, api.getCategories(), REQ_CODE);
        idleUntil(() -> outcome != null);
        return outcome;
    }

    @Test
    public void handsEachOutcomeOnWithItsRequestCode() throws Exception {
        String shop = RuntimeEnvironment.getApplication().getString(R.string.base_url);
        // Six categories in the shop's data reach onSuccess with code 1.
        assertEquals("success 6 1", call(shop, 1));
        // the shop has no such call: its error body is read as a GenericResponse
        assertEquals("failure No such call 2", call(shop + "none/", 2));
        // nothing listens there
        assertEquals("crash 3", call("http://127.0.0.1:1/", 3));
    }
}
