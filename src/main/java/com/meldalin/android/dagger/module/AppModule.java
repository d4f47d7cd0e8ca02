/*
 * Supplies app-wide objects built from the Application passed to the constructor: the Application
 * itself, a Session, a LocationManager, and the Bluetooth helper and lock managers. Every provider
 * is @Singleton, so the component calls each one at most once per component instance and reuses
 * the result.
 */
package com.meldalin.android.dagger.module;

import android.app.Application;

import com.meldalin.android.ble.AXALockManager;
import com.meldalin.android.ble.BluetoothUtils;
import com.meldalin.android.ble.NinebotManager;
import com.meldalin.android.ble.OGBLockManager;
import com.meldalin.android.ble.OGBScooterLockManager;
import com.meldalin.android.locationmanager.LocationManager;
import com.meldalin.android.utils.sharedpreferences.Session;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {

  /**
   * Set only by the constructor and passed as the first argument to every object built here.
   * Because there is no no-argument constructor, the component cannot be assembled without a
   * caller-supplied instance of this module.
   */
  private Application mApplication;

  public AppModule(Application application) {
    mApplication = application;
  }

  @Provides
  @Singleton
  Application providesApplication() {
    return mApplication;
  }


  @Provides
  @Singleton
  Session provideSession(){
    return new Session(mApplication);
  }

  @Provides
  @Singleton
  LocationManager provideLocation(){
    return new LocationManager(mApplication,true, true,60000L);
  }

  @Provides
  @Singleton
  BluetoothUtils provideBluetoothUtils(){
    return new BluetoothUtils(mApplication,provideSession());
  }

  @Provides
  @Singleton
  AXALockManager provideAXALockManager(){
    return new AXALockManager(mApplication,provideSession());
  }

  @Provides
  @Singleton
  OGBLockManager provideOGBLockManager(){
    return new OGBLockManager(mApplication,provideSession());
  }
  @Provides
  @Singleton
  OGBScooterLockManager provideOgbScooterLockManager(){
    return new OGBScooterLockManager(mApplication,provideSession());
  }

  @Provides
  @Singleton
  NinebotManager provideNineBotManger(){
    return new NinebotManager(mApplication,provideSession());
  }
}
