/*
 * Implements Dagger's MembersInjector for SmartHomeApplication by copying the current value of a
 * map provider into the application's package-private activityComponentBuilders field. Being in
 * the same package gives it that access.
 */
package com.zenmevik.mobile;

import android.app.Activity;

import com.zenmevik.mobile.di.general.ActivityComponentBuilder;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class SmartHomeApplication_MembersInjector implements MembersInjector<SmartHomeApplication> {
    private final Provider<Map<Class<? extends Activity>, Provider<ActivityComponentBuilder>>> activityComponentBuildersProvider;

    public SmartHomeApplication_MembersInjector(Provider<Map<Class<? extends Activity>, Provider<ActivityComponentBuilder>>> activityComponentBuildersProvider) {
        // Checked only when the runtime enables Java assertions; otherwise a null provider throws
        // later in injectMembers.
        assert activityComponentBuildersProvider != null;
        this.activityComponentBuildersProvider = activityComponentBuildersProvider;
    }

    public static MembersInjector<SmartHomeApplication> create(Provider<Map<Class<? extends Activity>, Provider<ActivityComponentBuilder>>> activityComponentBuildersProvider) {
        return new SmartHomeApplication_MembersInjector(activityComponentBuildersProvider);
    }

    @Override
    public void injectMembers(SmartHomeApplication instance) {
        // Rejects a null target with a descriptive NullPointerException before calling the
        // provider.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.activityComponentBuilders = this.activityComponentBuildersProvider.get();
        }
    }

    /**
     * Static form for assigning one instance directly; it has no null check, so a null instance
     * throws on the field write.
     */
    public static void injectActivityComponentBuilders(SmartHomeApplication instance, Provider<Map<Class<? extends Activity>, Provider<ActivityComponentBuilder>>> activityComponentBuildersProvider) {
        instance.activityComponentBuilders = activityComponentBuildersProvider.get();
    }
}
