/*
 * Fetches a URL's response body as a string in the background through Ion and passes the outcome
 * to an OnRequestComplete listener. When the connectivity check fails, no request is made and the
 * listener is never called; the user only sees the toast that the check shows.
 */
package com.melrivex.lottery.helpermethods;

import android.content.Context;
import android.util.Log;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

public class Connections {
 private static final String USE_EM = "";

	private static final String PCODE_INFO = "";

	public static final String DID_I_WIN = "";
	public static final String LISTING_XML = "";
    public static final String LISTING_JSON = "";
    public static final String RESULT_BY_QUICK_PICKS = "";
    public static final String GRAPH_BREAKDOWN = "";
    public static final String RESULT_PICK_SMART = "";

    public static void SendHttpPostRequest(Context ctx, String url,
                                           final OnRequestComplete complete) {


        if (!Utils.isConnectingToInternet(ctx))
            return;

        Log.v("url", url);

        Ion.with(ctx).load(url).asString()
                .setCallback(new FutureCallback<String>() {
                    @Override
                    public void onCompleted(Exception e, String result) {


                        try {
                            Log.v("Res", " Result : " + result);
                            // The listener also runs for failures, receiving a non-null e with
                            // whatever result Ion produced, and anything the listener throws is
                            // caught here and only printed.
                            complete.onRequestComplete(e, result);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                });


    }
}
