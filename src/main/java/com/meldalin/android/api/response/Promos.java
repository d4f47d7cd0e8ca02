/*
 * Carries one promo offer as Gson reads it from the backend, and lets it travel between Android
 * components as a Parcelable. The parcel constructor and writeToParcel move the same six fields in
 * the same order. Adding or reordering a field means changing both together, or every later read
 * lands in the wrong field.
 */
package com.meldalin.android.api.response;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

public class Promos implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("promo_available_until")
    private String promo_available_until;
    /**
     * A boxed Double, so a missing or null price stays null instead of becoming 0.0.
     */
    @SerializedName("promo_price")
    private Double promo_price;
    @SerializedName("payment_type")
    private String payment_type;

    public Promos() {
    }

    protected Promos(Parcel in) {
        id = in.readString();
        name = in.readString();
        description = in.readString();
        promo_available_until = in.readString();
        // readValue pairs with writeValue in writeToParcel, which tags the type and allows null,
        // so a null price survives the round trip.
        promo_price = (Double) in.readValue(Double.class.getClassLoader());
        payment_type = in.readString();
    }

    /**
     * Android uses this to rebuild instances and arrays from a parcel; the Parcelable contract
     * requires the exact field name CREATOR.
     */
    public static final Creator<Promos> CREATOR = new Creator<Promos>() {
        @Override
        public Promos createFromParcel(Parcel in) {
            return new Promos(in);
        }

        @Override
        public Promos[] newArray(int size) {
            return new Promos[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 reports that no file descriptors are among the parcelled fields.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(promo_available_until);
        dest.writeValue(promo_price);
        dest.writeString(payment_type);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPromo_available_until() {
        return promo_available_until;
    }

    public void setPromo_available_until(String promo_available_until) {
        this.promo_available_until = promo_available_until;
    }

    public Double getPromo_price() {
        return promo_price;
    }

    public void setPromo_price(Double promo_price) {
        this.promo_price = promo_price;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }
}
