package q6;

import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Stand-in for Retrofit's Call as the shrunk files call it: {@code j(callback)} enqueues the real
 * Retrofit call and answers on the main thread. {@link Factory} lets Retrofit return it.
 */
public final class i_2<T> {
    private final Call<T> call;

    i_2(Call<T> call) {
        this.call = call;
    }

    public void j(l_2 callback) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                mainHandler.post(() -> callback.a(i_2.this, new W_2(response)));
            }

            @Override
            public void onFailure(Call<T> call, Throwable throwable) {
                mainHandler.post(() -> callback.b(i_2.this, throwable));
            }
        });
    }

    public static final class Factory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != i_2.class) {
                return null;
            }
            Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, i_2<Object>>() {
                @Override
                public Type responseType() {
                    return bodyType;
                }

                @Override
                public i_2<Object> adapt(Call<Object> call) {
                    return new i_2<>(call);
                }
            };
        }
    }
}
