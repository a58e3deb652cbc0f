package com.britetro.mydreamtv.revize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gokstar.player.PlayerActivity;
import com.gokstar.player.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EkoTest {

    private static final String URL = "http://dinleyici:gizli@radyo.yayinci.net:8000/canli/akis.mp3";

    @Before
    public void kur() {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL),
                new ShadowMediaPlayer.MediaInfo(600000, 100));
    }

    private static Activity ac(String id) {
        final Intent i = new Intent().putExtra("url", URL);
        if (id != null) {
            i.putExtra("id", id);
        }
        final Activity a = Robolectric.buildActivity(PlayerActivity.class, i).setup().get();
        ilerle(300);
        return a;
    }

    private static void ilerle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static List<Eko.EkoView> ekolar(Activity a) {
        final ViewGroup pv = a.findViewById(R.id.player_view);
        final List<Eko.EkoView> l = new ArrayList<>();
        for (int i = 0; i < pv.getChildCount(); i++) {
            if (pv.getChildAt(i) instanceof Eko.EkoView) {
                l.add((Eko.EkoView) pv.getChildAt(i));
            }
        }
        return l;
    }

    /** Görünümün çizdiği yuvarlak dikdörtgenlerin üst kenarları. */
    private static List<Float> ciz(View v) {
        final List<Float> l = new ArrayList<>();
        v.draw(new Canvas() {
            @Override
            public void drawRoundRect(RectF r, float rx, float ry, Paint p) {
                l.add(r.top);
            }
        });
        return l;
    }

    @Test
    public void radyodaTekEkoCalmaylaDurmayiIzler() {
        final Activity a = ac("radio_streams");
        final View pv = a.findViewById(R.id.player_view);
        assertEquals(1, ekolar(a).size());
        final Eko.EkoView v = ekolar(a).get(0);
        assertTrue(v.oynuyor);
        pv.performClick();
        assertFalse(v.oynuyor);
        pv.performClick();
        assertTrue(v.oynuyor);
        assertEquals(1, ekolar(a).size());
        assertEquals(Gizle.adres("radyo.yayinci.net"),
                ((TextView) a.findViewById(R.id.adres)).getText().toString());
    }

    @Test
    public void radyoDisindaEkoYok() {
        assertTrue(ekolar(ac("movies")).isEmpty());
        assertTrue(ekolar(ac(null)).isEmpty());
    }

    @Test
    public void kareDongusuBagliykenCizerAyrilincaDurur() {
        final Activity a = ac("radio_streams");
        final Eko.EkoView v = ekolar(a).get(0);
        final List<Float> once = ciz(v);
        assertEquals(36 * 3, once.size());
        ilerle(16);
        final List<Float> sonra = ciz(v);
        assertNotEquals(once, sonra);

        ((ViewGroup) v.getParent()).removeView(v);
        final List<Float> ayrik = ciz(v);
        ilerle(500);
        assertEquals(ayrik, ciz(v));
    }
}
