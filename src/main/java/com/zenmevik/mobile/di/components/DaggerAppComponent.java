/*
 * Implements AppComponent by wiring module factories into providers once, at construction. Callers
 * obtain an instance through builder(), which requires an AppModule and creates a NetModule when
 * none was given. The application, context and Gson providers are memoized, so each accessor
 * returns one shared instance. A map from activity class to component-builder provider is injected
 * into SmartHomeApplication. Its only entry maps MainActivity to a fresh
 * MainActivityComponentBuilder.
 */
package com.zenmevik.mobile.di.components;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.zenmevik.mobile.SmartHomeApplication;
import com.zenmevik.mobile.SmartHomeApplication_MembersInjector;
import com.zenmevik.mobile.activities.MainActivity;
import com.zenmevik.mobile.di.general.ActivityComponentBuilder;
import com.zenmevik.mobile.di.modules.AppModule;
import com.zenmevik.mobile.di.modules.AppModule_ProvidesApplicationFactory;
import com.zenmevik.mobile.di.modules.AppModule_ProvidesBaseContextFactory;
import com.zenmevik.mobile.di.modules.MainActivityModule;
import com.zenmevik.mobile.di.modules.NetModule;
import com.zenmevik.mobile.di.modules.NetModule_ProvideGsonFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MapProviderFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Each provider field is assigned exactly once in initialize() and only read afterwards.
 */
public final class DaggerAppComponent implements AppComponent {
    private Provider<Application> providesApplicationProvider;

    private Provider<Context> providesBaseContextProvider;

    private Provider<Gson> provideGsonProvider;

    private MembersInjector<SmartHomeApplication> smartHomeApplicationMembersInjector;

    private Provider<MainActivityComponent.Builder> mainActivityComponentBuilderProvider;

    private Provider<ActivityComponentBuilder> activityComponentBuilderProvider;

    /**
     * Map from activity class to the provider of that activity's component builder; it has one
     * entry, MainActivity.
     */
    private Provider<Map<Class<? extends Activity>, Provider<ActivityComponentBuilder>>>
            mapOfClassOfAndProviderOfActivityComponentBuilderProvider;

    private DaggerAppComponent(Builder builder) {
        // Only checked when assertions are enabled; builder() and Builder.build() are the only
        // path here, and they always pass a builder.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // DoubleCheck caches the first value produced, so every application() call returns the
        // same object for this component's lifetime.
        this.providesApplicationProvider =
                DoubleCheck.provider(AppModule_ProvidesApplicationFactory.create(builder.appModule));

        this.providesBaseContextProvider =
                DoubleCheck.provider(AppModule_ProvidesBaseContextFactory.create(builder.appModule));

        this.provideGsonProvider =
                DoubleCheck.provider(NetModule_ProvideGsonFactory.create(builder.netModule));

        // Not wrapped in DoubleCheck: each get() returns a new builder, so every MainActivity gets
        // its own component.
        this.mainActivityComponentBuilderProvider =
                new Factory<MainActivityComponent.Builder>() {
                    @Override
                    public MainActivityComponent.Builder get() {
                        return new MainActivityComponentBuilder();
                    }
                };

        // A raw cast widens the builder provider to the map's value type; this is why the method
        // suppresses unchecked warnings.
        this.activityComponentBuilderProvider =
                (Provider) mainActivityComponentBuilderProvider;

        // builder(1) sizes the map for its single entry. It must be built before the members
        // injector below, which receives it.
        this.mapOfClassOfAndProviderOfActivityComponentBuilderProvider =
                MapProviderFactory
                        .<Class<? extends Activity>, ActivityComponentBuilder>builder(1)
                        .put(MainActivity.class, activityComponentBuilderProvider)
                        .build();

        this.smartHomeApplicationMembersInjector =
                SmartHomeApplication_MembersInjector.create(
                        mapOfClassOfAndProviderOfActivityComponentBuilderProvider);
    }

    @Override
    public Application application() {
        return providesApplicationProvider.get();
    }

    @Override
    public Context context() {
        return providesBaseContextProvider.get();
    }

    @Override
    public Gson gson() {
        return provideGsonProvider.get();
    }

    @Override
    public SmartHomeApplication inject(SmartHomeApplication smartHomeApplication) {
        smartHomeApplicationMembersInjector.injectMembers(smartHomeApplication);
        return smartHomeApplication;
    }

    public static final class Builder {
        private AppModule appModule;

        private NetModule netModule;

        private Builder() {
        }

        /**
         * An absent AppModule fails with IllegalStateException naming the class, while an absent
         * NetModule is replaced by a default instance.
         */
        public AppComponent build() {
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            if (netModule == null) {
                this.netModule = new NetModule();
            }
            return new DaggerAppComponent(this);
        }

        public Builder appModule(AppModule appModule) {
            // A null module fails immediately here with NullPointerException, before build() is
            // reached.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder netModule(NetModule netModule) {
            this.netModule = Preconditions.checkNotNull(netModule);
            return this;
        }
    }

    /**
     * Created per request by the provider in initialize(); inner (non-static) so each instance
     * belongs to this component.
     */
    private final class MainActivityComponentBuilder implements MainActivityComponent.Builder {
        @Override
        public MainActivityComponent build() {
            return new MainActivityComponentImpl(this);
        }

        @Override
        public MainActivityComponentBuilder activityModule(MainActivityModule activityModule) {
            return this;
        }
    }

    private final class MainActivityComponentImpl implements MainActivityComponent {
        private MainActivityComponentImpl(MainActivityComponentBuilder builder) {
            assert builder != null;
        }

        @Override
        public void injectMembers(MainActivity arg0) {
            // Uses Dagger's no-op injector, so injectMembers sets no fields on the MainActivity
            // passed in.
            MembersInjectors.<MainActivity>noOp().injectMembers(arg0);
        }
    }
}
