package com.raltetor.live.model.bean;

/**
 * The answer of the streaming-info endpoint; its callers only relay it.
 */
public class LiveSession {
}
