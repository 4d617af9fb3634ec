package com.zenmevik.mobile.di.general;

import android.app.Activity;

import dagger.MembersInjector;

/**
 * <p> Activity Component that must be implemented by every other message specific Activity components </p>
 *
 * @param <A> instance of the Activity to inject in the implemented Component
 */

public interface ActivityComponent<A extends Activity> extends MembersInjector<A> {

}
