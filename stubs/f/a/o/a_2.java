package f.a.o;

import k.b.f.c_2;

import org.jsoup.Jsoup;

/** Stands for Jsoup's entry point: p(url) = connect. */
public final class a_2 {
    public static c_2 p(String url) {
        return new c_2(Jsoup.connect(url));
    }
}
