/*
 * Holds the redeem options as a list of items, each with an id, name, amount and type, all kept as
 * strings.
 */
package model;

import java.util.List;

/** The redeem options (api/v1/redeem): amount is their price in coins. */
public class ItemListResponse {
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    public static class Item {
        private String id;
        private String name;
        /**
         * Kept as a string, so any arithmetic on a price needs a parse, which fails on non-numeric
         * text.
         */
        private String amount;
        private String type;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAmount() {
            return amount;
        }

        public String getType() {
            return type;
        }
    }
}
