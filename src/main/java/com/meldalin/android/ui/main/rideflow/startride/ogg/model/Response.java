package com.meldalin.android.ui.main.rideflow.startride.ogg.model;

public class Response {

    private int code;
    private String message;

    private String cmd;

    /**
     * Reads the last three comma fields as cmd, code, message, so "a,b,7,done" gives cmd "b", code
     * 7, message "done". An empty last field is an empty message. Fewer than three fields throws,
     * a non-numeric code throws, and a message containing commas is cut at its last comma.
     */
    public Response(String resultResponse) {

        String[] plist = resultResponse.split(",", -1);

        code = Integer.parseInt(plist[plist.length-2]);
        message = plist[plist.length-1];

        cmd = plist[plist.length-3];

    }

    public int getCode() {
        return code;
    }
    public String getMessage(){
        return message;
    }

    public String getCmd() {
        return cmd;
    }
}
