package c.c.e;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** Stands for Gson; hands on to com.google.gson.Gson. */
public class i_2 {
    private final Gson gson = new Gson();

    public Object b(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
