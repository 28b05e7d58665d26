// Stand-in for CPX Research's CPXCardConfiguration: the look of the survey cards.
package com.makeopinion.cpxresearchlib.models;

public final class CPXCardConfiguration {
    public int accentColor, backgroundColor, starColor, inactiveStarColor, textColor, dividerColor, cardWidth, currencyPrefixImage;
    public float cornerRadius;
    public CPXCardStyle style = CPXCardStyle.DEFAULT;
    public boolean hideCurrencyName;

    public static final class Builder {
        private final CPXCardConfiguration c = new CPXCardConfiguration();

        public Builder accentColor(int color) {
            c.accentColor = color;
            return this;
        }

        public Builder backgroundColor(int color) {
            c.backgroundColor = color;
            return this;
        }

        public Builder starColor(int color) {
            c.starColor = color;
            return this;
        }

        public Builder inactiveStarColor(int color) {
            c.inactiveStarColor = color;
            return this;
        }

        public Builder textColor(int color) {
            c.textColor = color;
            return this;
        }

        public Builder dividerColor(int color) {
            c.dividerColor = color;
            return this;
        }

        public Builder cornerRadius(float radius) {
            c.cornerRadius = radius;
            return this;
        }

        public Builder cpxCardStyle(CPXCardStyle style) {
            c.style = style;
            return this;
        }

        public Builder fixedCPXCardWidth(int width) {
            c.cardWidth = width;
            return this;
        }

        public Builder currencyPrefixImage(int image) {
            c.currencyPrefixImage = image;
            return this;
        }

        public Builder hideCurrencyName(boolean hide) {
            c.hideCurrencyName = hide;
            return this;
        }

        public CPXCardConfiguration build() {
            return c;
        }
    }
}
