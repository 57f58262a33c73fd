/*
 * Robolectric tests that launch the Main activity and check that it finishes and shows a toast.
 * The first test installs a connectivity manager whose mobile-data flag the test can read, then
 * checks that each launch flips that flag. The second test keeps Robolectric's default
 * connectivity service and expects the unsupported-device message.
 */
package com.jalrero.dataswitch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.IConnectivityManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	/**
	 * The flag starts false, so the first launch is expected to enable mobile data.
	 */
	static class OldConnectivityManager extends ConnectivityManager {
		boolean data;

		OldConnectivityManager(Context context) {
			// A null proxy gives default results for service calls, so only the overridden methods
			// keep state.
			super(context, ReflectionHelpers.createNullProxy(IConnectivityManager.class));
		}

		public boolean getMobileDataEnabled() {
			return data;
		}

		void setMobileDataEnabled(boolean enabled) {
			data = enabled;
		}
	}

	private Main launch() {
		return Robolectric.buildActivity(Main.class).create().get();
	}

	@Test
	public void flipsMobileDataByMethod1() {
		OldConnectivityManager cm = new OldConnectivityManager(RuntimeEnvironment.getApplication());
		// This must be registered before launch so that Main receives this instance.
		shadowOf(RuntimeEnvironment.getApplication()).setSystemService(Context.CONNECTIVITY_SERVICE, cm);
		assertTrue(launch().isFinishing());
		assertTrue(cm.data);
		assertEquals("Enabling mobile data... (method 1)", ShadowToast.getTextOfLatestToast());
		// The flag is still true from the first launch, so this launch should disable mobile data.
		launch();
		assertFalse(cm.data);
		assertEquals("Disabling mobile data... (method 1)", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void toastsUnsupportedWithoutEitherSwitch() {
		assertTrue(launch().isFinishing());
		assertEquals("Functions required to turn data on/off doesn't appear to be supported in this device.",
				ShadowToast.getTextOfLatestToast());
	}
}
