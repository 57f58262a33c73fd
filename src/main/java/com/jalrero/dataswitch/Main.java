/*
 * Flips mobile data each time the activity opens, then closes it. It first calls the connectivity
 * service's getter and setter by reflection. If any step throws, it falls back to the telephony
 * service's internal interface. A toast names the path that ran, or says neither worked.
 */
package com.jalrero.dataswitch;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.android.internal.telephony.ITelephony;

import java.lang.reflect.Method;

public class Main extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			Log.d("dataswitch", "CM begin");
			ConnectivityManager cm = (ConnectivityManager) getSystemService(
					Context.CONNECTIVITY_SERVICE);
			Class<?> c = Class.forName(cm.getClass().getName());
			// getDeclaredMethod searches only this exact runtime class, not its superclasses.
			Method m = c.getDeclaredMethod("getMobileDataEnabled");
			m.setAccessible(true);
			boolean enabled = ((Boolean)m.invoke(cm)).booleanValue();
			// The new state is the negation of the current one, so each launch toggles.
			enabled = !enabled;
			m = c.getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);
			m.invoke(cm, enabled);
			Toast.makeText(this, (enabled ? "En" : "Dis") + "abling mobile data... (method 1)", Toast.LENGTH_SHORT).show();
			Log.d("dataswitch", "CM end");
			finish();
		}catch(Throwable t){
			// Reached on any failure of the first path, including a missing method or a failed
			// cast.
			try {
				Log.d("dataswitch", "TM begin");
				TelephonyManager tm = (TelephonyManager) getSystemService(
						Context.TELEPHONY_SERVICE);

				// Only a fully disconnected state counts as off, so any other state leads to
				// disabling.
				boolean enabled = tm.getDataState() == TelephonyManager.DATA_DISCONNECTED;

				Class<?> c = Class.forName(tm.getClass().getName());
				Method m = c.getDeclaredMethod("getITelephony");
				m.setAccessible(true);
				ITelephony telephonyService = (ITelephony) m.invoke(tm);

				if (enabled) {
					telephonyService.enableDataConnectivity();
				} else {
					telephonyService.disableDataConnectivity();
				}

				Toast.makeText(this, (enabled ? "En" : "Dis") + "abling mobile data... (method 2)", Toast.LENGTH_SHORT).show();
				Log.d("dataswitch", "TM end");
			} catch (Throwable th) {
				Toast.makeText(this, "Functions required to turn data on/off doesn't appear to be supported in this device.", Toast.LENGTH_LONG).show();
			}
			// This runs after either outcome of the fallback, so the activity closes in both
			// cases.
			finish();
		}
	}

}
