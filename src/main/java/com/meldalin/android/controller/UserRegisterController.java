/*
 * Sends the profile collected during signup to the registration API and reports the outcome
 * through RegisterUserListener. registerUserAPI reads each field from the Session and tags the
 * Bugfender device data with the phone number. It then adds the API subscription to the inherited
 * compositeDisposable, so it can be disposed together with the controller. The response code
 * decides what happens: 200 reports success, 1001 and 1003 report a false result, and any other
 * code only shows the server message as a toast.
 */
package com.meldalin.android.controller;

import android.content.Context;

import com.bugfender.sdk.Bugfender;
import com.meldalin.android.api.ResponseListener;
import com.meldalin.android.api.Service;
import com.meldalin.android.api.request.UserRegistration;
import com.meldalin.android.api.response.UserRegistrationRes;
import com.meldalin.android.utils.ToastUtil;
import com.meldalin.android.utils.sharedpreferences.Session;

/*****
 * this controller manage the user profile create flow
 * after signup user have to fill the user profile like name , email and gender etc
 */
public class UserRegisterController extends BaseController {

    public interface RegisterUserListener {
        void onRegisterSuccess(boolean isRegisterSuccess);
        void onRegisterFail();
    }

    Context context;
    Session session;
    Service service;
    RegisterUserListener registerUserListener;

    public UserRegisterController(Context context, Session session, Service service, RegisterUserListener _registerUserListener) {
        this.context = context;
        this.session = session;
        this.service = service;
        registerUserListener = _registerUserListener;
    }

    public void registerUserAPI() {
        UserRegistration request = new UserRegistration();
        request.setEmail(session.getUserSignupEmail());
        request.setPhoneNumber(session.getUserSignupPhonenumber());
        request.setPhoneCountryCode(session.getUserSignupCoutryCode());
        request.setSurname(session.getUserSignupMiddleName());
        request.setName(session.getUserSignupFirstName());
        // The username sent is the stored user ID, not one of the signup name fields.
        request.setUsername(session.getUserID());
        request.setGender(session.getUserSignupGender());
        Bugfender.setDeviceString("Mobile Number",session.getUserSignupPhonenumber());
        compositeDisposable.add(service.userRegistration(request, new ResponseListener<UserRegistrationRes>() {
            @Override
            public void onSuccess(int code, String message, UserRegistrationRes response) {
                // Only these three codes reach the listener. For any other code the listener gets
                // no call and the user sees only the toast.
                switch (code){
                    case 200:
                        registerUserListener.onRegisterSuccess(true);
                        break;
                    case 1001:
                    case 1003:
                        registerUserListener.onRegisterSuccess(false);
                        break;
                    default:
                        ToastUtil.message(context, message);
                        break;
                }
            }
        }));
    }




}
