/*
 * Holds the referral reply: a status, a title and subtitle, and the referred users as name and
 * date pairs.
 */
package model;

import java.util.List;

/** The users a referral code brought in (api/v1/get_refer_list/{refid}); status 1 when found. */
public class ReferListResponse {
    /**
     * Reads 0 when the key is absent, so a reply without a status never counts as found.
     */
    private int status;
    private String title;
    private String subtitle;
    private List<Item> items;

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public List<Item> getItems() {
        return items;
    }

    public static class Item {
        private String name;
        private String date;

        public String getName() {
            return name;
        }

        public String getDate() {
            return date;
        }
    }
}
