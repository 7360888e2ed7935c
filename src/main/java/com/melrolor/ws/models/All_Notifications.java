/*
 * Holds a notification list reply: a status string and a list of entries, each a message and a
 * time, all set and read through plain accessors.
 */
package com.melrolor.ws.models;

import java.util.List;

public class All_Notifications {
    private String status;
    /**
     * Null until set; getData returns this same list, so edits through it change the model.
     */
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String notification_message;
        /**
         * Kept as raw text; nothing here parses it.
         */
        private String notification_time;

        public String getNotification_message() {
            return notification_message;
        }

        public void setNotification_message(String notification_message) {
            this.notification_message = notification_message;
        }

        public String getNotification_time() {
            return notification_time;
        }

        public void setNotification_time(String notification_time) {
            this.notification_time = notification_time;
        }
    }
}
