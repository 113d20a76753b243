/*
 * Derives key bytes for MDX encryption and starts the native encryption layers. enableEncryption
 * turns on the database shim and transparent file encryption unless authentication is required,
 * and loadCryptoLib is the first native step of that shim. getEncryptionKey hashes an app key and
 * a device id with SHA-1, adding either a shared group name or the package name plus a random
 * salt. The salt is created once and kept Base64-encoded in the ctxmdx_preferences file. The
 * digest is then cut or padded to the requested length.
 */
package com.pelvaro.mdx.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import citrix.android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

public class MDXEncryption
{
    private static final String TAG = "MDXEncryption";

    protected final static String PREFERENCES_FILENAME = "ctxmdx_preferences";

    private static final String KEY_NEEDS_AUTHENTICATION = "NeedsAuthentication";
    protected static final String KEY_ENCRYPTION_SALT = "EncrSalt";
    private static final String LIB_CRYPTO = "crypto";

    protected static final int ENCRYPTION_SALT_LENGTH = 128;

    /**
     * Turns either false result from SymbolicLink into UnsatisfiedLinkError, the error
     * MDXDatabase.enableVFSShim catches.
     */
    static void loadCryptoLib(Context context){
        final SymbolicLink lnk = new SymbolicLink(context, LIB_CRYPTO);
        if(!lnk.create100Link()){
            throw new UnsatisfiedLinkError("Could not create link");
        }
        if(!lnk.loadLink()){
            throw new UnsatisfiedLinkError("Could not load link");
        }   
    }

    public static void enableEncryption(Context context, EncryptionParams encryptParams)
    {
        // Runs when either layer is still uninitialized; enableVFSShim itself returns early once
        // its own flag is set.
        if ((MDXDatabase.isInitialized() == false) || (MDXTransparentFileEnc.isInitialized() == false))
        {
            final boolean bNeedsAuth = encryptParams.bundle.getBoolean(KEY_NEEDS_AUTHENTICATION);
            if (bNeedsAuth == false)
            {
                MDXDatabase.enableVFSShim(context);
                final Context appContext = context.getApplicationContext();
                MDXTransparentFileEnc.enableEncryption(appContext, encryptParams);
            }
        }
    }

    public static boolean isInitialized()
    {
        return MDXDatabase.isInitialized() && MDXTransparentFileEnc.isInitialized();
    }

    /**
     * Returns null when no salt or no digest is available. Two apps that share a group name and
     * app key on one device derive the same key, because the group path uses no salt.
     */
    static byte[] getEncryptionKey(String secureGroupName, byte[] appKey,
            Context context, int requestedLength) {
        byte[] fullHash = null,
                encrypionSalt,
                androidDeviceId,
                appIdAsBytes,
                key=null;
        String appId;
        // MODE_MULTI_PROCESS makes other processes that share the salt reread the file.
        final SharedPreferences prefs = context.getSharedPreferences(
                PREFERENCES_FILENAME,
                Context.MODE_MULTI_PROCESS);
        if (TextUtils.isEmpty (secureGroupName))
        {
        	Log.e(TAG, "MDXEncryption->getEncryptionKey : " + secureGroupName + " application Key");
            // On first use this creates a salt and saves it, so later keys from this path stay
            // stable.
            encrypionSalt = getEncryptionSalt(prefs);

            Log.e(TAG, "salt : " + ((encrypionSalt == null)?"null":encrypionSalt.length));

            // Key is derived from the application key, device id, package name and salt
            if (encrypionSalt != null)
            {
                androidDeviceId = getDeviceId(context);

                appId = context.getPackageName();
                if (appId == null)
                {
                    appId = "";
                }
                appIdAsBytes = appId.getBytes();

                // Order matters: the bytes are hashed as appKey, device id, package name, salt; a
                // null device id is simply left out.
                fullHash = sha1(appKey, androidDeviceId, appIdAsBytes, encrypionSalt);

                if(fullHash!=null){
                    // SHA-1 gives 20 bytes, so a requestedLength of 16 keeps the first 16, while
                    // 32 appends 12 zero bytes.
                    key = Arrays.copyOf (fullHash, requestedLength);
                }else{
                    Log.e(TAG, "Short Key is null");
                }

            }else{
                Log.e(TAG, "No salt, not using encryption");
            }
        } else {
            androidDeviceId = getDeviceId(context);
            // No salt here, so the key depends only on the app key, device and group name.
            fullHash = sha1(appKey, androidDeviceId, secureGroupName.getBytes());
            if(fullHash!=null){
                key = Arrays.copyOf (fullHash, requestedLength);
            }
        }
        return key;
    }

