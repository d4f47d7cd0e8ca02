/*
 * Bridges MeldalinApi's reactive calls to callback-style listeners. Each public method takes a
 * request object, or none, and asks meldalinApi for the matching RxJava source. It runs that
 * source on the IO scheduler, moves delivery to the Android main thread, and subscribes an
 * ApiResponseCallbackWrapper whose onSuccess passes a code, a message and a payload to the
 * caller's ResponseListener. Most calls expect the server envelope BaseResponse and pass its code,
 * message and data on unchanged, while the location, geozone, parking and service-area calls
 * receive a bare body and supply a constant code of 200 themselves. The returned Disposable is the
 * only handle for cancelling a request, and the shared meldalinApi field is the only state.
 */
package com.meldalin.android.api;

import android.util.Log;

import com.google.gson.JsonObject;
import com.meldalin.android.api.request.CheckJourneyLockStateReq;
import com.meldalin.android.api.request.ClaimPromoCodeByIDReq;
import com.meldalin.android.api.request.ClaimPromoCodeReq;
import com.meldalin.android.api.request.DinarakPaymentReq;
import com.meldalin.android.api.request.JourneyDetailReq;
import com.meldalin.android.api.request.LockStatusReq;
import com.meldalin.android.api.request.LocksDetailsReq;
import com.meldalin.android.api.request.LogSupportMessageReq;
import com.meldalin.android.api.request.MapDataReq;
import com.meldalin.android.api.request.MobileAppCheckUpdatesReq;
import com.meldalin.android.api.request.OffersListReq;
import com.meldalin.android.api.request.PerformOpenJourneyReq;
import com.meldalin.android.api.request.PerformPauseJourneyReq;
import com.meldalin.android.api.request.PerformResumeJourneyReq;
import com.meldalin.android.api.request.RequestMultiRideDetails;
import com.meldalin.android.api.request.ReserveBikeReq;
import com.meldalin.android.api.request.RideFeedbackReq;
import com.meldalin.android.api.request.SegwayScooterReq;
import com.meldalin.android.api.request.StripeChargReq;
import com.meldalin.android.api.request.UnReserveBikeReq;
import com.meldalin.android.api.request.UserRegistration;
import com.meldalin.android.api.request.ridegpstracker.RideGPSTrackerReq;
import com.meldalin.android.api.response.AvailablePromosAndOffers;
import com.meldalin.android.api.response.BillingAccount.BillingAccount;
import com.meldalin.android.api.response.CheckJourneyLockStateRes;
import com.meldalin.android.api.response.ClaimPromoCodeByIDRes;
import com.meldalin.android.api.response.ClaimPromoCodeRes;
import com.meldalin.android.api.response.CloseAccountRes;
import com.meldalin.android.api.response.DinarakPayment;
import com.meldalin.android.api.response.EnvironmentData;
import com.meldalin.android.api.response.IPLocation;
import com.meldalin.android.api.response.JourneyHistory;
import com.meldalin.android.api.response.LockStatusResp;
import com.meldalin.android.api.response.LocksDetailsResp;
import com.meldalin.android.api.response.LogSupportMessageRes;
import com.meldalin.android.api.response.MapData;
import com.meldalin.android.api.response.MobileAppCheckUpdatesRes;
import com.meldalin.android.api.response.MobileStatsRes;
import com.meldalin.android.api.response.PerformCloseJourneyResp;
import com.meldalin.android.api.response.PerformPauseJourneyResp;
import com.meldalin.android.api.response.PerformResumeJourneyResp;
import com.meldalin.android.api.response.RideData;
import com.meldalin.android.api.response.RideFeedbackRes;
import com.meldalin.android.api.response.SegwayScooterRes;
import com.meldalin.android.api.response.StripeChargRes;
import com.meldalin.android.api.response.SupportImageFlag;
import com.meldalin.android.api.response.UnreserveBikeRes;
import com.meldalin.android.api.response.UserOpenJourneyResp;
import com.meldalin.android.api.response.UserRegistrationRes;
import com.meldalin.android.api.response.base.BaseResponse;
import com.meldalin.android.api.response.closeridedetails.ResponseCloseRideDetails;
import com.meldalin.android.api.response.faqres.Faqs;
import com.meldalin.android.api.response.koko.geozone.Geozones;
import com.meldalin.android.api.response.reservebike.ReserveBikeRes;
import com.meldalin.android.api.response.ridegpstracker.RideGPSTrackerRes;
import com.meldalin.android.api.response.usergetmypromos.UserGetMyPromos;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Thin adapter over MeldalinApi. Each method starts exactly one request and reports the unwrapped
 * result to a ResponseListener. Nothing is cached, retried or combined here, so calling a method
 * twice issues two requests.
 */
