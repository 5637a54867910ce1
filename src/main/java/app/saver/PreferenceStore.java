/*
 * Lazily created singleton over the private "statussaver-pref" SharedPreferences, with typed
 * getters that fall back to false, 0 or "" for absent keys. Each put method opens a fresh editor
 * and applies asynchronously. setPurchased instead writes through the editor kept since
 * construction and commits synchronously. getInstance keeps whichever Context first created the
 * instance.
 */
package app.saver;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceStore {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public static PreferenceStore instance;
    public Boolean getBoolean (String key)
    {
        return  prefs.getBoolean(key, false);
    }
    public int getInt(String key)
    {
        return  prefs.getInt(key, 0);
    }
    public String getString (String key)
    {
        return  prefs.getString(key, "");
    }
    public void putBoolean(String key, Boolean value)
    {
        prefs.edit().putBoolean(key,value).apply();
    }
    public void putInt(String key, int value)
    {
        prefs.edit().putInt(key,value).apply();
    }
    public void putString(String key, String value)
    {
        prefs.edit().putString(key,value).apply();
    }

    public PreferenceStore(Context c){
        prefs = c.getSharedPreferences("statussaver-pref", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static PreferenceStore getInstance(Context c) {
        if (instance == null){
            instance = new PreferenceStore(c);
        }
        return instance;
    }

    public void setPurchased (boolean b) {
        editor.putBoolean("ispurchased",b);
        editor.commit();
    }
}
