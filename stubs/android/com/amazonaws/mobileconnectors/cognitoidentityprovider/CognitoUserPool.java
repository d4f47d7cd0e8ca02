// Stand-in for the Cognito user-pool SDK (aws-android-sdk-cognitoidentityprovider): a user pool
// kept on the device. Users, passwords, attributes, the confirmed flag, the pending SMS code and the
// sign-in live in the SharedPreferences of the given Context as JSON. A code is "sent" as the SMS
// that the SMS Retriever delivers (an SMS_RETRIEVED_ACTION broadcast) and logged. Work is posted to
// the main thread and handlers are called there, as the SDK's *InBackground methods call back.
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.SignUpHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens.CognitoAccessToken;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.cognitoidentityprovider.model.UsernameExistsException;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class CognitoUserPool {
    private static final String TAG = "CognitoUserPool";
    private static final String LAST_USER = "last_user";
    /** An SMS arrives a moment after it is sent, when the screen that waits for it is up. */
    private static final long SMS_DELAY_MS = 2000;
    private static final long TOKEN_LIFETIME_S = 3600;

    /** One user as stored. */
    static class Account {
        String password;
        boolean confirmed;
        Map<String, String> attributes = new HashMap<>();
        String code;
        boolean signedIn;
        /** Set when an administrator resets the password: sign-in is refused until a new one is set by code. */
        boolean resetRequired;
    }

    private final Context context;
    private final String clientId;
    private final String clientSecret;
    private final SharedPreferences prefs;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();

    public CognitoUserPool(Context context, String userPoolId, String clientId, String clientSecret, Regions region) {
        this.context = context.getApplicationContext();
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        prefs = this.context.getSharedPreferences("CognitoUserPool." + region.getName() + "." + userPoolId, Context.MODE_PRIVATE);
    }

    public CognitoUser getUser(String userId) {
        return new CognitoUser(this, userId);
    }

    /** The user who signed in last on this device (a user with no id when there is none). */
    public CognitoUser getCurrentUser() {
        return new CognitoUser(this, prefs.getString(LAST_USER, null));
    }

    public void signUpInBackground(String userId, String password, CognitoUserAttributes userAttributes,
                                   Map<String, String> validationData, SignUpHandler handler) {
        post(() -> {
            if (account(userId) != null) {
                handler.onFailure(new UsernameExistsException("User already exists"));
                return;
            }
            Account account = new Account();
            account.password = password;
            account.attributes.putAll(userAttributes.getAttributes());
            CognitoUserCodeDeliveryDetails details = sendCode(account);
            save(userId, account);
            handler.onSuccess(getUser(userId), false, details);
        });
    }

    void post(Runnable work) {
        main.post(work);
    }

    Account account(String userId) {
        String json = userId == null ? null : prefs.getString("user." + userId, null);
        return json == null ? null : gson.fromJson(json, Account.class);
    }

    void save(String userId, Account account) {
        prefs.edit().putString("user." + userId, gson.toJson(account)).apply();
    }

    void setLastUser(String userId) {
        if (userId == null) prefs.edit().remove(LAST_USER).apply();
        else prefs.edit().putString(LAST_USER, userId).apply();
    }

    String lastUser() {
        return prefs.getString(LAST_USER, null);
    }

    /** Puts a new 6-digit code on the account and sends it by SMS to its phone number. */
    CognitoUserCodeDeliveryDetails sendCode(Account account) {
        account.code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        String phone = account.attributes.get("phone_number");
        String text = "Your verification code is " + account.code;
        Log.i(TAG, "SMS to " + phone + ": " + text);
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION);
        sms.setPackage(context.getPackageName());
        sms.putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
        sms.putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, text);
        main.postDelayed(() -> context.sendBroadcast(sms), SMS_DELAY_MS);
        String masked = phone == null || phone.length() < 4 ? phone : "+*******" + phone.substring(phone.length() - 4);
        return new CognitoUserCodeDeliveryDetails(masked, "SMS", "phone_number");
    }

    /** A session whose access token is a JWT naming the user, signed with the app client's secret. */
    CognitoUserSession newSession(String userId) {
        JsonObject header = new JsonObject();
        header.addProperty("alg", "HS256");
        header.addProperty("typ", "JWT");
        JsonObject payload = new JsonObject();
        payload.addProperty("username", userId);
        payload.addProperty("exp", System.currentTimeMillis() / 1000 + TOKEN_LIFETIME_S);
        String body = base64(header.toString().getBytes(StandardCharsets.UTF_8)) + "."
                + base64(payload.toString().getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec((clientId + ":" + clientSecret).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String signature = base64(mac.doFinal(body.getBytes(StandardCharsets.UTF_8)));
            return new CognitoUserSession(new CognitoAccessToken(body + "." + signature));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
