package model;

/**
 * An offer (type 5) or a video (type 6) of api/v1/datas; viewType marks an ad row placed in the list
 * instead.
 */
public class DataItemWithImage {
    public int viewType;
    private String id;
    private String title;
    private String description;
    private String image;
    private String packageName;
    private String url;
    private String videoId;
    private String timer;
    private String point;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTimer() {
        return timer;
    }

    public String getPoint() {
        return point;
    }
}
