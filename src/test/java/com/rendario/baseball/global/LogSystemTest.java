/*
 * Runs the SDK log system against a local LogServer on port 18080. The server's accept hook
 * records posts to /tga/log and answers every request with a state value the test can set. The
 * tests cover four behaviours: pending database rows going up in one batch, direct uploads with a
 * failing server and gzip for large bodies, TA entries kept after a server error, and which answer
 * states mark rows as uploaded. The helpers reach LogContext and UploadLogService by reflection,
 * so one upload round can run at once and the test can wait until the OkHttp dispatcher is idle.
 */
package com.rendario.baseball.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norlelor.okhttp.RequestManager;
import com.rendario.galabasesdk.galalog.log.LogManager;
import com.rendario.galabasesdk.galalog.log.db.LogBean;
import com.rendario.galabasesdk.galalog.log.internal.LogContext;
import com.rendario.galabasesdk.galalog.log.internal.UploadLogService;
import com.rendario.galabasesdk.galalog.ta.TAManager;
import com.rendario.galabasesdk.logmanageradapter.LogManagerHelper;
import com.rendario.logserver.LogServer;
import com.sun.net.httpserver.HttpServer;

import gala.okhttp3.OkHttpClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

public class LogSystemTest extends AppTest {
    /**
     * The test and the server's accept hook share this list and state; the thread-safe list and
     * the volatile field allow the hook to run off the test thread.
     */
    private final List<JsonArray> taPosts = new CopyOnWriteArrayList<>();
    /**
     * accept returns this value as the server's answer, 0 unless a test sets it; the state test
     * shows that 0 and 5 mark rows uploaded and 7 does not.
     */
    private volatile int state;
    private LogServer server;

    @Before
    public void setUp() throws Exception {
        // Robolectric has no ANDROID_ID.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // Uploads started by the app reach this port; the override keeps TA batches apart and
        // replies with the current state.
        server = new LogServer(18080) {
            @Override
            protected int accept(String path, JsonArray records) {
                // The super call still fills records and encodings, which sent() and the gzip
                // check read.
                super.accept(path, records);
                if (path.equals("/tga/log")) {
                    taPosts.add(records);
                }
                return state;
            }
        };
    }

    @After
    public void stopServer() {
        // Stopping after each test frees port 18080 for the next one.
        server.stop();
    }

    @Test
    public void pendingRowsGoUpInOneBatch() throws Exception {
        start();
        LogManager.platform().error("first", "batch");
        LogManagerHelper.getInstance().log(game, Log.WARN, "second", "batch");
        // The platform logger and the helper both write rows with upload status 0, and one round
        // sends both.
        assertEquals(2, pending().size());
        uploadRound();
        JsonObject first = sent("batch").get(0);
        assertEquals("first", text(first));
        assertTrue(first.get("occurrenceTime").getAsString().matches("\\d{4}-\\d\\d-.+"));
        // Each key=value pair is compared as a whole string, so a failure names the field; in the
        // first record of this two-row batch logIndex reads 1/2.
        for (String field : "logIndex=1/2 devId=device-1 netState=MOBILE channel=default_channel game=1".split(" ")) {
            String key = field.split("=")[0];
            assertEquals(field, key + "=" + first.get(key).getAsString());
        }
        assertTrue(first.get("uploadExtraInfo").getAsString().endsWith(", 1"));
        assertTrue(pending().isEmpty());
    }

    @Test
    public void directUploadSendsATextOnceAcceptedAndGzipsLargeBodies() throws Exception {
        start();
        server.stop();
        // While this 500 server holds the port, the first direct upload does not count as sent.
        HttpServer failing = failingServer(18080, new AtomicInteger());
        LogManager.uploadLogDirectly("small", "direct"); // a server error does not count as sent
        settle();
        failing.stop(0);
        // After the failing server stops, setUp starts a fresh recording server on the same port;
        // the 1,100,000-character text is large enough to be gzipped.
        setUp();
        String large = "x".repeat(1_100_000);
        LogManager.uploadLogDirectly(large, "direct");
        settle();
        LogManager.uploadLogDirectly(large, "direct");
        LogManager.uploadLogDirectly("small", "direct");
        settle();
        // Of the direct uploads after the restart the server holds two, the first being the large
        // text, and at least one request arrived gzip-encoded.
        assertEquals(2, sent("direct").size());
        assertEquals(large, text(sent("direct").get(0)));
        assertTrue(server.encodings.contains("gzip"));
    }

