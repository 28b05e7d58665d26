// Stand-in for CPX Research's CPXResearch (com.makeopinion.cpxresearchlib, JitPack only): set up for an app id, user
// and hash. Surveys come from CPX's servers, which are not here, so none is ever available: no side widget and no
// survey card is shown, and the listeners hear of no survey.
package com.makeopinion.cpxresearchlib;

import android.app.Activity;
import android.view.ViewGroup;

import com.makeopinion.cpxresearchlib.models.CPXCardConfiguration;
import com.makeopinion.cpxresearchlib.models.CPXConfiguration;

import java.util.ArrayList;
import java.util.List;

public final class CPXResearch {
    public static final Companion Companion = new Companion();
    public final CPXConfiguration configuration;
    public final List<CPXResearchListener> listeners = new ArrayList<>();

    private CPXResearch(CPXConfiguration configuration) {
        this.configuration = configuration;
    }

    public void registerListener(CPXResearchListener listener) {
        listeners.add(listener);
    }

    public void setSurveyVisibleIfAvailable(boolean visible, Activity activity) {
    }

    /** Would put one card a survey into the container; there are none. */
    public void insertCPXResearchCardsIntoContainer(Activity activity, ViewGroup container, CPXCardConfiguration configuration) {
    }

    public static final class Companion {
        public CPXResearch init(CPXConfiguration configuration) {
            return new CPXResearch(configuration);
        }
    }
}
