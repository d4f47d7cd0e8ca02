/*
 * Declares the dependency graph that fills @Inject fields in the app's activities, fragments and
 * location service, drawing bindings from AppModule and NetworkModule. Each inject method takes
 * one concrete screen or service object and sets its annotated fields from the graph. The
 * interface has no getter methods, so injection is the only way objects leave it. Because the
 * interface carries @Singleton, each @Singleton provider in the two modules gives one instance per
 * component instance, shared by every target injected from that instance. A component object must
 * be built, with an AppModule holding the Application, before any inject call.
 */
package com.meldalin.android.dagger.component;

import com.meldalin.android.dagger.module.AppModule;
import com.meldalin.android.dagger.module.NetworkModule;
import com.meldalin.android.service.LocationUpdatesService;
import com.meldalin.android.ui.base.BaseActivity;
import com.meldalin.android.ui.main.choose_bike.ActivityChooseBike;
import com.meldalin.android.ui.main.dashboard.DashboardActivity;
import com.meldalin.android.ui.main.dashboard.fagfragment.FagFragment;
import com.meldalin.android.ui.main.dashboard.homefragment.map.MapFragment;
import com.meldalin.android.ui.main.dashboard.homefragment.profile.ProfileFragment;
import com.meldalin.android.ui.main.dashboard.homefragment.stats.StatsFragment;
import com.meldalin.android.ui.main.dashboard.homefragment.wallet.WalletFragment;
import com.meldalin.android.ui.main.dashboard.offerfragment.myofferlist.MyOfferListFragment;
import com.meldalin.android.ui.main.dashboard.offerfragment.offerpromolist.OfferPromoListFragment;
import com.meldalin.android.ui.main.dashboard.ridehistoryfragment.RideHistoryFragment;
import com.meldalin.android.ui.main.dashboard.setting.SettingFragment;
import com.meldalin.android.ui.main.dashboard.supportfragment.SupportFragment;
import com.meldalin.android.ui.main.forgotpassword.ActivityForgotPassword;
import com.meldalin.android.ui.main.gender.ActivityGender;
import com.meldalin.android.ui.main.listofbikes.ActivityListofBikes;
import com.meldalin.android.ui.main.login.ActivityLogin;
import com.meldalin.android.ui.main.offerdetail.ActivityOfferDetail;
import com.meldalin.android.ui.main.payment_gateway.dinarak.ActivityDinarak;
import com.meldalin.android.ui.main.payment_gateway.stripe.ActivityStripe;
import com.meldalin.android.ui.main.payment_gateway.stripeideal.ActivityStripeIdeal;
import com.meldalin.android.ui.main.private_fleet.ActivityPrivateFleet;
import com.meldalin.android.ui.main.private_fleet.privatefleet_fragment.FragmentPrivateFleet.FragmentPrivateFleet;
import com.meldalin.android.ui.main.qrcodescan.QrCodeActivity;
import com.meldalin.android.ui.main.rideflow.backgroundlocation.BackgroundLocation;
import com.meldalin.android.ui.main.rideflow.endride.axalock.RideEndAXAFragment;
import com.meldalin.android.ui.main.rideflow.endride.ninebot.RideEndNinebotFragment;
import com.meldalin.android.ui.main.rideflow.endride.ninebotnetscooter.RideEndNetScooterFragment;
import com.meldalin.android.ui.main.rideflow.endride.ogb.RideEndOGBFragment;
import com.meldalin.android.ui.main.rideflow.endride.ogg.RideEndOGGFragment;
import com.meldalin.android.ui.main.rideflow.startride.axalock.RideStartAXAActivity;
import com.meldalin.android.ui.main.rideflow.startride.fragment.FragmentRideStart;
import com.meldalin.android.ui.main.rideflow.startride.ninebot.RideStartNinebotActivity;
import com.meldalin.android.ui.main.rideflow.startride.ninebotnetscooter.RideStartNetScooterActivity;
import com.meldalin.android.ui.main.rideflow.startride.ogb.RideStartOGBActivity;
import com.meldalin.android.ui.main.rideflow.startride.ogbscooter.RideStartOGBScooterActivity;
import com.meldalin.android.ui.main.rideflow.startride.ogg.RideStartOGGActivity;
import com.meldalin.android.ui.main.signup.ActivitySignup;
import com.meldalin.android.ui.main.signup_email.ActivitySignupEmail;
import com.meldalin.android.ui.main.signup_name.ActivitySignupName;
import com.meldalin.android.ui.main.signup_password.ActivitySignupPassword;
import com.meldalin.android.ui.main.splash.SplashActivity;
import com.meldalin.android.ui.main.thankyou.ThankyouActivity;
import com.meldalin.android.ui.main.varification.ActivityVerification;