public class Service {

    /**
     * Final and set only in the constructor, so every request from this object goes through the
     * same MeldalinApi. Service keeps no per-request state, so concurrent calls don't interfere
     * inside this class.
     */
    private final MeldalinApi meldalinApi;

    /**
     * The MeldalinApi instance is supplied from outside and shared by all calls of this object.
     */
    public Service(MeldalinApi meldalinApi) {
        // There is no null check, so a null argument only shows up as a NullPointerException at
        // the first method call.
        this.meldalinApi = meldalinApi;
    }

    /**
     * Sends the registration request and hands the listener the envelope's code, message and data
     * as they arrived. The code is not checked here, so a non-success code from the server still
     * reaches listener.onSuccess, and the listener must inspect it.
     */
    public Disposable userRegistration(UserRegistration userRegistration, ResponseListener<UserRegistrationRes> listener) {
        // subscribeOn puts the network work on RxJava's IO pool, and observeOn moves the result to
        // the Android main thread so the listener may touch views. Without observeOn the callback
        // would run on an IO thread. The same chain recurs in every method below.
        return meldalinApi.userRegistration(userRegistration)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseCallbackWrapper<BaseResponse<UserRegistrationRes>>() {
                    // Only onSuccess is overridden, so failures such as network errors follow
                    // ApiResponseCallbackWrapper's own handling and never reach this listener.
                    @Override
                    protected void onSuccess(BaseResponse<UserRegistrationRes> t) {
                        // getData() is forwarded even when it is null, so listeners must handle a
                        // missing payload.
                        listener.onSuccess(t.getCode(), t.getMessage(), t.getData());
                    }
                });
    }

    /**
     * No argument identifies the user, so this method cannot choose whose open journey is
     * returned. The listener gets the envelope's data as it is, and that data may be null.
     */
    public Disposable checkUserOpenJourney(ResponseListener<UserOpenJourneyResp> listener) {
        return meldalinApi.getOpenJourneyForUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseCallbackWrapper<BaseResponse<UserOpenJourneyResp>>() {
                    @Override
                    protected void onSuccess(BaseResponse<UserOpenJourneyResp> t) {
                        listener.onSuccess(t.getCode(), t.getMessage(), t.getData());
                    }
                });
    }

    /**
     * Delivers the unwrapped LockStatusResp. One listener implementation can serve both this call
     * and unlockOmniScooter, because the two share request and response types.
     */
    public Disposable getLockStatus(LockStatusReq lockStatusReq, ResponseListener<LockStatusResp> listener) {
        return meldalinApi.getLockStatus(lockStatusReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseCallbackWrapper<BaseResponse<LockStatusResp>>() {
                    @Override
                    protected void onSuccess(BaseResponse<LockStatusResp> t) {
                        listener.onSuccess(t.getCode(), t.getMessage(), t.getData());
                    }
                });
    }
    /**
     * Uses the same LockStatusReq and LockStatusResp types as getLockStatus but a separate
     * MeldalinApi endpoint. A change to either type affects both calls.
     */
    public Disposable unlockOmniScooter(LockStatusReq lockStatusReq, ResponseListener<LockStatusResp> listener) {
        return meldalinApi.unlockOmniScooter(lockStatusReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseCallbackWrapper<BaseResponse<LockStatusResp>>() {
                    @Override
                    protected void onSuccess(BaseResponse<LockStatusResp> t) {
                        listener.onSuccess(t.getCode(), t.getMessage(), t.getData());
                    }
                });
    }

    /**
     * The payload is a List<JourneyHistory>. An empty history and a null data field reach the
     * listener as different values: an empty list versus null.
     */
    public Disposable getUserJourneyHistory(ResponseListener<List<JourneyHistory>> listener) {
        return meldalinApi.getUserJourneyHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseCallbackWrapper<BaseResponse<List<JourneyHistory>>>() {
                    @Override
                    protected void onSuccess(BaseResponse<List<JourneyHistory>> t) {
                        listener.onSuccess(t.getCode(), t.getMessage(), t.getData());
                    }
                });
    }

    /**
     * There is no request body, and the stats come back as a single MobileStatsRes object.
     */
    public Disposable getJourneysStats(ResponseListener<MobileStatsRes> listener) {
        return meldalinApi.getJourneysStats()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseCallbackWrapper<BaseResponse<MobileStatsRes>>() {
                    @Override
                    protected void onSuccess(BaseResponse<MobileStatsRes> t) {
                        listener.onSuccess(t.getCode(), t.getMessage(), t.getData());
                    }
                });
    }

    /**
     * MapDataReq is forwarded as given. This method neither fills it in nor reads MapData before
     * handing it on.
     */
    public Disposable getMapData(MapDataReq mapDataReq, ResponseListener<MapData> listener) {
        return meldalinApi.getMapData(mapDataReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseCallbackWrapper<BaseResponse<MapData>>() {
                    @Override
                    protected void onSuccess(BaseResponse<MapData> t) {
                        listener.onSuccess(t.getCode(), t.getMessage(), t.getData());
                    }
                });
    }

    /**
     * The result is a list with one LocksDetailsResp per returned entry, and no filtering or
     * sorting is applied here.
     */
    public Disposable getLocksDetails(LocksDetailsReq locksDetailsReq, ResponseListener<List<LocksDetailsResp>> listener) {
        return meldalinApi.getLocksDetails(locksDetailsReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseCallbackWrapper<BaseResponse<List<LocksDetailsResp>>>() {
                    @Override
                    protected void onSuccess(BaseResponse<List<LocksDetailsResp>> t) {
                        listener.onSuccess(t.getCode(), t.getMessage(), t.getData());
                    }
                });
    }

    /**
     * The name has a get prefix, but the method maps to meldalinApi.performOpenJourney, so search
     * for that name when tracing the request. The listener receives a RideData.
     */
    public Disposable getPerformOpenJourney(PerformOpenJourneyReq performOpenJourneyReq, ResponseListener<RideData> listener) {
        return meldalinApi.performOpenJourney(performOpenJourneyReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseCallbackWrapper<BaseResponse<RideData>>() {
                    @Override
                    protected void onSuccess(BaseResponse<RideData> t) {
                        listener.onSuccess(t.getCode(), t.getMessage(), t.getData());
                    }
                });
    }

    /**
     * getPerformCloseJourney, lockOmniScooter and getJourneyDetail all send a JourneyDetailReq and
     * deliver a PerformCloseJourneyResp, so a change to either type reaches all three calls.
     */
    public Disposable getPerformCloseJourney(JourneyDetailReq closeJourneyReq, ResponseListener<PerformCloseJourneyResp> listener) {
        return meldalinApi.getPerformCloseJourney(closeJourneyReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseCallbackWrapper<BaseResponse<PerformCloseJourneyResp>>() {
                    @Override
                    protected void onSuccess(BaseResponse<PerformCloseJourneyResp> t) {
                        listener.onSuccess(t.getCode(), t.getMessage(), t.getData());
                    }
                });
    }

    /**
     * Uses the same request and response types as getPerformCloseJourney but a different
     * MeldalinApi method. The caller chooses between the two; nothing here does.
     */
    public Disposable lockOmniScooter(JourneyDetailReq closeJourneyReq, ResponseListener<PerformCloseJourneyResp> listener) {
        return meldalinApi.lockOmniScooter(closeJourneyReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseCallbackWrapper<BaseResponse<PerformCloseJourneyResp>>() {
                    @Override
                    protected void onSuccess(BaseResponse<PerformCloseJourneyResp> t) {
                        listener.onSuccess(t.getCode(), t.getMessage(), t.getData());
                    }
                });
    }


    /**
     * Reuses PerformCloseJourneyResp as the detail payload, so fields added to that type for the
     * close flow also appear in this result.
     */
    public Disposable getJourneyDetail(JourneyDetailReq journeyDetailReq, ResponseListener<PerformCloseJourneyResp> listener) {
        return meldalinApi.getJourneyDetail(journeyDetailReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseCallbackWrapper<BaseResponse<PerformCloseJourneyResp>>() {
                    @Override
                    protected void onSuccess(BaseResponse<PerformCloseJourneyResp> t) {
                        listener.onSuccess(t.getCode(), t.getMessage(), t.getData());
                    }
                });
    }

    /**
     * Each call sends one RideGPSTrackerReq. If positions are reported repeatedly, each report is
     * a separate request with its own Disposable for the caller to manage.
     */
    public Disposable getRideGPSTracker(RideGPSTrackerReq rideGPSTrackerReq, ResponseListener<RideGPSTrackerRes> listener) {
        return meldalinApi.rideGPSTracker(rideGPSTrackerReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseCallbackWrapper<BaseResponse<RideGPSTrackerRes>>() {
                    @Override
                    protected void onSuccess(BaseResponse<RideGPSTrackerRes> t) {
                        listener.onSuccess(t.getCode(), t.getMessage(), t.getData());
                    }
                });
    }

    /**
     * Returns CheckJourneyLockStateRes, which is a separate type from LockStatusResp, so the two
     * lock queries in this class cannot share a listener.
     */
    public Disposable getCheckJourneyLockState(CheckJourneyLockStateReq checkJourneyLockStateReq, ResponseListener<CheckJourneyLockStateRes> listener) {
        return meldalinApi.getCheckJourneyLockState(checkJourneyLockStateReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseCallbackWrapper<BaseResponse<CheckJourneyLockStateRes>>() {
                    @Override
                    protected void onSuccess(BaseResponse<CheckJourneyLockStateRes> t) {
                        listener.onSuccess(t.getCode(), t.getMessage(), t.getData());
                    }
                });
    }

    /**
     * Named getJourneyFeedback, but it sends a RideFeedbackReq through
     * meldalinApi.getJourneyFeedback and returns a RideFeedbackRes.
     */
    public Disposable getJourneyFeedback(RideFeedbackReq rideFeedbackReq, ResponseListener<RideFeedbackRes> listener) {
        return meldalinApi.getJourneyFeedback(rideFeedbackReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseCallbackWrapper<BaseResponse<RideFeedbackRes>>() {
                    @Override
                    protected void onSuccess(BaseResponse<RideFeedbackRes> t) {
                        listener.onSuccess(t.getCode(), t.getMessage(), t.getData());
                    }
                });
    }

    /**
     * Takes no arguments, so the account to close is not chosen here. The listener gets the
     * CloseAccountRes data together with the server's code and should check that code before
     * treating the account as closed.
     */
    public Disposable getCloseUserAccount(ResponseListener<CloseAccountRes> listener) {
        return meldalinApi.closeUserAccount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseCallbackWrapper<BaseResponse<CloseAccountRes>>() {
                    @Override
                    protected void onSuccess(BaseResponse<CloseAccountRes> t) {
                        listener.onSuccess(t.getCode(), t.getMessage(), t.getData());
                    }
                });
    }

    /**
     * getPerformResumeJourney and resumeOmniScoote share PerformResumeJourneyReq and
     * PerformResumeJourneyResp, as do the two pause methods below, so each pair can use one
     * listener implementation.
     */
    public Disposable getPerformResumeJourney(PerformResumeJourneyReq performResumeJourneyReq, ResponseListener<PerformResumeJourneyResp> listener) {
        return meldalinApi.performResumeJourney(performResumeJourneyReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseCallbackWrapper<BaseResponse<PerformResumeJourneyResp>>() {
                    @Override
                    protected void onSuccess(BaseResponse<PerformResumeJourneyResp> t) {
                        listener.onSuccess(t.getCode(), t.getMessage(), t.getData());
                    }
                });
    }

    /**
     * The method name matches meldalinApi.resumeOmniScoote exactly. Renaming only one side breaks
     * the build.
     */
    public Disposable resumeOmniScoote(PerformResumeJourneyReq performResumeJourneyReq, ResponseListener<PerformResumeJourneyResp> listener) {
        return meldalinApi.resumeOmniScoote(performResumeJourneyReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseCallbackWrapper<BaseResponse<PerformResumeJourneyResp>>() {
                    @Override
                    protected void onSuccess(BaseResponse<PerformResumeJourneyResp> t) {
                        listener.onSuccess(t.getCode(), t.getMessage(), t.getData());
                    }
                });
    }

    /**
     * Uses the typed PerformPauseJourneyReq and the BaseResponse envelope.
     * pauseServiceAreaParking, further down, instead builds a JourneyDetailReq itself and gets
     * back a bare JsonObject.
     */
    public Disposable getPerformPauseJourney(PerformPauseJourneyReq performPauseJourneyReq, ResponseListener<PerformPauseJourneyResp> listener) {
        return meldalinApi.performPauseJourney(performPauseJourneyReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseCallbackWrapper<BaseResponse<PerformPauseJourneyResp>>() {
                    @Override
                    protected void onSuccess(BaseResponse<PerformPauseJourneyResp> t) {
                        listener.onSuccess(t.getCode(), t.getMessage(), t.getData());
                    }
                });
    }

    /**
     * Uses the same types as getPerformPauseJourney but a different MeldalinApi method. The
     * listener cannot tell from the payload type which of the two produced a result.
     */
    public Disposable pauseOmniScooter(PerformPauseJourneyReq performPauseJourneyReq, ResponseListener<PerformPauseJourneyResp> listener) {
        return meldalinApi.pauseOmniScooter(performPauseJourneyReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseCallbackWrapper<BaseResponse<PerformPauseJourneyResp>>() {
                    @Override
                    protected void onSuccess(BaseResponse<PerformPauseJourneyResp> t) {
                        listener.onSuccess(t.getCode(), t.getMessage(), t.getData());
                    }
                });
    }

    /**
     * MobileAppCheckUpdatesReq is passed through unchanged. Any version comparison happens outside
     * this method, which only forwards the MobileAppCheckUpdatesRes.
     */
    public Disposable getCheckAppUpdate(MobileAppCheckUpdatesReq mobileAppCheckUpdatesReq, ResponseListener<MobileAppCheckUpdatesRes> listener) {
        return meldalinApi.checkAppUpdate(mobileAppCheckUpdatesReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseCallbackWrapper<BaseResponse<MobileAppCheckUpdatesRes>>() {
                    @Override
                    protected void onSuccess(BaseResponse<MobileAppCheckUpdatesRes> t) {
                        listener.onSuccess(t.getCode(), t.getMessage(), t.getData());
                    }
                });
    }

    /**
     * Reserve and cancel use different request types, ReserveBikeReq and UnReserveBikeReq, and
     * different response types, so their listeners are not interchangeable.
     */
    public Disposable getPerformReserveBike(ReserveBikeReq reserveBikeReq, ResponseListener<ReserveBikeRes> listener) {
        return meldalinApi.performReserveBike(reserveBikeReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseCallbackWrapper<BaseResponse<ReserveBikeRes>>() {
                    @Override
                    protected void onSuccess(BaseResponse<ReserveBikeRes> t) {
                        listener.onSuccess(t.getCode(), t.getMessage(), t.getData());
                    }
                });
    }

    /**
     * Maps to meldalinApi.performCancelBikeReservation. Note the spelling: the response type is
     * UnreserveBikeRes, while the request type is UnReserveBikeReq.
     */
    public Disposable getPerformCancelBikeReservation(UnReserveBikeReq unReserveBikeReq, ResponseListener<UnreserveBikeRes> listener) {
        return meldalinApi.performCancelBikeReservation(unReserveBikeReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseCallbackWrapper<BaseResponse<UnreserveBikeRes>>() {
                    @Override
                    protected void onSuccess(BaseResponse<UnreserveBikeRes> t) {
                        listener.onSuccess(t.getCode(), t.getMessage(), t.getData());
                    }
                });
    }

    /**
     * The caller's OffersListReq is sent unchanged, and the combined AvailablePromosAndOffers
     * object is handed on whole, without being split apart here.
     */
    public Disposable getAvailablePromosAndOffers(OffersListReq offersListReq, ResponseListener<AvailablePromosAndOffers> listener) {
        return meldalinApi.getAvailablePromosAndOffers(offersListReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseCallbackWrapper<BaseResponse<AvailablePromosAndOffers>>() {
                    @Override
                    protected void onSuccess(BaseResponse<AvailablePromosAndOffers> t) {
                        listener.onSuccess(t.getCode(), t.getMessage(), t.getData());
                    }
                });
    }

    /**
     * There are two ways to claim a promo: by code here with ClaimPromoCodeReq, or by id through
     * getClaimPromoById. Each way has its own response type.
     */
    public Disposable getClaimPromoCode(ClaimPromoCodeReq claimPromoCodeReq, ResponseListener<ClaimPromoCodeRes> listener) {
        return meldalinApi.claimPromoCode(claimPromoCodeReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseCallbackWrapper<BaseResponse<ClaimPromoCodeRes>>() {
                    @Override
                    protected void onSuccess(BaseResponse<ClaimPromoCodeRes> t) {
                        listener.onSuccess(t.getCode(), t.getMessage(), t.getData());
                    }
                });
    }

    /**
     * The parameter is named claimPromoCodeReq, but its type is ClaimPromoCodeByIDReq, and the
     * call goes to meldalinApi.claimPromoById.
     */
    public Disposable getClaimPromoById(ClaimPromoCodeByIDReq claimPromoCodeReq, ResponseListener<ClaimPromoCodeByIDRes> listener) {
        return meldalinApi.claimPromoById(claimPromoCodeReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseCallbackWrapper<BaseResponse<ClaimPromoCodeByIDRes>>() {
                    @Override
                    protected void onSuccess(BaseResponse<ClaimPromoCodeByIDRes> t) {
                        listener.onSuccess(t.getCode(), t.getMessage(), t.getData());
                    }
                });
    }

    /**
     * Delivers a List<Faqs>, while getFAQContent delivers a single Faqs, so listeners for the two
     * calls are not interchangeable.
     */
    public Disposable getAppContent(ResponseListener<List<Faqs>> listener) {
        return meldalinApi.getAppContent()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseCallbackWrapper<BaseResponse<List<Faqs>>>() {
                    @Override
                    protected void onSuccess(BaseResponse<List<Faqs>> t) {
                        listener.onSuccess(t.getCode(), t.getMessage(), t.getData());
                    }
                });
    }

    /**
     * Takes no argument and returns one Faqs object unwrapped from the envelope.
     */
    public Disposable getFAQContent(ResponseListener<Faqs> listener) {
        return meldalinApi.getFAQContent()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseCallbackWrapper<BaseResponse<Faqs>>() {
                    @Override
                    protected void onSuccess(BaseResponse<Faqs> t) {
                        listener.onSuccess(t.getCode(), t.getMessage(), t.getData());
                    }
                });
    }

    /**
     * The user's promos arrive as a list, and an empty list and null data are both passed on as
     * they are.
     */
    public Disposable getUserPromos(ResponseListener<List<UserGetMyPromos>> listener) {
        return meldalinApi.getUserPromos()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseCallbackWrapper<BaseResponse<List<UserGetMyPromos>>>() {
                    @Override
                    protected void onSuccess(BaseResponse<List<UserGetMyPromos>> t) {
                        listener.onSuccess(t.getCode(), t.getMessage(), t.getData());
                    }
                });
    }

    /**
     * Takes no request body and forwards the BillingAccount payload. Whether the account is valid
     * is left for the listener to read from that payload and from the code.
     */
    public Disposable getValidateBillingAccount(ResponseListener<BillingAccount> listener) {
        return meldalinApi.getValidateBillingAccount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseCallbackWrapper<BaseResponse<BillingAccount>>() {
                    @Override
                    protected void onSuccess(BaseResponse<BillingAccount> t) {
                        listener.onSuccess(t.getCode(), t.getMessage(), t.getData());
                    }
                });
    }

    /**
     * Sends the DinarakPaymentReq with whatever fields the caller set, unchecked here, and returns
     * a DinarakPayment.
     */
    public Disposable getDinarakTopupWallet(DinarakPaymentReq dinarakPaymentReq, ResponseListener<DinarakPayment> listener) {
        return meldalinApi.getDinarakTopupWallet(dinarakPaymentReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseCallbackWrapper<BaseResponse<DinarakPayment>>() {
                    @Override
                    protected void onSuccess(BaseResponse<DinarakPayment> t) {
                        listener.onSuccess(t.getCode(), t.getMessage(), t.getData());
                    }
                });
    }

    /**
     * This method and the next take the same request type and return the same response type but
     * call different MeldalinApi methods. The caller picks the payment path by choosing which
     * method to call.
     */
    public Disposable getStripeTopupWallet(StripeChargReq stripChargReq, ResponseListener<StripeChargRes> listener) {
        return meldalinApi.getStripeTopupWallet(stripChargReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseCallbackWrapper<BaseResponse<StripeChargRes>>() {
                    @Override
                    protected void onSuccess(BaseResponse<StripeChargRes> t) {
                        listener.onSuccess(t.getCode(), t.getMessage(), t.getData());
                    }
                });
    }

    /**
     * Shares request and response types with the preceding top-up method, so one request object
     * fits either call.
     */
    public Disposable getStripeiDealCharge(StripeChargReq stripChargReq, ResponseListener<StripeChargRes> listener) {
        return meldalinApi.getStripeiDealCharge(stripChargReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseCallbackWrapper<BaseResponse<StripeChargRes>>() {
                    @Override
                    protected void onSuccess(BaseResponse<StripeChargRes> t) {
                        listener.onSuccess(t.getCode(), t.getMessage(), t.getData());
                    }
                });
    }

    /**
     * LogSupportMessageReq is forwarded unchanged, and the server's LogSupportMessageRes, code and
     * message reach the listener.
     */
    public Disposable getLogSupportMessage(LogSupportMessageReq logSupportMessageReq, ResponseListener<LogSupportMessageRes> listener) {
        return meldalinApi.logSupportMessage(logSupportMessageReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseCallbackWrapper<BaseResponse<LogSupportMessageRes>>() {
                    @Override
                    protected void onSuccess(BaseResponse<LogSupportMessageRes> t) {
                        listener.onSuccess(t.getCode(), t.getMessage(), t.getData());
                    }
                });
    }

    /**
     * Returns a SupportImageFlag payload, and reading the flag from it is left to the listener.
     */
    public Disposable getSupportImageFlag(ResponseListener<SupportImageFlag> listener) {
        return meldalinApi.getSupportImageFlag()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseCallbackWrapper<BaseResponse<SupportImageFlag>>() {
                    @Override
                    protected void onSuccess(BaseResponse<SupportImageFlag> t) {
                        listener.onSuccess(t.getCode(), t.getMessage(), t.getData());
                    }
                });
    }

    /**
     * Sends a RequestMultiRideDetails and returns a ResponseCloseRideDetails. These types come
     * from their own packages, not from the request and response types used by the other journey
     * calls.
     */
    public Disposable closeRideDetails(RequestMultiRideDetails requestMultiRideDetails, ResponseListener<ResponseCloseRideDetails> listener) {
        return meldalinApi.closeRideDetails(requestMultiRideDetails)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseCallbackWrapper<BaseResponse<ResponseCloseRideDetails>>() {
                    @Override
                    protected void onSuccess(BaseResponse<ResponseCloseRideDetails> t) {
                        listener.onSuccess(t.getCode(), t.getMessage(), t.getData());
                    }
                });
    }

    /**
     * The reply is a bare IPLocation rather than a BaseResponse, so the code and message handed to
     * the listener are constants, not values from the server.
     */
    public Disposable getUserLocation(ResponseListener<IPLocation> listener) {
        // The full endpoint address is a literal argument here, so changing where the location is
        // looked up means editing this string.
        return meldalinApi.getUserLocation("http://ip-api.com/json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseCallbackWrapper<IPLocation>() {
                    @Override
                    protected void onSuccess(IPLocation ipLocation) {
                        // 200 and "Success" are constants, so a listener that branches on the code
                        // will see success whenever this callback runs.
                        listener.onSuccess(200, "Success", ipLocation);
                    }
                });
    }

    /**
     * The vehicle id goes to MeldalinApi as a separate argument after the address literal, which
     * ends in a query separator.
     */
    public Disposable getKokoGeozones(String vehicle_uuid, ResponseListener<Geozones> listener) {
        return meldalinApi.getKokoGeozones("https://zones-dot-koko-service.appspot.com/api/v1/geozones?", vehicle_uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseCallbackWrapper<Geozones>() {
                    @Override
                    protected void onSuccess(Geozones geozones) {
                        // Geozones arrives unwrapped, so, as with getUserLocation, the listener
                        // sees the constant code 200 and the message "Success".
                        listener.onSuccess(200, "Success", geozones);
                    }
                });
    }

    /**
     * The distance is taken as a String named ditance and passed on without parsing. lati and
     * longi are handed on as doubles.
     */
    public Disposable getKokogeozonesAllowed(String vehicle_uuid, double lati, double longi, String ditance,ResponseListener<JsonObject> listener) {
        // The arguments go to MeldalinApi in a different order from this method's own parameters:
        // latitude and longitude first, then the vehicle id, then the distance. Keep this order in
        // step with the MeldalinApi declaration. Swapping the two doubles, or the two strings,
        // still compiles and sends the wrong values.
        return meldalinApi.getKokogeozonesAllowed("https://zones-dot-koko-service.appspot.com/api/v1/geozones/allowed?", lati, longi, vehicle_uuid, ditance)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseCallbackWrapper<JsonObject>() {
                    @Override
                    protected void onSuccess(JsonObject t) {
                        // The raw JsonObject goes to the listener unparsed, so reading the result
                        // out of it is the listener's job. The code is again the constant 200.
                        listener.onSuccess(200, "Success", t);
                    }
                });
    }

    /**
     * Builds the request here instead of taking one from the caller, so callers pass only a
     * journey id and a position.
     */
    public Disposable getParkingAllowed(String journeyId, double lati, double longi, ResponseListener<JsonObject> listener) {
        // A fresh JourneyDetailReq is made on every call and no request object is reused, so
        // concurrent calls cannot overwrite each other's fields.
        JourneyDetailReq parkingAllowedReq = new JourneyDetailReq();
        parkingAllowedReq.setJourneyId(journeyId);
        // String.valueOf turns each double into text in Java's default form. For example, 31.95
        // becomes "31.95", 35 becomes "35.0", and 0.0005 becomes "5.0E-4", and that exponent form
        // is what the server receives for small coordinates.
        parkingAllowedReq.setLatitude(String.valueOf(lati));
        parkingAllowedReq.setLongitude(String.valueOf(longi));

        return meldalinApi.getParkingAllowed(parkingAllowedReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseCallbackWrapper<JsonObject>() {
                    @Override
                    protected void onSuccess(JsonObject t) {
                        // The message is an empty string rather than "Success", and the code is
                        // still the constant 200.
                        listener.onSuccess(200, "", t);
                    }
                });
    }

    /**
     * Builds the same JourneyDetailReq shape as getParkingAllowed, with the id plus latitude and
     * longitude as strings, but sends it to a different MeldalinApi method.
     */
    public Disposable pauseServiceAreaParking(String journeyId, double lati, double longi, ResponseListener<JsonObject> listener) {
        JourneyDetailReq pauseServiceArearingReq = new JourneyDetailReq();
        pauseServiceArearingReq.setJourneyId(journeyId);
        pauseServiceArearingReq.setLatitude(String.valueOf(lati));
        // Uses the same String.valueOf conversion as getParkingAllowed, so very small coordinates
        // also go out in exponent form.
        pauseServiceArearingReq.setLongitude(String.valueOf(longi));

        return meldalinApi.pauseServiceAreaParking(pauseServiceArearingReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseCallbackWrapper<JsonObject>() {
                    @Override
                    protected void onSuccess(JsonObject t) {
                        // Writes the whole JsonObject to the Android debug log under the tag
                        // "AXA->" on the main thread, before the listener runs.
                        Log.d("AXA->", "success: "+t);
                        // As in getParkingAllowed, the listener gets an empty message and the
                        // constant code 200.
                        listener.onSuccess(200, "", t);
                    }
                });
    }

    /**
     * One method covers both lock and unlock, so the action taken depends on what the caller puts
     * in scooterReq, not on this method.
     */
    public Disposable segwayScooterLockUnlock(SegwayScooterReq scooterReq, ResponseListener<SegwayScooterRes> listener) {
        return meldalinApi.segwayScooterLockUnlock(scooterReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseCallbackWrapper<BaseResponse<SegwayScooterRes>>() {
                    @Override
                    protected void onSuccess(BaseResponse<SegwayScooterRes> t) {
                        listener.onSuccess(t.getCode(), t.getMessage(), t.getData());
                    }
                });
    }

    /**
     * Takes no arguments. EnvironmentData is unwrapped like the other BaseResponse calls, so the
     * listener again gets the server's own code and message.
     */
    public Disposable getEnvironmentData(ResponseListener<EnvironmentData> listener) {
        return meldalinApi.getEnvironmentData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseCallbackWrapper<BaseResponse<EnvironmentData>>() {
                    @Override
                    protected void onSuccess(BaseResponse<EnvironmentData> t) {
                        listener.onSuccess(t.getCode(), t.getMessage(), t.getData());
                    }
                });
    }

}
