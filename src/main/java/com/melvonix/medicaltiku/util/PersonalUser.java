/*
 * Stores and reads one string under key "kemu" in the private preferences file "ppkaouser",
 * returning an empty string when nothing is stored. Storageutil keeps the user name and password
 * in the same file.
 */
package com.melvonix.medicaltiku.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PersonalUser {
	
	public static void writeUser(String info,Context context){
		SharedPreferences.Editor editor = context.getSharedPreferences("ppkaouser",
				Context.MODE_PRIVATE).edit();
		editor.putString("kemu", info);
		editor.commit(); 
	}
	
	public static String readUser(Context context){
		SharedPreferences prefs = context.getSharedPreferences("ppkaouser",
				Context.MODE_PRIVATE);
		
		return prefs.getString("kemu", "");
	}
}
