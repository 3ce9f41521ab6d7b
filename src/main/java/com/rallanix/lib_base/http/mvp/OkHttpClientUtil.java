package com.rallanix.lib_base.http.mvp;

import com.rallanix.lib_base.helper.UserHelper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The one OkHttpClient for requests to the app's server. Each request carries the signed-in
 * user's token as query parameter "token", the way UserUtils' attachment URLs do.
 */
public class OkHttpClientUtil {

    private static OkHttpClient mOkHttpClient;

    /**
     * Synchronized so two threads cannot each build a client, so every request shares one
     * connection pool and interceptor.
     */
    public static synchronized OkHttpClient getInstance() {
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new TokenInterceptor())
                    .build();
        }
        return mOkHttpClient;
    }

    /**
     * The token is read for every request, so a new sign-in takes effect at once. A request that
     * already names a token (checkToken sends the one to check) keeps it.
     */
    private static class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String token = UserHelper.getInstance().getToken();
            // The null and empty check means requests made before sign-in go out without a token.
            if (token != null && !token.equals("") && request.url().queryParameter("token") == null) {
                // Appended to any existing query, with the value URL-encoded by HttpUrl.
                HttpUrl url = request.url().newBuilder().addQueryParameter("token", token).build();
                request = request.newBuilder().url(url).build();
            }
            return chain.proceed(request);
        }
    }
}