import dagger.Component;

import javax.inject.Singleton;

//このクラスはインターフェースあるという意味です
@Component(modules = {AppModule.class, NetworkModule.class})
@Singleton
public interface AppComponent {
    // Each overload sets only the @Inject fields declared in its parameter type and that type's
    // superclasses. Dagger checks at build time that every such field can be met from the two
    // modules or from classes with @Inject constructors, so a field of an unbound type breaks the
    // build instead of failing at run time.
    void inject(DashboardActivity dashboardActivity);
    void inject(ActivityForgotPassword activityForgotPassword);
    void inject(ActivityListofBikes activityListofBikes);
    void inject(ActivityLogin activityLogin);
    void inject(ActivityGender activityGender);
    void inject(ActivityPrivateFleet activityPrivateFleet);
    void inject(QrCodeActivity qrCodeActivity);
    void inject(ActivityStripe activityStripe);
    void inject(ActivityOfferDetail activityOfferDetail);
    void inject(BackgroundLocation backgroundLocation);

    // Java picks an overload by the static type at the call site. An inject(this) written inside a
    // BaseActivity method selects this overload even when the object is a subclass, so fields
    // declared only in that subclass stay unset unless the subclass also calls its own overload
    // listed here.
    void inject(BaseActivity baseActivity);
    void inject(ActivitySignup activitySignup);
    void inject(RideStartOGGActivity rideStartOGGActivity);
    void inject(RideStartOGBActivity rideStartOGBActivity);

    void inject(RideStartOGBScooterActivity rideStartOGBScooterActivity);

    void inject(RideStartAXAActivity rideStartAXAActivity);


    void inject(RideStartNinebotActivity rideStartNinebotActivity);
    void inject(RideStartNetScooterActivity rideStartNetScooterActivity);
    void inject(ThankyouActivity thankyouActivity);
    // A fragment class not listed here has no overload for its own fields, so each new screen type
    // needs its own line naming its exact class.
    void inject(RideEndNetScooterFragment rideEndNetScooterFragment);
    void inject(RideEndNinebotFragment rideEndNinebotFragment);
    void inject(RideEndAXAFragment rideEndAXAFragment);
    void inject(RideEndOGBFragment rideEndOGBFragment);
    void inject(RideEndOGGFragment rideEndOGGFragment);
    void inject(FragmentRideStart rideFragment);

    // A service target shares the component's scoped objects, such as the Session,
    // LocationManager, lock managers and Service, only when it is injected from the same component
    // instance as the screens. A second component instance would give it separate copies.
    void inject(LocationUpdatesService locationUpdatesService);

    void inject(ActivityVerification activityVerification);
    void inject(WalletFragment walletFragment);
    void inject(RideHistoryFragment rideHistoryFragment);
    void inject(OfferPromoListFragment offerPromoListFragment);

    void inject(MyOfferListFragment myOfferListFragment);
    void inject(ActivityChooseBike activityChooseBike);

    void inject(ActivityDinarak activityDinarak);

    void inject(SplashActivity splashActivity);

    void inject(ProfileFragment profileFragment);

    void inject(SettingFragment settingFragment);
    void inject(ActivityStripeIdeal activityStripeIdeal);

    void inject(StatsFragment statsFragment);
    void inject(MapFragment mapFragment);
    void inject(ActivitySignupEmail activitySignupEmail);
    void inject(ActivitySignupName activitySignupName);
    void inject(ActivitySignupPassword activitySignupPassword);
    void inject(SupportFragment supportFragment);
    void inject(FragmentPrivateFleet fragmentPrivateFleet);
    void inject(FagFragment fagFragment);
}
