// Stand-in for the maker's private com.always.library (not served): the result callback of OkHttpUtils requests.
package com.always.library.Http.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * parseNetworkResponse runs on OkHttp's thread with the successful response; onResponse or
 * onError then runs on the main thread.
 */
public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
