package com.obriza.invaders.game;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
