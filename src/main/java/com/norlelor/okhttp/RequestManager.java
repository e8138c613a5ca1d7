/*
 * Sends a JSON POST asynchronously. One OkHttp client is shared by every call, and the response or
 * failure arrives on the caller's callback.
 */
package com.norlelor.okhttp;

import com.norlelor.okhttp.net.RequestCreateManager;

import gala.okhttp3.Callback;
import gala.okhttp3.OkHttpClient;

public class RequestManager {

    private static final OkHttpClient client = new OkHttpClient();

    public static void postRequestByJson(String url, String json, Callback callback) {
        client.newCall(RequestCreateManager.createPostRequest(url, json)).enqueue(callback);
    }
}
