/*
 * Draws an animated fake equalizer with reflections over the player, but only when the activity
 * was opened for radio streams. durum is the entry point: it checks the activity, attaches one
 * EkoView to the player_view FrameLayout and sets the view's playing flag. Later calls reuse that
 * view through its tag. The view drives itself: attaching it to a window starts a per-frame loop
 * in which adim moves bar heights toward random targets and the view redraws, and detaching stops
 * the loop. The only shared state is the volatile oynuyor flag, which durum writes and adim reads
 * once per step.
 */
package com.britetro.mydreamtv.revize;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Random;

/**
 * Radyo yayınlarında oynatıcı görünümünün üzerine yansımalı, sahte bir eşitleyici çizer.
 * Görünüm player_view kapsayıcısına ek bir çocuk olarak eklenir.
 */
public final class Eko {

    private static final String TAG_KEY = "mh_eko";

    private Eko() {}

    /**
     * Meant to be called on every player state change. Repeated calls reuse the same view, and any
     * exception is swallowed so the caller is never interrupted.
     */
    public static void durum(final Activity a, final boolean oynatiyor, final int state) {
        try {
            if (a == null || a.isFinishing()) {
                return;
            }
            if (!radyoMu(a)) {
                return;
            }
            final EkoView v = kur(a);
            if (v == null) {
                return;
            }
            // 3: oynatıcı hazır (STATE_READY)
            v.oynuyor = oynatiyor && state == 3;
        } catch (Throwable ignored) {
        }
    }

    private static boolean radyoMu(Activity a) {
        try {
            // Radio mode is recognised only when the launching intent's string extra "id" equals
            // "radio_streams". A missing intent or extra gives false.
            String id = a.getIntent() == null ? null : a.getIntent().getStringExtra("id");
            return "radio_streams".equals(id);
        } catch (Throwable t) {
            return false;
        }
    }

