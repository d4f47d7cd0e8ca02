/*
 * Holds a lock flag, a journey id and start and end times read from JSON, with every field marked
 * @Expose and the class Serializable.
 */
package com.meldalin.android.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LockStatus implements Serializable {


    private final static long serialVersionUID = 2817651310693960284L;
    @Expose
    @SerializedName("lock")
    private Integer lock;
    @Expose
    @SerializedName("journeyId")
    private Integer journeyId;
    /**
     * Integer holds values up to 2147483647, so a larger JSON number fails when Gson parses it.
     */
    @Expose
    @SerializedName("startTime")
    private Integer startTime;
    /**
     * Declared as Object, so Gson chooses the Java type from the JSON: null stays null, a number
     * becomes a Double, a string becomes a String and an object becomes a map.
     */
    @Expose
    @SerializedName("endTime")
    private Object endTime;

    public Integer getLock() {
        return lock;
    }

    public void setLock(Integer lock) {
        this.lock = lock;
    }

    public Integer getJourneyId() {
        return journeyId;
    }

    public void setJourneyId(Integer journeyId) {
        this.journeyId = journeyId;
    }

    public Integer getStartTime() {
        return startTime;
    }

    public void setStartTime(Integer startTime) {
        this.startTime = startTime;
    }

    public Object getEndTime() {
        return endTime;
    }

    public void setEndTime(Object endTime) {
        this.endTime = endTime;
    }

}
