/*
 * Stand-in for the Stripe Android SDK (billing): a card as typed. Only the brand and the last four
 * digits are kept from the number.
 */
package com.stripe.android.model;

public class Card {

    private final String brand;
    private final String last4;
    private final Integer expMonth;
    private final Integer expYear;

    /**
     * Unlike the SDK card, the number and CVC are neither kept nor validated.
     */
    public Card(String number, Integer expMonth, Integer expYear, String cvc) {
        this.brand = brandOf(number);
        this.last4 = number.length() >= 4 ? number.substring(number.length() - 4) : number;
        this.expMonth = expMonth;
        this.expYear = expYear;
    }

    /**
     * JCB and Diners Club numbers give Unknown here.
     */
    private static String brandOf(String number) {
        if (number.startsWith("4")) {
            return "Visa";
        } else if (number.startsWith("34") || number.startsWith("37")) {
            return "American Express";
        } else if (number.matches("^(5[1-5]|2[2-7]).*")) {
            return "MasterCard";
        } else if (number.startsWith("6011") || number.startsWith("65")) {
            return "Discover";
        }
        return "Unknown";
    }

    public String getBrand() {
        return brand;
    }

    public String getLast4() {
        return last4;
    }

    public Integer getExpMonth() {
        return expMonth;
    }

    public Integer getExpYear() {
        return expYear;
    }
}
