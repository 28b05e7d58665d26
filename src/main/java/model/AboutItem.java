package model;

/** A social/contact link of the about screen (api/v1/social-links). */
public class AboutItem {
    private String title;
    private String url;
    private String icon;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getIcon() {
        return icon;
    }
}
