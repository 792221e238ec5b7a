// Stand-in for the Alipay SDK: the HTTP failure type that ExceptionHandle recognises.
package com.alipay.android.phone.mrpc.core;

public class HttpException extends Exception {
    public HttpException(String message) {
        super(message);
    }
}
