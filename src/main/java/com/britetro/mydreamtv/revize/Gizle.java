/*
 * Masks host names, IP addresses and URLs so that only a few characters stay readable. adres masks
 * a single host. metin scans free text with ADRES and decides for each match whether it is a real
 * address or a file or class name. It then reduces URLs to their host through sunucu and splices
 * the masked host back into the text.
 */
package com.britetro.mydreamtv.revize;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Sunucu adreslerini/alan adlarını ekranda gösterilmeden önce maskeler.
 * Uzun adlarda ilk üç ve son beş karakter görünür, arası yıldızlanır; kısa adlarda
 * yalnızca ilk karakter görünür.
 */
public final class Gizle {

    /** Baştan görünen karakter sayısı. */
    private static final int GORUNEN = 3;

    private Gizle() {
    }

    /** Adresi/alan adını ekran biçimine çevirir; null veya boşsa boş metin. */
    public static String adres(String gercek) {
        if (gercek == null) {
            return "";
        }
        final String a = gercek.trim();
        final int n = a.length();
        if (n == 0) {
            return "";
        }
        if (n <= 8) {
            // Kısaysa yalnız ilk harf + yıldız.
            return a.charAt(0) + yildiz(Math.max(3, n - 1));
        }
        // Examples: "example.com" (11 characters) gives "exa***e.com", "abc.de" gives "a*****" and
        // "ab" gives "a***". At least three stars are always added, so a 9-character name comes
        // out 11 characters long.
        return a.substring(0, GORUNEN) + yildiz(Math.max(3, n - 8)) + a.substring(n - 5);
    }

    /** URL'ler, IP'ler ve alan adları. */
    private static final Pattern ADRES = Pattern.compile(
            "(?i)\\b[a-z][a-z0-9+.-]*://[^\\s()\"'<>]+|" // URL'ler
                    + "\\b\\d{1,3}(?:\\.\\d{1,3}){3}(?::\\d{1,5})?(?:/[^\\s()\"'<>]*)?|" // IP
                    + "\\b(?:[a-z0-9](?:[a-z0-9-]{0,61}[a-z0-9])?\\.)+[a-z]{2,24}(?::\\d{1,5})?(?:/[^\\s()\"'<>]*)?");

    /**
     * Metindeki alan adlarını/IP'leri/URL'leri maskeler. URL'ler her zaman maskelenir; dosya adları,
     * sınıf adları ve '*' ile başlayan (zaten maskelenmiş) parçalar olduğu gibi kalır. Null-güvenli.
     */
    public static String metin(String m) {
        // Null gives an empty string, and an empty string is returned unchanged.
        if (m == null || m.isEmpty()) {
            return m == null ? "" : m;
        }
        final Matcher mt = ADRES.matcher(m);
        final StringBuffer sb = new StringBuffer();
        while (mt.find()) {
            final String eslesen = mt.group();
            // A file or class name has no path: with one, the part before it is the server.
            final String ad = eslesen.split("/", 2)[0];
            final String sonuc = (eslesen.indexOf("://") >= 0
                    || (!DOSYA.matcher(ad).matches() && !SINIF.matcher(ad).matches()
                    && (mt.start() <= 0 || m.charAt(mt.start() - 1) != '*')))
                    ? adres(sunucu(eslesen)) : eslesen;
            // quoteReplacement stops a '$' or backslash in the result from being read as a group
            // reference by appendReplacement.
            mt.appendReplacement(sb, Matcher.quoteReplacement(sonuc));
        }
        mt.appendTail(sb);
        return sb.toString();
    }

    /** Dosya adları alan adı sayılmaz. */
    private static final Pattern DOSYA = Pattern.compile("(?i).*\\.(apk|json|java|smali|so|dex|png|jpg|mp4|mkv|ts|m3u8|txt|log|xml)$");
    /** Java/kod sınıf adları alan adı değildir; örn. MainActivity.onCreate. */
    private static final Pattern SINIF = Pattern.compile(".*\\.[a-z]*[A-Z][A-Za-z]*$");

    private static String sunucu(String eslesen) {
        String s = eslesen;
        final int scheme = s.indexOf("://");
        if (scheme >= 0) {
            s = s.substring(scheme + 3);
        }
        for (final char ayir : new char[]{'/', '?', '#'}) {
            final int i = s.indexOf(ayir);
            if (i >= 0) {
                s = s.substring(0, i);
            }
        }
        final int uz = s.lastIndexOf('@');
        if (uz >= 0) {
            s = s.substring(uz + 1);
        }
        final int port = s.lastIndexOf(':');
        if (port > 0) {
            s = s.substring(0, port);
        }
        return s.isEmpty() ? eslesen : s;
    }

    private static String yildiz(final int n) {
        final StringBuilder b = new StringBuilder(n);
        for (int i = 0; i < n; i++) {
            b.append('*');
        }
        return b.toString();
    }
}
