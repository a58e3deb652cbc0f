package com.gokstar.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.britetro.mydreamtv.revize.Gorunum;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MoviesActivityTest {

    private static final String UZUN = "The Lord of the Rings: The Return of the King (Extended Edition)";
    private final Locale eski = Locale.getDefault();

    @After
    public void geriAl() {
        Locale.setDefault(eski);
    }

    private static <T extends Activity> T ac(Class<T> c) {
        final Intent i = new Intent().putExtra("titles", new String[]{"Up", UZUN, "Heat"});
        return Robolectric.buildActivity(c, i).setup().get();
    }

    private static GridView grid(Activity a) {
        return a.findViewById(R.id.rv_movies);
    }

    private static View oge(Activity a, int n) {
        return grid(a).getAdapter().getView(n, null, grid(a));
    }

    private static AlertDialog menudenSec(Activity a) {
        final Menu menu = shadowOf(a).getOptionsMenu();
        assertEquals("Movie view", menu.getItem(0).getTitle().toString());
        a.onOptionsItemSelected(menu.getItem(0));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void sec(Activity a, int n) {
        shadowOf(menudenSec(a)).clickOnItem(n);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void karoMu(Activity a) {
        assertEquals(3, grid(a).getNumColumns());
        final View v = oge(a, 1);
        final TextView t = v.findViewById(R.id.title);
        assertFalse(v instanceof TextView);
        assertEquals(UZUN, t.getText().toString());
        assertTrue(t.getEllipsize() != null);
    }

    @Test
    public void varsayilanKaro() {
        karoMu(ac(MoviesActivity.class));
    }

    @Test
    public void listeSecimiYenidenAcilanEkranlardaGorunur() {
        sec(ac(MoviesActivity.class), 1);
        for (Activity a : new Activity[]{ac(MoviesActivity.class), ac(SeriesActivity.class)}) {
            assertEquals(1, grid(a).getNumColumns());
            final TextView t = (TextView) oge(a, 1);
            assertEquals(UZUN, t.getText().toString());
            assertEquals(null, t.getEllipsize());
        }
        final Activity baska = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(R.layout.movie_item, Gorunum.filmDuzen(new FrameLayout(baska)));

        sec(ac(SeriesActivity.class), 0);
        karoMu(ac(MoviesActivity.class));
    }

    @Test
    public void diyalogDiliCihazDilineGore() {
        Locale.setDefault(new Locale("tr", "TR"));
        ShadowAlertDialog d = shadowOf(menudenSec(ac(MoviesActivity.class)));
        assertEquals("Film görünümü", d.getTitle().toString());
        assertArrayEquals(new String[]{"Karo (afişler)", "Liste (tam ad)"}, d.getItems());

        Locale.setDefault(Locale.US);
        d = shadowOf(menudenSec(ac(MoviesActivity.class)));
        assertEquals("Movie view", d.getTitle().toString());
        assertArrayEquals(new String[]{"Tiles (posters)", "List (full titles)"}, d.getItems());
    }
}