    private static byte[] loadEncryptionSalt(SharedPreferences prefs){
        // A missing entry reads as empty, so the result is null and the caller creates a new salt.
        String txt = prefs.getString (KEY_ENCRYPTION_SALT, "");
        byte[] res = null;

        if (!TextUtils.isEmpty (txt))
        {
            // A malformed stored string makes decode throw IllegalArgumentException, which nothing
            // here catches.
            res = Base64.decode(txt, Base64.DEFAULT);
            Log.i(TAG, "Loaded salt of length " + res.length);
        }
        return res;
    }

    private static void saveEncryptionSalt(SharedPreferences prefs, byte[] salt){
        if (salt != null)
        {
            // A 128-byte salt encodes to 171 characters without padding, with line breaks;
            // decoding with DEFAULT accepts both.
            String txt = Base64.encodeToString(salt, Base64.NO_PADDING);
            SharedPreferences.Editor ed = prefs.edit();
            ed.putString(KEY_ENCRYPTION_SALT, txt);
            // apply updates the in-memory values at once and writes to disk in the background.
            ed.apply();
            Log.i(TAG, "Saved salt of " + salt.length + " bytes.");
        }
    }

    private static byte[] createEncryptionSalt(){
        byte[] salt = null;
        salt = new byte[ENCRYPTION_SALT_LENGTH];

        SecureRandom rng = new SecureRandom();
        rng.nextBytes(salt);

        Log.i(TAG, "Created salt of " + salt.length + " bytes.");

        return salt;
    }

    /**
     * Loads the stored salt, or creates and stores a 128-byte random one when none exists.
     */
    static byte[] getEncryptionSalt (SharedPreferences prefs)
    {
    	Log.i(TAG, "getEncryptionSalt: entry");
        byte[] salt = loadEncryptionSalt(prefs);
        if(salt == null){
        	Log.i(TAG, "getEncryptionSalt: loadEncryptionSalt failed; creating");
            salt = createEncryptionSalt();
            saveEncryptionSalt(prefs, salt);
        } else {
        	Log.i(TAG, "getEncryptionSalt: loadEncryptionSalt succeeded");
        }
        return salt;
    }

    /**
     * Prefers ANDROID_ID and falls back to Build.SERIAL; returns null only when both are null.
     */
    static byte[] getDeviceId(Context context){
        byte[] androidDeviceId = null;
        String androidId = Settings.Secure.getString (context.getContentResolver (), Settings.Secure.ANDROID_ID);
        if (androidId != null)
        {
            androidDeviceId = androidId.getBytes ();
        }

        if (androidDeviceId == null)
        {
            androidId = Build.SERIAL;
            if (androidId != null)
            {
                androidDeviceId = androidId.getBytes ();
            }
        }
        return androidDeviceId;
    }

    /**
     * Null arrays are skipped, so hashing (a, null, b) equals hashing (a, b). Returns null if
     * SHA-1 is unavailable.
     */
    static byte[] sha1(byte[]... sources){
        byte[] hash = null;
        try
        {
            final MessageDigest md = MessageDigest.getInstance("SHA-1");
            for (byte[] source : sources) {
                if (source != null) {
                    md.update(source);
                }
            }
            hash = md.digest();
        } catch (NoSuchAlgorithmException e){
        }

        return hash;
    }

}
