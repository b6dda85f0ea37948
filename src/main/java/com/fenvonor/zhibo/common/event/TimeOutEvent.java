package com.fenvonor.zhibo.common.event;

/**
 * Posted on EventBus's default bus when the backend answers 401: the session has timed out.
 */
public class TimeOutEvent {
}
