/*
 * Builds one shared object graph for the app and writes its objects into Android activities,
 * fragments and a service. A Builder collects a required AppModule and an optional NetworkModule,
 * and the constructor turns them into ten memoized providers. Each public inject overload then
 * passes its target to a private helper, which pulls the needed objects from those providers and
 * assigns them through the target's MembersInjector. Every provider is wrapped in DoubleCheck, so
 * the first get creates the object and every later get on the same component returns that same
 * instance; all injected screens therefore share one Session, one Service and so on. Service is
 * built from Retrofit, which is built from Session and Application, so the first request for
 * Service builds that whole chain.
 */
package com.meldalin.android.dagger.component;

import android.app.Application;

import com.meldalin.android.api.Service;
import com.meldalin.android.ble.AXALockManager;
import com.meldalin.android.ble.BluetoothUtils;
import com.meldalin.android.ble.NinebotManager;
import com.meldalin.android.ble.OGBLockManager;
import com.meldalin.android.ble.OGBScooterLockManager;
import com.meldalin.android.dagger.module.AppModule;
import com.meldalin.android.dagger.module.AppModule_ProvideAXALockManagerFactory;
import com.meldalin.android.dagger.module.AppModule_ProvideBluetoothUtilsFactory;
import com.meldalin.android.dagger.module.AppModule_ProvideLocationFactory;
import com.meldalin.android.dagger.module.AppModule_ProvideNineBotMangerFactory;
import com.meldalin.android.dagger.module.AppModule_ProvideOGBLockManagerFactory;
import com.meldalin.android.dagger.module.AppModule_ProvideOgbScooterLockManagerFactory;
import com.meldalin.android.dagger.module.AppModule_ProvideSessionFactory;
import com.meldalin.android.dagger.module.AppModule_ProvidesApplicationFactory;
import com.meldalin.android.dagger.module.NetworkModule;
import com.meldalin.android.dagger.module.NetworkModule_ProvideRetrofitFactory;
import com.meldalin.android.dagger.module.NetworkModule_ProvidesServiceFactory;
import com.meldalin.android.locationmanager.LocationManager;
import com.meldalin.android.service.LocationUpdatesService;
import com.meldalin.android.service.LocationUpdatesService_MembersInjector;
import com.meldalin.android.ui.base.BaseActivity;
import com.meldalin.android.ui.main.choose_bike.ActivityChooseBike;
import com.meldalin.android.ui.main.choose_bike.ActivityChooseBike_MembersInjector;
import com.meldalin.android.ui.main.dashboard.DashboardActivity;
import com.meldalin.android.ui.main.dashboard.DashboardActivity_MembersInjector;
import com.meldalin.android.ui.main.dashboard.fagfragment.FagFragment;
import com.meldalin.android.ui.main.dashboard.fagfragment.FagFragment_MembersInjector;
import com.meldalin.android.ui.main.dashboard.homefragment.map.MapFragment;
import com.meldalin.android.ui.main.dashboard.homefragment.map.MapFragment_MembersInjector;
import com.meldalin.android.ui.main.dashboard.homefragment.profile.ProfileFragment;
import com.meldalin.android.ui.main.dashboard.homefragment.profile.ProfileFragment_MembersInjector;
import com.meldalin.android.ui.main.dashboard.homefragment.stats.StatsFragment;
import com.meldalin.android.ui.main.dashboard.homefragment.stats.StatsFragment_MembersInjector;
import com.meldalin.android.ui.main.dashboard.homefragment.wallet.WalletFragment;
import com.meldalin.android.ui.main.dashboard.homefragment.wallet.WalletFragment_MembersInjector;
import com.meldalin.android.ui.main.dashboard.offerfragment.myofferlist.MyOfferListFragment;
import com.meldalin.android.ui.main.dashboard.offerfragment.myofferlist.MyOfferListFragment_MembersInjector;
import com.meldalin.android.ui.main.dashboard.offerfragment.offerpromolist.OfferPromoListFragment;
import com.meldalin.android.ui.main.dashboard.offerfragment.offerpromolist.OfferPromoListFragment_MembersInjector;
import com.meldalin.android.ui.main.dashboard.ridehistoryfragment.RideHistoryFragment;
import com.meldalin.android.ui.main.dashboard.ridehistoryfragment.RideHistoryFragment_MembersInjector;
import com.meldalin.android.ui.main.dashboard.setting.SettingFragment;
import com.meldalin.android.ui.main.dashboard.setting.SettingFragment_MembersInjector;
import com.meldalin.android.ui.main.dashboard.supportfragment.SupportFragment;
import com.meldalin.android.ui.main.dashboard.supportfragment.SupportFragment_MembersInjector;
import com.meldalin.android.ui.main.forgotpassword.ActivityForgotPassword;
import com.meldalin.android.ui.main.forgotpassword.ActivityForgotPassword_MembersInjector;
import com.meldalin.android.ui.main.gender.ActivityGender;
import com.meldalin.android.ui.main.gender.ActivityGender_MembersInjector;
import com.meldalin.android.ui.main.listofbikes.ActivityListofBikes;
import com.meldalin.android.ui.main.listofbikes.ActivityListofBikes_MembersInjector;
import com.meldalin.android.ui.main.login.ActivityLogin;
import com.meldalin.android.ui.main.login.ActivityLogin_MembersInjector;
import com.meldalin.android.ui.main.offerdetail.ActivityOfferDetail;
import com.meldalin.android.ui.main.offerdetail.ActivityOfferDetail_MembersInjector;
import com.meldalin.android.ui.main.payment_gateway.dinarak.ActivityDinarak;
import com.meldalin.android.ui.main.payment_gateway.dinarak.ActivityDinarak_MembersInjector;
import com.meldalin.android.ui.main.payment_gateway.stripe.ActivityStripe;
import com.meldalin.android.ui.main.payment_gateway.stripe.ActivityStripe_MembersInjector;
import com.meldalin.android.ui.main.payment_gateway.stripeideal.ActivityStripeIdeal;
import com.meldalin.android.ui.main.payment_gateway.stripeideal.ActivityStripeIdeal_MembersInjector;
import com.meldalin.android.ui.main.private_fleet.ActivityPrivateFleet;
import com.meldalin.android.ui.main.private_fleet.privatefleet_fragment.FragmentPrivateFleet.FragmentPrivateFleet;
import com.meldalin.android.ui.main.private_fleet.privatefleet_fragment.FragmentPrivateFleet.FragmentPrivateFleet_MembersInjector;
import com.meldalin.android.ui.main.qrcodescan.QrCodeActivity;
import com.meldalin.android.ui.main.qrcodescan.QrCodeActivity_MembersInjector;
import com.meldalin.android.ui.main.rideflow.backgroundlocation.BackgroundLocation;
import com.meldalin.android.ui.main.rideflow.backgroundlocation.BackgroundLocation_MembersInjector;
import com.meldalin.android.ui.main.rideflow.endride.axalock.RideEndAXAFragment;
import com.meldalin.android.ui.main.rideflow.endride.axalock.RideEndAXAFragment_MembersInjector;
import com.meldalin.android.ui.main.rideflow.endride.ninebot.RideEndNinebotFragment;
import com.meldalin.android.ui.main.rideflow.endride.ninebot.RideEndNinebotFragment_MembersInjector;
import com.meldalin.android.ui.main.rideflow.endride.ninebotnetscooter.RideEndNetScooterFragment;
import com.meldalin.android.ui.main.rideflow.endride.ninebotnetscooter.RideEndNetScooterFragment_MembersInjector;
import com.meldalin.android.ui.main.rideflow.endride.ogb.RideEndOGBFragment;
import com.meldalin.android.ui.main.rideflow.endride.ogb.RideEndOGBFragment_MembersInjector;
import com.meldalin.android.ui.main.rideflow.endride.ogg.RideEndOGGFragment;
import com.meldalin.android.ui.main.rideflow.endride.ogg.RideEndOGGFragment_MembersInjector;
import com.meldalin.android.ui.main.rideflow.startride.axalock.RideStartAXAActivity;
import com.meldalin.android.ui.main.rideflow.startride.axalock.RideStartAXAActivity_MembersInjector;
import com.meldalin.android.ui.main.rideflow.startride.fragment.FragmentRideStart;
import com.meldalin.android.ui.main.rideflow.startride.fragment.FragmentRideStart_MembersInjector;
import com.meldalin.android.ui.main.rideflow.startride.ninebot.RideStartNinebotActivity;
import com.meldalin.android.ui.main.rideflow.startride.ninebot.RideStartNinebotActivity_MembersInjector;
import com.meldalin.android.ui.main.rideflow.startride.ninebotnetscooter.RideStartNetScooterActivity;
import com.meldalin.android.ui.main.rideflow.startride.ninebotnetscooter.RideStartNetScooterActivity_MembersInjector;
import com.meldalin.android.ui.main.rideflow.startride.ogb.RideStartOGBActivity;
import com.meldalin.android.ui.main.rideflow.startride.ogb.RideStartOGBActivity_MembersInjector;
import com.meldalin.android.ui.main.rideflow.startride.ogbscooter.RideStartOGBScooterActivity;
import com.meldalin.android.ui.main.rideflow.startride.ogbscooter.RideStartOGBScooterActivity_MembersInjector;
import com.meldalin.android.ui.main.rideflow.startride.ogg.RideStartOGGActivity;
import com.meldalin.android.ui.main.rideflow.startride.ogg.RideStartOGGActivity_MembersInjector;
import com.meldalin.android.ui.main.signup.ActivitySignup;
import com.meldalin.android.ui.main.signup.ActivitySignup_MembersInjector;
import com.meldalin.android.ui.main.signup_email.ActivitySignupEmail;
import com.meldalin.android.ui.main.signup_email.ActivitySignupEmail_MembersInjector;
import com.meldalin.android.ui.main.signup_name.ActivitySignupName;
import com.meldalin.android.ui.main.signup_name.ActivitySignupName_MembersInjector;
import com.meldalin.android.ui.main.signup_password.ActivitySignupPassword;
import com.meldalin.android.ui.main.signup_password.ActivitySignupPassword_MembersInjector;
import com.meldalin.android.ui.main.splash.SplashActivity;
import com.meldalin.android.ui.main.splash.SplashActivity_MembersInjector;
import com.meldalin.android.ui.main.thankyou.ThankyouActivity;
import com.meldalin.android.ui.main.thankyou.ThankyouActivity_MembersInjector;
import com.meldalin.android.ui.main.varification.ActivityVerification;
import com.meldalin.android.ui.main.varification.ActivityVerification_MembersInjector;
import com.meldalin.android.utils.sharedpreferences.Session;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Holds no state beyond the providers assigned in initialize. A second component built from
 * another Builder gets its own providers and therefore its own separate Session, Service and
 * manager instances, so screens only share objects when they are injected by the same component.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Every private helper below injects this Session, and the Retrofit factory also takes it as an
   * input.
   */
  private Provider<Session> provideSessionProvider;

  /**
   * No helper injects the Application directly; its only use is as an input to the Retrofit
   * factory.
   */
  private Provider<Application> providesApplicationProvider;

  /**
   * Built by the NetworkModule from the Session and Application providers; it is used only to
   * build Service and is never injected into a screen itself.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * The first get here also creates Retrofit, and through it Session and Application, if they do
   * not exist yet.
   */
  private Provider<Service> providesServiceProvider;

  /**
   * Injected only into the four Bluetooth ride-start activities: OGB, AXA, Ninebot and OGB
   * scooter.
   */
  private Provider<BluetoothUtils> provideBluetoothUtilsProvider;

  /**
   * Only RideStartOGBActivity receives this lock manager.
   */
  private Provider<OGBLockManager> provideOGBLockManagerProvider;

  /**
   * Shared by the ride-start activities, the bike list and the Ninebot ride-end fragment; all of
   * them get the same cached instance.
   */
  private Provider<LocationManager> provideLocationProvider;

  /**
   * Only RideStartAXAActivity receives this lock manager.
   */
  private Provider<AXALockManager> provideAXALockManagerProvider;

  /**
   * Only RideStartNinebotActivity receives this manager.
   */
  private Provider<NinebotManager> provideNineBotMangerProvider;

  /**
   * Only RideStartOGBScooterActivity receives this lock manager; it is a separate provider and
   * type from the OGB lock manager.
   */
  private Provider<OGBScooterLockManager> provideOgbScooterLockManagerProvider;

  /**
   * Private, so a component can only come from Builder.build. That method ensures appModule is set
   * and networkModule is non-null before initialize reads them.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point for creating the component. Call appModule before build, or build throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wraps each module factory in DoubleCheck.provider, so the underlying provide method runs at
   * most once per component, on the first get. No object is created here because the providers are
   * lazy; a provide method that throws therefore fails at the first injection that needs it, not
   * at build time.
   */
  private void initialize(final Builder builder) {
    this.provideSessionProvider = DoubleCheck.provider(AppModule_ProvideSessionFactory.create(builder.appModule));
    this.providesApplicationProvider = DoubleCheck.provider(AppModule_ProvidesApplicationFactory.create(builder.appModule));
    // The Session and Application fields must already be assigned above, because their current
    // values are passed into the factory here. Moving this line above them would hand the factory
    // null providers.
    this.provideRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(builder.networkModule, provideSessionProvider, providesApplicationProvider));
    // The same dependency rule applies: this captures the Retrofit provider from the line above. A
    // first Service get therefore walks Service, then Retrofit, then Session and Application.
    this.providesServiceProvider = DoubleCheck.provider(NetworkModule_ProvidesServiceFactory.create(builder.networkModule, provideRetrofitProvider));
    // The remaining providers depend only on AppModule, so their order among themselves does not
    // matter.
    this.provideBluetoothUtilsProvider = DoubleCheck.provider(AppModule_ProvideBluetoothUtilsFactory.create(builder.appModule));
    this.provideOGBLockManagerProvider = DoubleCheck.provider(AppModule_ProvideOGBLockManagerFactory.create(builder.appModule));
    this.provideLocationProvider = DoubleCheck.provider(AppModule_ProvideLocationFactory.create(builder.appModule));
    this.provideAXALockManagerProvider = DoubleCheck.provider(AppModule_ProvideAXALockManagerFactory.create(builder.appModule));
    this.provideNineBotMangerProvider = DoubleCheck.provider(AppModule_ProvideNineBotMangerFactory.create(builder.appModule));
    this.provideOgbScooterLockManagerProvider = DoubleCheck.provider(AppModule_ProvideOgbScooterLockManagerFactory.create(builder.appModule));
  }

  /**
   * Each public overload delegates to a private helper and ignores the helper's return value. Java
   * chooses the overload from the argument's static type at compile time, so a subclass passed
   * through a superclass reference gets the superclass overload.
   */
  @Override
  public void inject(FagFragment fagFragment) {
    injectFagFragment(fagFragment);
  }

  @Override
  public void inject(FragmentPrivateFleet fragmentPrivateFleet) {
    injectFragmentPrivateFleet(fragmentPrivateFleet);
  }

  @Override
  public void inject(ActivityDinarak activityDinarak) {
    injectActivityDinarak(activityDinarak);
  }

  @Override
  public void inject(ActivityGender activityGender) {
    injectActivityGender(activityGender);
  }

  @Override
  public void inject(SettingFragment settingFragment) {
    injectSettingFragment(settingFragment);
  }

  @Override
  public void inject(WalletFragment walletFragment) {
    injectWalletFragment(walletFragment);
  }

  @Override
  public void inject(RideStartOGBActivity rideStartOGBActivity) {
    injectRideStartOGBActivity(rideStartOGBActivity);
  }

  @Override
  public void inject(RideStartOGGActivity rideStartOGGActivity) {
    injectRideStartOGGActivity(rideStartOGGActivity);
  }

  @Override
  public void inject(ActivityListofBikes activityListofBikes) {
    injectActivityListofBikes(activityListofBikes);
  }

  @Override
  public void inject(ActivityOfferDetail activityOfferDetail) {
    injectActivityOfferDetail(activityOfferDetail);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  @Override
  public void inject(DashboardActivity dashboardActivity) {
    injectDashboardActivity(dashboardActivity);
  }

  /**
   * Sets no fields. A subclass passed here through a BaseActivity reference receives nothing,
   * which is why the static type at the call site matters.
   */
  @Override
  public void inject(BaseActivity baseActivity) {
  }

  @Override
  public void inject(ActivityVerification activityVerification) {
    injectActivityVerification(activityVerification);
  }

  @Override
  public void inject(MapFragment mapFragment) {
    injectMapFragment(mapFragment);
  }

  @Override
  public void inject(StatsFragment statsFragment) {
    injectStatsFragment(statsFragment);
  }

  @Override
  public void inject(RideHistoryFragment rideHistoryFragment) {
    injectRideHistoryFragment(rideHistoryFragment);
  }

  @Override
  public void inject(SupportFragment supportFragment) {
    injectSupportFragment(supportFragment);
  }

  @Override
  public void inject(ProfileFragment profileFragment) {
    injectProfileFragment(profileFragment);
  }

  @Override
  public void inject(QrCodeActivity qrCodeActivity) {
    injectQrCodeActivity(qrCodeActivity);
  }

  @Override
  public void inject(ThankyouActivity thankyouActivity) {
    injectThankyouActivity(thankyouActivity);
  }

  @Override
  public void inject(ActivitySignup activitySignup) {
    injectActivitySignup(activitySignup);
  }

  @Override
  public void inject(RideStartAXAActivity rideStartAXAActivity) {
    injectRideStartAXAActivity(rideStartAXAActivity);
  }

  @Override
  public void inject(ActivityForgotPassword activityForgotPassword) {
    injectActivityForgotPassword(activityForgotPassword);
  }

  @Override
  public void inject(ActivitySignupName activitySignupName) {
    injectActivitySignupName(activitySignupName);
  }

  @Override
  public void inject(ActivitySignupEmail activitySignupEmail) {
    injectActivitySignupEmail(activitySignupEmail);
  }

  @Override
  public void inject(ActivitySignupPassword activitySignupPassword) {
    injectActivitySignupPassword(activitySignupPassword);
  }

  @Override
  public void inject(ActivityLogin activityLogin) {
    injectActivityLogin(activityLogin);
  }

  @Override
  public void inject(ActivityChooseBike activityChooseBike) {
    injectActivityChooseBike(activityChooseBike);
  }

  @Override
  public void inject(OfferPromoListFragment offerPromoListFragment) {
    injectOfferPromoListFragment(offerPromoListFragment);
  }

  @Override
  public void inject(MyOfferListFragment myOfferListFragment) {
    injectMyOfferListFragment(myOfferListFragment);
  }

  /**
   * The ride-end fragment helpers also set the fields that BackgroundLocation declares; see the
   * helpers below.
   */
  @Override
  public void inject(RideEndOGGFragment rideEndOGGFragment) {
    injectRideEndOGGFragment(rideEndOGGFragment);
  }

  @Override
  public void inject(RideEndOGBFragment rideEndOGBFragment) {
    injectRideEndOGBFragment(rideEndOGBFragment);
  }

  @Override
  public void inject(RideEndAXAFragment rideEndAXAFragment) {
    injectRideEndAXAFragment(rideEndAXAFragment);
  }

  @Override
  public void inject(RideStartNinebotActivity rideStartNinebotActivity) {
    injectRideStartNinebotActivity(rideStartNinebotActivity);
  }

  @Override
  public void inject(RideEndNinebotFragment rideEndNinebotFragment) {
    injectRideEndNinebotFragment(rideEndNinebotFragment);
  }

  @Override
  public void inject(RideEndNetScooterFragment rideEndNetScooterFragment) {
    injectRideEndNetScooterFragment(rideEndNetScooterFragment);
  }

  @Override
  public void inject(RideStartNetScooterActivity rideStartNetScooterActivity) {
    injectRideStartNetScooterActivity(rideStartNetScooterActivity);
  }

  /**
   * Sets no fields on the activity. Only its FragmentPrivateFleet, injected through its own
   * overload, receives Session and Service.
   */
  @Override
  public void inject(ActivityPrivateFleet activityPrivateFleet) {
  }

  @Override
  public void inject(RideStartOGBScooterActivity rideStartOGBScooterActivity) {
    injectRideStartOGBScooterActivity(rideStartOGBScooterActivity);
  }

  @Override
  public void inject(ActivityStripeIdeal activityStripeIdeal) {
    injectActivityStripeIdeal(activityStripeIdeal);
  }

  /**
   * Injects a plain BackgroundLocation. The ride-end fragments reach the same BackgroundLocation
   * injectors through their own helpers.
   */
  @Override
  public void inject(BackgroundLocation backgroundLocation) {
    injectBackgroundLocation(backgroundLocation);
  }

  /**
   * The service is injected the same way as the screens, but it receives only the Session.
   */
  @Override
  public void inject(LocationUpdatesService locationUpdatesService) {
    injectLocationUpdatesService(locationUpdatesService);
  }

  @Override
  public void inject(FragmentRideStart fragmentRideStart) {
    injectFragmentRideStart(fragmentRideStart);
  }

  @Override
  public void inject(ActivityStripe activityStripe) {
    injectActivityStripe(activityStripe);
  }

  /**
   * Each private helper gets every dependency from its provider, hands it to the target's
   * MembersInjector, which assigns the field, and returns the instance it received. On a cold
   * component, the Session get below creates Session first. The Service get then builds
   * Application, Retrofit and Service, reusing that cached Session, so Session's provide method
   * still runs only once.
   */
  private FagFragment injectFagFragment(FagFragment instance) {
    FagFragment_MembersInjector.injectSession(instance, provideSessionProvider.get());
    FagFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  private FragmentPrivateFleet injectFragmentPrivateFleet(FragmentPrivateFleet instance) {
    FragmentPrivateFleet_MembersInjector.injectSession(instance, provideSessionProvider.get());
    FragmentPrivateFleet_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  private ActivityDinarak injectActivityDinarak(ActivityDinarak instance) {
    ActivityDinarak_MembersInjector.injectSession(instance, provideSessionProvider.get());
    ActivityDinarak_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  /**
   * Only the Session is injected, as in several other sign-up and settings screens.
   */
  private ActivityGender injectActivityGender(ActivityGender instance) {
    ActivityGender_MembersInjector.injectSession(instance, provideSessionProvider.get());
    return instance;
  }

  private SettingFragment injectSettingFragment(SettingFragment instance) {
    SettingFragment_MembersInjector.injectSession(instance, provideSessionProvider.get());
    return instance;
  }

  private WalletFragment injectWalletFragment(WalletFragment instance) {
    WalletFragment_MembersInjector.injectSession(instance, provideSessionProvider.get());
    WalletFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  /**
   * Takes four dependencies. Each get is independent, so the order only decides which provide
   * method runs first on a cold component.
   */
  private RideStartOGBActivity injectRideStartOGBActivity(RideStartOGBActivity instance) {
    RideStartOGBActivity_MembersInjector.injectBluetoothUtils(instance, provideBluetoothUtilsProvider.get());
    RideStartOGBActivity_MembersInjector.injectOgbLockManager(instance, provideOGBLockManagerProvider.get());
    RideStartOGBActivity_MembersInjector.injectLocationManager(instance, provideLocationProvider.get());
    RideStartOGBActivity_MembersInjector.injectSession(instance, provideSessionProvider.get());
    return instance;
  }

  /**
   * A ride-start screen with no Bluetooth utilities. It gets Service instead, unlike the OGB, AXA
   * and OGB scooter start screens.
   */
  private RideStartOGGActivity injectRideStartOGGActivity(RideStartOGGActivity instance) {
    RideStartOGGActivity_MembersInjector.injectLocationManager(instance, provideLocationProvider.get());
    RideStartOGGActivity_MembersInjector.injectSession(instance, provideSessionProvider.get());
    RideStartOGGActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  /**
   * The bike list is the only screen outside the ride flow that also receives the LocationManager.
   */
  private ActivityListofBikes injectActivityListofBikes(ActivityListofBikes instance) {
    ActivityListofBikes_MembersInjector.injectSession(instance, provideSessionProvider.get());
    ActivityListofBikes_MembersInjector.injectService(instance, providesServiceProvider.get());
    ActivityListofBikes_MembersInjector.injectLocationManager(instance, provideLocationProvider.get());
    return instance;
  }

  private ActivityOfferDetail injectActivityOfferDetail(ActivityOfferDetail instance) {
    ActivityOfferDetail_MembersInjector.injectSession(instance, provideSessionProvider.get());
    ActivityOfferDetail_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivity_MembersInjector.injectSession(instance, provideSessionProvider.get());
    SplashActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  private DashboardActivity injectDashboardActivity(DashboardActivity instance) {
    DashboardActivity_MembersInjector.injectSession(instance, provideSessionProvider.get());
    return instance;
  }

  private ActivityVerification injectActivityVerification(ActivityVerification instance) {
    ActivityVerification_MembersInjector.injectSession(instance, provideSessionProvider.get());
    ActivityVerification_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  /**
   * Service is fetched before Session here. On a cold component the Service get already builds
   * Session as part of the Retrofit chain, so the next Session get returns that cached object
   * instead of making another.
   */
  private MapFragment injectMapFragment(MapFragment instance) {
    MapFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    MapFragment_MembersInjector.injectSession(instance, provideSessionProvider.get());
    return instance;
  }

  private StatsFragment injectStatsFragment(StatsFragment instance) {
    StatsFragment_MembersInjector.injectSession(instance, provideSessionProvider.get());
    StatsFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  private RideHistoryFragment injectRideHistoryFragment(RideHistoryFragment instance) {
    RideHistoryFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    RideHistoryFragment_MembersInjector.injectSession(instance, provideSessionProvider.get());
    return instance;
  }

  private SupportFragment injectSupportFragment(SupportFragment instance) {
    SupportFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    SupportFragment_MembersInjector.injectSession(instance, provideSessionProvider.get());
    return instance;
  }

  private ProfileFragment injectProfileFragment(ProfileFragment instance) {
    ProfileFragment_MembersInjector.injectSession(instance, provideSessionProvider.get());
    ProfileFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  private QrCodeActivity injectQrCodeActivity(QrCodeActivity instance) {
    QrCodeActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    QrCodeActivity_MembersInjector.injectSession(instance, provideSessionProvider.get());
    return instance;
  }

  private ThankyouActivity injectThankyouActivity(ThankyouActivity instance) {
    ThankyouActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    ThankyouActivity_MembersInjector.injectSession(instance, provideSessionProvider.get());
    return instance;
  }

  private ActivitySignup injectActivitySignup(ActivitySignup instance) {
    ActivitySignup_MembersInjector.injectSession(instance, provideSessionProvider.get());
    return instance;
  }

  private RideStartAXAActivity injectRideStartAXAActivity(RideStartAXAActivity instance) {
    RideStartAXAActivity_MembersInjector.injectBluetoothUtils(instance, provideBluetoothUtilsProvider.get());
    RideStartAXAActivity_MembersInjector.injectAxaLockManager(instance, provideAXALockManagerProvider.get());
    RideStartAXAActivity_MembersInjector.injectLocationManager(instance, provideLocationProvider.get());
    RideStartAXAActivity_MembersInjector.injectSession(instance, provideSessionProvider.get());
    return instance;
  }

  private ActivityForgotPassword injectActivityForgotPassword(ActivityForgotPassword instance) {
    ActivityForgotPassword_MembersInjector.injectSession(instance, provideSessionProvider.get());
    return instance;
  }

  private ActivitySignupName injectActivitySignupName(ActivitySignupName instance) {
    ActivitySignupName_MembersInjector.injectSession(instance, provideSessionProvider.get());
    return instance;
  }

  private ActivitySignupEmail injectActivitySignupEmail(ActivitySignupEmail instance) {
    ActivitySignupEmail_MembersInjector.injectSession(instance, provideSessionProvider.get());
    return instance;
  }

  private ActivitySignupPassword injectActivitySignupPassword(ActivitySignupPassword instance) {
    ActivitySignupPassword_MembersInjector.injectSession(instance, provideSessionProvider.get());
    return instance;
  }

  private ActivityLogin injectActivityLogin(ActivityLogin instance) {
    ActivityLogin_MembersInjector.injectSession(instance, provideSessionProvider.get());
    ActivityLogin_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  private ActivityChooseBike injectActivityChooseBike(ActivityChooseBike instance) {
    ActivityChooseBike_MembersInjector.injectService(instance, providesServiceProvider.get());
    ActivityChooseBike_MembersInjector.injectSession(instance, provideSessionProvider.get());
    return instance;
  }

  private OfferPromoListFragment injectOfferPromoListFragment(OfferPromoListFragment instance) {
    OfferPromoListFragment_MembersInjector.injectSession(instance, provideSessionProvider.get());
    OfferPromoListFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  private MyOfferListFragment injectMyOfferListFragment(MyOfferListFragment instance) {
    MyOfferListFragment_MembersInjector.injectSession(instance, provideSessionProvider.get());
    MyOfferListFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  /**
   * Passing a RideEndOGGFragment to BackgroundLocation_MembersInjector compiles only because the
   * fragment is a BackgroundLocation. The inherited fields are set first, then the fragment's own.
   * Both pairs receive identical Session and Service objects, because the DoubleCheck providers
   * return their cached instances on the second get.
   */
  private RideEndOGGFragment injectRideEndOGGFragment(RideEndOGGFragment instance) {
    BackgroundLocation_MembersInjector.injectSession(instance, provideSessionProvider.get());
    BackgroundLocation_MembersInjector.injectService(instance, providesServiceProvider.get());
    RideEndOGGFragment_MembersInjector.injectSession(instance, provideSessionProvider.get());
    RideEndOGGFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  /**
   * Same pattern as the OGG helper: the inherited BackgroundLocation fields are set first, then
   * this fragment's own, all from the same cached objects.
   */
  private RideEndOGBFragment injectRideEndOGBFragment(RideEndOGBFragment instance) {
    BackgroundLocation_MembersInjector.injectSession(instance, provideSessionProvider.get());
    BackgroundLocation_MembersInjector.injectService(instance, providesServiceProvider.get());
    RideEndOGBFragment_MembersInjector.injectSession(instance, provideSessionProvider.get());
    RideEndOGBFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  /**
   * Same two-stage pattern: BackgroundLocation's Session and Service first, then the AXA
   * fragment's own pair, holding identical instances.
   */
  private RideEndAXAFragment injectRideEndAXAFragment(RideEndAXAFragment instance) {
    BackgroundLocation_MembersInjector.injectSession(instance, provideSessionProvider.get());
    BackgroundLocation_MembersInjector.injectService(instance, providesServiceProvider.get());
    RideEndAXAFragment_MembersInjector.injectSession(instance, provideSessionProvider.get());
    RideEndAXAFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  /**
   * The widest helper, with five dependencies, including the Ninebot manager that no other helper
   * receives.
   */
  private RideStartNinebotActivity injectRideStartNinebotActivity(RideStartNinebotActivity instance) {
    RideStartNinebotActivity_MembersInjector.injectNinebotManager(instance, provideNineBotMangerProvider.get());
    RideStartNinebotActivity_MembersInjector.injectSession(instance, provideSessionProvider.get());
    RideStartNinebotActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    RideStartNinebotActivity_MembersInjector.injectBluetoothUtils(instance, provideBluetoothUtilsProvider.get());
    RideStartNinebotActivity_MembersInjector.injectLocationManager(instance, provideLocationProvider.get());
    return instance;
  }

  /**
   * Like the other ride-end helpers, plus a LocationManager that is the same instance the
   * ride-start activities receive.
   */
  private RideEndNinebotFragment injectRideEndNinebotFragment(RideEndNinebotFragment instance) {
    BackgroundLocation_MembersInjector.injectSession(instance, provideSessionProvider.get());
    BackgroundLocation_MembersInjector.injectService(instance, providesServiceProvider.get());
    RideEndNinebotFragment_MembersInjector.injectLocationManager(instance, provideLocationProvider.get());
    RideEndNinebotFragment_MembersInjector.injectSession(instance, provideSessionProvider.get());
    RideEndNinebotFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  /**
   * Same two-stage pattern as the other ride-end fragments, with no location manager added.
   */
  private RideEndNetScooterFragment injectRideEndNetScooterFragment(RideEndNetScooterFragment instance) {
    BackgroundLocation_MembersInjector.injectSession(instance, provideSessionProvider.get());
    BackgroundLocation_MembersInjector.injectService(instance, providesServiceProvider.get());
    RideEndNetScooterFragment_MembersInjector.injectSession(instance, provideSessionProvider.get());
    RideEndNetScooterFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  /**
   * Unlike the OGB scooter start screen, this gets no Bluetooth utilities or lock manager, only
   * Service, Session and LocationManager.
   */
  private RideStartNetScooterActivity injectRideStartNetScooterActivity(RideStartNetScooterActivity instance) {
    RideStartNetScooterActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    RideStartNetScooterActivity_MembersInjector.injectSession(instance, provideSessionProvider.get());
    RideStartNetScooterActivity_MembersInjector.injectLocationManager(instance, provideLocationProvider.get());
    return instance;
  }

  /**
   * Receives the OGB scooter lock manager, which is a different provider and type from the one
   * RideStartOGBActivity gets.
   */
  private RideStartOGBScooterActivity injectRideStartOGBScooterActivity(RideStartOGBScooterActivity instance) {
    RideStartOGBScooterActivity_MembersInjector.injectBluetoothUtils(instance, provideBluetoothUtilsProvider.get());
    RideStartOGBScooterActivity_MembersInjector.injectOgbScooterLockManager(instance, provideOgbScooterLockManagerProvider.get());
    RideStartOGBScooterActivity_MembersInjector.injectLocationManager(instance, provideLocationProvider.get());
    RideStartOGBScooterActivity_MembersInjector.injectSession(instance, provideSessionProvider.get());
    return instance;
  }

  /**
   * The payment screens differ: Dinarak receives Service as well as Session, while both Stripe
   * screens get Session only.
   */
  private ActivityStripeIdeal injectActivityStripeIdeal(ActivityStripeIdeal instance) {
    ActivityStripeIdeal_MembersInjector.injectSession(instance, provideSessionProvider.get());
    return instance;
  }

  private BackgroundLocation injectBackgroundLocation(BackgroundLocation instance) {
    BackgroundLocation_MembersInjector.injectSession(instance, provideSessionProvider.get());
    BackgroundLocation_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  /**
   * Only Session is set; this component never hands Service to the location service.
   */
  private LocationUpdatesService injectLocationUpdatesService(LocationUpdatesService instance) {
    LocationUpdatesService_MembersInjector.injectSession(instance, provideSessionProvider.get());
    return instance;
  }

  private FragmentRideStart injectFragmentRideStart(FragmentRideStart instance) {
    FragmentRideStart_MembersInjector.injectSession(instance, provideSessionProvider.get());
    return instance;
  }

  private ActivityStripe injectActivityStripe(ActivityStripe instance) {
    ActivityStripe_MembersInjector.injectSession(instance, provideSessionProvider.get());
    return instance;
  }

  /**
   * Collects the two modules. initialize passes the module objects into the factories at build
   * time, so setting a module after build does not affect a component that has already been built.
   */
  public static final class Builder {
    private AppModule appModule;

    private NetworkModule networkModule;

    private Builder() {
    }

    /**
     * appModule has no default: if it is unset, this throws IllegalStateException naming the
     * AppModule class. Calling build twice returns two independent components with separate
     * caches, though they share the same module objects.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        // The default is written into the builder, so a second build reuses this same
        // NetworkModule instance.
        this.networkModule = new NetworkModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // checkNotNull throws NullPointerException on null, so a null module is rejected here rather
      // than in build.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      // Optional. Call this only to supply a NetworkModule of your own instead of the default that
      // build creates.
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }
}
