/*
 * Parses JSON text into the requested class with one reused Gson instance.
 */
package gcl.lanlin.fuloil.base.http_utils;

import com.google.gson.Gson;

public class JsonGenericsSerializator implements IGenericsSerializator {
    Gson mGson = new Gson();

    @Override
    public <T> T transform(String response, Class<T> classOfT) {
        return mGson.fromJson(response, classOfT);
    }
}
