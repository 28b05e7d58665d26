package config;

/** Switches of the app; GamesFragment reads enabled when it opens a game. */
public final class AppFlags {
    public static Boolean enabled = false;
}
