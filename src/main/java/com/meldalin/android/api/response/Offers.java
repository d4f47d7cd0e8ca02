/*
 * An offer from promo/available that Gson fills from JSON and Android can pass between components
 * as a Parcelable. writeToParcel stores the seven strings in a fixed order, and CREATOR rebuilds
 * an object through the Parcel constructor, which reads them back in that same order.
 */
package com.meldalin.android.api.response;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

public class Offers implements Parcelable {

    @SerializedName("title")
    private String title;
    @SerializedName("body")
    private String body;
    @SerializedName("image")
    private String image;
    @SerializedName("date_expires")
    private String date_expires;
    @SerializedName("company_name")
    private String company_name;
    @SerializedName("website")
    private String website;
    @SerializedName("coupon_code")
    private String coupon_code;

    /**
     * No-argument constructor for building an instance directly; Gson also uses it when one is
     * present.
     */
    public Offers() {
    }

    /**
     * Reads must mirror writeToParcel field for field; swapping two lines would silently put, for
     * example, the website into company_name, because every field is a string and nothing checks
     * names.
     */
    protected Offers(Parcel in) {
        title = in.readString();
        body = in.readString();
        image = in.readString();
        date_expires = in.readString();
        company_name = in.readString();
        website = in.readString();
        coupon_code = in.readString();
    }

    public static final Creator<Offers> CREATOR = new Creator<Offers>() {
        @Override
        public Offers createFromParcel(Parcel in) {
            return new Offers(in);
        }

        @Override
        public Offers[] newArray(int size) {
            // Required by the Parcelable contract for arrays; every slot starts as null.
            return new Offers[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order written here is the order the Parcel constructor must read; a new field has to
        // be added at the same position in both.
        dest.writeString(title);
        dest.writeString(body);
        dest.writeString(image);
        dest.writeString(date_expires);
        dest.writeString(company_name);
        dest.writeString(website);
        dest.writeString(coupon_code);
    }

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDate_expires() {
        return date_expires;
    }

    public void setDate_expires(String date_expires) {
        this.date_expires = date_expires;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getCoupon_code() {
        return coupon_code;
    }

    public void setCoupon_code(String coupon_code) {
        this.coupon_code = coupon_code;
    }
}
