package user;

/** The offer wall user's gender. */
public enum UserGender { male, female, other }
