package com.britetro.mydreamtv.revize;

/** Arayüz metinleri; Gorunum'un Türkçe olmayan dalı İngilizce etiketi buradan alır. */
public final class Dil {

    private Dil() {
    }

    /** Verilen İngilizce etiketi döndürür. */
    public static String en(final String metin) {
        return metin;
    }
}
