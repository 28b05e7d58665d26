/*
 * Reporting request for virtual currency data that keeps the application context, the request
 * parameters and a result handler. The copy constructor duplicates the parameters while sharing
 * their values object, and marks the copy as not initialized.
 */
package app.mediation;

import android.content.Context;

import currency.CurrencyError;
import currency.CurrencyResponse;

public final class VirtualCurrencyRequest extends ReportingRequest<VirtualCurrencyRequest.RequestCallback, Void> {
    public static final NetworkConstants NETWORK_CONSTANTS = new NetworkConstants();
    public final Context appContext;
    public ResultHandler<CurrencyResponse, CurrencyError> callback;
    public boolean initialized = true;
    public final RequestParameters params;

    public interface RequestCallback {
    }

    public VirtualCurrencyRequest(RequestParameters params, String name, Context context) {
        // prepare runs inside the super call because that is the only place to initialize the
        // parameters before super reads their configuration.
        super((EventReport) prepare(params).config.report, name);
        this.params = params;
        // Keeping the application context rather than the passed context means the request does
        // not hold on to an Activity.
        this.appContext = context.getApplicationContext();
    }

    public VirtualCurrencyRequest(VirtualCurrencyRequest other) {
        super(other.report, other.label);
        this.callback = other.callback;
        this.appContext = other.appContext;
        RequestParameters newParams = new RequestParameters(other.params);
        // The values object is assigned, not copied, so the copy and the original share it.
        newParams.values = other.params.values;
        this.params = newParams;
        this.initialized = false;
    }

    // Loads the parameters' configuration before the super constructor reads it.
    private static RequestParameters prepare(RequestParameters params) {
        if (params.config == null) {
            params.initialize();
        }
        return params;
    }

    public final String getCurrencyId() {
        // Throws ClassCastException if the stored CURRENCY_ID value is not a String.
        return (String) this.params.get("CURRENCY_ID");
    }
}
