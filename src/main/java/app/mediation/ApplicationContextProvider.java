/*
 * Supplies an Android application Context to whatever code holds an implementation.
 */
package app.mediation;

import android.content.Context;

public interface ApplicationContextProvider {
    Context getApplicationContext();
}
