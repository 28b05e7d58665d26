// Stand-in for CPX Research's CPXResearchListener (com.makeopinion.cpxresearchlib, JitPack only): survey events.
package com.makeopinion.cpxresearchlib;

import com.makeopinion.cpxresearchlib.models.TransactionItem;

import java.util.List;

public interface CPXResearchListener {
    void onSurveysUpdated();

    void onTransactionsUpdated(List<TransactionItem> list);

    void onSurveysDidOpen();

    void onSurveysDidClose();

    void onSurveyDidOpen();

    void onSurveyDidClose();
}
