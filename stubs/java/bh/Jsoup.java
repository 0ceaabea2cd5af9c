// Stand-in for an obfuscated name of org.jsoup.Jsoup; hands on to the served jsoup.
package bh;

import org.jsoup.nodes.Document;

public final class Jsoup {
    private Jsoup() {
    }

    public static Document parse(String html) {
        return org.jsoup.Jsoup.parse(html);
    }
}
