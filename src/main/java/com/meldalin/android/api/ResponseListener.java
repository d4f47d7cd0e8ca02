package com.meldalin.android.api;

/**
 * Receives the result of one Service call: the server's code and message and the unwrapped data.
 */
public interface ResponseListener<T> {

    void onSuccess(int code, String message, T data);
}
