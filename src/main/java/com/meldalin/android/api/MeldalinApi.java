/*
 * Declares the backend endpoints as Retrofit methods that each return an RxJava Observable; the
 * request is sent only when the Observable is subscribed, and the parsed body is emitted as one
 * item. Most replies are typed as BaseResponse around a data class, while the parking checks, the
 * ephemeral key and the outside services come back as raw JsonObject or a bare type with no
 * wrapper. @Body objects go out as JSON keyed by their @SerializedName names, @Query values are
 * appended to the URL and @Field values are form-encoded.
 */
package com.meldalin.android.api;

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

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The backend's REST calls, one per Service method. Paths are relative to the base URL set in
 * NetworkInfoUtil.getRetrofit; the three outside services take their full address with @Url.
 */
public interface MeldalinApi {

    /**
     * Parameterless GET: nothing the caller passes can vary this request, so repeated calls send
     * the same request.
     */
    @GET("environment")
    Observable<BaseResponse<EnvironmentData>> getEnvironmentData();

    /**
     * The UserRegistration object becomes the JSON body, with its seven keys fixed by that class's
     * annotations.
     */
    @POST("user/registration")
    Observable<BaseResponse<UserRegistrationRes>> userRegistration(@Body UserRegistration userRegistration);

    @GET("user/open-journey")
    Observable<BaseResponse<UserOpenJourneyResp>> getOpenJourneyForUser();

    /**
     * Shares LockStatusReq and LockStatusResp with omni/unlock below, so one filled request object
     * can be posted to either path.
     */
    @POST("lock/status")
    Observable<BaseResponse<LockStatusResp>> getLockStatus(@Body LockStatusReq lockStatusReq);

    @POST("omni/unlock")
    Observable<BaseResponse<LockStatusResp>> unlockOmniScooter(@Body LockStatusReq lockStatusReq);

    /**
     * Takes the same JourneyDetailReq and returns the same PerformCloseJourneyResp as
     * journey/close and journey/detail, so one result handler can serve all three.
     */
    @POST("omni/lock")
    Observable<BaseResponse<PerformCloseJourneyResp>> lockOmniScooter(@Body JourneyDetailReq journeyDetailReq);

    /**
     * Uses the same request and response types as journey/pause and differs from it only in path;
     * the resume pair below mirrors this.
     */
    @POST("omni/pause")
    Observable<BaseResponse<PerformPauseJourneyResp>> pauseOmniScooter(@Body PerformPauseJourneyReq performPauseJourneyReq);

    @POST("omni/resume")
    Observable<BaseResponse<PerformResumeJourneyResp>> resumeOmniScoote(@Body PerformResumeJourneyReq performResumeJourneyReq);

    /**
     * The data is a list inside BaseResponse, so the caller unwraps twice: first the wrapper, then
     * the list.
     */
    @GET("user/journey-history")
    Observable<BaseResponse<List<JourneyHistory>>> getUserJourneyHistory();

    @GET("user/journey-stats")
    Observable<BaseResponse<MobileStatsRes>> getJourneysStats();

    @POST("map/data")
    Observable<BaseResponse<MapData>> getMapData(@Body MapDataReq mapDataReq);

    /**
     * Returns a list of LocksDetailsResp items, each holding only a qrCode string.
     */
    @POST("lock/details")
    Observable<BaseResponse<List<LocksDetailsResp>>> getLocksDetails(@Body LocksDetailsReq locksDetailsReq);

    /**
     * Unlike the other journey actions, opening a journey returns RideData rather than one of the
     * Perform...Resp types.
     */
    @POST("journey/open")
    Observable<BaseResponse<RideData>> performOpenJourney(@Body PerformOpenJourneyReq performOpenJourneyReq);

    @POST("journey/close")
    Observable<BaseResponse<PerformCloseJourneyResp>> getPerformCloseJourney(@Body JourneyDetailReq journeyDetailReq);

    @POST("journey/detail")
    Observable<BaseResponse<PerformCloseJourneyResp>> getJourneyDetail(@Body JourneyDetailReq journeyDetailReq);

    /**
     * RideGPSTrackerReq comes from the ridegpstracker package, alongside the Locations point
     * class.
     */
    @POST("journey/gps-tracker")
    Observable<BaseResponse<RideGPSTrackerRes>> rideGPSTracker(@Body RideGPSTrackerReq rideGPSTrackerReq);

    @POST("journey/lock-state")
    Observable<BaseResponse<CheckJourneyLockStateRes>> getCheckJourneyLockState(@Body CheckJourneyLockStateReq checkJourneyLockStateReq);

    @POST("journey/feedback")
    Observable<BaseResponse<RideFeedbackRes>> getJourneyFeedback(@Body RideFeedbackReq rideFeedbackReq);

    @POST("journey/pause")
    Observable<BaseResponse<PerformPauseJourneyResp>> performPauseJourney(@Body PerformPauseJourneyReq performPauseJourneyReq);

    @POST("journey/resume")
    Observable<BaseResponse<PerformResumeJourneyResp>> performResumeJourney(@Body PerformResumeJourneyReq performResumeJourneyReq);

