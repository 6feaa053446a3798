package k.b.h;

import org.jsoup.nodes.Document;

/** Stands for Jsoup's Document: x() = the page's HTML text. */
public class g_2 {
    public final Document document;

    public g_2(Document document) {
        this.document = document;
    }

    public String x() {
        return document.html();
    }
}
