// Stand-in: the hidden platform interface in the form that Main calls; a phone loads its own.
package com.android.internal.telephony;

public interface ITelephony {
	boolean enableDataConnectivity();

	boolean disableDataConnectivity();
}
