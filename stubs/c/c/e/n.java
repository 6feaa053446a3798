package c.c.e;

import com.google.gson.JsonElement;

/** Stands for Gson's JsonElement; toString() gives its JSON text. */
public class n {
    public final JsonElement element;

    public n(JsonElement element) {
        this.element = element;
    }

    @Override
    public String toString() {
        return element.toString();
    }
}
