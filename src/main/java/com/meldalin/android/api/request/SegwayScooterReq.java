/*
 * Request body for the single scooter lock and unlock endpoint. The command string chooses the
 * action, and the journey id and the client credentials travel with it as plain strings in the
 * same JSON body.
 */
package com.meldalin.android.api.request;

import com.google.gson.annotations.SerializedName;

public class SegwayScooterReq {

    /**
     * The same journeyId key the other journey requests use.
     */
    @SerializedName("journeyId")
    private String journeyId;
    @SerializedName("clientId")
    private String clientId;
    @SerializedName("clientSecretKey")
    private String clientSecretKey;
    /**
     * "unlock" or "lock".
     */
    @SerializedName("command")
    private String command;

    public String getJourneyId() {
        return journeyId;
    }

    public void setJourneyId(String journeyId) {
        this.journeyId = journeyId;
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

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }
}
