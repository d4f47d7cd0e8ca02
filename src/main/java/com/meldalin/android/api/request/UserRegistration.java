/*
 * Request body for user/registration, holding the sign-up profile as seven String fields sent
 * under camelCase keys. The phone number is split into a country code and a number, so callers
 * fill the two separately. Nothing here checks or limits any value, including gender, before it is
 * sent.
 */
package com.meldalin.android.api.request;

import com.google.gson.annotations.SerializedName;

public class UserRegistration {

    @SerializedName("name")
    private String name;
    @SerializedName("surname")
    private String surname;
    @SerializedName("email")
    private String email;
    /**
     * Sent apart from phoneNumber, so a caller holding one combined number must split it before
     * setting both fields.
     */
    @SerializedName("phoneCountryCode")
    private String phoneCountryCode;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("username")
    private String username;
    @SerializedName("gender")
    private String gender;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneCountryCode() {
        return phoneCountryCode;
    }

    public void setPhoneCountryCode(String phoneCountryCode) {
        this.phoneCountryCode = phoneCountryCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
