// Stand-in for androidx.browser.customtabs.CustomTabColorSchemeParams (androidx is served only as AARs).
package androidx.browser.customtabs;

/**
 * androidx's class also holds secondary toolbar, navigation bar and divider colours and can put
 * them into a Bundle; this stub keeps only the toolbar colour.
 */
public final class CustomTabColorSchemeParams {
    public final Integer toolbarColor;

    CustomTabColorSchemeParams(Integer toolbarColor) {
        this.toolbarColor = toolbarColor;
    }

    public static final class Builder {
        private Integer toolbarColor;

        public Builder setToolbarColor(int color) {
            toolbarColor = color;
            return this;
        }

        public CustomTabColorSchemeParams build() {
            return new CustomTabColorSchemeParams(toolbarColor);
        }
    }
}
