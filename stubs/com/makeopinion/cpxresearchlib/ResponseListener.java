// Stand-in for CPX Research's survey answer listener.
package com.makeopinion.cpxresearchlib;

import com.makeopinion.cpxresearchlib.models.SurveyModel;

public interface ResponseListener {
    void onSurveysReceived(SurveyModel model);
}
