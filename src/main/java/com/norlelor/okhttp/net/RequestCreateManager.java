/*
 * Builds a POST request whose body is the given JSON text, typed application/json in UTF-8.
 * Nothing is sent here.
 */
package com.norlelor.okhttp.net;

import gala.okhttp3.MediaType;
import gala.okhttp3.Request;
import gala.okhttp3.RequestBody;

public class RequestCreateManager {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static Request createPostRequest(String url, String json) {
        return new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build();
    }
}
