package com.zentaria.app.api2;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zentaria.app.AppConfig;
import com.zentaria.app.R;
import com.zentaria.app.error.RetrofitErrorHandler;
import com.zentaria.app.util.AppPrefs;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.client.Request;
import retrofit.client.UrlConnectionClient;
import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;
import retrofit.mime.TypedString;

/**
 * Builds the Retrofit services against the base URL setting (R.string.api_base_url). Replies are
 * parsed by fastjson, so the models' snake_case keys and @JSONField names apply.
 */
public class RetrofitFactory {

    /** Request header carrying the login token. */
    private static final String TOKEN_HEADER = "token";

    /** Longer than the server's hold of check_status and assign. */
    private static final int TIMEOUT_READ_MS = 60 * 1000;

    /** No token: system config and driver location. */
    public static <T> T createService(Class<T> cls) {
        // No interceptor is set, so the token header is never added, even after login.
        return builder(new UrlConnectionClient()).build().create(cls);
    }

    /** Adds the login token header when there is one. */
    public static <T> T createAuthService(Class<T> cls) {
        return builder(new UrlConnectionClient()).setRequestInterceptor(TOKEN).build().create(cls);
    }

    /** As createAuthService, with a read timeout that outlasts the server's long poll. */
    public static <T> T createTimeoutService(Class<T> cls) {
        // Only the read timeout differs from createAuthService; the client's other settings stay
        // as they are.
        return builder(new TimeoutClient()).setRequestInterceptor(TOKEN).build().create(cls);
    }

    private static RestAdapter.Builder builder(Client client) {
        // The base URL is read from resources each time a service is built, so AppConfig.onCreate
        // must have run first.
        return new RestAdapter.Builder()
                .setEndpoint(AppConfig.getInstance().getString(R.string.api_base_url))
                .setConverter(new FastJsonConverter())
                .setErrorHandler(new RetrofitErrorHandler())
                .setClient(client);
    }

    /** Read on every call, so a new login is used without rebuilding the service. */
    private static final RequestInterceptor TOKEN = new RequestInterceptor() {
        @Override
        public void intercept(RequestFacade request) {
            String token = AppPrefs.getInstance().getHeaderToken();
            // A null or empty token leaves the header out rather than sending it empty.
            if (!TextUtils.isEmpty(token)) {
                request.addHeader(TOKEN_HEADER, token);
            }
        }
    };

    static class TimeoutClient extends UrlConnectionClient {
        @Override
        protected HttpURLConnection openConnection(Request request) throws IOException {
            HttpURLConnection connection = super.openConnection(request);
            // Set after super.openConnection so it replaces the read timeout set there: 60 * 1000
            // ms is 60 s.
            connection.setReadTimeout(TIMEOUT_READ_MS);
            return connection;
        }
    }

    static class FastJsonConverter implements Converter {
        @Override
        public Object fromBody(TypedInput body, Type type) throws ConversionException {
            // Try-with-resources closes the body stream whether the parse succeeds or fails.
            try (InputStream in = body.in()) {
                return JSON.parseObject(in, Charset.forName("UTF-8"), type);
            } catch (IOException | RuntimeException e) {
                // Read and parse errors both become ConversionException, which Retrofit reports as
                // a conversion error to RetrofitErrorHandler.
                throw new ConversionException(e);
            }
        }

        /** Unused: every call is a form post. */
        @Override
        public TypedOutput toBody(Object object) {
            return new TypedString(JSON.toJSONString(object));
        }
    }
}
