package com.gokstar.player;

/** Dizi ekranı: film ekranının aynısı, Gorunum onu sınıf adıyla tanır. */
public class SeriesActivity extends MoviesActivity {
}
