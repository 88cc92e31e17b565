package com.raltetor.live.net.push;

/**
 * The body of a "commodity" socket message: the product the streamer pushes ("-1" or empty hides
 * the card).
 */
public class PushGoods {

    private String productId;

    public String getProductId() {
        return productId;
    }
}
