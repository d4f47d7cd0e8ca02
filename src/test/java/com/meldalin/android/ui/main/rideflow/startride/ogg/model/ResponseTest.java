/*
 * Checks how Response parses comma-separated lock server lines: cmd, code and message come from
 * the last three fields, code is parsed as an int, and an empty last field gives an empty message.
 */
package com.meldalin.android.ui.main.rideflow.startride.ogg.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ResponseTest {

    @Test
    public void readsTheLastThreeFieldsOfALockServerLine() {
        Response response = new Response("ogg1,tok,1700000000,unlock,200,lock open");
        assertEquals("unlock", response.getCmd());
        assertEquals(200, response.getCode());
        assertEquals("lock open", response.getMessage());
        response = new Response("ogg1,tok,1700000000,notify,200,");
        assertEquals("notify", response.getCmd());
        assertEquals(200, response.getCode());
        assertEquals("", response.getMessage());
    }

    @Test(expected = NumberFormatException.class)
    public void refusesALineWhoseCodeIsNotANumber() {
        // Here "ok" sits where the code belongs, so parsing it as an int throws
        // NumberFormatException.
        new Response("unlock,ok,lock open");
    }
}
