package com.mivitra.hsjz.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Key-value store on SharedPreferences. init opens the store that getString and put use
 * (StartActivity opens "jyrj"); putBean and getBean keep a Serializable object in a named file.
 */
public class SharedUtils {

    private static SharedPreferences sp;

    public static void init(Context context, String name) {
        sp = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * The stored value, or "" when there is none.
     */
    public static String getString(String key) {
        return sp.getString(key, "");
    }

    public static void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    /**
     * Stores obj (a Serializable) under key in the preferences file fileName, as the Base64 of
     * its Java serialization.
     */
    public static void putBean(Context context, String key, Object obj, String fileName) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(obj);
            out.close();
            String value = Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
            context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The object putBean stored under key in fileName, or null when there is none.
     */
    public static Object getBean(Context context, String key, String fileName) {
        String value = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, null);
        if (value == null || value.isEmpty()) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT)));
            Object obj = in.readObject();
            in.close();
            return obj;
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
