/*
 * Holds the slider reply as a list of banners, each with an image and a url.
 */
package model;

import java.util.List;

/** The home slider's banners (api/v1/sldiebanner). */
public class SliderBannerResponse {
    /**
     * Null when the reply has no data key.
     */
    private List<Banner> data;

    public List<Banner> getData() {
        return data;
    }

    public static class Banner {
        private String image;
        private String url;

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }
}
