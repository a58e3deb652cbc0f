/*
 * Switches the movie and series screens between poster tiles and a one-column list of full titles.
 * The choice is kept as a boolean in private shared preferences. sec shows the chooser dialog and
 * only writes the preference. filmDuzen (the item layout) and izgara (the column count of
 * rv_movies) read it later, so the change appears when those run again. Layouts and views are
 * looked up by name, and any failure falls back to the tile layout or leaves the screen unchanged.
 */
package com.britetro.mydreamtv.revize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import com.gokstar.player.R;

import java.util.Locale;

/**
 * Film ekranını kare afiş (karo) ↔ tam-ad liste arasında geçirir.
 * Seçim tercihlerde saklanır.
 */
public final class Gorunum {

    private static final String PREFS = "gokstar_gorunum";

    private Gorunum() {
    }

    private static SharedPreferences prefs(final Context a) {
        // The application context is used so that the same preferences file is reached from any
        // activity or view context.
        return a.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Defaults to tiles (false) when the key is absent or reading fails.
     */
    public static boolean liste(final Context a) {
        try {
            return prefs(a).getBoolean("film_liste", false);
        } catch (Throwable t) {
            return false;
        }
    }

    private static boolean filmEkrani(final Context a) {
        if (!(a instanceof Activity)) {
            return false;
        }
        // Matched by simple class name, so only activities named MoviesActivity or SeriesActivity
        // get the list layout. Any other caller of filmDuzen keeps tiles.
        final String s = a.getClass().getSimpleName();
        return "MoviesActivity".equals(s) || "SeriesActivity".equals(s);
    }

    /** Liste moddaysa liste düzeni, değilse özgün karo film düzenini döndür. */
    public static int filmDuzen(final ViewGroup parent) {
        final Context a = parent.getContext();
        try {
            if (filmEkrani(a) && liste(a)) {
                // If movie_item_liste is not in the package, id is 0 and the code falls through to
                // the tile layout.
                final int id = a.getResources().getIdentifier("movie_item_liste", "layout",
                        a.getPackageName());
                if (id != 0) {
                    return id;
                }
            }
            final int karo = a.getResources().getIdentifier("movie_item", "layout", a.getPackageName());
            if (karo != 0) {
                return karo;
            }
        } catch (Throwable ignored) {
        }
        // Reached only when the by-name lookups fail or throw. The compiled R reference is the
        // last resort.
        return R.layout.movie_item;
    }

    /** Liste moddaysa film ızgarasını tek sütuna indirir. */
    public static void izgara(final Activity a) {
        // Unlike filmDuzen, this checks only the preference, not the activity class. Which
        // activity is passed is decided by the caller.
        try {
            if (!liste(a)) {
                return;
            }
            final int id = a.getResources().getIdentifier("rv_movies", "id", a.getPackageName());
            final View v = id == 0 ? null : a.findViewById(id);
            if (v == null) {
                return;
            }
            // Görünümün türü burada bilinmediğinden setNumColumns(int) yansıma ile çağrılır.
            v.getClass().getMethod("setNumColumns", int.class).invoke(v, 1);
        } catch (Throwable ignored) {
        }
    }

    private static boolean tr() {
        // Compares only the language code of the default locale, so every Turkish region gets the
        // Turkish labels.
        return Locale.getDefault().getLanguage().equals("tr");
    }

    /** Seçim diyaloğunu göster. Etiketler cihaz diline göre Türkçe/İngilizce. */
    public static void sec(final Activity a) {
        try {
            String baslik = tr() ? "Film görünümü" : Dil.en("Movie view");
            try {
                // When a string resource named ms_film_gorunum exists, it replaces the built-in
                // title.
                final int rid = a.getResources().getIdentifier("ms_film_gorunum", "string", a.getPackageName());
                if (rid != 0) {
                    baslik = a.getString(rid);
                }
            } catch (Throwable ignored) {
            }
            final String[] secenek = tr()
                    ? new String[]{"Karo (afişler)", "Liste (tam ad)"}
                    : new String[]{Dil.en("Tiles (posters)"), Dil.en("List (full titles)")};
            new AlertDialog.Builder(a, android.R.style.Theme_DeviceDefault_Dialog_Alert)
                    .setTitle(baslik)
                    .setSingleChoiceItems(secenek, liste(a) ? 1 : 0,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface d, int i) {
                                    d.dismiss();
                                    // apply writes asynchronously. The dialog closes first, and
                                    // nothing here reloads the screen.
                                    prefs(a).edit().putBoolean("film_liste", i == 1).apply();
                                }
                            })
                    .show();
        } catch (Throwable ignored) {
        }
    }
}
