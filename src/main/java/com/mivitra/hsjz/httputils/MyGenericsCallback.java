/*
 * Turns an HTTP response into the callback's type argument. A String type gets the raw body; any
 * other type gets the body unwrapped by two Base64 decodes and then parsed by Gson. The type is
 * read from the subclass's generic superclass, so callers must subclass with a concrete class, as
 * AppUpgradeUtils does with UpgradeBean.
 */
package com.mivitra.hsjz.httputils;

import android.util.Base64;
import android.util.Log;

import com.always.library.Http.callback.Callback;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 在Callback的基础上进行泛型的转换 eg:onResponse(T response)
 */
public abstract class MyGenericsCallback<T> extends Callback<T> {

    private Gson gson = new Gson();

    @Override
    public T parseNetworkResponse(Response response, int id) throws IOException {
        //读取响应体，再将json数据转化为bean对象
        String responseBody = response.body().string();
        Class<T> entityClass = reflectionEntity();
        if (entityClass == String.class) {
            return (T) responseBody;
        } else {
            //解码：Base64解码后去掉前6个字符，再Base64解码一次
            responseBody = new String(Base64.decode(responseBody, Base64.DEFAULT));
            // Drops a six-character prefix that sits between the two encoded layers.
            responseBody = responseBody.substring(6);
            responseBody = new String(Base64.decode(responseBody, Base64.DEFAULT));
            Log.i("MyGenericsCallback", "onResponse() responseBody = " + responseBody);
            return gson.fromJson(responseBody, entityClass);
        }
    }

    @SuppressWarnings("unchecked")
    private Class<T> reflectionEntity() {
        //获取泛型类型
        Type mySuperClass = getClass().getGenericSuperclass();
        Type type = ((ParameterizedType) mySuperClass).getActualTypeArguments()[0];
        return (Class<T>) type;
    }
}