    /** player_view kapsayıcısına biner; kapsayıcı yoksa null. */
    private static EkoView kur(final Activity a) {
        // Views are looked up by resource name at run time. A name absent from the package gives
        // id 0, and the method then returns null instead of failing.
        final int pid = a.getResources().getIdentifier("player_view", "id", a.getPackageName());
        final View pv = pid == 0 ? null : a.findViewById(pid);
        if (!(pv instanceof FrameLayout)) {
            return null;
        }
        final FrameLayout kap = (FrameLayout) pv;
        // The tag keeps one view per container: a second call finds and returns the existing
        // EkoView instead of stacking another one.
        final View mevcut = kap.findViewWithTag(TAG_KEY);
        if (mevcut instanceof EkoView) {
            return (EkoView) mevcut;
        }
        final EkoView v = new EkoView(a);
        v.setTag(TAG_KEY);
        // Perdeyi (shutter) bul; görünürlüğünü eşzamanlamak için.
        final int sid = a.getResources().getIdentifier("exo_shutter", "id", a.getPackageName());
        // If exo_shutter is not found, shutter stays null and onDraw draws regardless of video
        // visibility.
        v.shutter = sid == 0 ? null : kap.findViewById(sid);
        // MATCH_PARENT on both axes lets the transparent view cover the whole player. Because it
        // is added last, it draws above the existing children.
        kap.addView(v, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return v;
    }

    /** Şeffaf; CUBUK adet çubuklu stilize bir eşitleyici çizer. */
    public static final class EkoView extends View {

        private static final int CUBUK = 36;
        /**
         * adim copies this into a local once per step, so a whole step uses one consistent value.
         */
        volatile boolean oynuyor = false;
        /** player_view perdesi (shutter). Perde görünmüyorsa eko çizilmez. */
        View shutter;

        /**
         * Per-bar levels as fractions of the drawing range, normally 0 to 1. yuk is the displayed
         * level, hedef is the target it eases toward, and tepe is the peak marker, which never
         * sits below yuk.
         */
        private final float[] yuk = new float[CUBUK];
        private final float[] hedef = new float[CUBUK];
        private final float[] tepe = new float[CUBUK]; // tepe işaretleri
        private final Random rnd = new Random();
        private final Paint boya = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint tepeBoya = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint yansimaBoya = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();
        /**
         * Time of the last target refresh in milliseconds. The start value of 0 forces a refresh
         * on the first step.
         */
        private long sonHedef = 0;
        private boolean bagli = false;
        /**
         * Size at the last draw. Starting at -1 makes the first draw create the gradient shader.
         */
        private int sonW = -1, sonH = -1;

        EkoView(Context c) {
            super(c);
            tepeBoya.setColor(0xFFFFFFFF);
            yansimaBoya.setColor(0x3322A05A);
            // Ensures onDraw is invoked for this view.
            setWillNotDraw(false);
        }

        private final Runnable kare = new Runnable() {
            @Override
            public void run() {
                // A frame posted just before detaching can still run. This check stops it from
                // re-posting itself, which ends the loop.
                if (!bagli) {
                    return;
                }
                adim();
                invalidate();
                // Re-posting every frame keeps the animation going for as long as the view is
                // attached, even when the bars are idle.
                postOnAnimation(this);
            }
        };

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            bagli = true;
            postOnAnimation(kare);
        }

        @Override
        protected void onDetachedFromWindow() {
            bagli = false;
            removeCallbacks(kare);
            super.onDetachedFromWindow();
        }

        /** Oynarken ortada en yüksek olan sahte spektrum; dururken düz. Yumuşak geçiş. */
        private void adim() {
            final long simdi = System.currentTimeMillis();
            final boolean oynarken = oynuyor;
            // Targets change every 110 ms while playing and every 600 ms while stopped. Between
            // refreshes the bars only ease toward the previous targets.
            if (simdi - sonHedef > (oynarken ? 110 : 600)) {
                sonHedef = simdi;
                for (int i = 0; i < CUBUK; i++) {
                    if (oynarken) {
                        // orta is 1 at the middle bar and falls linearly to 0 at the first bar:
                        // i=18 gives 1 and i=0 gives 0. So taban runs from 0.15 to 0.6, and with r
                        // in 0.4..1.6 the edge bars reach at most about 0.24 while the middle is
                        // capped at 1.
                        float orta = 1f - Math.abs(i - CUBUK / 2f) / (CUBUK / 2f);
                        float taban = 0.15f + orta * 0.45f;
                        float r = 0.4f + rnd.nextFloat() * 1.2f;
                        hedef[i] = Math.min(1f, taban * r);
                    } else {
                        // Stopped state: a low ripple between 0.04 and 0.09.
                        hedef[i] = 0.04f + rnd.nextFloat() * 0.05f;
                    }
                }
            }
            final float duz = oynarken ? 0.22f : 0.06f;
            for (int i = 0; i < CUBUK; i++) {
                // Exponential easing: each frame closes 22% (playing) or 6% (stopped) of the gap.
                // For example, starting at 0 with a target of 0.5, the first playing frame gives
                // 0.11.
                yuk[i] += (hedef[i] - yuk[i]) * duz;
                // Tepe işaretleri hemen yükselir, yavaşça alçalır.
                if (yuk[i] > tepe[i]) {
                    tepe[i] = yuk[i];
                } else {
                    tepe[i] = Math.max(yuk[i], tepe[i] - 0.012f);
                }
            }
        }

        @Override
        protected void onDraw(Canvas c) {
            super.onDraw(c);
            if (shutter != null && shutter.getVisibility() != View.VISIBLE) {
                return; // perde gizli, video görünürde -> ekoyu gizle
            }
            final int w = getWidth(), h = getHeight();
            if (w <= 0 || h <= 0) {
                return;
            }
            // The gradient depends only on height, so it is rebuilt only when the size changes,
            // not on every frame.
            if (w != sonW || h != sonH) {
                sonW = w;
                sonH = h;
                boya.setShader(new LinearGradient(0, h * 0.25f, 0, h * 0.78f,
                        new int[]{0xFFFF6B5E, 0xFF22A05A, 0xFF7A0F0E},
                        null, Shader.TileMode.CLAMP));
            }
            // Çubukların tabanı yüksekliğin %78'inde.
            float taban = h * 0.78f;
            float azalt = h * 0.52f;
            // Bars fill the middle 84% of the width with 8% margins. Each bar gets a slot of width
            // adim and is dolgu wide, which is 62% of the slot. For w=1000: margin 80, slot 840/36
            // ≈ 23.3, bar ≈ 14.5.
            float baslangic = w * 0.08f;
            float genis = w - baslangic * 2f;
            float adim = genis / CUBUK;
            float dolgu = adim * 0.62f;
            float yari = dolgu / 2f;
            for (int i = 0; i < CUBUK; i++) {
                float x = i * adim + baslangic + (adim - dolgu) / 2f;
                // Height is at least the bar width, so with corner radius yari a silent bar still
                // draws as a round dot. At full level a bar is 0.52h tall, so its top sits at
                // 0.26h from the top of the view.
                float yukseklik = Math.max(dolgu, yuk[i] * azalt);
                rect.set(x, taban - yukseklik, x + dolgu, taban);
                c.drawRoundRect(rect, yari, yari, boya);
                float tepeEn = Math.max(dolgu, tepe[i] * azalt);
                // The peak marker is a thin strip a quarter of the bar width tall, drawn 0.6 bar
                // widths above the peak height.
                float ty = taban - tepeEn - dolgu * 0.6f;
                rect.set(x, ty, x + dolgu, ty + dolgu * 0.25f);
                c.drawRoundRect(rect, yari, yari, tepeBoya);
                // The reflection starts 2 pixels below the base and is 35% of the bar height,
                // clipped so it stays inside the view. At h=500 the base is at 390, so the
                // reflection is at most 108 pixels.
                float yy = Math.min(yukseklik * 0.35f, h - taban - 2f);
                rect.set(x, taban + 2f, x + dolgu, taban + 2f + yy);
                c.drawRoundRect(rect, yari, yari, yansimaBoya);
            }
        }
    }
}
