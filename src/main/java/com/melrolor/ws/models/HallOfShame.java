/*
 * Suspended users wrapped with a status and a message. Each row gives a name, an id, an image and
 * the suspension reason.
 */
package com.melrolor.ws.models;

import java.util.ArrayList;

/**
 * Reply of hall_of_shame.php: the suspended users with their reason.
 */
public class HallOfShame {
    private String status;
    private String message;
    private ArrayList<DataBean> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    /**
     * All fields are text. The first and last names are separate fields, so callers join them
     * themselves.
     */
    public static class DataBean {
        private String id;
        private String first_name;
        private String last_name;
        private String suspension_reason;
        private String social_image;

        public String getId() {
            return id;
        }

        public String getFirst_name() {
            return first_name;
        }

        public String getLast_name() {
            return last_name;
        }

        public String getSuspension_reason() {
            return suspension_reason;
        }

        public String getSocial_image() {
            return social_image;
        }
    }
}
