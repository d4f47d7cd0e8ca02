/*
 * Response data of billing/account: the wallet balance, the security deposit amount and whether
 * that deposit is paid. Amounts are doubles, so fractions survive parsing but with binary
 * rounding; missing keys leave 0.0 and false.
 */
package com.meldalin.android.api.response.BillingAccount;

import com.google.gson.annotations.SerializedName;

public class BillingAccount {

    @SerializedName("balance")
    private double balance;
    @SerializedName("security_deposit_amount")
    private double securityDepositAmount;
    @SerializedName("is_security_deposit_paid")
    private boolean isSecurityDepositPaid;

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getSecurityDepositAmount() {
        return securityDepositAmount;
    }

    public void setSecurityDepositAmount(double securityDepositAmount) {
        this.securityDepositAmount = securityDepositAmount;
    }

    public boolean getIsSecurityDepositPaid() {
        return isSecurityDepositPaid;
    }

    public void setIsSecurityDepositPaid(boolean isSecurityDepositPaid) {
        this.isSecurityDepositPaid = isSecurityDepositPaid;
    }
}
