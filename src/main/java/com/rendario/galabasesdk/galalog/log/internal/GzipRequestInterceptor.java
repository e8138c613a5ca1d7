/*
 * An OkHttp interceptor that compresses large request bodies before they are sent. A body that is
 * absent, already carries a Content-Encoding, or is shorter than minLength goes out unchanged. Any
 * other body is gzipped into memory and sent with the same method and content type.
 */
package com.rendario.galabasesdk.galalog.log.internal;

import java.io.IOException;

import gala.okhttp3.Interceptor;
import gala.okhttp3.Request;
import gala.okhttp3.RequestBody;
import gala.okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

/**
 * Gzips request bodies of at least minLength bytes and marks them Content-Encoding: gzip.
 */
public class GzipRequestInterceptor implements Interceptor {

    private final long minLength;

    public GzipRequestInterceptor(long minLength) {
        this.minLength = minLength;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody body = request.body();
        // contentLength is -1 when unknown, so such a body is compressed only when minLength is -1
        // or lower. For example, with minLength 1024 a 500-byte body passes through as it is.
        if (body == null || request.header("Content-Encoding") != null || body.contentLength() < minLength) {
            return chain.proceed(request);
        }
        Buffer buffer = new Buffer();
        // Closing the sink writes the gzip trailer, so the buffer is complete only after this
        // block ends.
        try (BufferedSink gzipSink = Okio.buffer(new GzipSink(buffer))) {
            body.writeTo(gzipSink);
        }
        // The new body has a known length, so the request carries the compressed size instead of
        // the original one.
        RequestBody gzipBody = RequestBody.create(body.contentType(), buffer.readByteString());
        return chain.proceed(request.newBuilder()
                .header("Content-Encoding", "gzip")
                .method(request.method(), gzipBody)
                .build());
    }
}
