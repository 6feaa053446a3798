package k.b.f;

import k.b.h.g_2;

import org.jsoup.Connection;

import java.io.IOException;

/** Stands for Jsoup's HttpConnection: b() = get. */
public class c_2 {
    public final Connection connection;

    public c_2(Connection connection) {
        this.connection = connection;
    }

    public g_2 b() throws IOException {
        return new g_2(connection.get());
    }
}
