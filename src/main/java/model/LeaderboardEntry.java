package model;

/** A user on the leaderboard (api/v1/leaderboard); image is a URL or a name under images/user/. */
public class LeaderboardEntry {
    private String name;
    private String coins;
    private String image;

    public String getName() {
        return name;
    }

    public String getCoins() {
        return coins;
    }

    public String getImage() {
        return image;
    }
}
