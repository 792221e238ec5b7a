/*
 * Turns a request failure into a ResponeThrowable with a short Chinese message for the user,
 * picked by the exception's type; any other type gets a generic failure text.
 */
package gcl.lanlin.fuloil.utils;

import com.alipay.android.phone.mrpc.core.HttpException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public  class ExceptionHandle {

    public  class ServerException extends RuntimeException{
        public int code;
        public String message;
    }

    public static ResponeThrowable handleException(Throwable e){
        if(e instanceof UnknownHostException){
            ResponeThrowable ex = new ResponeThrowable(e);
            ex.message = "请打开网络";
            return ex;
        }else if (e instanceof SocketTimeoutException){
            ResponeThrowable ex = new ResponeThrowable(e);
            ex.message = "请求超时";
            return ex;
        }
        else if (e instanceof ConnectException){
            ResponeThrowable ex = new ResponeThrowable(e);
            ex.message = "连接失败";
            return ex;
        }else if (e instanceof HttpException){
            // HttpException shows the same timeout text as SocketTimeoutException.
            ResponeThrowable ex = new ResponeThrowable(e);
            ex.message = "请求超时";
            return ex;
        } else{
            ResponeThrowable ex = new ResponeThrowable(e);
            ex.message = "请求失败";
            return ex;
        }
    }

    public static  class  ResponeThrowable extends Exception{
        /**
         * Set by handleException and separate from getMessage(), which the Exception(Throwable)
         * constructor fills from the cause's toString().
         */
        public String message;
        public ResponeThrowable(Throwable throwable) {
            super(throwable);
        }
    }
}
