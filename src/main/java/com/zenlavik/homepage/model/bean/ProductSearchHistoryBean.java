/*
 * Wraps one search input string; the no-arg constructor leaves it null.
 */
package com.zenlavik.homepage.model.bean;

public class ProductSearchHistoryBean {
    public String contentInput;

    public ProductSearchHistoryBean(String contentInput) {
        this.contentInput = contentInput;
    }

    public ProductSearchHistoryBean() {
    }
}
