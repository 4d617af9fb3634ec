/*
 * Opens the detail screen for one category of a location. onCreate reads a LocationItem and a
 * location id from the Intent. init then places one of five SmartHomeFragment subclasses, chosen
 * by the LocationItem constant, into the container. A null item or any other constant leaves the
 * container empty. On back, the activity removes the public fragment field's fragment if it is
 * set, then starts RootTabsActivity and finishes.
 */
package com.zenmevik.mobile.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.orhanobut.logger.Logger;
import com.zenmevik.mobile.R;
import com.zenmevik.mobile.enums.LocationItem;
import com.zenmevik.mobile.fragments.BaseLocationItemFragment;
import com.zenmevik.mobile.fragments.SmartHomeFragmentBlind;
import com.zenmevik.mobile.fragments.SmartHomeFragmentClimate;
import com.zenmevik.mobile.fragments.SmartHomeFragmentCurtain;
import com.zenmevik.mobile.fragments.SmartHomeFragmentGeneral;
import com.zenmevik.mobile.fragments.SmartHomeFragmentLighting;

public class LocationDetailActivity extends FragmentActivity {

	public static String LOCATIONITEM = "location item";
	public static String LOCATIONDATA = "location id";
	public BaseLocationItemFragment fragment; // Not a Good style
	/**
	 * Static, so all instances share it and each onCreate overwrites it; init reads it right
	 * after, so it uses the value just taken from the Intent.
	 */
	private static LocationItem item;
	private int locationId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_activity);
		// getSerializableExtra returns null when the extra is missing, and init then adds no
		// fragment.
		item = (LocationItem) getIntent().getSerializableExtra(LOCATIONITEM);
		// A missing id extra gives location id 0.
		locationId = getIntent().getIntExtra(LOCATIONDATA, 0);
		init();
	}

	private void init() {
		// The null check is needed because a switch on a null enum throws NullPointerException.
		if (item != null) {
			switch (item) {
			case AYDINLATMA:
				// Each case passes this activity, the constant's toString and locationId to the
				// fragment factory, and replace swaps out whatever the container held.
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.messageFragmentContainer,
								SmartHomeFragmentLighting.newInstance(this,
										LocationItem.AYDINLATMA.toString(),
										locationId)).commit();
				break;

			case GENEL:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.messageFragmentContainer,
								SmartHomeFragmentGeneral.newInstance(this,
										LocationItem.GENEL.toString(),
										locationId)).commit();
				break;

			case PERDE:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.messageFragmentContainer,
								SmartHomeFragmentCurtain.newInstance(this,
										LocationItem.PERDE.toString(),
										locationId)).commit();
				break;

			case PANJUR:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.messageFragmentContainer,
								SmartHomeFragmentBlind.newInstance(this,
										LocationItem.PANJUR.toString(),
										locationId)).commit();
				break;

			case KLIMA:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.messageFragmentContainer,
								SmartHomeFragmentClimate.newInstance(this,
										LocationItem.KLIMA.toString(),
										locationId)).commit();
				break;

			// Constants without a case add nothing.
			default:
				break;
			}
		}
	}

	@Override
	public void onBackPressed() {

		// fragment is public and set from outside, so it may still be null here. Errors from
		// removing it are logged and do not stop navigation.
		if (fragment != null) {
			try {
				getSupportFragmentManager()
						.beginTransaction()
						.remove(fragment)
						.commit();
			} catch (Exception e) {
				Logger.e("Error fragment : " + e);
			}
		}

		// RootTabsActivity is started before super.onBackPressed finishes this activity, so back
		// lands on the tabs screen rather than on whatever launched this one.
		Intent intent = new Intent(this, RootTabsActivity.class);

		startActivity(intent);
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

}
