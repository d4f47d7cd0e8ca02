// Stand-in for the app's backend REST server (MeldalinApi), on the JDK's HttpServer with Gson.
// State lives in memory, seeded from stubs/server/seed.json: users from userRegistration (the caller is
// the "username" in the access token's payload), journeys, reservations, wallet, promos, GPS points,
// support messages. Answers are built from the app's own models in its BaseResponse envelope.
// Payments answer unpaid unless test code sets paymentsAccepted.
package com.meldalin.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import com.meldalin.android.api.request.ridegpstracker.Locations;
import com.meldalin.android.api.request.ridegpstracker.RideGPSTrackerReq;
import com.meldalin.android.api.response.AvailablePromosAndOffers;
import com.meldalin.android.api.response.BikeData;
import com.meldalin.android.api.response.BillingAccount.BillingAccount;
import com.meldalin.android.api.response.EnvironmentData;
import com.meldalin.android.api.response.JourneyHistory;
import com.meldalin.android.api.response.LockStatusResp;
import com.meldalin.android.api.response.LocksDetailsResp;
import com.meldalin.android.api.response.MapData;
import com.meldalin.android.api.response.MobileStatsRes;
import com.meldalin.android.api.response.Offers;
import com.meldalin.android.api.response.ParkingLocation;
import com.meldalin.android.api.response.PerformCloseJourneyResp;
import com.meldalin.android.api.response.Promos;
import com.meldalin.android.api.response.ReservationData;
import com.meldalin.android.api.response.RideData;
import com.meldalin.android.api.response.ServiceBoundry;
import com.meldalin.android.api.response.SupportImageFlag;
import com.meldalin.android.api.response.UserOpenJourneyResp;
import com.meldalin.android.api.response.base.BaseResponse;
import com.meldalin.android.api.response.closeridedetails.ResponseCloseRideDetails;
import com.meldalin.android.api.response.closeridedetails.RideDetail;
import com.meldalin.android.api.response.faqres.Faqs;
import com.meldalin.android.api.response.geoLocation.CircleData;
import com.meldalin.android.api.response.geoLocation.GeoLocation;
import com.meldalin.android.api.response.geoLocation.PolygonData;
import com.meldalin.android.api.response.reservebike.ReserveBikeRes;
import com.meldalin.android.api.response.ridegpstracker.RideGPSTrackerRes;
import com.meldalin.android.api.response.usergetmypromos.UserGetMyPromos;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class BackendServer {

    /** Payments (Stripe, iDEAL, Dinarak, paid promos) are refused unless test code sets this. */
    public static volatile boolean paymentsAccepted = false;

    static final Gson GSON = new Gson();
    static final String LOCK_IP = "127.0.0.1";

    private final HttpServer server;
    private final JsonObject seed;
    private final JsonObject pricing;
    private final int lockPort;
    final List<Vehicle> vehicles = new ArrayList<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final List<Journey> journeys = new ArrayList<>();
    final Map<String, Reservation> reservations = new LinkedHashMap<>();
    public final List<LogSupportMessageReq> supportMessages = new ArrayList<>();
    /** The time, in epoch seconds, that the app gave with its last ride lock or ride detail request. */
    public volatile String lastLockTime;
    private int lastId = 1000;

    public static class Vehicle {
        String qrCode, imei, name, messageType, battery, bleId, ekey, passkey, factoryQrCode, ogbKey, clientId, clientSecretKey;
        double lat, lon;
    }

    public static class User {
        String username;
        UserRegistration details;
        double balance;
        boolean depositPaid;
        String fleet;
        final List<String> claimedCodes = new ArrayList<>();
        final List<UserGetMyPromos> promos = new ArrayList<>();
        final List<String> promoIds = new ArrayList<>();
    }

    public static class Journey {
        String id, user, sessionKey, token;
        Vehicle vehicle;
        long start, end, pausedAt, pausedMs;
        boolean open = true, locked = true;
        int nextIndex;
        double distanceKm, rideCost, pauseCost, total, paid;
        String rating;
        final List<double[]> points = new ArrayList<>();
    }

    static class Reservation {
        String user;
        Vehicle vehicle;
        long start;
        int minutes;
    }

    private interface Call {
        Object answer(User user, String body) throws Exception;
    }

    public BackendServer(Path seedFile, int port) throws IOException {
        seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8)).getAsJsonObject();
        pricing = seed.getAsJsonObject("pricing");
        lockPort = seed.get("oggLockPort").getAsInt();
        for (JsonElement v : seed.getAsJsonArray("vehicles")) vehicles.add(GSON.fromJson(v, Vehicle.class));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        routes();
        server.start();
    }

    public int lockPort() {
        return lockPort;
    }

    public void stop() {
        server.stop(0);
    }

    // ----- plumbing

    private void route(String path, Call call) {
        server.createContext("/" + path, exchange -> answer(exchange, path, call));
    }

    private void answer(HttpExchange exchange, String path, Call call) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String username = username(exchange.getRequestHeaders().getFirst("Authorization"));
        int status = 200;
        Object answer;
        synchronized (this) {
            User user = username == null ? null : users.get(username);
            try {
                if (path.equals("environment")) {
                    answer = call.answer(null, body);
                } else if (path.equals("user/registration")) {
                    answer = username == null ? base(401, "Please sign in again.", null) : call.answer(register(username), body);
                } else if (user == null) {
                    status = path.equals("wallet/ephemeral-key") ? 401 : 200;
                    answer = base(401, username == null ? "Please sign in again." : "User is not registered.", null);
                } else {
                    answer = call.answer(user, body);
                }
            } catch (Exception e) {
                e.printStackTrace();
                answer = base(500, "Server error: " + e, null);
            }
        }
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /** The "username" in the payload of a JWT-shaped access token, or null. */
    static String username(String authorization) {
        if (authorization == null) return null;
        String[] parts = authorization.replaceFirst("^Bearer ", "").trim().split("\\.");
        if (parts.length != 3) return null;
        try {
            JsonObject payload = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            return payload.has("username") ? payload.get("username").getAsString() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private User register(String username) {
        return users.computeIfAbsent(username, name -> {
            User user = new User();
            user.username = name;
            user.balance = seed.get("newUserBalance").getAsDouble();
            return user;
        });
    }

    static <T> BaseResponse<T> base(int code, String message, T data) {
        BaseResponse<T> response = new BaseResponse<>();
        response.setCode(code);
        response.setMessage(message);
        response.setData(data);
        return response;
    }

    static <T> T parse(String body, Class<T> type) {
        T request = GSON.fromJson(body, type);
        if (request == null) throw new IllegalArgumentException("empty request");
        return request;
    }

    // ----- routes, one per MeldalinApi method

    private void routes() {
        route("environment", (u, b) -> base(200, "Success", GSON.fromJson(seed.get("environment"), EnvironmentData.class)));
        route("user/registration", this::userRegistration);
        route("user/open-journey", (u, b) -> base(200, "Success", openJourneys(u)));
        route("user/journey-history", this::history);
        route("user/journey-stats", (u, b) -> base(200, "Success", stats(u)));
        route("user/close-account", this::closeAccount);
        route("user/promos", (u, b) -> base(200, u.promos.isEmpty() ? "You have no promos yet." : "Success", u.promos));
        route("lock/status", this::lockStatus);
        route("lock/details", this::lockDetails);
        route("omni/unlock", this::unlockOmni);
        route("omni/lock", (u, b) -> closeJourney(u, parse(b, JourneyDetailReq.class)));
        route("omni/pause", (u, b) -> pauseOrResume(u, parse(b, PerformPauseJourneyReq.class).getJourneyId(), true));
        route("omni/resume", (u, b) -> pauseOrResume(u, parse(b, PerformResumeJourneyReq.class).getJourneyId(), false));
        route("map/data", this::mapData);
        route("journey/open", this::openJourney);
        route("journey/close", (u, b) -> closeJourney(u, parse(b, JourneyDetailReq.class)));
        route("journey/detail", this::journeyDetail);
        route("journey/gps-tracker", this::gpsTracker);
        route("journey/lock-state", this::lockState);
        route("journey/feedback", this::feedback);
        route("journey/pause", (u, b) -> pauseOrResume(u, parse(b, PerformPauseJourneyReq.class).getJourneyId(), true));
        route("journey/resume", (u, b) -> pauseOrResume(u, parse(b, PerformResumeJourneyReq.class).getJourneyId(), false));
        route("journey/close-details", this::closeRideDetails);
        route("journey/parking-allowed", (u, b) -> parking(parse(b, JourneyDetailReq.class), false));
        route("journey/pause-service-area", (u, b) -> parking(parse(b, JourneyDetailReq.class), true));
        route("app/check-update", this::checkUpdate);
        route("reservation/reserve", this::reserve);
        route("reservation/cancel", this::cancelReservation);
        route("promo/available", (u, b) -> base(200, "Success", promosAndOffers(u)));
        route("promo/claim-code", this::claimCode);
        route("promo/claim-by-id", this::claimById);
        route("content/app", (u, b) -> base(200, "Success", faqs()));
        route("content/faq", this::faqPage);
        route("billing/account", (u, b) -> base(200, "Success", billing(u)));
        route("billing/dinarak-topup", this::dinarakTopup);
        route("billing/stripe-topup", this::stripeTopup);
        route("billing/stripe-ideal-charge", this::stripeTopup);
        route("support/message", this::supportMessage);
        route("support/image-flag", this::supportImageFlag);
        route("scooter/segway", this::segway);
        route("wallet/ephemeral-key", this::ephemeralKey);
    }

    // ----- users

    private Object userRegistration(User user, String body) {
        UserRegistration details = parse(body, UserRegistration.class);
        boolean known = user.details != null;
        user.details = details;
        return known ? base(1001, "User already registered.", null) : base(200, "User registered.", null);
    }

    private Object closeAccount(User user, String body) {
        if (!openOf(user).isEmpty()) return base(2020, "Please end your ride before deleting your account.", null);
        users.remove(user.username);
        reservations.values().removeIf(r -> r.user.equals(user.username));
        return base(200, "Your account has been deleted.", null);
    }

    // ----- vehicles, map, reservations

    Vehicle vehicleByQr(String code) {
        for (Vehicle v : vehicles) if (code != null && v.qrCode.equalsIgnoreCase(code.trim())) return v;
        return null;
    }

    Vehicle vehicleByImei(String imei) {
        for (Vehicle v : vehicles) if (v.imei.equals(imei)) return v;
        return null;
    }

    private Journey openOn(Vehicle vehicle) {
        for (Journey j : journeys) if (j.open && j.vehicle == vehicle) return j;
        return null;
    }

    private List<Journey> openOf(User user) {
        List<Journey> open = new ArrayList<>();
        for (Journey j : journeys) if (j.open && j.user.equals(user.username)) open.add(j);
        return open;
    }

    /** The reservation of a vehicle while it lasts; an expired one is dropped. */
    private Reservation reservation(Vehicle vehicle) {
        Reservation r = reservations.get(vehicle.imei);
        if (r != null && System.currentTimeMillis() > r.start + r.minutes * 60_000L) {
            reservations.remove(vehicle.imei);
            return null;
        }
        return r;
    }

    private Reservation reservationOf(User user) {
        for (Vehicle v : vehicles) {
            Reservation r = reservation(v);
            if (r != null && r.user.equals(user.username)) return r;
        }
        return null;
    }

    private Object mapData(User user, String body) {
        MapDataReq req = parse(body, MapDataReq.class);
        double lat = Double.parseDouble(req.getLatitude()), lon = Double.parseDouble(req.getLongitude());
        int radius = seed.get("mapRadius").getAsInt();
        List<BikeData> bikes = new ArrayList<>();
        for (Vehicle v : vehicles) {
            Reservation r = reservation(v);
            if (openOn(v) != null || (r != null && !r.user.equals(user.username))) continue;
            if (metres(lat, lon, v.lat, v.lon) > radius) continue;
            BikeData bike = new BikeData();
            bike.setImei(v.imei);
            bike.setBikeName(v.name);
            bike.setBattery_status(v.battery);
            bike.setLatitude(String.valueOf(v.lat));
            bike.setLongitude(String.valueOf(v.lon));
            bikes.add(bike);
        }
        List<GeoLocation> geo = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("geofences")) {
            JsonObject g = e.getAsJsonObject();
            GeoLocation location = new GeoLocation();
            location.setMarkerType(g.get("type").getAsString());
            location.setIsRestricted(g.get("restricted").getAsBoolean());
            if (g.has("radius")) {
                CircleData circle = new CircleData();
                circle.setCircleLat(g.get("lat").getAsDouble());
                circle.setCircleLng(g.get("lon").getAsDouble());
                circle.setCircleRadius(g.get("radius").getAsDouble());
                location.setCircleData(circle);
            } else {
                location.setPolygonData(polygon(g.getAsJsonArray("points")));
            }
            geo.add(location);
        }
        ServiceBoundry boundary = new ServiceBoundry();
        boundary.setPolygon_data(polygon(seed.getAsJsonArray("serviceBoundary")));
        boundary.setIs_serviceBoundry(true);
        List<ServiceBoundry> boundaries = new ArrayList<>();
        boundaries.add(boundary);
        MapData data = new MapData();
        data.setRadius(radius);
        data.setBikeData(bikes);
        data.setParkingLocation(parkingSpots());
        data.setGeoLocation(geo);
        data.setServiceBoundry(boundaries);
        return base(200, "Success", data);
    }

    private Object reserve(User user, String body) {
        Vehicle v = vehicleByImei(parse(body, ReserveBikeReq.class).getImei());
        if (v == null) return base(2001, "No vehicle found.", null);
        Reservation other = reservation(v);
        if (openOn(v) != null || (other != null && !other.user.equals(user.username)))
            return base(2002, "This vehicle is not available.", null);
        if (reservationOf(user) != null && other == null) return base(2016, "You already have a reservation.", null);
        Reservation r = other != null ? other : new Reservation();
        if (other == null) {
            r.user = user.username;
            r.vehicle = v;
            r.start = System.currentTimeMillis();
            r.minutes = seed.get("reservationMinutes").getAsInt();
            reservations.put(v.imei, r);
        }
        ReserveBikeRes res = new ReserveBikeRes();
        res.setImei(v.imei);
        res.setQrCode(v.qrCode);
        res.setLatitude(String.valueOf(v.lat));
        res.setLongitude(String.valueOf(v.lon));
        res.setDuration(String.valueOf(r.minutes));
        res.setServer_timestamp(String.valueOf(r.start / 1000));
        return base(200, "The vehicle is reserved for you for " + r.minutes + " minutes.", res);
    }

    private Object cancelReservation(User user, String body) {
        Vehicle v = vehicleByImei(parse(body, UnReserveBikeReq.class).getImei());
        Reservation r = v == null ? null : reservation(v);
        if (r == null || !r.user.equals(user.username)) return base(2017, "You have no reservation for this vehicle.", null);
        reservations.remove(v.imei);
        return base(200, "Your reservation has been cancelled.", null);
    }

    private Object lockDetails(User user, String body) {
        String uuid = parse(body, LocksDetailsReq.class).getLockUUID();
        List<LocksDetailsResp> list = new ArrayList<>();
        for (Vehicle v : vehicles) {
            if (uuid == null || uuid.isEmpty() || uuid.equalsIgnoreCase(v.imei) || uuid.equalsIgnoreCase(v.bleId)) {
                LocksDetailsResp lock = new LocksDetailsResp();
                lock.setQrCode(v.qrCode);
                list.add(lock);
            }
        }
        return list.isEmpty() ? base(2001, "No lock found.", list) : base(200, "Success", list);
    }

    // ----- journeys

    private Object openJourney(User user, String body) {
        PerformOpenJourneyReq req = parse(body, PerformOpenJourneyReq.class);
        Vehicle v = vehicleByQr(req.getBikeQrCode());
        if (v == null) return base(2001, "No vehicle found with the number " + req.getBikeQrCode() + ".", null);
        Journey running = openOn(v);
        if (running != null && running.user.equals(user.username)) return base(2004, "You already have a ride on this vehicle.", null);
        if (running != null) return base(2002, "This vehicle is already in use.", null);
        Reservation r = reservation(v);
        if (r != null && !r.user.equals(user.username)) return base(2003, "This vehicle is reserved by another rider.", null);
        List<Journey> mine = openOf(user);
        // A second vehicle is unlocked from a ride screen, with the running ride's session key.
        boolean sameSession = mine.stream().anyMatch(o -> o.sessionKey.equals(req.getSession_key()));
        if (!mine.isEmpty() && !"1".equals(req.getIs_multiLock()) && !sameSession) return base(2005, "You already have a ride running.", null);
        if (user.balance < pricing.get("minimumBalance").getAsDouble() && freeRide(user) == null)
            return base(2007, "There is not enough money in your wallet. Please top up to ride.", null);
        reservations.remove(v.imei);
        Journey j = new Journey();
        j.id = String.valueOf(++lastId);
        j.user = user.username;
        j.vehicle = v;
        j.token = UUID.randomUUID().toString().replace("-", "");
        j.start = System.currentTimeMillis();
        j.sessionKey = sameSession ? req.getSession_key() : "S" + j.id;
        journeys.add(j);
        return base(200, "Journey open", rideData(j));
    }

    RideData rideData(Journey j) {
        Vehicle v = j.vehicle;
        RideData d = new RideData();
        d.setJourneyId(j.id);
        d.setMessageType(v.messageType);
        d.setQrCode(v.qrCode);
        d.setBikeName(v.name);
        d.setImei(v.imei);
        d.setSession_key(j.sessionKey);
        d.setStartTime(String.valueOf(j.start / 1000));
        d.setNextIndex(String.valueOf(j.nextIndex));
        d.setRideDuration(hms(rideMs(j, System.currentTimeMillis())));
        d.setIsBikeRideParked(j.pausedAt > 0 ? 1 : 0);
        d.setEkey(v.ekey);
        d.setPasskey(v.passkey);
        d.setFactoryQrCode(v.factoryQrCode);
        d.setBleId(v.bleId);
        d.setOgbKey(v.ogbKey);
        d.setClientId(v.clientId);
        d.setClientSecretKey(v.clientSecretKey);
        if (v.messageType.equals("ogg1") || v.messageType.equals("scooter-omni-iot")) {
            d.setIp(LOCK_IP);
            d.setPort(String.valueOf(lockPort));
            d.setToken(j.token);
        }
        return d;
    }

    private UserOpenJourneyResp openJourneys(User user) {
        UserOpenJourneyResp resp = new UserOpenJourneyResp();
        List<UserOpenJourneyResp> all = new ArrayList<>();
        for (Journey j : openOf(user)) {
            UserOpenJourneyResp one = new UserOpenJourneyResp();
            one.setIsRideRunning(true);
            one.setRideData(rideData(j));
            all.add(one);
            resp.setRideData(one.getRideData());
        }
        resp.setIsRideRunning(!all.isEmpty());
        resp.setAllRideDetails(all);
        Reservation r = reservationOf(user);
        resp.setIsReservation(r != null);
        if (r != null) {
            ReservationData data = new ReservationData();
            data.setImei(r.vehicle.imei);
            data.setQr_code(r.vehicle.qrCode);
            data.setLatitude(String.valueOf(r.vehicle.lat));
            data.setLongitude(String.valueOf(r.vehicle.lon));
            data.setKeepDuration(String.valueOf(r.minutes));
            data.setReservationStartTime(String.valueOf(r.start / 1000));
            resp.setReservationData(data);
        }
        return resp;
    }

    /** The user's journey by id, or else the latest on the vehicle with that imei. */
    private Journey journeyOf(User user, String journeyId, String imei) {
        Journey found = null;
        for (Journey j : journeys) {
            if (!j.user.equals(user.username)) continue;
            if (j.id.equals(journeyId)) return j;
            if (imei != null && j.vehicle.imei.equals(imei)) found = j;
        }
        return found;
    }

    public synchronized Journey journeyByToken(String token) {
        for (Journey j : journeys) if (j.token.equals(token)) return j;
        return null;
    }

    public synchronized void lockOpened(Journey j) {
        if (j.open) j.locked = false;
    }

    /** The lock of the vehicle is shut by hand: a running ride ends there; a paused one stays paused. */
    public synchronized Journey lockClosedByHand(String imei) {
        Vehicle v = vehicleByImei(imei);
        Journey j = v == null ? null : openOn(v);
        if (j == null) return null;
        j.locked = true;
        if (j.pausedAt == 0) {
            double[] last = j.points.isEmpty() ? new double[]{v.lat, v.lon} : j.points.get(j.points.size() - 1);
            close(j, last[0], last[1]);
        }
        return j;
    }

    public synchronized void pause(Journey j) {
        if (j.open && j.pausedAt == 0) j.pausedAt = System.currentTimeMillis();
    }

    public synchronized void resume(Journey j) {
        if (j.open && j.pausedAt > 0) {
            j.pausedMs += System.currentTimeMillis() - j.pausedAt;
            j.pausedAt = 0;
        }
    }

    private Object pauseOrResume(User user, String journeyId, boolean pause) {
        Journey j = journeyOf(user, journeyId, null);
        if (j == null || !j.open) return base(2018, "No running ride found.", null);
        if (pause == (j.pausedAt > 0)) return base(2019, pause ? "The ride is already paused." : "The ride is not paused.", null);
        if (pause) {
            pause(j);
            j.locked = true;
        } else {
            resume(j);
            j.locked = false;
        }
        return base(200, pause ? "Your ride is paused." : "Your ride is resumed.", null);
    }

    private Object unlockOmni(User user, String body) {
        Journey j = journeyOf(user, parse(body, LockStatusReq.class).getJourneyId(), null);
        if (j == null || !j.open) return base(2018, "No running ride found.", null);
        lockOpened(j);
        return base(200, "The scooter is unlocked.", lockStatusOf(j));
    }

    private Object lockStatus(User user, String body) {
        Journey j = journeyOf(user, parse(body, LockStatusReq.class).getJourneyId(), null);
        if (j == null) return base(2018, "No ride found.", null);
        return j.locked ? base(2021, "The lock is closed.", lockStatusOf(j)) : base(200, "The lock is open.", lockStatusOf(j));
    }

    private Object lockState(User user, String body) {
        Journey j = journeyOf(user, parse(body, CheckJourneyLockStateReq.class).getJourneyId(), null);
        if (j == null) return base(2018, "No ride found.", null);
        return base(200, j.locked ? "The lock is closed." : "The lock is open.", null);
    }

    private static LockStatusResp lockStatusOf(Journey j) {
        LockStatusResp status = new LockStatusResp();
        status.setIsLocked(j.locked ? "1" : "0");
        return status;
    }

    private Object gpsTracker(User user, String body) {
        RideGPSTrackerReq req = parse(body, RideGPSTrackerReq.class);
        Journey j = journeyOf(user, req.getJourneyId(), req.getImei());
        if (j == null || !j.open) return base(2018, "No running ride found.", null);
        if (req.getLocations() != null) {
            for (Locations point : req.getLocations()) {
                if (point.getIndex() < j.nextIndex) continue;
                addPoint(j, Double.parseDouble(point.getLatitude()), Double.parseDouble(point.getLongitude()));
                j.nextIndex = point.getIndex() + 1;
            }
        }
        RideGPSTrackerRes res = new RideGPSTrackerRes();
        res.setNextIndex(String.valueOf(j.nextIndex));
        return base(200, "Success", res);
    }

    private Object closeJourney(User user, JourneyDetailReq req) {
        lastLockTime = req.getTime();
        Journey j = journeyOf(user, req.getJourneyId(), req.getImei());
        if (j == null) return base(2018, "No ride found.", null);
        if (j.open) {
            double lat = req.getLatitude() == null ? j.vehicle.lat : Double.parseDouble(req.getLatitude());
            double lon = req.getLongitude() == null ? j.vehicle.lon : Double.parseDouble(req.getLongitude());
            j.locked = true;
            close(j, lat, lon);
        }
        return base(200, "Your ride has ended.", summary(j));
    }

    private Object journeyDetail(User user, String body) {
        JourneyDetailReq req = parse(body, JourneyDetailReq.class);
        lastLockTime = req.getTime();
        Journey j = journeyOf(user, req.getJourneyId(), req.getImei());
        if (j == null) return base(2018, "No ride found.", null);
        if (j.open) return base(2015, "The ride has not ended yet: please close the lock.", null);
        return base(200, "Success", summary(j));
    }

    private void close(Journey j, double lat, double lon) {
        j.end = System.currentTimeMillis();
        resume(j);
        j.open = false;
        addPoint(j, lat, lon);
        j.vehicle.lat = lat;
        j.vehicle.lon = lon;
        j.rideCost = pricing.get("unlockFee").getAsDouble() + minutes(rideMs(j, j.end)) * pricing.get("perMinute").getAsDouble();
        j.pauseCost = minutes(j.pausedMs) * pricing.get("pausePerMinute").getAsDouble();
        j.total = round(j.rideCost + j.pauseCost);
        User user = users.get(j.user);
        if (user == null) return;
        UserGetMyPromos promo = freeRide(user);
        if (promo != null) {
            promo.setItem_balance(String.valueOf(Integer.parseInt(promo.getItem_balance()) - 1));
            j.paid = 0;
        } else {
            j.paid = j.total;
            user.balance = round(user.balance - j.total);
        }
    }

    private PerformCloseJourneyResp summary(Journey j) {
        long journeyMs = j.end - j.start;
        PerformCloseJourneyResp r = new PerformCloseJourneyResp();
        r.setAmount(money(j.paid));
        r.setJourneyTime(hms(journeyMs));
        r.setJourneyDistance(String.format(Locale.US, "%.2f", j.distanceKm));
        r.setJourneyCalories(String.valueOf(Math.round(j.distanceKm * 25)));
        r.setJourneyAvSpeed(String.format(Locale.US, "%.2f", speed(j)));
        r.setStartTimestamp(String.valueOf(j.start / 1000));
        r.setEndTimestamp(String.valueOf(j.end / 1000));
        r.setRideTime(hms(rideMs(j, j.end)));
        r.setRideCost(money(j.rideCost));
        r.setPauseRideTime(hms(j.pausedMs));
        r.setPauseRideAmount(money(j.pauseCost));
        r.setTotalAmount(money(j.total));
        return r;
    }

    private Object feedback(User user, String body) {
        RideFeedbackReq req = parse(body, RideFeedbackReq.class);
        Journey j = journeyOf(user, req.getJourneyId(), null);
        if (j == null || j.open) return base(2018, "No ended ride found.", null);
        j.rating = req.getRating();
        return base(200, "Thank you for your feedback.", null);
    }

    private Object closeRideDetails(User user, String body) {
        String key = parse(body, RequestMultiRideDetails.class).getSessionKey();
        List<RideDetail> details = new ArrayList<>();
        long ms = 0;
        double amount = 0, km = 0;
        for (Journey j : journeys) {
            if (!j.user.equals(user.username) || !j.sessionKey.equals(key) || j.open) continue;
            RideDetail d = new RideDetail();
            d.setVehicleName(j.vehicle.name);
            d.setAmount(money(j.paid));
            d.setJourneyTime(hms(j.end - j.start));
            details.add(d);
            ms += j.end - j.start;
            amount += j.paid;
            km += j.distanceKm;
        }
        if (details.isEmpty()) return base(2018, "No ended ride found.", null);
        ResponseCloseRideDetails res = new ResponseCloseRideDetails();
        res.setRideDetails(details);
        res.setRideTotalTime(hms(ms));
        res.setRideTotalAmount(money(amount));
        res.setRideTotalDistance(String.format(Locale.US, "%.2f", km));
        res.setRideTotalSpeed(String.format(Locale.US, "%.2f", ms == 0 ? 0 : km / (ms / 3_600_000.0)));
        return base(200, "Success", res);
    }

    private Object history(User user, String body) {
        List<JourneyHistory> list = new ArrayList<>();
        for (Journey j : journeys) {
            if (j.open || !j.user.equals(user.username)) continue;
            JourneyHistory h = new JourneyHistory();
            h.setJourneyId(j.id);
            h.setQrCode(j.vehicle.qrCode);
            h.setBikeId(j.vehicle.imei);
            h.setRide_time(hms(j.end - j.start));
            h.setJourneyTime(String.valueOf(minutes(j.end - j.start)));
            h.setJourneyDistance(String.format(Locale.US, "%.2f", j.distanceKm));
            h.setJourneyCalories(String.valueOf(Math.round(j.distanceKm * 25)));
            h.setJourneyAvSpeed(String.format(Locale.US, "%.2f", speed(j)));
            h.setStartTimestamp(String.valueOf(j.start / 1000));
            h.setEndTimestamp(String.valueOf(j.end / 1000));
            h.setUserRideRating(j.rating);
            h.setJourneyFeeTotal(money(j.total));
            h.setJourneyFeePaid(money(j.paid));
            list.add(0, h);
        }
        return base(200, list.isEmpty() ? "You have no rides yet." : "Success", list);
    }

    private MobileStatsRes stats(User user) {
        int trips = 0;
        double km = 0, hours = 0;
        for (Journey j : journeys) {
            if (j.open || !j.user.equals(user.username)) continue;
            trips++;
            km += j.distanceKm;
            hours += (j.end - j.start) / 3_600_000.0;
        }
        MobileStatsRes s = new MobileStatsRes();
        s.setNumberOfTrips(String.valueOf(trips));
        s.setTotalDistance(String.format(Locale.US, "%.2f", km));
        s.setAvTime(String.format(Locale.US, "%.2f", trips == 0 ? 0 : hours / trips));
        s.setAvJourneyDistance(String.format(Locale.US, "%.2f", trips == 0 ? 0 : km / trips));
        s.setAvJourneySpeed(String.format(Locale.US, "%.2f", hours == 0 ? 0 : km / hours));
        s.setTotalCalaries(String.valueOf(Math.round(km * 25)));
        s.setAvCalaries(String.valueOf(trips == 0 ? 0 : Math.round(km * 25 / trips)));
        s.setTotalFuelSaved(String.format(Locale.US, "%.2f", km * 0.07));
        return s;
    }

    // ----- parking

    /** Parking: inside a parking spot; a pause: inside the service area. Never inside a restricted zone. */
    private JsonObject parking(JourneyDetailReq req, boolean serviceArea) {
        double lat = Double.parseDouble(req.getLatitude()), lon = Double.parseDouble(req.getLongitude());
        boolean allowed = serviceArea ? inside(seed.getAsJsonArray("serviceBoundary"), lat, lon) : false;
        for (JsonElement e : seed.getAsJsonArray("parkingSpots")) {
            JsonObject spot = e.getAsJsonObject();
            if (metres(lat, lon, spot.get("lat").getAsDouble(), spot.get("lon").getAsDouble()) <= spot.get("radius").getAsDouble())
                allowed = true;
        }
        for (JsonElement e : seed.getAsJsonArray("geofences")) {
            JsonObject g = e.getAsJsonObject();
            if (!g.get("restricted").getAsBoolean()) continue;
            boolean in = g.has("radius")
                    ? metres(lat, lon, g.get("lat").getAsDouble(), g.get("lon").getAsDouble()) <= g.get("radius").getAsDouble()
                    : inside(g.getAsJsonArray("points"), lat, lon);
            if (in) allowed = false;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", allowed ? "success" : "fail");
        answer.addProperty("code", allowed ? 200 : 2081);
        answer.addProperty("message", allowed ? "Parking is allowed here."
                : serviceArea ? "You can not park outside the service area." : "Please park in a parking spot.");
        answer.add("data", allowed ? new JsonArray() : GSON.toJsonTree(parkingSpots()));
        return answer;
    }

    private List<ParkingLocation> parkingSpots() {
        List<ParkingLocation> spots = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("parkingSpots")) {
            ParkingLocation spot = new ParkingLocation();
            spot.setLatitude(e.getAsJsonObject().get("lat").getAsString());
            spot.setLongitude(e.getAsJsonObject().get("lon").getAsString());
            spots.add(spot);
        }
        return spots;
    }

    // ----- wallet and payments

    private BillingAccount billing(User user) {
        BillingAccount account = new BillingAccount();
        account.setBalance(user.balance);
        account.setSecurityDepositAmount(seed.get("securityDeposit").getAsDouble());
        account.setIsSecurityDepositPaid(user.depositPaid);
        return account;
    }

    /** A paid amount first pays the security deposit while it is unpaid, the rest goes to the wallet. */
    private void credit(User user, double amount) {
        double deposit = seed.get("securityDeposit").getAsDouble();
        if (!user.depositPaid && amount >= deposit) {
            user.depositPaid = true;
            amount -= deposit;
        }
        user.balance = round(user.balance + amount);
    }

    private Object stripeTopup(User user, String body) {
        StripeChargReq req = parse(body, StripeChargReq.class);
        return topup(user, req.getAmount(), req.getToken(), "Amount and card are required.",
                "The payment was declined. Nothing has been charged.");
    }

    private Object dinarakTopup(User user, String body) {
        DinarakPaymentReq req = parse(body, DinarakPaymentReq.class);
        return topup(user, req.getAmount(), req.getReceiver_otp(), "Amount and code are required.",
                "The Dinarak payment was not accepted. Nothing has been charged.");
    }

    /** A top-up paid with the given proof (card token or one-time code); unpaid unless payments are accepted. */
    private Object topup(User user, String amountText, String proof, String missing, String declined) {
        double amount = amountText == null ? 0 : Double.parseDouble(amountText);
        if (amount <= 0 || proof == null || proof.isEmpty()) return base(400, missing, null);
        if (!paymentsAccepted) return base(402, declined, null);
        credit(user, amount);
        return base(200, "Your wallet has been topped up with " + money(amount) + ".", null);
    }

    private Object ephemeralKey(User user, String body) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject customer = new JsonObject();
        customer.addProperty("type", "customer");
        customer.addProperty("id", "cus_" + Integer.toHexString(user.username.hashCode()));
        JsonArray objects = new JsonArray();
        objects.add(customer);
        JsonObject key = new JsonObject();
        // The key and its secret are made up on the spot and never created through Stripe's API,
        // so Stripe itself does not know them.
        key.addProperty("id", "ephkey_" + UUID.randomUUID().toString().replace("-", "").substring(0, 24));
        key.addProperty("object", "ephemeral_key");
        key.addProperty("secret", "ek_test_" + UUID.randomUUID().toString().replace("-", ""));
        key.addProperty("created", now);
        key.addProperty("livemode", false);
        key.addProperty("expires", now + 3600);
        key.add("associated_objects", objects);
        return key;
    }

    // ----- promos, offers, content, support

    private JsonObject promo(String id) {
        for (JsonElement e : seed.getAsJsonArray("promos")) if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    /** A claimed promo with rides left, which pays the next ride. */
    private UserGetMyPromos freeRide(User user) {
        for (UserGetMyPromos p : user.promos) if (Integer.parseInt(p.getItem_balance()) > 0) return p;
        return null;
    }

    private void givePromo(User user, JsonObject promo) {
        UserGetMyPromos mine = new UserGetMyPromos();
        mine.setName(promo.get("title").getAsString());
        mine.setDescription(promo.get("description").getAsString());
        mine.setPromo_type(promo.get("promoType").getAsString());
        mine.setItem_quantity(promo.get("rides").getAsString());
        mine.setItem_balance(promo.get("rides").getAsString());
        mine.setPromo_end_time(promo.get("availableUntil").getAsString());
        user.promos.add(mine);
        user.promoIds.add(promo.get("id").getAsString());
    }

    private AvailablePromosAndOffers promosAndOffers(User user) {
        List<Promos> promos = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("promos")) {
            JsonObject p = e.getAsJsonObject();
            if (user.promoIds.contains(p.get("id").getAsString())) continue;
            Promos promo = new Promos();
            promo.setId(p.get("id").getAsString());
            promo.setName(p.get("title").getAsString());
            promo.setDescription(p.get("description").getAsString());
            promo.setPromo_available_until(p.get("availableUntil").getAsString());
            promo.setPromo_price(p.get("price").getAsDouble());
            promo.setPayment_type(p.get("paymentType").getAsString());
            promos.add(promo);
        }
        List<Offers> offers = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("offers")) {
            JsonObject o = e.getAsJsonObject();
            Offers offer = new Offers();
            offer.setTitle(o.get("title").getAsString());
            offer.setBody(o.get("description").getAsString());
            offer.setImage(o.get("banner").getAsString());
            offer.setDate_expires(o.get("availableUntil").getAsString());
            offer.setCompany_name(o.get("company").getAsString());
            offer.setWebsite(o.get("website").getAsString());
            offer.setCoupon_code(o.get("couponCode").getAsString());
            offers.add(offer);
        }
        AvailablePromosAndOffers all = new AvailablePromosAndOffers();
        all.setPromos(promos);
        all.setOffers(offers);
        return all;
    }

    private Object claimCode(User user, String body) {
        String code = parse(body, ClaimPromoCodeReq.class).getClaimCode();
        JsonObject found = null;
        for (JsonElement e : seed.getAsJsonArray("promoCodes"))
            if (code != null && e.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code.trim())) found = e.getAsJsonObject();
        if (found == null) return base(2031, "This code is not valid.", null);
        String key = found.get("code").getAsString();
        if (user.claimedCodes.contains(key)) return base(2032, "You have already used this code.", null);
        switch (found.get("kind").getAsString()) {
            case "credit":
                user.balance = round(user.balance + found.get("amount").getAsDouble());
                break;
            case "promo":
                givePromo(user, promo(found.get("promoId").getAsString()));
                break;
            default:
                user.fleet = found.get("fleet").getAsString();
        }
        user.claimedCodes.add(key);
        return base(200, found.get("message").getAsString(), null);
    }

    private Object claimById(User user, String body) {
        ClaimPromoCodeByIDReq req = parse(body, ClaimPromoCodeByIDReq.class);
        JsonObject promo = promo(req.getPromoId());
        if (promo == null) return base(2031, "This promo does not exist.", null);
        if (user.promoIds.contains(req.getPromoId())) return base(2032, "You already have this promo.", null);
        double price = promo.get("price").getAsDouble();
        if (price > 0) {
            if ("wallet_credit".equals(req.getPaymentType())) {
                if (user.balance < price) return base(2007, "There is not enough money in your wallet.", null);
                user.balance = round(user.balance - price);
            } else if (req.getToken() == null || req.getToken().isEmpty()) {
                return base(400, "A card is required for this promo.", null);
            } else if (!paymentsAccepted) {
                return base(402, "The payment was declined. Nothing has been charged.", null);
            }
        }
        givePromo(user, promo);
        return base(200, promo.get("title").getAsString() + " has been added to your offers.", null);
    }

    private List<Faqs> faqs() {
        List<Faqs> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("faqs")) list.add(GSON.fromJson(e, Faqs.class));
        return list;
    }

    private Object faqPage(User user, String body) {
        String url = seed.get("faqUrl").getAsString();
        if (url.isEmpty()) return base(404, "No FAQ page.", null);
        Faqs faqs = new Faqs();
        faqs.setUrl(url);
        return base(200, "Success", faqs);
    }

    private Object supportMessage(User user, String body) {
        LogSupportMessageReq req = parse(body, LogSupportMessageReq.class);
        if (req.getMessage() == null || req.getMessage().trim().isEmpty() || req.getSubject() == null || req.getSubject().isEmpty())
            return base(400, "Please enter a subject and a message.", null);
        supportMessages.add(req);
        return base(200, "Thank you, our support team will contact you soon.", null);
    }

    private Object supportImageFlag(User user, String body) {
        SupportImageFlag flag = new SupportImageFlag();
        flag.setIs_support_image(seed.get("supportImage").getAsInt());
        return base(200, "Success", flag);
    }

    private Object checkUpdate(User user, String body) {
        MobileAppCheckUpdatesReq req = parse(body, MobileAppCheckUpdatesReq.class);
        int build = req.getBuild_number() == null ? 0 : Integer.parseInt(req.getBuild_number().trim());
        return build >= seed.get("minimumBuild").getAsInt() ? base(200, "The app is up to date.", null)
                : base(2041, "Please update the app to continue.", null);
    }

    /** Lock or unlock of an IoT scooter of a running ride, with the vehicle's client keys. */
    private Object segway(User user, String body) {
        SegwayScooterReq req = parse(body, SegwayScooterReq.class);
        Journey j = journeyOf(user, req.getJourneyId(), null);
        if (j == null || !j.open) return base(2018, "No running ride found.", null);
        if (j.vehicle.clientSecretKey == null || !j.vehicle.clientSecretKey.equals(req.getClientSecretKey())) return base(401, "The scooter refused the keys.", null);
        j.locked = !"unlock".equals(req.getCommand());
        return base(200, j.locked ? "The scooter is locked." : "The scooter is unlocked.", null);
    }

    // ----- arithmetic

    /** Adds a point to the ride's trail and its distance from the one before. */
    private static void addPoint(Journey j, double lat, double lon) {
        if (!j.points.isEmpty()) {
            double[] last = j.points.get(j.points.size() - 1);
            j.distanceKm += metres(last[0], last[1], lat, lon) / 1000;
        }
        j.points.add(new double[]{lat, lon});
    }

    private static long rideMs(Journey j, long now) {
        long paused = j.pausedMs + (j.pausedAt > 0 ? now - j.pausedAt : 0);
        return Math.max(0, now - j.start - paused);
    }

    /** Started minutes: 0 ms is 0, 1 ms to 60 s is 1. */
    private static long minutes(long ms) {
        return (ms + 59_999) / 60_000;
    }

    private static double speed(Journey j) {
        long ms = j.end - j.start;
        return ms <= 0 ? 0 : j.distanceKm / (ms / 3_600_000.0);
    }

    static String hms(long ms) {
        long s = ms / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    private static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    private static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6_371_000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static List<PolygonData> polygon(JsonArray points) {
        List<PolygonData> list = new ArrayList<>();
        for (JsonElement e : points) {
            PolygonData p = new PolygonData();
            p.setLat(e.getAsJsonArray().get(0).getAsDouble());
            p.setLng(e.getAsJsonArray().get(1).getAsDouble());
            list.add(p);
        }
        return list;
    }

    /** Ray casting over [lat, lon] corners. */
    private static boolean inside(JsonArray points, double lat, double lon) {
        boolean in = false;
        for (int i = 0, k = points.size() - 1; i < points.size(); k = i++) {
            double yi = points.get(i).getAsJsonArray().get(0).getAsDouble(), xi = points.get(i).getAsJsonArray().get(1).getAsDouble();
            double yk = points.get(k).getAsJsonArray().get(0).getAsDouble(), xk = points.get(k).getAsJsonArray().get(1).getAsDouble();
            if ((yi > lat) != (yk > lat) && lon < (xk - xi) * (lat - yi) / (yk - yi) + xi) in = !in;
        }
        return in;
    }
}
