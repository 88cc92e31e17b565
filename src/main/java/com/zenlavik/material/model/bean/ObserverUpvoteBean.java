package com.zenlavik.material.model.bean;

/**
 * Sent to the material screens when a material's upvote state changes, so every open list can update
 * that row: the material id and the new status (1 on, 0 off).
 */
public class ObserverUpvoteBean {

    private String id;
    private int status;

    public ObserverUpvoteBean(String id, int status) {
        this.id = id;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }
}
