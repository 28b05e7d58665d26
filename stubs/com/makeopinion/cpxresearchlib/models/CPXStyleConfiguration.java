// Stand-in for CPX Research's CPXStyleConfiguration: the side widget's place, text, text size and colours.
package com.makeopinion.cpxresearchlib.models;

public final class CPXStyleConfiguration {
    public final SurveyPosition position;
    public final String text;
    public final int textSize;
    public final String textColor;
    public final String backgroundColor;
    public final boolean roundedCorners;

    public CPXStyleConfiguration(SurveyPosition position, String text, int textSize, String textColor, String backgroundColor, boolean roundedCorners) {
        this.position = position;
        this.text = text;
        this.textSize = textSize;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.roundedCorners = roundedCorners;
    }
}