    /**
     * Posts only a session_key through RequestMultiRideDetails, not the journey id that the
     * neighbouring journey calls send.
     */
    @POST("journey/close-details")
    Observable<BaseResponse<ResponseCloseRideDetails>> closeRideDetails(@Body RequestMultiRideDetails requestMultiRideDetails);

    /**
     * Typed as JsonObject, not BaseResponse, so any status or data must be read from the raw
     * object by key name; the pause-service-area check below works the same way.
     */
    @POST("journey/parking-allowed")
    Observable<JsonObject> getParkingAllowed(@Body JourneyDetailReq journeyDetailReq);

    @POST("journey/pause-service-area")
    Observable<JsonObject> pauseServiceAreaParking(@Body JourneyDetailReq journeyDetailReq);

    /**
     * A GET with no body or parameters, so the account to close is not named in anything this
     * method sends.
     */
    @GET("user/close-account")
    Observable<BaseResponse<CloseAccountRes>> closeUserAccount();

    @POST("app/check-update")
    Observable<BaseResponse<MobileAppCheckUpdatesRes>> checkAppUpdate(@Body MobileAppCheckUpdatesReq mobileAppCheckUpdatesReq);

    @POST("reservation/reserve")
    Observable<BaseResponse<ReserveBikeRes>> performReserveBike(@Body ReserveBikeReq reserveBikeReq);

    @POST("reservation/cancel")
    Observable<BaseResponse<UnreserveBikeRes>> performCancelBikeReservation(@Body UnReserveBikeReq unReserveBikeReq);

    /**
     * OffersListReq declares no fields, so the posted body is an empty JSON object.
     */
    @POST("promo/available")
    Observable<BaseResponse<AvailablePromosAndOffers>> getAvailablePromosAndOffers(@Body OffersListReq offersListReq);

    @POST("promo/claim-code")
    Observable<BaseResponse<ClaimPromoCodeRes>> claimPromoCode(@Body ClaimPromoCodeReq claimPromoCodeReq);

    @POST("promo/claim-by-id")
    Observable<BaseResponse<ClaimPromoCodeByIDRes>> claimPromoById(@Body ClaimPromoCodeByIDReq claimPromoCodeByIDReq);

    @GET("user/promos")
    Observable<BaseResponse<List<UserGetMyPromos>>> getUserPromos();

    /**
     * Returns a list of Faqs, while content/faq below returns a single Faqs object, so the two
     * cannot share a result type.
     */
    @GET("content/app")
    Observable<BaseResponse<List<Faqs>>> getAppContent();

    @GET("content/faq")
    Observable<BaseResponse<Faqs>> getFAQContent();

    @GET("billing/account")
    Observable<BaseResponse<BillingAccount>> getValidateBillingAccount();

    @POST("billing/dinarak-topup")
    Observable<BaseResponse<DinarakPayment>> getDinarakTopupWallet(@Body DinarakPaymentReq dinarakPaymentReq);

    /**
     * Both charge endpoints take the same StripeChargReq and return StripeChargRes; only the path
     * differs.
     */
    @POST("billing/stripe-topup")
    Observable<BaseResponse<StripeChargRes>> getStripeTopupWallet(@Body StripeChargReq stripeChargReq);

    @POST("billing/stripe-ideal-charge")
    Observable<BaseResponse<StripeChargRes>> getStripeiDealCharge(@Body StripeChargReq stripeChargReq);

    @POST("support/message")
    Observable<BaseResponse<LogSupportMessageRes>> logSupportMessage(@Body LogSupportMessageReq logSupportMessageReq);

    @GET("support/image-flag")
    Observable<BaseResponse<SupportImageFlag>> getSupportImageFlag();

    /**
     * One endpoint serves both actions; the command field of SegwayScooterReq selects lock or
     * unlock.
     */
    @POST("scooter/segway")
    Observable<BaseResponse<SegwayScooterRes>> segwayScooterLockUnlock(@Body SegwayScooterReq segwayScooterReq);

    @GET
    Observable<IPLocation> getUserLocation(@Url String url);

    /**
     * Retrofit appends the query to the given URL, so a vehicleUuid of "v1" adds vehicle_uuid=v1
     * to whatever address is passed.
     */
    @GET
    Observable<Geozones> getKokoGeozones(@Url String url, @Query("vehicle_uuid") String vehicleUuid);

    /**
     * Retrofit turns the doubles into text, so lat 10.5 and lng 20.25 are sent as
     * lat=10.5&lng=20.25, while distance goes out as the caller's own string.
     */
    @GET
    Observable<JsonObject> getKokogeozonesAllowed(@Url String url, @Query("lat") double lat, @Query("lng") double lng,
                                                  @Query("vehicle_uuid") String vehicleUuid, @Query("distance") String distance);

    /**
     * A Stripe ephemeral key for the signed-in user's customer, as Stripe's raw key JSON
     * (StoreEphemeralKeyProvider).
     */
    @FormUrlEncoded
    @POST("wallet/ephemeral-key")
    Observable<JsonObject> createEphemeralKey(@Field("api_version") String apiVersion);
}
