// Stand-in for CPX Research's SurveyPosition (where the side widget sits).
package com.makeopinion.cpxresearchlib.models;

public enum SurveyPosition {
    SideLeftNormal, SideLeftSmall, SideRightNormal, SideRightSmall
}
