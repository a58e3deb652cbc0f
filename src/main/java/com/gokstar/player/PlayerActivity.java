package com.gokstar.player;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.britetro.mydreamtv.revize.Eko;
import com.britetro.mydreamtv.revize.Gizle;

import java.io.IOException;

/** Oynatıcı ekranı: "url" yayınını çalar, adresi Gizle ile gösterir, her durumda Eko'yu çağırır. */
public class PlayerActivity extends Activity {

    private final MediaPlayer oynatici = new MediaPlayer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        final String url = getIntent().getStringExtra("url");
        ((TextView) findViewById(R.id.adres)).setText(Gizle.metin(url));
        findViewById(R.id.player_view).setOnClickListener(v -> {
            if (oynatici.isPlaying()) {
                oynatici.pause();
            } else {
                oynatici.start();
            }
            Eko.durum(this, oynatici.isPlaying(), 3);
        });
        oynatici.setOnPreparedListener(mp -> {
            mp.start();
            Eko.durum(this, mp.isPlaying(), 3);
        });
        try {
            oynatici.setDataSource(url);
            oynatici.prepareAsync();
            Eko.durum(this, false, 2);
        } catch (IOException e) {
            Log.w("PlayerActivity", "stream " + Gizle.metin(url), e);
        }
    }

    @Override
    protected void onDestroy() {
        oynatici.release();
        super.onDestroy();
    }
}
