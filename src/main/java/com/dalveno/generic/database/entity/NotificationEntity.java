package com.dalveno.generic.database.entity;

/**
 * A notification the device received; a row of notification.
 */
public class NotificationEntity {
    private String title;
    private String body;
    private String receivedAt;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getReceivedAt() {
        return receivedAt;
    }

    public void setReceivedAt(String receivedAt) {
        this.receivedAt = receivedAt;
    }
}
