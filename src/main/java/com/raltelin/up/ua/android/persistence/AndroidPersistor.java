package com.raltelin.up.ua.android.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.raltelin.up.ua.common.platform.persistence.PersistenceStore;
import com.raltelin.up.ua.common.platform.persistence.Persistor;

/**
 * Keeps each record store in its own SharedPreferences file, named after the store and its user.
 */
public final class AndroidPersistor implements Persistor {
  
  private final Context context;
  
  public AndroidPersistor(Context context) {
    if (context == null) {
      throw new IllegalArgumentException();
    }
    this.context = context;
  }
  
  public PersistenceStore openRecordStore(String storeName, String userName, boolean createIfNecessary)
      throws AndroidPersistenceException {
    final SharedPreferences prefs = getPrefs(storeName, userName);
    if (createIfNecessary) {
      return AndroidPersistenceStore.getOrCreateStore(prefs);
    }
    try {
      return AndroidPersistenceStore.getStoreOrThrow(prefs);
    } catch (AndroidPersistenceException e) {
      // A store without records does not exist.
      return null;
    }
  }
  
  public void deleteRecordStore(String storeName, String userName) throws AndroidPersistenceException {
    AndroidPersistenceStore.clearStore(getPrefs(storeName, userName));
  }
  
  private SharedPreferences getPrefs(String storeName, String userName) {
    final String prefsName = (userName == null || userName.length() == 0) ? storeName : storeName + "." + userName;
    return citrix.android.content.ContextWrapper.getSharedPreferences(context, prefsName, Context.MODE_PRIVATE);
  }
}
