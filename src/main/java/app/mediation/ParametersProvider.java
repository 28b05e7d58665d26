/*
 * Supplies a string-to-string parameter map on request.
 */
package app.mediation;

import java.util.Map;

public interface ParametersProvider {

    Map<String, String> getParameters();
}
