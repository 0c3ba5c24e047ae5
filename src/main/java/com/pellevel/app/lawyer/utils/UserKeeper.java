/*
 * Keeps the signed-in user's data in one private SharedPreferences file, user_login.xml, which
 * every method opens by the same name. String and boolean helpers read and write single keys, and
 * the named getters and setters fix the key for the login name, the password and the image values.
 * logout wipes the file but writes the two login keys back. saveObject and getObject store whole
 * objects by serializing them and keeping the bytes as an uppercase hex string under the given
 * key.
 */
package com.pellevel.app.lawyer.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

/**
 * 保存用户信息使用
 */
public class UserKeeper {

	/**
	 * Logged in means api_token holds a value that StringUtils.isEmpty does not reject; logout
	 * clears it.
	 */
	public static boolean isLogin(Context context) {
		SharedPreferences user = context.getSharedPreferences("user_login.xml",
				Context.MODE_PRIVATE);
		// StringUtils.isEmpty also rejects the literal text "null", so a stored "null" token reads
		// as logged out.
		return !StringUtils.isEmpty(user.getString("api_token", ""));
	}

	private static void clearAllButLogin(Context context,
			SharedPreferences user) {
		String name = user.getString("LoginName", null);
		String pwd = user.getString("LoginPwd", null);
		// clear removes every key, api_token included, so isLogin is false afterwards; the name
		// and password read just before are then written back. If either was absent, it comes back
		// as null, and putString with null removes that key, so getLoginName then returns "".
		user.edit().clear().commit();
		setLoginName(context, name);
		setLoginPwd(context, pwd);
		setContent(context, "LoginName", name);
		setContent(context, "LoginPwd", pwd);
	}

	public static void setContent(Context context, String key, String value) {
		SharedPreferences user = context.getSharedPreferences("user_login.xml",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = user.edit();
		editor.putString(key, value);
		// commit writes synchronously and returns only after the file is updated.
		editor.commit();
	}

	public static void setBoolContent(Context context, String key, boolean value) {
		SharedPreferences user = context.getSharedPreferences("user_login.xml",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = user.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public static String getContent(Context context, String key) {
		SharedPreferences user = context.getSharedPreferences("user_login.xml",
				Context.MODE_PRIVATE);
		return user.getString(key, "");
	}

	public static boolean getBoolContent(Context context, String key) {
		SharedPreferences user = context.getSharedPreferences("user_login.xml",
				Context.MODE_PRIVATE);
		// A key that was never stored reads as true, not false.
		return user.getBoolean(key, true);
	}

	public static String getLoginName(Context context) {
		return getContent(context, "LoginName");
	}

	public static void setLoginName(Context context, String value) {
		setContent(context, "LoginName", value);
	}

	public static String getLoginPwd(Context context) {
		return getContent(context, "LoginPwd");
	}

	public static void setLoginPwd(Context context, String value) {
		setContent(context, "LoginPwd", value);
	}

	public static String getPhotoUrl(Context context) {
		return getContent(context, "ImageUrl");
	}

	public static void setPhotoUrl(Context context, String value) {
		setContent(context, "ImageUrl", value);
	}

	public static String getImageUri(Context context) {
		return getContent(context, "ImageUri");
	}

	public static void setImageUri(Context context, String value) {
		setContent(context, "ImageUri", value);
	}

	public static void logout(Context context) {
		// With no usable api_token nothing is cleared, so calling logout while logged out leaves
		// stored data in place.
		if (isLogin(context)) {
			// 清除本地用户信息，只保留登录名和密码
			SharedPreferences user = context.getSharedPreferences(
					"user_login.xml", Context.MODE_PRIVATE);
			clearAllButLogin(context, user);
		}
	}

	public static void saveObject(Context context, String objName, Object obj) {
		try {
			SharedPreferences user = context.getSharedPreferences(
					"user_login.xml", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = user.edit();

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos;
			oos = new ObjectOutputStream(baos);
			// obj must be Serializable; otherwise writeObject throws NotSerializableException, an
			// IOException caught below, and nothing is committed.
			oos.writeObject(obj);
			editor.putString(objName, bytesToHexString(baos.toByteArray()));
			editor.commit();
		} catch (IOException e) {
			e.printStackTrace();
			LogUtils.e("", "保存obj失败");
		}
	}

	public static Object getObject(Context context, String objName) {
		Object obj = null;
		try {
			SharedPreferences user = context.getSharedPreferences(
					"user_login.xml", Context.MODE_PRIVATE);
			if (user.contains(objName)) {
				String hex = user.getString(objName, "");
				// A missing key, an empty value, or an IOException or ClassNotFoundException
				// during reading all give null; callers cast the result to the type they saved.
				if (TextUtils.isEmpty(hex)) {
					return obj;
				}
				byte[] bytes = hexStringToBytes(hex);
				ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
				ObjectInputStream ois;
				ois = new ObjectInputStream(bais);
				obj = ois.readObject();
			}
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return obj;
	}

	public static String bytesToHexString(byte[] src) {
		if (src == null) {
			return null;
		}

		if (src.length == 0) {
			return "";
		}

		StringBuffer stringBuffer = new StringBuffer(src.length);
		String hv;
		for (int i = 0; i < src.length; i++) {
			// Masking with 0xFF turns a signed byte into 0 to 255, so -1 becomes 255 and prints
			// "FF".
			hv = Integer.toHexString((src[i]) & 0x000000FF);
			// 输出为0f,而不是f
			if (hv.length() < 2) {
				stringBuffer.append(0);
			}
			stringBuffer.append(hv.toUpperCase());
		}
		return stringBuffer.toString();

	}

	public static byte[] hexStringToBytes(String hex) {
		// Upper-casing lets lower-case hex such as "0f" decode. An odd length, or any character
		// outside 0-9 and A-F, returns null, and an empty string gives an empty array.
		hex = hex.toUpperCase().trim();
		int length = hex.length();
		if ((length % 2) != 0) {
			return null;
		}
		byte[] bytes = new byte[length / 2];
		int dec, decs = 0, tmp, decs2;
		for (int i = 0; i < length; i++) {
			//取String中的第一个字节 该字节的ascii 0~9 A~F
			dec = hex.charAt(i);
			if (dec >= 48 && dec <= 57) {
				decs = 16 * (dec - 48);
			} else if (dec >= 65 && dec <= 70) {
				decs = 16 * (dec - 65 + 10);
			} else {
				return null;
			}
			//取String中的第二个字节 该字节的ascii 0~9 A~F
			i++;
			dec = hex.charAt(i);
			if (dec >= 48 && dec <= 57) {
				decs2 = dec - 48;
			} else if (dec >= 65 && dec <= 70) {
				decs2 = dec - 65 + 10;
			} else {
				return null;
			}
			// The first digit was already scaled by 16, so "FF" gives 240 + 15 = 255, which the
			// byte cast stores as -1, reversing bytesToHexString.
			tmp = decs + decs2;
			// i is odd here, so halving it gives the byte index: 1 gives 0, 3 gives 1.
			bytes[i / 2] = (byte) tmp;
		}

		return bytes;
	}

}
