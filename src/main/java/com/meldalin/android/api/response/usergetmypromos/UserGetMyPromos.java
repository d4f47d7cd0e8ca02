/*
 * Holds one promo the user owns, read by Gson from the backend, and makes it Parcelable so it can
 * pass between Android components. item_quantity and item_balance are kept as the strings the
 * server sends; nothing here compares or parses them.
 */
package com.meldalin.android.api.response.usergetmypromos;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

public class UserGetMyPromos implements Parcelable {

    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("promo_type")
    private String promo_type;
    @SerializedName("item_quantity")
    private String item_quantity;
    @SerializedName("item_balance")
    private String item_balance;
    @SerializedName("promo_end_time")
    private String promo_end_time;

    public UserGetMyPromos() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: name, description, promo_type,
     * item_quantity, item_balance, promo_end_time. Parcels carry no field names, so a mismatch
     * silently shifts every later value.
     */
    protected UserGetMyPromos(Parcel in) {
        name = in.readString();
        description = in.readString();
        promo_type = in.readString();
        item_quantity = in.readString();
        item_balance = in.readString();
        promo_end_time = in.readString();
    }

    /**
     * Parcelable requires this exact field name; newArray only allocates an empty array of the
     * requested size.
     */
    public static final Creator<UserGetMyPromos> CREATOR = new Creator<UserGetMyPromos>() {
        @Override
        public UserGetMyPromos createFromParcel(Parcel in) {
            return new UserGetMyPromos(in);
        }

        @Override
        public UserGetMyPromos[] newArray(int size) {
            return new UserGetMyPromos[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All six fields are strings, and writeString accepts null (readString gives it back as
        // null), so no type tags are needed.
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(promo_type);
        dest.writeString(item_quantity);
        dest.writeString(item_balance);
        dest.writeString(promo_end_time);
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

    public String getPromo_type() {
        return promo_type;
    }

    public void setPromo_type(String promo_type) {
        this.promo_type = promo_type;
    }

    public String getItem_quantity() {
        return item_quantity;
    }

    public void setItem_quantity(String item_quantity) {
        this.item_quantity = item_quantity;
    }

    public String getItem_balance() {
        return item_balance;
    }

    public void setItem_balance(String item_balance) {
        this.item_balance = item_balance;
    }

    public String getPromo_end_time() {
        return promo_end_time;
    }

    public void setPromo_end_time(String promo_end_time) {
        this.promo_end_time = promo_end_time;
    }
}
