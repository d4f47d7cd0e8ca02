/*
 * Receives the details of a started journey from the backend through Gson: bike identity, timing,
 * the parked flag and whatever lock credentials the server includes. Every value except
 * isBikeRideParked is a string exactly as sent, so numeric-looking fields such as port, nextIndex
 * and rideDuration need parsing by whoever uses them. Keys absent from the answer leave their
 * string fields null and isBikeRideParked at 0.
 */
package com.meldalin.android.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * A journey and the lock it opens: the lock type (messageType) and the keys or address that type needs.
 */
public class RideData {

    /**
     * The JSON keys mix camelCase and snake_case (bike_name, session_key). The annotation strings
     * must match the server exactly, while the Java field names can change freely.
     */
    @SerializedName("journeyId")
    private String journeyId;
    @SerializedName("messageType")
    private String messageType;
    @SerializedName("qrCode")
    private String qrCode;
    @SerializedName("bike_name")
    private String bikeName;
    @SerializedName("imei")
    private String imei;
    @SerializedName("session_key")
    private String session_key;
    @SerializedName("startTime")
    private String startTime;
    /**
     * RideGPSTrackerRes carries the same key, also as a string.
     */
    @SerializedName("nextIndex")
    private String nextIndex;
    @SerializedName("rideDuration")
    private String rideDuration;
    /**
     * This is an int, not a boolean, so Gson expects a JSON number here; a true or false value in
     * the answer makes parsing fail.
     */
    @SerializedName("isBikeRideParked")
    private int isBikeRideParked;
    /**
     * ekey, passkey, session_key, token, ogbKey and the client id and secret are credential
     * strings held as received; this class neither clears nor masks any of them.
     */
    @SerializedName("ekey")
    private String ekey;
    @SerializedName("passkey")
    private String passkey;
    @SerializedName("factoryQrCode")
    private String factoryQrCode;
    /**
     * ip and port are both strings; port is not range-checked or converted here.
     */
    @SerializedName("ip")
    private String ip;
    @SerializedName("port")
    private String port;
    @SerializedName("token")
    private String token;
    @SerializedName("bleId")
    private String bleId;
    @SerializedName("ogbKey")
    private String ogbKey;
    @SerializedName("clientId")
    private String clientId;
    @SerializedName("clientSecretKey")
    private String clientSecretKey;

    public String getJourneyId() {
        return journeyId;
    }

    public void setJourneyId(String journeyId) {
        this.journeyId = journeyId;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getBikeName() {
        return bikeName;
    }

    public void setBikeName(String bikeName) {
        this.bikeName = bikeName;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getSession_key() {
        return session_key;
    }

    public void setSession_key(String session_key) {
        this.session_key = session_key;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getNextIndex() {
        return nextIndex;
    }

    public void setNextIndex(String nextIndex) {
        this.nextIndex = nextIndex;
    }

    public String getRideDuration() {
        return rideDuration;
    }

    public void setRideDuration(String rideDuration) {
        this.rideDuration = rideDuration;
    }

    /**
     * Returns 0 when the key was missing, which callers cannot tell apart from a 0 the server
     * sent.
     */
    public int getIsBikeRideParked() {
        return isBikeRideParked;
    }

    public void setIsBikeRideParked(int isBikeRideParked) {
        this.isBikeRideParked = isBikeRideParked;
    }

    public String getEkey() {
        return ekey;
    }

    public void setEkey(String ekey) {
        this.ekey = ekey;
    }

    public String getPasskey() {
        return passkey;
    }

    public void setPasskey(String passkey) {
        this.passkey = passkey;
    }

    public String getFactoryQrCode() {
        return factoryQrCode;
    }

    public void setFactoryQrCode(String factoryQrCode) {
        this.factoryQrCode = factoryQrCode;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getBleId() {
        return bleId;
    }

    public void setBleId(String bleId) {
        this.bleId = bleId;
    }

    public String getOgbKey() {
        return ogbKey;
    }

    public void setOgbKey(String ogbKey) {
        this.ogbKey = ogbKey;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientSecretKey() {
        return clientSecretKey;
    }

    public void setClientSecretKey(String clientSecretKey) {
        this.clientSecretKey = clientSecretKey;
    }
}
