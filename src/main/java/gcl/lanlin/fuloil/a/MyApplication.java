/*
 * Sets up the app-wide OkHttp client used through OkHttpUtils and keeps the application context in
 * a static field for code that has no context of its own. When the system property fuloil.server
 * holds a URL, an interceptor sends requests for the listed backend hosts to that server instead.
 */
package gcl.lanlin.fuloil.a;

import android.app.Application;
import android.content.Context;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class MyApplication extends Application {
    /** The backend hosts that the screens name. */
    private static final String[] SERVER_HOSTS = {"203.0.113.1", "203.0.113.10"};

    /**
     * Set in onCreate; it is null before the Application is created.
     */
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS);
        // fuloil.server points the named backend hosts at another server (this machine in runs and tests).
        String server = System.getProperty("fuloil.server");
        // A missing, empty or unparsable value leaves target null, and then no interceptor is
        // added.
        final HttpUrl target = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        if (target != null) {
            builder.addInterceptor(chain -> {
                Request request = chain.request();
                for (String host : SERVER_HOSTS) {
                    if (host.equals(request.url().host())) {
                        // Only the scheme, host and port are swapped; the path, query and the rest
                        // of the request stay the same.
                        HttpUrl url = request.url().newBuilder()
                                .scheme(target.scheme()).host(target.host()).port(target.port()).build();
                        request = request.newBuilder().url(url).build();
                        break;
                    }
                }
                // Requests to any other host pass through unchanged.
                return chain.proceed(request);
            });
        }
        OkHttpUtils.initClient(builder.build());
    }
}
