/*
 * Exercises the app's API service against the backend run by StandInServers. Before each test, a
 * session gets a JWT-shaped token for one username, a service is built from that session through
 * Flows, and the user is registered, so every test starts from a known, signed-in account. Service
 * methods answer through listeners, so call() passes a listener in and polls until it has filled
 * an Answer; this lets each test read as ordered steps. Several steps depend on earlier ones, for
 * example claiming WELCOME10 before a ride can open. Some steps change backend state that later
 * steps see, such as BackendServer.paymentsAccepted.
 */
package com.meldalin.android.api;

import static com.meldalin.android.Flows.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.meldalin.android.Flows;
import com.meldalin.android.api.request.ClaimPromoCodeByIDReq;
import com.meldalin.android.api.request.ClaimPromoCodeReq;
import com.meldalin.android.api.request.JourneyDetailReq;
import com.meldalin.android.api.request.LockStatusReq;
import com.meldalin.android.api.request.LogSupportMessageReq;
import com.meldalin.android.api.request.MapDataReq;
import com.meldalin.android.api.request.MobileAppCheckUpdatesReq;
import com.meldalin.android.api.request.OffersListReq;
import com.meldalin.android.api.request.PerformPauseJourneyReq;
import com.meldalin.android.api.request.PerformResumeJourneyReq;
import com.meldalin.android.api.request.RequestMultiRideDetails;
import com.meldalin.android.api.request.ReserveBikeReq;
import com.meldalin.android.api.request.RideFeedbackReq;
import com.meldalin.android.api.request.StripeChargReq;
import com.meldalin.android.api.request.UnReserveBikeReq;
import com.meldalin.android.api.request.UserRegistration;
import com.meldalin.android.api.request.ridegpstracker.RideGPSTrackerReq;
import com.meldalin.android.api.response.AvailablePromosAndOffers;
import com.meldalin.android.api.response.BikeData;
import com.meldalin.android.api.response.BillingAccount.BillingAccount;
import com.meldalin.android.api.response.ClaimPromoCodeByIDRes;
import com.meldalin.android.api.response.ClaimPromoCodeRes;
import com.meldalin.android.api.response.CloseAccountRes;
import com.meldalin.android.api.response.EnvironmentData;
import com.meldalin.android.api.response.JourneyHistory;
import com.meldalin.android.api.response.LockStatusResp;
import com.meldalin.android.api.response.LogSupportMessageRes;
import com.meldalin.android.api.response.MapData;
import com.meldalin.android.api.response.MobileAppCheckUpdatesRes;
import com.meldalin.android.api.response.MobileStatsRes;
import com.meldalin.android.api.response.PerformCloseJourneyResp;
import com.meldalin.android.api.response.PerformPauseJourneyResp;
import com.meldalin.android.api.response.PerformResumeJourneyResp;
import com.meldalin.android.api.response.ReservationData;
import com.meldalin.android.api.response.RideData;
import com.meldalin.android.api.response.RideFeedbackRes;
import com.meldalin.android.api.response.StripeChargRes;
import com.meldalin.android.api.response.SupportImageFlag;
import com.meldalin.android.api.response.UnreserveBikeRes;
import com.meldalin.android.api.response.UserOpenJourneyResp;
import com.meldalin.android.api.response.UserRegistrationRes;
import com.meldalin.android.api.response.closeridedetails.ResponseCloseRideDetails;
import com.meldalin.android.api.response.faqres.Faqs;
import com.meldalin.android.api.response.reservebike.ReserveBikeRes;
import com.meldalin.android.api.response.ridegpstracker.RideGPSTrackerRes;
import com.meldalin.android.api.response.usergetmypromos.UserGetMyPromos;
import com.meldalin.android.controller.CheckMyReservations;
import com.meldalin.android.controller.CheckUserOpenJourney;
import com.meldalin.android.controller.GetUserEnvironmentData;
import com.meldalin.android.service.UploadImageInBackground;
import com.meldalin.android.utils.sharedpreferences.Session;
import com.meldalin.stub.server.BackendServer;
import com.meldalin.stub.server.StandInServers;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** The app's Service, built as the app builds it, against the backend stand-in of stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

    /**
     * As a JUnit rule, this TestRule from Flows surrounds each test of the class.
     */
    @Rule
    public final TestRule servers = Flows.standInServers();

    private Application app;
    private Session session;
    private Service service;

    /**
     * Holds one listener callback's result; done is assigned after the other fields and is the
     * flag call() polls.
     */
    static class Answer<T> {
        int code;
        String message;
        T data;
        boolean done;
    }

    @Before
    public void signIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        session = new Session(app);
        // The token is stored in the session before the service is built from that session.
        session.setUserAcceessToken(token("31612345678"));
        service = Flows.service(session);
        UserRegistration registration = new UserRegistration();
        registration.setName("Anna");
        registration.setUsername("31612345678");
        assertEquals(200, this.<UserRegistrationRes>call(l -> service.userRegistration(registration, l)).code);
    }

    /** A JWT-shaped access token naming the user, as the sign-in service issues it. */
    private static String token(String username) {
        // URL-safe alphabet, no line breaks and no '=' padding, as JWT segments use; only header
        // and payload are encoded, the third part is the fixed text "sig".
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        return Base64.encodeToString("{\"alg\":\"HS256\"}".getBytes(StandardCharsets.UTF_8), flags) + "."
                + Base64.encodeToString(("{\"username\":\"" + username + "\"}").getBytes(StandardCharsets.UTF_8), flags) + ".sig";
    }

    private <T> Answer<T> call(Consumer<ResponseListener<T>> request) {
        Answer<T> answer = new Answer<>();
        // The listener copies code, message and data into the Answer, then marks it done.
        request.accept((code, message, data) -> {
            answer.code = code;
            answer.message = message;
            answer.data = data;
            answer.done = true;
        });
        // Blocks the test until the listener has run, so the returned Answer is filled.
        waitFor(() -> answer.done);
        return answer;
    }

    /**
     * Only the response code is returned; the tests compare it with 200.
     */
    private int claim(String code) {
        ClaimPromoCodeReq req = new ClaimPromoCodeReq();
        req.setClaimCode(code);
        return this.<ClaimPromoCodeRes>call(l -> service.getClaimPromoCode(req, l)).code;
    }

    /**
     * The open request comes from Flows.openRequest, so every ride in these tests opens the same
     * way, differing only in the vehicle code.
     */
    private Answer<RideData> open(String qrCode) {
        return this.<RideData>call(l -> service.getPerformOpenJourney(Flows.openRequest(qrCode), l));
    }

    @Test
    public void environmentDataIsKeptInSessionAndAReturningUserIsKnown() {
        // The Answer is used only as a flag here; fail() leaves done unset, so waitFor keeps
        // polling.
        Answer<Object> done = new Answer<>();
        new GetUserEnvironmentData(app, session, service).getDetail(new GetUserEnvironmentData.UserEnvironmentDataListener() {
            public void success() {
                done.done = true;
            }

            public void fail() {
            }
        });
        waitFor(() -> done.done);
        // A new Session reads back what GetUserEnvironmentData stored, rather than relying on the
        // test's own instance.
        assertEquals("us-east-1", new Session(app).getEnvironmentData().getCognitoRegion());
        assertEquals("pk_test_stand_in", new Session(app).getEnvironmentData().getStripePublishableKey());
        // An empty registration under the same token answers 1001, because signIn already
        // registered this user.
        assertEquals(1001, this.<UserRegistrationRes>call(l -> service.userRegistration(new UserRegistration(), l)).code);
    }

    @Test
    public void qrCodeErrorsCarryTheCodesTheScannerChecks() {
        Answer<RideData> unknown = open("NO-SUCH-BIKE");
        // An unknown code may answer any code from 2001 to 2014 except 2007 and 2008, and the
        // message must contain the scanned code.
        assertTrue(unknown.code >= 2001 && unknown.code <= 2014 && unknown.code != 2007 && unknown.code != 2008);
        assertTrue(unknown.message.contains("NO-SUCH-BIKE"));
        // Before the credit is claimed, MB1002 answers 2007; after WELCOME10 it opens, and opening
        // it a second time answers an error in the same range as an unknown code.
        assertEquals(2007, open("MB1002").code);
        assertEquals(200, claim("WELCOME10"));
        assertEquals("Journey open", open("MB1002").message);
        int again = open("MB1002").code;
        assertTrue(again >= 2001 && again <= 2014 && again != 2007 && again != 2008);
    }

    @Test
    public void rideIsTrackedPausedClosedChargedAndShowsInHistoryAndStats() {
        assertEquals(200, claim("WELCOME10"));
        RideData ride = open("MB1002").data;
        // The opened ride names the lock endpoint: message type, the loopback address and the
        // backend's lock port as text, plus a non-empty token.
        assertEquals("ogg1", ride.getMessageType());
        assertEquals("127.0.0.1", ride.getIp());
        assertEquals(String.valueOf(StandInServers.backend.lockPort()), ride.getPort());
        assertFalse(ride.getToken().isEmpty());

        MapDataReq here = new MapDataReq();
        here.setLatitude("52.3731");
        here.setLongitude("4.8922");
        MapData map = this.<MapData>call(l -> service.getMapData(here, l)).data;
        // The vehicle being ridden must be absent from the map's bikes; two geo locations and at
        // least one parking location are expected.
        for (BikeData bike : map.getBikeData()) assertNotEquals(ride.getImei(), bike.getImei());
        assertEquals(2, map.getGeoLocation().size());
        assertFalse(map.getParkingLocation().isEmpty());

        RideGPSTrackerReq gps = new RideGPSTrackerReq();
        gps.setJourneyId(ride.getJourneyId());
        gps.setImei(ride.getImei());
        // Points with indexes 0 and 1 are sent, so the next index the tracker expects is "2", one
        // past the last index.
        gps.setLocations(new ArrayList<>(List.of(Flows.point(0, 52.3731, 4.8922), Flows.point(1, 52.3641, 4.8828))));
        assertEquals("2", this.<RideGPSTrackerRes>call(l -> service.getRideGPSTracker(gps, l)).data.getNextIndex());

        // The first point answers "fail"; the second point, which matches the second GPS point and
        // the close position, answers "success".
        JsonObject inZone = this.<JsonObject>call(l -> service.getParkingAllowed(ride.getJourneyId(), 52.3730, 4.8990, l)).data;
        assertEquals("fail", inZone.get("status").getAsString());
        JsonObject atSpot = this.<JsonObject>call(l -> service.getParkingAllowed(ride.getJourneyId(), 52.3641, 4.8828, l)).data;
        assertEquals("success", atSpot.get("status").getAsString());

        PerformPauseJourneyReq pause = new PerformPauseJourneyReq();
        pause.setJourneyId(ride.getJourneyId());
        assertEquals(200, this.<PerformPauseJourneyResp>call(l -> service.getPerformPauseJourney(pause, l)).code);
        // After the pause, the open-journey check reports the ride as parked with the value 1.
        assertEquals(1, this.<UserOpenJourneyResp>call(l -> service.checkUserOpenJourney(l)).data.getRideData().getIsBikeRideParked());
        PerformResumeJourneyReq resume = new PerformResumeJourneyReq();
        resume.setJourneyId(ride.getJourneyId());
        assertEquals(200, this.<PerformResumeJourneyResp>call(l -> service.getPerformResumeJourney(resume, l)).code);

        JourneyDetailReq close = new JourneyDetailReq();
        close.setJourneyId(ride.getJourneyId());
        close.setLatitude("52.3641");
        close.setLongitude("4.8828");
        // The close happens at the point where parking was allowed; the summary must show a
        // positive total and a distance above 1.
        PerformCloseJourneyResp summary = this.<PerformCloseJourneyResp>call(l -> service.getPerformCloseJourney(close, l)).data;
        assertTrue(Double.parseDouble(summary.getTotalAmount()) > 0);
        assertTrue(Double.parseDouble(summary.getJourneyDistance()) > 1);
        RideFeedbackReq feedback = new RideFeedbackReq();
        feedback.setJourneyId(ride.getJourneyId());
        feedback.setRating("4.0");
        assertEquals(200, this.<RideFeedbackRes>call(l -> service.getJourneyFeedback(feedback, l)).code);

        // The first history entry must be this ride, with the summary's amount as the fee paid and
        // the rating sent as feedback.
        List<JourneyHistory> history = this.<List<JourneyHistory>>call(l -> service.getUserJourneyHistory(l)).data;
        assertEquals(ride.getJourneyId(), history.get(0).getJourneyId());
        assertEquals(summary.getAmount(), history.get(0).getJourneyFeePaid());
        assertEquals("4.0", history.get(0).getUserRideRating());
        // This account has finished exactly one ride, so the stats report "1".
        assertEquals("1", this.<MobileStatsRes>call(l -> service.getJourneysStats(l)).data.getNumberOfTrips());
        RequestMultiRideDetails details = new RequestMultiRideDetails();
        details.setSessionKey(ride.getSession_key());
        // The ride details are looked up by the ride's session key, and their total must equal the
        // summary amount.
        assertEquals(summary.getAmount(), this.<ResponseCloseRideDetails>call(l -> service.closeRideDetails(details, l)).data.getRideTotalAmount());
        double balance = this.<BillingAccount>call(l -> service.getValidateBillingAccount(l)).data.getBalance();
        // The wallet starts at 10 after WELCOME10, so an amount of 2.5 would leave 7.5; the
        // tolerance is 0.001.
        assertEquals(10 - Double.parseDouble(summary.getAmount()), balance, 0.001);
    }

    @Test
    public void omniIotScooterIsUnlockedAndLockedThroughTheBackendThenTheAccountCloses() {
        assertEquals(200, claim("WELCOME10"));
        // MB1003 is unlocked through the backend; the response's lock state is "0" after the
        // unlock call.
        RideData ride = open("MB1003").data;
        LockStatusReq status = new LockStatusReq();
        status.setJourneyId(ride.getJourneyId());
        assertEquals("0", this.<LockStatusResp>call(l -> service.unlockOmniScooter(status, l)).data.getIsLocked());
        assertEquals(200, this.<LockStatusResp>call(l -> service.getLockStatus(status, l)).code);
        JourneyDetailReq detail = new JourneyDetailReq();
        detail.setImei(ride.getImei());
        // While the ride is open, the journey-detail lookup by IMEI must not answer 200.
        assertNotEquals(200, this.<PerformCloseJourneyResp>call(l -> service.getJourneyDetail(detail, l)).code);
        JourneyDetailReq lock = new JourneyDetailReq();
        lock.setJourneyId(ride.getJourneyId());
        // Locking through the backend closes the ride with a positive total, after which the same
        // detail lookup answers 200.
        assertTrue(Double.parseDouble(this.<PerformCloseJourneyResp>call(l -> service.lockOmniScooter(lock, l)).data.getTotalAmount()) > 0);
        assertEquals(200, this.<PerformCloseJourneyResp>call(l -> service.getJourneyDetail(detail, l)).code);
        assertEquals(200, this.<CloseAccountRes>call(l -> service.getCloseUserAccount(l)).code);
        // After the account closes, the same token gets 401 from the stats call.
        assertEquals(401, this.<MobileStatsRes>call(l -> service.getJourneysStats(l)).code);
    }

    @Test
    public void openRideAndReservationAreFoundAgainAfterRestart() {
        assertEquals(200, claim("WELCOME10"));
        ReserveBikeReq reserve = new ReserveBikeReq();
        reserve.setImei("860000000001001");
        // A reservation of this IMEI answers with a duration of "15".
        assertEquals("15", this.<ReserveBikeRes>call(l -> service.getPerformReserveBike(reserve, l)).data.getDuration());
        RideData ride = open("MB1005").data;

        // A new Session and Service keep only what was stored, which is how this test models a
        // restart.
        session = new Session(app);
        service = Flows.service(session);
        List<Object> found = new ArrayList<>();
        // The two checks run independently and may answer in either order; each adds one entry,
        // and a failure adds "none".
        new CheckUserOpenJourney(app, session, service).check(new CheckUserOpenJourney.CheckUserOpenJourneyListener() {
            public void rideRunning(UserOpenJourneyResp object) {
                found.add(object.getRideData());
            }

            public void fail() {
                found.add("none");
            }
        }, false);
        new CheckMyReservations(app, session, service).check(new CheckMyReservations.CheckMyReservationsListener() {
            public void success(ReservationData reservationData) {
                found.add(reservationData);
            }

            public void fail() {
                found.add("none");
            }
        });
        // The ride and the reservation are picked out of found by type, whichever order they
        // arrived in.
        waitFor(() -> found.size() == 2);
        RideData again = (RideData) (found.get(0) instanceof RideData ? found.get(0) : found.get(1));
        ReservationData reservation = (ReservationData) (found.get(0) instanceof ReservationData ? found.get(0) : found.get(1));
        assertEquals(ride.getJourneyId(), again.getJourneyId());
        assertEquals("AA:BB:CC:00:00:05", again.getBleId());
        // The reserved IMEI ends in 1001 and maps to MB1001; the open ride on MB1005 has the lock
        // id AA:BB:CC:00:00:05.
        assertEquals("MB1001", reservation.getQr_code());

        UnReserveBikeReq cancel = new UnReserveBikeReq();
        cancel.setImei("860000000001001");
        assertEquals(200, this.<UnreserveBikeRes>call(l -> service.getPerformCancelBikeReservation(cancel, l)).code);
        // After the cancel, the open-journey check no longer reports a reservation.
        assertFalse(this.<UserOpenJourneyResp>call(l -> service.checkUserOpenJourney(l)).data.getIsReservation());
    }

    @Test
    public void promoCodesAreClaimedOnceAndPaidPromosNeedAPayment() {
        assertEquals(200, claim("FREERIDE"));
        // A code claims once; a second claim and an unknown code are both refused.
        assertNotEquals(200, claim("FREERIDE"));
        assertNotEquals(200, claim("NO-SUCH-CODE"));
        List<UserGetMyPromos> mine = this.<List<UserGetMyPromos>>call(l -> service.getUserPromos(l)).data;
        assertEquals("Free first ride", mine.get(0).getName());
        // The available-offers list holds one promo for this user.
        assertEquals(1, this.<AvailablePromosAndOffers>call(l -> service.getAvailablePromosAndOffers(new OffersListReq(), l)).data.getPromos().size());

        ClaimPromoCodeByIDReq buy = new ClaimPromoCodeByIDReq();
        buy.setPromoId("2");
        buy.setPaymentType("pay_card");
        buy.setToken("tok_visa");
        // While paymentsAccepted is false, buying promo 2 by card is refused and the user's promos
        // stay at one.
        assertNotEquals(200, this.<ClaimPromoCodeByIDRes>call(l -> service.getClaimPromoById(buy, l)).code);
        assertEquals(1, this.<List<UserGetMyPromos>>call(l -> service.getUserPromos(l)).data.size());
        BackendServer.paymentsAccepted = true;
        // Once payments are accepted, the same purchase succeeds and the user holds two promos.
        assertEquals(200, this.<ClaimPromoCodeByIDRes>call(l -> service.getClaimPromoById(buy, l)).code);
        assertEquals(2, this.<List<UserGetMyPromos>>call(l -> service.getUserPromos(l)).data.size());
        // the free ride promo pays the first ride: the empty wallet does not stop it
        assertEquals(200, open("MB1007").code);
    }

    @Test
    public void walletTopUpIsUnpaidUntilPaymentsAreAccepted() {
        StripeChargReq charge = new StripeChargReq();
        charge.setAmount("35");
        charge.setToken("src_card");
        // A top-up of 35 is refused while payments are not accepted, and the balance stays 0.
        assertNotEquals(200, this.<StripeChargRes>call(l -> service.getStripeTopupWallet(charge, l)).code);
        assertEquals(0, this.<BillingAccount>call(l -> service.getValidateBillingAccount(l)).data.getBalance(), 0.001);
        BackendServer.paymentsAccepted = true;
        assertEquals(200, this.<StripeChargRes>call(l -> service.getStripeTopupWallet(charge, l)).code);
        BillingAccount account = this.<BillingAccount>call(l -> service.getValidateBillingAccount(l)).data;
        // After the accepted top-up of 35, the deposit is marked paid and the balance reads 10.
        assertTrue(account.getIsSecurityDepositPaid());
        assertEquals(10, account.getBalance(), 0.001);
    }

    @Test
    public void supportMessagesAreStoredAndFaqFallsBackToTheList() {
        // The support-image flag reads 0 for this user.
        assertEquals(0, (int) this.<SupportImageFlag>call(l -> service.getSupportImageFlag(l)).data.getIs_support_image());
        LogSupportMessageReq message = new LogSupportMessageReq();
        message.setSubject("Damaged vehicle");
        message.setMessage("The bell is broken");
        message.setBikeId("MB1002");
        message.setSupport_image_url("photo.jpg");
        assertEquals(200, this.<LogSupportMessageRes>call(l -> service.getLogSupportMessage(message, l)).code);
        // The backend keeps each logged message; the first one's text must match the one sent.
        assertEquals("The bell is broken", StandInServers.backend.supportMessages.get(0).getMessage());
        // The FAQ endpoint does not answer 200, while the app-content list returns three entries.
        assertNotEquals(200, this.<Faqs>call(l -> service.getFAQContent(l)).code);
        assertEquals(3, this.<List<Faqs>>call(l -> service.getAppContent(l)).data.size());
    }

    @Test
    public void supportImageIsUploadedToTheS3Endpoint() throws Exception {
        // The upload reads bucket keys and region from the session's environment data, so these
        // must be stored before the service starts.
        EnvironmentData environment = new EnvironmentData();
        environment.setBucketAccesskey("AKIASTANDIN");
        environment.setBucketSecretkey("stand-in-bucket-secret");
        environment.setCognitoRegion("us-east-1");
        session.setEnvironmentData(environment);
        // The photo lives in the app's files directory and holds three known bytes, compared after
        // upload.
        File photo = new File(app.getFilesDir(), "photo.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        Robolectric.buildService(UploadImageInBackground.class,
                UploadImageInBackground.createIntent(app, photo.getPath(), UploadImageInBackground.TYPE_SUPPORT_TICKET)).create().startCommand(0, 1);
        // Polls the S3 endpoint until the object appears under bucket support-usa and key
        // glide/photo.jpg.
        waitFor(() -> StandInServers.s3.get("support-usa", "glide/photo.jpg") != null);
        assertArrayEquals(Files.readAllBytes(photo.toPath()), StandInServers.s3.get("support-usa", "glide/photo.jpg"));
    }

    /** Job D6: nothing in the app asks yet; the check answers for the app's own build (3.8, build 22). */
    @Test
    public void theAppUpdateCheckFindsThisBuildUpToDate() {
        MobileAppCheckUpdatesReq check = new MobileAppCheckUpdatesReq();
        check.setPlatform("android");
        check.setVersion_number("3.8");
        check.setBuild_number("22");
        // The Answer's type comes from the declared variable here, not from an explicit type
        // argument.
        Answer<MobileAppCheckUpdatesRes> answer = call(l -> service.getCheckAppUpdate(check, l));
        assertEquals(200, answer.code);
        // Both the 200 code and the exact up-to-date message are checked.
        assertEquals("The app is up to date.", answer.message);
    }
}
