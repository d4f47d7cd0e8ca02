/*
 * Stand-in for the Stripe Android SDK (billing): what the app asks for when it creates an iDEAL
 * source.
 */
package com.stripe.android.model;

import java.util.HashMap;
import java.util.Map;

public class SourceParams {

    private final long amount;
    private final String name;
    private final String returnUrl;
    private final String statementDescriptor;
    private final String bank;

    private SourceParams(long amount, String name, String returnUrl, String statementDescriptor, String bank) {
        this.amount = amount;
        this.name = name;
        this.returnUrl = returnUrl;
        this.statementDescriptor = statementDescriptor;
        this.bank = bank;
    }

    /** amount in minor units (cents). */
    public static SourceParams createIdealParams(long amount, String name, String returnUrl,
                                                 String statementDescriptor, String bank) {
        return new SourceParams(amount, name, returnUrl, statementDescriptor, bank);
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    /** The iDEAL type data of a source made from these parameters. */
    public Map<String, Object> getTypeData() {
        Map<String, Object> typeData = new HashMap<>();
        typeData.put("amount", amount);
        typeData.put("owner_name", name);
        typeData.put("statement_descriptor", statementDescriptor);
        typeData.put("bank", bank);
        return typeData;
    }
}
