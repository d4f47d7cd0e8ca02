/*
 * Response data of promo/available, holding two lists, promos and offers. If the JSON lacks a key,
 * that list stays null rather than empty.
 */
package com.meldalin.android.api.response;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AvailablePromosAndOffers {

    @SerializedName("promos")
    private List<Promos> promos;
    @SerializedName("offers")
    private List<Offers> offers;

    public List<Promos> getPromos() {
        return promos;
    }

    public void setPromos(List<Promos> promos) {
        this.promos = promos;
    }

    public List<Offers> getOffers() {
        return offers;
    }

    public void setOffers(List<Offers> offers) {
        this.offers = offers;
    }
}
