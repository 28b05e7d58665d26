package user;

/** The offer wall user's sexual orientation. */
public enum OrientationType { straight, bisexual, gay, unknown }
