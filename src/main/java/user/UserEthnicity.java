package user;

/** The offer wall user's ethnicity. */
public enum UserEthnicity { asian, black, hispanic, indian, middle_eastern, native_american, pacific_islander, white, other }
