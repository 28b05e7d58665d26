// Stand-in for CPX Research's surveys answer: the surveys available.
package com.makeopinion.cpxresearchlib.models;

import java.util.List;

public class SurveyModel {
    public final List<String> surveys;
    public SurveyModel(List<String> surveys) { this.surveys = surveys; }
}
