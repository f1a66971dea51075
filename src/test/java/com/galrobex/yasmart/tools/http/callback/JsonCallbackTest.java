/*
 * Each test enqueues one answer on a fresh MockWebServer and calls OkHttp3Utils.get or post with a
 * Recorder as listener. It then idles the main looper until the Recorder is called. Finally it
 * checks both what the Recorder received and the request the server saw.
 */
package com.galrobex.yasmart.tools.http.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galrobex.yasmart.AppTestBase;
import com.galrobex.yasmart.entity.base_java_bean.SimpleResponse;
import com.galrobex.yasmart.tools.http.OkHttp3Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Runs OkHttp3Utils.get and post against a local MockWebServer and checks what JsonCallback hands
 * to the listener: the raw text for String.class, a Gson-filled bean otherwise, and the error
 * message for a 500 answer.
 */
@RunWith(RobolectricTestRunner.class)
public class JsonCallbackTest extends AppTestBase {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // A new server per test, on a local port, shut down in tearDown.
        server = new MockWebServer();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void postWithStringClassHandsBackRawBody() throws Exception {
        // The trailing text keeps the body from being valid JSON, so the test passes only if the
        // String.class path skips parsing.
        String raw = "{\"code\":1,\"msg\":\"ok\"} plus text that is not JSON";
        server.enqueue(new MockResponse().setBody(raw));
        Map<String, String> params = new HashMap<>();
        params.put("word", "hello");
        Recorder recorder = new Recorder();

        // The String.class argument selects the raw-text path; the fourth argument is a tag.
        OkHttp3Utils.post(server.url("/translate").toString(), params, String.class, "test", recorder);
        awaitCallback(recorder);

        assertNull(recorder.error);
        assertEquals(raw, recorder.data);
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        // Post sends the params form-encoded in the body.
        assertEquals("word=hello", request.getBody().readUtf8());
    }

    @Test
    public void getWithBeanClassFillsBeanByGson() throws Exception {
        // The body carries the same code and msg fields as the bean, so Gson fills both.
        server.enqueue(new MockResponse()
                .setHeader("Content-Type", "application/json")
                .setBody("{\"code\":200,\"msg\":\"done\"}"));
        Map<String, String> params = new HashMap<>();
        params.put("lang", "en");
        Recorder recorder = new Recorder();

        OkHttp3Utils.get(server.url("/languages").toString(), params, SimpleResponse.class, "test", recorder);
        awaitCallback(recorder);

        assertNull(recorder.error);
        assertTrue(recorder.data instanceof SimpleResponse);
        SimpleResponse bean = (SimpleResponse) recorder.data;
        assertEquals(200, bean.code);
        assertEquals("done", bean.msg);
        RecordedRequest request = server.takeRequest();
        assertEquals("GET", request.getMethod());
        // Get sends the params as query parameters.
        assertEquals("en", request.getRequestUrl().queryParameter("lang"));
    }

    @Test
    public void serverErrorReachesDataCallbackError() throws Exception {
        // The body is a valid SimpleResponse, yet the 500 status makes the call fail.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"code\":500,\"msg\":\"boom\"}"));
        Recorder recorder = new Recorder();

        OkHttp3Utils.post(server.url("/translate").toString(), new HashMap<String, String>(), SimpleResponse.class, "test", recorder);
        awaitCallback(recorder);

        assertNull(recorder.data);
        // The listener gets the fixed failure text rather than the msg from the body, and no data.
        assertEquals("操作失败，请您稍后重试", recorder.error);
    }

    /**
     * The main looper is paused under Robolectric, so the posted callbacks only run when it is
     * idled; this idles it until the listener fired, for at most about five seconds.
     */
    private static void awaitCallback(Recorder recorder) throws InterruptedException {
        ShadowLooper mainLooper = shadowOf(Looper.getMainLooper());
        // A five-second limit, so a missing callback fails the test instead of hanging it.
        long deadline = System.currentTimeMillis() + 5000;
        while (!recorder.called && System.currentTimeMillis() < deadline) {
            mainLooper.idle();
            // Sleeps only while still waiting, which gives the request's background work time to
            // post its callback.
            if (!recorder.called) {
                Thread.sleep(20);
            }
        }
        assertTrue("listener was not called within 5 s", recorder.called);
    }

    /**
     * Keeps what the listener received.
     */
    private static class Recorder implements OkHttp3Utils.DataCallbackListener<Object> {
        /**
         * Volatile, so values set by a callback on another thread are seen by the polling loop.
         */
        volatile boolean called;
        volatile Object data;
        volatile String error;

        @Override
        public void dataCallbackSuccess(Object data) {
            this.data = data;
            // called is set after data, so once the loop sees it the data is already in place.
            called = true;
        }

        @Override
        public void dataCallbackError(String errorMessage) {
            this.error = errorMessage;
            called = true;
        }
    }
}
