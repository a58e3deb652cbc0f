package com.britetro.mydreamtv.revize;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GizleTest {

    @Test
    public void adresUzunKisaVeBos() {
        assertEquals("str**********e.com", Gizle.adres("stream.example.com"));
        assertEquals("a*****", Gizle.adres("  abc.de "));
        assertEquals("", Gizle.adres(null));
        assertEquals("", Gizle.adres("   "));
    }

    @Test
    public void metinAdresleriMaskelerDigerleriniBirakir() {
        assertEquals("Hata: str**********e.com kesildi",
                Gizle.metin("Hata: http://user:pw@stream.example.com:8080/live/1.ts kesildi"));
        assertEquals("baglanti 192*****10.20 yok", Gizle.metin("baglanti 192.168.10.20:8080 yok"));
        assertEquals("akis str**********e.com ve 1*******",
                Gizle.metin("akis stream.example.com/live/1.ts ve 10.0.0.5/hls/a.m3u8"));
        final String kalir = "dosya app-release.apk, MainActivity.onCreate, sunucu ***le.com";
        assertEquals(kalir, Gizle.metin(kalir));
        assertEquals("", Gizle.metin(null));
    }
}
