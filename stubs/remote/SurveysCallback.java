// Stand-in for BitLabs' surveys callback (renamed): hands the surveys, or the error, to the caller's listeners.
package remote;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import mediation.ResponseListener;

public final class SurveysCallback {
    public final Function1<List<Survey>, Unit> onResponse;
    public final ResponseListener onException;

    public SurveysCallback(Function1<List<Survey>, Unit> onResponse, ResponseListener onException) {
        this.onResponse = onResponse;
        this.onException = onException;
    }

    public void onResponse(List<Survey> surveys) {
        onResponse.invoke(surveys);
    }

    public void onFailure(Exception e) {
        onException.onException(e);
    }
}