    @Test
    public void taEntriesStayOnServerErrorThenGoUpInOneRound() throws Exception {
        TAManager ta = TAManager.getInstance();
        // The list is read through reflection and cleared, so entries left by earlier tests are
        // not counted.
        List<String> logList = ReflectionHelpers.getField(ta, "logList");
        logList.clear();
        ta.init(app(), 1, "");
        ta.log(new JSONObject().put("event", "first"));
        Thread.sleep(1000); // an upload by the empty-URL init would come 1 s early
        AtomicInteger failed = new AtomicInteger();
        // Port 18081 answers 500; waitFor returns once it has been hit and the shared
        // RequestManager client runs no call, so the entry's fate is settled before the size
        // check.
        HttpServer failing = failingServer(18081, failed);
        ta.init(app(), 1, "http://localhost:18081");
        OkHttpClient client = ReflectionHelpers.getStaticField(RequestManager.class, "client");
        waitFor(() -> failed.get() > 0 && client.dispatcher().runningCallsCount() == 0);
        failing.stop(0);
        assertEquals(1, logList.size()); // a server error keeps the entry
        long init = System.nanoTime();
        ta.init(app(), 1, "http://localhost:18080");
        ta.log(new JSONObject().put("event", "second"));
        waitFor(logList::isEmpty);
        // After re-init on 18080 the upload comes no sooner than 15 s (15e9 ns) later, as a single
        // post holding both entries, each with the common device fields.
        assertTrue(System.nanoTime() - init >= 15e9);
        assertEquals(1, taPosts.size());
        JsonArray entries = taPosts.get(0);
        assertEquals(2, entries.size());
        for (JsonElement entry : entries) {
            for (String key : "game system systemVersion deviceType version androidIdUuid utcTime channel channelInfo".split(" ")) {
                assertTrue(key, entry.getAsJsonObject().has(key));
            }
        }
    }

    @Test
    public void onlyStatesZeroAndFiveMarkRowsUploaded() throws Exception {
        start();
        LogManager.platform().error("one", "state");
        uploadRound();
        state = 5;
        LogManager.platform().error("two", "state");
        uploadRound();
        state = 7;
        LogManager.platform().error("three", "state");
        uploadRound();
        assertEquals(List.of("one 1", "two 2", "three 2"), sent("state").stream()
                .map(record -> text(record) + record.get("uploadExtraInfo").getAsString().split(",")[1])
                .collect(Collectors.toList()));
        assertEquals("three", pending().get(0).logInfo);
        // Rows that went up have status 1 and a non-zero upload time.
        assertTrue(logContext().logDataOperator.queryAllByUploadStatus(1, -1).get(1).uploadTime > 0);
        // The non-accepting state 7 is reported in a separate record under its own tag, whose text
        // holds the state.
        assertTrue(sent("日志系统上传打点").stream().anyMatch(report -> text(report).contains("\"state\":7")));
    }

    /** Answers every request with status 500. */
    private static HttpServer failingServer(int port, AtomicInteger hits) throws Exception {
        HttpServer failing = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        failing.createContext("/", exchange -> {
            hits.incrementAndGet();
            // A length of -1 tells HttpServer to send no body; hits counts each request.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        return failing;
    }

    private List<LogBean> pending() {
        // Upload status 0 selects rows still waiting to go up.
        return logContext().logDataOperator.queryAllByUploadStatus(0, -1);
    }

    private static LogContext logContext() {
        // The private logContext field gives access to the database operator and the upload
        // service.
        return ReflectionHelpers.getField(LogManager.getInstance(), "logContext");
    }

    /** One round of the 60 s task, now. */
    private void uploadRound() throws Exception {
        // The nested class named $1 is built with the live service as its enclosing instance and
        // run on the test thread.
        Class<?> round = Class.forName(UploadLogService.class.getName() + "$1");
        ((Runnable) ReflectionHelpers.callConstructor(round,
                ClassParameter.from(UploadLogService.class, logContext().uploadLogService))).run();
        settle();
    }

    /** Also waits for the calls its callbacks start. */
    private void settle() throws Exception {
        // Polls the live dispatcher count rather than joining a single call.
        OkHttpClient client = ReflectionHelpers.getField(logContext().uploadLogService, "okHttpClient");
        waitFor(() -> client.dispatcher().runningCallsCount() == 0);
    }

    private List<JsonObject> sent(String tag) {
        // Copies the /log records first so that records arriving meanwhile do not disturb the
        // stream, then keeps those with the given tag.
        return List.copyOf(server.records.get("/log")).stream().map(JsonElement::getAsJsonObject)
                .filter(record -> tag.equals(record.get("tag").getAsString())).collect(Collectors.toList());
    }

    private static String text(JsonObject record) {
        // The logged text is the first element of logStack.
        return record.getAsJsonArray("logStack").get(0).getAsString();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Checks every 50 ms and fails the test once 20 s pass without the condition holding.
        for (long deadline = System.currentTimeMillis() + 20_000; !condition.getAsBoolean(); Thread.sleep(50)) {
            assertTrue(System.currentTimeMillis() < deadline);
        }
    }
}
