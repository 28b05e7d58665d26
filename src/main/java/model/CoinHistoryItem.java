package model;

/** A line of the user's coin history (type 12); adType marks an ad row placed in the list instead. */
public class CoinHistoryItem {
    public int adType;
    private String title;
    private String points;
    private String date;

    public String getTitle() {
        return title;
    }

    public String getPoints() {
        return points;
    }

    public String getDate() {
        return date;
    }
}
