/*
 * Base callback for OkHttpUtils requests that turns the response body into the subclass's type
 * argument, using a pluggable serializer.
 */
package gcl.lanlin.fuloil.base.http_utils;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;

import okhttp3.Response;

/**
 * Reads the response body and turns it into the bean named by the subclass's type argument.
 */
public abstract class GenericsCallback<T> extends Callback<T> {
    IGenericsSerializator mGenericsSerializator;

    public GenericsCallback(IGenericsSerializator serializator) {
        mGenericsSerializator = serializator;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T parseNetworkResponse(Response response, int id) throws IOException {
        // The body can be read only once, so it is kept in this string.
        String string = response.body().string();
        // Reads T from the direct superclass of the runtime class. This only works for a subclass
        // that names a concrete type, such as an anonymous new
        // GenericsCallback<AboutUs_Data>(serializer) { ... }.
        Class<T> entityClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // When T is String, parsing is skipped and the raw body is returned.
        if (entityClass == String.class) {
            return (T) string;
        }
        return mGenericsSerializator.transform(string, entityClass);
    }
}
