/*
 * Dagger factory that returns the activity held by an ActivityModule. Each get() calls the module
 * and rejects a null result.
 */
package com.zenmevik.mobile.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideActivityFactory<T> implements Factory<T> {

  private final ActivityModule<T> module;

  public ActivityModule_ProvideActivityFactory(ActivityModule<T> module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public T get() {  
    // A null from provideActivity() raises NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static <T> Factory<T> create(ActivityModule<T> module) {  
    return new ActivityModule_ProvideActivityFactory<T>(module);
  }
}
