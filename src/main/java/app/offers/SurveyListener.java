/*
 * Receives survey and transaction events from the CPX Research library and does nothing with them,
 * since every callback body is empty.
 */
package app.offers;

import com.makeopinion.cpxresearchlib.CPXResearchListener;
import com.makeopinion.cpxresearchlib.models.TransactionItem;

import java.util.List;

public final class SurveyListener implements CPXResearchListener {
    @Override
    public final void onSurveysUpdated() {
    }

    @Override
    public final void onSurveysDidOpen() {
    }

    @Override
    public final void onSurveysDidClose() {
    }

    @Override
    public final void onSurveyDidOpen() {
    }

    @Override
    public final void onSurveyDidClose() {
    }

    /**
     * The transaction list passed in is neither stored nor inspected.
     */
    @Override
    public final void onTransactionsUpdated(List<TransactionItem> list) {
    }
}
