package com.zenmevik.mobile.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesBaseContextFactory implements Factory<Context> {
  private final AppModule module;

  public AppModule_ProvidesBaseContextFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(module.providesBaseContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(AppModule module) {
    return new AppModule_ProvidesBaseContextFactory(module);
  }
}
