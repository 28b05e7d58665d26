package model;

/** Links of the app's configuration (the first is the privacy policy). */
public class LinkResponse {

    public static class Link {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
