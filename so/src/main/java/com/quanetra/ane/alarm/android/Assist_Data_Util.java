/*
 * Thin wrappers that read and write typed values in one private SharedPreferences file,
 * "local_data", which every class here shares. Each save commits synchronously, so the next load
 * sees the value, including a load from the alarm service. Loads without a default fall back to 0,
 * false, 0F or the empty string. A list is stored as a count key plus one string key per index.
 */
package com.quanetra.ane.alarm.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.ArrayList;

public class Assist_Data_Util {

	
	 //SharedPreferenceにデータを保存
	 public static void da_saveIntData(Context context,String str_name,int flg) {
	  //データ取得
	  SharedPreferences prefs = context.getSharedPreferences("local_data", Context.MODE_PRIVATE);
	  //エディタ
      Editor editor = prefs.edit(); 
      editor.putInt(str_name, flg);
      // commit blocks until the value is stored, so another component's next read sees it. The
      // returned success flag is ignored.
      editor.commit();
	 }
	 
	 //SharedPreferenceにデータを保存
	 public static void da_saveBooleanData(Context context,String str_name,boolean flg) {
	  //データ取得
	  SharedPreferences prefs = context.getSharedPreferences("local_data", Context.MODE_PRIVATE);
	  //エディタ
      Editor editor = prefs.edit(); 
      editor.putBoolean(str_name, flg);
      editor.commit();
	 }
	 
	 //SharedPreferenceからデータ読み込み
	 public static int da_loadIntData(Context context,String str_name) {
	  //データ取得
	  SharedPreferences prefs = context.getSharedPreferences("local_data", Context.MODE_PRIVATE);
	 
	  //データ返答
	  // A missing key reads as 0, which check_alarm_enabled treats as a disabled day.
	  return prefs.getInt(str_name,0);
	 }
	 
	 //SharedPreferenceからデータ読み込み
	 public static boolean da_loadBooleanData(Context context,String str_name) {
	  //データ取得
	  SharedPreferences prefs = context.getSharedPreferences("local_data", Context.MODE_PRIVATE);
	 
	  //データ返答
	  return prefs.getBoolean(str_name,false);
	 }
	 
	 //SharedPreferenceからデータ読み込み
	 public static boolean da_loadBooleanData(Context context,String str_name,boolean flg) {
	  //データ取得
	  SharedPreferences prefs = context.getSharedPreferences("local_data", Context.MODE_PRIVATE);
	 
	  //データ返答
	  return prefs.getBoolean(str_name,flg);
	 }
	 
	 //SharedPreferenceからデータ読み込み
	 public static int da_loadIntData(Context context,String str_name,int flg) {
	  //データ取得
	  SharedPreferences prefs = context.getSharedPreferences("local_data", Context.MODE_PRIVATE);
	 
	  //データ返答
	  return prefs.getInt(str_name,flg);
	 }
	 
	 //SharedPreferenceにデータを保存
	public static void da_saveFloatData(Context context, String str_name, float flg) {
		// データ取得
		SharedPreferences prefs = context.getSharedPreferences("local_data",Context.MODE_PRIVATE);
		// エディタ
		Editor editor = prefs.edit();
		editor.putFloat(str_name, flg);
		editor.commit();
	}
	 
	 //SharedPreferenceからデータ読み込み
	 public static float da_loadFloatData(Context context,String str_name) {
	
		 //データ返答
		 return context.getSharedPreferences("local_data", Context.MODE_PRIVATE).getFloat(str_name, 0F);
	 }
	 
	 
	 
	 //SharedPreferenceにデータを保存
	 public static void da_saveStringData(Context context,String str_name,String data_name) {
	  //データ取得
	  SharedPreferences prefs = context.getSharedPreferences("local_data", Context.MODE_PRIVATE);
	  //エディタ
      Editor editor = prefs.edit(); 
      // A null value removes the key. cancel_alarm clears a slot this way.
      editor.putString(str_name, data_name);
      editor.commit();
	 }
	 
	 //SharedPreferenceからデータ読み込み
	 public static String da_loadStringData(Context context,String str_name) {
	   
	  //データ返答
	  return context.getSharedPreferences("local_data", Context.MODE_PRIVATE).getString(str_name, "");
	  
	 }
	 
	 //SharedPreferenceからデータ読み込み
	 public static String da_loadStringData(Context context,String str_name,String flg) {
	  //データ取得
	  SharedPreferences prefs = context.getSharedPreferences("local_data", Context.MODE_PRIVATE);
	 
	  //データ返答
	  // Unlike the two-argument version, this returns the given default, possibly null, when the
	  // key is missing.
	  return prefs.getString(str_name,flg);
	 }
	 
	 
	 //リストデータを保存する
	 public static void save_arraylist(Context context,ArrayList<String> arr,String listname) {
			 
			 //値を保存
			 SharedPreferences prefs = context.getSharedPreferences("local_data", Context.MODE_PRIVATE);
			 
			 // One editor and one commit write the count and all items together.
			 Editor editor = prefs.edit(); 
			 //リストデータのサイズ（数）を保存
			 editor.putInt("sizeofdata_" + listname, arr.size());
			 
			 // For example, list ["a","b"] named "x" stores sizeofdata_x=2, x0="a" and x1="b".
			 // Items left over from a longer earlier list are not removed; they simply lie beyond
			 // the new count.
			 for(int i = 0;i < arr.size();i++) {
				 //リストデータを保存
				 editor.putString(listname + i, arr.get(i));
			 }
			 editor.commit();
	 }
	 
	
	 //リストデータを受け取る
	 public static ArrayList<String> load_arraylist(Context context,String listname) {
		  
		  //保存データサイズ
		  int size;
		  
		  //値を受け取る
		  SharedPreferences prefs = context.getSharedPreferences("local_data", Context.MODE_PRIVATE);
		  
		  //取得した値の個数を数える
		  size = prefs.getInt("sizeofdata_" + listname,-1);
		  
		  ArrayList<String> return_list = new ArrayList<String>();
		  
		  //データが存在するか確認
		  if(size >= 1) {
			  //データを収集
		      for(int i = 0;i <  size;i++) {
		    	  
   
		    	 // A missing item reads as the empty string.
		    	 return_list.add(prefs.getString(listname + i,""));
		      }
		      
		      return return_list;
			  
		  //無いならnullを返す
		  } else {
			  // A saved size of 0 and a list never saved (count -1) both return null rather than
			  // an empty list, so callers must check for null.
			  return null;
		  }
		  
	 }
	 
	 
}
