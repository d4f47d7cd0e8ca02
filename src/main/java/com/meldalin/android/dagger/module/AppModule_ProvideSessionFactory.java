/*
 * Lets the dependency graph obtain a Session on demand by routing get() through provideInstance
 * and the proxy method to AppModule.provideSession(). Nothing is cached, so each get() makes the
 * module build a new Session.
 */
package com.meldalin.android.dagger.module;

import com.meldalin.android.utils.sharedpreferences.Session;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideSessionFactory implements Factory<Session> {
  private final AppModule module;

  public AppModule_ProvideSessionFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Session get() {
    return provideInstance(module);
  }

  public static Session provideInstance(AppModule module) {
    return proxyProvideSession(module);
  }

  public static AppModule_ProvideSessionFactory create(AppModule module) {
    return new AppModule_ProvideSessionFactory(module);
  }

  public static Session proxyProvideSession(AppModule instance) {
    // A null Session from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSession(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
