package com.gokstar.player;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.britetro.mydreamtv.revize.Gorunum;

/** Film ekranı: "titles" ile açılır; karo ya da liste Gorunum'a göre seçilir. */
public class MoviesActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movies);
        final GridView grid = findViewById(R.id.rv_movies);
        final String[] titles = getIntent().getStringArrayExtra("titles");
        grid.setAdapter(new ArrayAdapter<>(this, Gorunum.filmDuzen(grid), R.id.title,
                titles == null ? new String[0] : titles));
        Gorunum.izgara(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add("Movie view");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Gorunum.sec(this);
        return true;
    }
}
