/*
 * Wraps several private SharedPreferences files behind one Context: a deduplicated search history
 * stored as a JSON array, a list of answer records joined by "DAAN", the user name and password, a
 * subject, free-form strings, a count, exam times and a night-mode flag. Every write commits
 * synchronously, and reads return "", 0 or false when a key is absent.
 */
package com.melvonix.medicaltiku.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class Storageutil {
	private Context context;
	
	public Storageutil(Context context){
		this.context = context;
	}
	
	/**
	 * 存储搜索列表
	 * @param sslist
	 */
	public void saveInfo(List<String> sslist) {
		SharedPreferences.Editor editor = context.getSharedPreferences("splist",
				Context.MODE_PRIVATE).edit();
		// Removes later duplicates, scanning j downward so a removal does not shift indexes still
		// to be visited; the first occurrence wins, so ["a","b","a"] becomes ["a","b"]. The
		// caller's list is changed.
		for (int i = 0; i < sslist.size(); i++) { 
			for (int j = sslist.size() - 1; j > i; j--) { 
				if (sslist.get(i).equals(sslist.get(j))) { 
					sslist.remove(j);
				}
			}
		}
		// Removes the single element at index 10, so an 11-entry list ends with 10 entries.
		if(sslist.size()>10){
			sslist.remove(10);
		}
		editor.putString("splist", new JSONArray(sslist).toString());
		editor.commit();
	}
	
	public List<String> getInfo() {  
		SharedPreferences prefs = context.getSharedPreferences("splist",
				Context.MODE_PRIVATE);
		// An empty or malformed stored value makes the JSONArray constructor throw; the exception
		// is ignored and an empty list is returned.
		String name = prefs.getString("splist", "");
		List<String> sslist = new ArrayList<String>();
		try {
			JSONArray j = new JSONArray(name);
			for (int i = 0; i < j.length(); i++) {
				sslist.add(j.getString(i));
			}
		}catch (JSONException e) {
		}
		return sslist;
	}
	
	public void cleanDaan(){
		SharedPreferences.Editor editor = context.getSharedPreferences("Daan",
				Context.MODE_PRIVATE).edit();
		editor.putString("Daan","");
		editor.commit();
	}
	
	
	/**
	 * The new record goes first and the stored ones follow, so it survives over an older record
	 * with the same key.
	 */
	public void saveDaan(String Daan){
		List<String> daan = getDaan();
		List<String> mdaan = new ArrayList<String>();
		mdaan.add(Daan);
		for(int i=0;i<daan.size();i++){
			mdaan.add(daan.get(i));
		}
		SharedPreferences.Editor editor = context.getSharedPreferences("Daan",
				Context.MODE_PRIVATE).edit();
		for (int i = 0; i < mdaan.size(); i++) {
			for (int j = mdaan.size() - 1; j >i; j--) {
				// Records are keyed by the text before the first '-': with the new "k1-A" and the
				// stored "k1-B", the stored one is removed.
				String[] daanmd5 = mdaan.get(i).split("[-]");
				String[] daanj = mdaan.get(j).split("[-]");
				if(daanmd5[0].equals(daanj[0])){
					L.e("删除多余答案"+daanmd5[0]+"???"+daanj[0]);
					mdaan.remove(j);
				}
			}
		}
		if(mdaan.size()>10){
			mdaan.remove(10);
		}
		// Joins the records with "DAAN", which getDaan splits on; mdaan always holds at least the
		// new record, so get(0) exists.
		StringBuffer sb = new StringBuffer(mdaan.get(0));
		for (int i = 1; i < mdaan.size(); i++) {
			sb.append("DAAN"+mdaan.get(i));
		}		
		editor.putString("Daan", sb.toString());
		editor.commit();
	}
	
	public List<String> getDaan(){
		SharedPreferences prefs = context.getSharedPreferences("Daan",
				Context.MODE_PRIVATE);
		String daan = prefs.getString("Daan", "");
		List<String> Daan = new ArrayList<String>();
		// On an empty stored value, split returns one empty string, so the list is [""] rather
		// than empty.
		String[] users = daan.split("DAAN"); 
		for (int i = 0; i < users.length; i++) {
			Daan.add(users[i]);	
		}
		return Daan;
	}
	
	
	/**
	 * Same "ppkaouser" file that PersonalUser writes; its "kemu" key is separate from "kemu" in
	 * "ppkaokemu" below.
	 */
	public void writeUser(String username,String pwd){
		SharedPreferences.Editor editor = context.getSharedPreferences("ppkaouser",
				Context.MODE_PRIVATE).edit();
		editor.putString("username", username);
		editor.putString("pwd", pwd);
		editor.commit(); 
	}
	
	public String readUserName(){
		SharedPreferences prefs = context.getSharedPreferences("ppkaouser",
				Context.MODE_PRIVATE);
		
		return prefs.getString("username", "");
	}
	public String readPwd(){
		SharedPreferences prefs = context.getSharedPreferences("ppkaouser",
				Context.MODE_PRIVATE);
		
		return prefs.getString("pwd", "");
	}
	
	public void writeKemu(String kemu){
		SharedPreferences.Editor editor = context.getSharedPreferences("ppkaokemu",
				Context.MODE_PRIVATE).edit();
		editor.putString("kemu", kemu);
		editor.commit(); 
	}
	
	public String readKemu(){
		SharedPreferences prefs = context.getSharedPreferences("ppkaokemu",
				Context.MODE_PRIVATE);
		
		return prefs.getString("kemu", "");
	}
	
	public void writeString(String key,String value){
		SharedPreferences.Editor editor = context.getSharedPreferences("ppkaoString",
				Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		editor.commit(); 
	}
	
	public String readString(String key){
		SharedPreferences prefs = context.getSharedPreferences("ppkaoString",
				Context.MODE_PRIVATE);
		return prefs.getString(key, "");
	}
	
	/**
	 * Always writes key "Count", while readCount accepts any key; only readCount("Count") returns
	 * this value, and any other key yields 0.
	 */
	public void writeCount(int count){
		SharedPreferences.Editor editor = context.getSharedPreferences("ppkaoCount",
				Context.MODE_PRIVATE).edit();
		editor.putInt("Count", count);
		editor.commit(); 
	}
	
	public int readCount(String key){
		SharedPreferences prefs = context.getSharedPreferences("ppkaoCount",
				Context.MODE_PRIVATE);
		return prefs.getInt(key, 0);
	}
	
	/**
	 * One entry per exam type, keyed by the type string; writing again for a type replaces its
	 * time.
	 */
	public void writeExamTime(String type,String time){
		SharedPreferences.Editor editor = context.getSharedPreferences("ppkaoExamTime",
				Context.MODE_PRIVATE).edit();
		editor.putString(type, time);
		editor.commit(); 
	}
	
	public String readExamTime(String type){
		SharedPreferences prefs = context.getSharedPreferences("ppkaoExamTime",
				Context.MODE_PRIVATE);
		return prefs.getString(type, "");
	}
	
	public void writeNight(boolean night){
		SharedPreferences.Editor editor = context.getSharedPreferences("ppkaoNight",
				Context.MODE_PRIVATE).edit();
		editor.putBoolean("Night", night);
		editor.commit(); 
	}
	
	public boolean readNight(){
		SharedPreferences prefs = context.getSharedPreferences("ppkaoNight",
				Context.MODE_PRIVATE);
		return prefs.getBoolean("Night", false);
	}

}
