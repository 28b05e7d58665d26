/*
 * Holds the games reply: a status and a list of Game entries, each with an id, title, image and
 * url exposed through getters.
 */
package model;

import java.util.List;

/** The web games (api/v1/games). */
public class GamesResponse {
    private int status;
    /**
     * Null when the reply has no data key.
     */
    private List<Game> data;

    public int getStatus() {
        return status;
    }

    public List<Game> getData() {
        return data;
    }

    public static class Game {
        private String id;
        private String title;
        private String image;
        private String url;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }
}
