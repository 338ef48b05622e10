package com.nordanex.impl.sms;

/** Receives incoming SMS; AndroidSystem only stores one, so it has no methods yet. */
public interface SMSRecvListener {
}
