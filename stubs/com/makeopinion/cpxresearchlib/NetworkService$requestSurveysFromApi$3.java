// Stand-in for CPX Research's survey request callback (a Kotlin lambda class): hands the answer to the listener.
package com.makeopinion.cpxresearchlib;

import com.makeopinion.cpxresearchlib.models.SurveyModel;

public final class NetworkService$requestSurveysFromApi$3 {
    public static void a(ResponseListener listener, SurveyModel model) { listener.onSurveysReceived(model); }
}
