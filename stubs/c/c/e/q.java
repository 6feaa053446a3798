package c.c.e;

import com.google.gson.JsonObject;

/** Stands for Gson's JsonObject. */
public class q extends n {
    public q(JsonObject object) {
        super(object);
    }
}
