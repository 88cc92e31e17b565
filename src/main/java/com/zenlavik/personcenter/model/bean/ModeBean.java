/*
 * Carries one result record: a P_RESULT status string and three amounts, held in private fields
 * and reached only through getters and setters. The sample's P_REWARD of 7620 is stored in a
 * double, so it reads back as 7620.0.
 */
package com.zenlavik.personcenter.model.bean;

public class ModeBean {
    /**
     * P_ALLOWANCE : 127.0
     * P_RESULT : SUCCESS
     * P_REWARD : 7620
     * P_SHOP : 0
     */

    private double P_ALLOWANCE;
    private String P_RESULT;
    private double P_REWARD;
    private double P_SHOP;

    public double getP_ALLOWANCE() {
        return P_ALLOWANCE;
    }

    public String getP_RESULT() {
        return P_RESULT;
    }

    public double getP_REWARD() {
        return P_REWARD;
    }

    public double getP_SHOP() {
        return P_SHOP;
    }

    public void setP_ALLOWANCE(double p_ALLOWANCE) {
        P_ALLOWANCE = p_ALLOWANCE;
    }

    public void setP_RESULT(String p_RESULT) {
        P_RESULT = p_RESULT;
    }

    public void setP_REWARD(double p_REWARD) {
        P_REWARD = p_REWARD;
    }

    public void setP_SHOP(double p_SHOP) {
        P_SHOP = p_SHOP;
    }
}
