/*
 * Checks whether any network is connected and records that network's type, subtype and name in
 * static fields. isConnectionFast reads only those statics, so isConnected must run first for its
 * answer to reflect the current network, and every instance shares the same values.
 */
package com.veltanex;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class DetectConnection {
	
	private Context context;
	/**
	 * Type name of the last network isConnected found connected; null until then.
	 */
	public static String NET_TYPE = null;
	static int type;
	static int subType;
	
	
	public DetectConnection(Context context){
		this.context=context;
		
	}

	public boolean isConnected(){
		boolean connected=false;
		
		ConnectivityManager cm=(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if(cm !=null){
			NetworkInfo info[]=cm.getAllNetworkInfo();
			// The first network in CONNECTED state wins and ends the scan; if none is connected,
			// the statics keep whatever values they held before.
			for (NetworkInfo networkInfo : info) {
				if(networkInfo.getState()== NetworkInfo.State.CONNECTED){
					
					NET_TYPE=networkInfo.getTypeName();
					type =networkInfo.getType();
					subType=networkInfo.getSubtype();
					
					connected=true;
					return connected;
					
				}
			}
		}
		return connected;
	}
	
	// Wi-Fi counts as fast; for mobile the subtype decides
	public static boolean isConnectionFast(){
		boolean flag=true;
		// Before any isConnected call type and subType are both 0, which matches TYPE_MOBILE with
		// an unknown subtype, so the switch default returns false.
		if(type==ConnectivityManager.TYPE_WIFI)
			flag=true;
		else if(type==ConnectivityManager.TYPE_MOBILE)
		{
			// EDGE, GPRS, 1xRTT, iDEN and every subtype not listed count as slow; the 3G-and-later
			// subtypes listed here count as fast.
			switch (subType) {
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
				flag=true;
				break;
			case TelephonyManager.NETWORK_TYPE_HSDPA:
				flag=true;
				break;
			case TelephonyManager.NETWORK_TYPE_HSPA:
				flag=true;
				break;
			case TelephonyManager.NETWORK_TYPE_HSUPA:
				flag=true;
				break;
			case TelephonyManager.NETWORK_TYPE_UMTS:
				flag=true;
				break;
			case TelephonyManager.NETWORK_TYPE_EDGE:
				flag=false;
				break;
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
				flag=true;
				break;
			case TelephonyManager.NETWORK_TYPE_GPRS:
				flag=false;
				break;
			case TelephonyManager.NETWORK_TYPE_HSPAP:
				flag=true;
				break;
			case TelephonyManager.NETWORK_TYPE_1xRTT:
				flag=false;
				break;
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
				flag=true;
				break;
			case TelephonyManager.NETWORK_TYPE_EHRPD:
				flag=true;
				break;
			case TelephonyManager.NETWORK_TYPE_IDEN:
				flag=false;
				break;
			case TelephonyManager.NETWORK_TYPE_LTE:
				flag=true;
				break;
			default:
				flag=false;
				break;
			}
		}
		else{
			// Network types other than Wi-Fi and mobile, such as Ethernet, count as slow.
			flag=false;
		}
		
		return flag;
	}

}
