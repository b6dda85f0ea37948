/*
 * Checks how ResponseSubscriber routes replies to onResponseSucceed or onResponseFailed, and when
 * it posts TimeOutEvent on the default EventBus. The test registers itself in listen so timeOuts
 * counts those events, and unregisters in stopListening. Each Result subscribes in its constructor
 * and gets the reply synchronously, so its fields can be checked on the next line. The one test
 * runs its cases in order, because the later cases reset and then stop the backend from AppTest.
 */
package com.fenvonor.zhibo.common.network.model;

import com.dalmevio.mse.AppTest;
import com.dalmevio.mse.list.model.ListReq;
import com.fenvonor.zhibo.common.event.TimeOutEvent;
import com.zb.login.login.model.LoginParams;
import com.zb.login.login.model.NewLoginDataResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The envelope's rules, through real requests to the stand-in: code 200 succeeds with data, another
 * code fails with code and msg, an HTTP error fails with its status, any other error with -1, and
 * 401 posts TimeOutEvent.
 */
public class ResponseSubscriberTest extends AppTest {

    private final List<TimeOutEvent> timeOuts = new ArrayList<>();

    @Subscribe
    public void onTimeOut(TimeOutEvent event) {
        timeOuts.add(event);
    }

    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    /** What the subscriber was called with; Retrofit's rx adapter answers on the calling thread. */
    private static class Result<T> extends ResponseSubscriber<T> {
        /**
         * Boxed so that a code still null means onResponseFailed never ran.
         */
        T data;
        Integer code;
        String msg;

        Result(Observable<ResponseWrapper<T>> request) {
            request.subscribe(this);
        }

        @Override
        public void onResponseSucceed(T data) {
            // Calling super keeps the base class's own handling, so the test sees the real
            // subscriber's side effects along with the recorded values.
            super.onResponseSucceed(data);
            this.data = data;
        }

        @Override
        public void onResponseFailed(int code, String msg) {
            super.onResponseFailed(code, msg);
            this.code = code;
            this.msg = msg;
        }
    }

    private static Observable<ResponseWrapper<NewLoginDataResp>> login(String password) {
        return com.zb.login.login.network.ConfigClient.getInstance().login(new LoginParams(password, PHONE));
    }

    @Test
    public void envelopeCodesAndErrorsReachTheirCallbacks() {
        Result<NewLoginDataResp> good = new Result<>(login(PASSWORD));
        assertEquals("{\"nick\":\"" + NICK + "\",\"phone\":\"" + PHONE + "\"}", GsonHelper.toJson(good.data));
        assertEquals(null, good.code);

        Result<NewLoginDataResp> wrong = new Result<>(login("wrong"));
        assertEquals(Integer.valueOf(400), wrong.code);
        assertEquals("手机号或密码错误", wrong.msg);
        assertEquals(0, timeOuts.size());

        // A 401 in the envelope of an HTTP 200 answer also means the session is gone.
        new Result<>(Observable.just(GsonHelper.fromJson("{\"code\":401,\"msg\":\"x\"}", ResponseWrapper.class)));
        assertEquals(1, timeOuts.size());

        // After reset, costRecord is expected to fail as HTTP 401, giving code 401, a msg starting
        // "HTTP 401" and a second TimeOutEvent.
        backend.reset();
        Result<?> http401 = new Result<>(com.dalmevio.mse.net.ConfigClient.getInstance().costRecord(new ListReq()));
        assertEquals(Integer.valueOf(401), http401.code);
        assertTrue(http401.msg, http401.msg.startsWith("HTTP 401"));
        assertEquals(2, timeOuts.size());

        // With the server stopped the call fails without an HTTP status. That maps to -1 and posts
        // no TimeOutEvent.
        backend.stop();
        Result<NewLoginDataResp> noServer = new Result<>(login(PASSWORD));
        assertEquals(Integer.valueOf(-1), noServer.code);
        assertNotNull(noServer.msg);
        assertEquals(2, timeOuts.size());
    }
}
