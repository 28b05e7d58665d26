package utils;

/** Values shared between screens: the game last opened from the games grid. */
public final class CONSTANTS {
    public static int selectedPosition;
}
