/*
 * Checks the OkHttpClient behind the Retrofit instance that OkInstance builds. It covers the
 * Authorization and User-Agent headers, per-request timeouts set through
 * SpecialRequestTimeoutInterceptor headers, and reading String responses as plain text. setUp
 * starts an HttpServer on a free loopback port that stores each request's headers and answers 200,
 * and it clears the stored token. It then derives client from the Retrofit call factory and adds a
 * network interceptor that captures the chain's timeouts. Tests go through send, then read
 * received and timeouts.
 */
package com.fenvonor.zhibo.common.network.okhttp;

import com.fenvonor.zhibo.common.config.user.GlobalUserInfo;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.annotation.Annotation;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The headers and timeouts the client that OkInstance builds puts on every request. */
@RunWith(RobolectricTestRunner.class)
public class InterceptorsTest {

    private HttpServer server;
    private String url;
    /** Headers of the last request the server received. */
    private volatile Headers received;
    /** connect, read and write timeouts of the last request, as the network layer got them. */
    private int[] timeouts;

    /**
     * OkHttp runs network interceptors after the application interceptors, so the one added here
     * sees any timeout changes they made to the chain.
     */
    private OkHttpClient client;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", exchange -> {
            received = exchange.getRequestHeaders();
            // Length -1 sends an empty body, so the status code is all that send checks.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Clears any token left from elsewhere so the first request goes out without
        // Authorization.
        GlobalUserInfo.setToken(null);
        client = ((OkHttpClient) new OkInstance(url).getRetrofit().callFactory()).newBuilder()
                .addNetworkInterceptor(chain -> {
                    // The chain reports the timeouts in force for this call, including overrides
                    // that earlier interceptors set on it.
                    timeouts = new int[]{chain.connectTimeoutMillis(), chain.readTimeoutMillis(), chain.writeTimeoutMillis()};
                    return chain.proceed(chain.request());
                })
                .build();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void send(Request.Builder request) throws Exception {
        // try-with-resources closes the response and releases its connection.
        try (Response response = client.newCall(request.url(url).build()).execute()) {
            assertEquals(200, response.code());
        }
    }

    @Test
    public void authorizationOnlyWithStoredTokenAndVersionAsUserAgent() throws Exception {
        // Read from the package manager so the expected User-Agent follows whatever version name
        // the test build carries.
        String versionName = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionName;

        send(new Request.Builder());
        assertNull(received.getFirst("Authorization"));
        assertEquals("{\"version\":\"" + versionName + "\"}", received.getFirst("User-Agent"));

        // The token is set after client was built and still shows up, so it is read per request.
        GlobalUserInfo.setToken("token-1");
        send(new Request.Builder());
        assertEquals("token-1", received.getFirst("Authorization"));
    }

    @Test
    public void timeoutHeadersSetThatRequestsTimeouts() throws Exception {
        send(new Request.Builder()
                .header(SpecialRequestTimeoutInterceptor.CONNECT_TIMEOUT, "1500")
                .header(SpecialRequestTimeoutInterceptor.READ_TIMEOUT, "2500")
                .header(SpecialRequestTimeoutInterceptor.WRITE_TIMEOUT, "3500"));
        assertEquals(1500, timeouts[0]);
        assertEquals(2500, timeouts[1]);
        assertEquals(3500, timeouts[2]);

        // A missing header keeps the client's own timeout.
        send(new Request.Builder().header(SpecialRequestTimeoutInterceptor.READ_TIMEOUT, "2500"));
        // Compared with the client's own values rather than constants, so the check holds whatever
        // defaults OkInstance chose.
        assertEquals(client.connectTimeoutMillis(), timeouts[0]);
        assertEquals(2500, timeouts[1]);
        assertEquals(client.writeTimeoutMillis(), timeouts[2]);
    }

    @Test
    public void aStringResponseIsReadAsPlainText() throws Exception {
        // Asks the Retrofit converter chain directly for a String converter, with no request sent.
        Object text = new OkInstance(url).getRetrofit().responseBodyConverter(String.class, new Annotation[0])
                .convert(ResponseBody.create(MediaType.parse("text/plain"), "ok, saved"));
        assertEquals("ok, saved", text);
    }
}
