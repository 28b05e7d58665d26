/*
 * Wraps the backend's common reply and keeps data as a raw Gson JsonElement, so one class serves
 * replies where data is an object and replies where it is a plain value. getData turns an object
 * into a User on each call, and getDataText renders the same element as text.
 */
package model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * The backend's common answer: status (201 when done), message, the user's wallet and token, a
 * counter (total allowed, used so far) and data. data is the user on the sign-in calls and a plain
 * value elsewhere (a counter's "first,second" range, a profile picture's name).
 */
public class BaseResponse {
    /**
     * Defaults to 0 when the key is absent, which is not the done value 201.
     */
    private int status;
    private String message;
    private String wallet;
    private String token;
    private int total;
    private int used;
    private JsonElement data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getWallet() {
        return wallet;
    }

    public String getToken() {
        return token;
    }

    public int getTotal() {
        return total;
    }

    public int getUsed() {
        return used;
    }

    /**
     * Parses again with a new Gson on every call, so repeated calls return separate User objects;
     * a primitive, array or missing data gives null.
     */
    public User getData() {
        return data != null && data.isJsonObject() ? new Gson().fromJson(data, User.class) : null;
    }

    public String getDataText() {
        // Missing data or JSON null gives an empty string. A primitive gives its bare value, so
        // the number 5 becomes "5" and a string loses its quotes. An object or array gives its
        // JSON text.
        return data == null || data.isJsonNull() ? "" : data.isJsonPrimitive() ? data.getAsString() : data.toString();
    }

    /**
     * Reached only through getData; emailVerified is false when its key is missing.
     */
    public static class User {
        private String id;
        private String firstName;
        private String lastName;
        private String mobile;
        private String name;
        private String email;
        private String referCode;
        private String rank;
        private String tokenPrefix;
        private boolean emailVerified;
        private String wallet;

        public String getId() {
            return id;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }

        public String getReferCode() {
            return referCode;
        }

        public String getRank() {
            return rank;
        }

        public String getTokenPrefix() {
            return tokenPrefix;
        }

        public boolean isEmailVerified() {
            return emailVerified;
        }

        public String getWallet() {
            return wallet;
        }
    }
}
