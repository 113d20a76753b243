/*
 * Sets up native file encryption for an Android app from policy strings. enableEncryption reads
 * the policies and loads the crypto and CtxTFE native libraries. It then starts the native layer
 * through enableTFE and configures, in turn, a private vault over the app's own storage, a public
 * vault over external storage, and per-path access limits. Each step builds arrays of included
 * paths, excluded patterns and, for vaults, a key taken from the supplied bundle, and passes them
 * to static native methods. Two static flags record whether setup has run and what enableTFE
 * returned, so a second call only logs.
 */
package com.pelvaro.mdx.lib;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import citrix.android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * All state here is static; only the native methods isTfeImplemented and TestOne are instance
 * members and so need an object to be called.
 */
public class MDXTransparentFileEnc {

    private static final String TAG = "MDXTransparentFileEnc";
    /**
     * Name given to System.loadLibrary, which maps it to the platform's shared-library file name
     * for that library.
     */
    private static final String LIB_CTX_TFE = "CtxTFE";
    protected static final String POLICIES_PREFERENCES_FILENAME = "ctxmdx_policies";

    /**
     * Set to true once the libraries have loaded and enableTFE has returned, even if enableTFE
     * returned false, so later calls to enableEncryption skip setup; it stays false when loading
     * fails, which lets a later call try again.
     */
    private static boolean sEncryptionInitialized = false;
    /**
     * Holds enableTFE's result and is what enableEncryption returns; it stays false when the
     * native libraries cannot be loaded.
     */
    private static boolean sIsFileEncryptionEnabled = false;

    /**
     * Default public-vault exclusions, anchored with ^ and $; getFilteredArrayFromList puts them
     * ahead of any policy-supplied exclusions, so they are always passed to enableVault.
     */
    private final static String PUBLIC_EXCLUSION_PRIVATE_EMULATED_STORAGE = "^Android/data/";
    private final static String PUBLIC_EXCLUSION_DEVICE_ID = "^\\.deviceid$";
    /**
     * Default private-vault exclusions; enablePrivateVaults joins four of these constants and they
     * precede any policy entries.
     */
    private final static String PRIVATE_EXCLUSION_LIB_SUFFIX = "^lib/";
    private final static String PRIVATE_EXCLUSION_CTXMDX_PREFS_SUFFIX = "^shared_prefs/ctxmdx_preferences.xml$";
    private final static String PRIVATE_EXCLUSION_DB_SUFFIX = "^databases/";
    private final static String PRIVATE_EXCLUSION_SHADER_SUFFIX = "shaders_cache$";
    private final static String PRIVATE_EXCLUSION_APP_DX = "^app_dx/";

    private static final String VAULT_NAME_PRIVATE = "private";
    private static final String VAULT_NAME_PUBLIC = "public";

    /**
     * Suffixes expected as the last four characters of each access-limit entry, compared
     * case-insensitively by getPermissionCode.
     */
    private static final String FILE_ACCESS_READ_ONLY = "(RO)";
    private static final String FILE_ACCESS_NOT_ALLOWED = "(NA)";
    private static final String FILE_ACCESS_READ_WRITE = "(RW)";

    /**
     * Codes passed to enableAccessLimits; 0 marks an unrecognised suffix, and an entry with that
     * code is not added to either limit list.
     */
    private static final int FILE_ACCESS_INVALID_PERMISSION_CODE = 0;
    private static final int FILE_ACCESS_NOT_ALLOWED_CODE = 1;
    private static final int FILE_ACCESS_READ_ONLY_CODE = 2;
    private static final int FILE_ACCESS_READ_WRITE_CODE = 3;

    /**
     * Prefixes that route an access-limit entry: VS: (three characters) goes against the
     * additional public storage paths, EXT: (four characters) against the external storage root.
     */
    private static final String FILE_ACCESS_VIRTUAL_STORAGE = "VS:";
    private static final String FILE_ACCESS_EXTERNAL_STORAGE = "EXT:";

    /**
     * Public-vault migration codes handed to enableVault, picked by getMigrationPolicyCode from
     * the migration policy string.
     */
    private static final int FILE_MIGRATION_DISABLED_CODE = 0;
    private static final int FILE_MIGRATION_WRITE_CODE = 1;
    private static final int FILE_MIGRATION_ANY_CODE = 2;

    /**
     * The private vault always gets this value, equal to FILE_MIGRATION_ANY_CODE, whatever the
     * migration policy says.
     */
    private static final int FILE_MIGRATION_PRIVATE_POLICY = 2;

    /**
     * Returned by getEncryptionInfo when the native call cannot be linked.
     */
    private static final int GET_FILE_INFO_ERROR_CODE = -2;

    public static boolean isInitialized() {
        return sEncryptionInitialized;
    }

    public static boolean isEnabled() {
        return sIsFileEncryptionEnabled;
    }

    /**
     * Reads the file-encryption policies, loads the native libraries, then sets up the private
     * vault, the public vault and the access limits. Returns sIsFileEncryptionEnabled, which this
     * method sets from the result of enableTFE.
     */
    static boolean enableEncryption(final Context context, final EncryptionParams encryptionParams) {
        // Setup runs at most once per process; any later call just logs the flag and returns the
        // stored result.
        if (!sEncryptionInitialized) {
            final PolicyParser parser = encryptionParams.policyParser;

            String privateFileEncryptionEnum = parser.getString("PrivateFileEncryptionEnum");
            String privateFileEncryptionExcludeList = parser.getString("PrivateFileEncryptionExcludeList");
            String additionalPublicStoragePathsList = parser.getString("AdditionalPublicStoragePathsList");
            String fileEncryptionAccessLimits = parser.getString("PublicFileAccessLimitsList");
            String publicFileEncryptionEnum = parser.getString("PublicFileEncryptionEnum");
            String publicFileEncryptionExcludeList = parser.getString("PublicFileEncryptionExcludeList");
            String publicFileMigrationPolicyEnum = parser.getString("PublicFileEncryptionMigrationEnum");
            final boolean bDisableLogging = parser.getBoolean("DisableLogging");

            // Missing policies become empty strings because the helpers call length() and split()
            // on them. An empty enum is not "Disabled", so the vault method still runs, but
            // getEncryptionKey logs an undefined key type and returns null, and that vault is
            // skipped.
            privateFileEncryptionEnum = privateFileEncryptionEnum == null ? "" : privateFileEncryptionEnum ;
            privateFileEncryptionExcludeList = privateFileEncryptionExcludeList == null ? "" : privateFileEncryptionExcludeList ;
            additionalPublicStoragePathsList = additionalPublicStoragePathsList == null ? "" : additionalPublicStoragePathsList ;
            fileEncryptionAccessLimits = fileEncryptionAccessLimits == null ? "" : fileEncryptionAccessLimits ;
            publicFileEncryptionEnum = publicFileEncryptionEnum == null ? "" : publicFileEncryptionEnum ;
            publicFileEncryptionExcludeList = publicFileEncryptionExcludeList == null ? "" : publicFileEncryptionExcludeList ;
            publicFileMigrationPolicyEnum = publicFileMigrationPolicyEnum == null ? "" : publicFileMigrationPolicyEnum ;

            Log.i(TAG, "privateFileEncryptionEnum - " + privateFileEncryptionEnum);
            Log.i(TAG, "privateFileEncryptionExcludeList - " + privateFileEncryptionExcludeList);
            Log.i(TAG, "additionalPublicStoragePathsList - " + additionalPublicStoragePathsList);
            Log.i(TAG, "fileEncryptionAccessLimits - " + fileEncryptionAccessLimits);
            Log.i(TAG, "publicFileEncryptionEnum - " + publicFileEncryptionEnum);
            Log.i(TAG, "publicFileEncryptionExcludeList - " + publicFileEncryptionExcludeList);
            Log.i(TAG, "publicFileMigrationPolicyEnum - " + publicFileMigrationPolicyEnum);
            try {
                // The crypto library loads before CtxTFE. An UnsatisfiedLinkError is an Error, not
                // an Exception, so the inner catch blocks never take it. It lands in the outer
                // catch, ending every remaining step; both flags stay false only if it occurs
                // before enableTFE returns.
                MDXEncryption.loadCryptoLib(context);
                System.loadLibrary(LIB_CTX_TFE);
                Log.i(TAG,"Setting fips mode to 1");
                // The result is only logged; setup goes on whatever setFipsMode returns.
                int fipsResult = setFipsMode(1);
                Log.i(TAG,"Setting fips mode returned " + fipsResult);

                // DisableLogging true passes 0 and false passes 1. The initialized flag is set
                // before the vault steps, so a failure below is never retried by another call.
                sIsFileEncryptionEnabled = enableTFE(bDisableLogging ? 0 : 1);
                sEncryptionInitialized = true;
                // Each later step has its own try block, so an exception in one is logged and the
                // following steps still run. These steps run even when enableTFE returned false.
                try {
                    enablePrivateVaults(privateFileEncryptionEnum, context, privateFileEncryptionExcludeList, encryptionParams);
                } catch (Exception e) {
                    Log.e(TAG, "Failed to enable private vaults", e);
                }
                try {
                    enablePublicVaults(publicFileEncryptionEnum, context, additionalPublicStoragePathsList, publicFileEncryptionExcludeList, publicFileMigrationPolicyEnum, encryptionParams);
                } catch (Exception e) {
                    Log.e(TAG, "Failed to enable public vaults", e);
                }
                try {
                    setFileAccessPermissions(fileEncryptionAccessLimits, additionalPublicStoragePathsList);
                } catch (Exception e) {
                    Log.e(TAG, "Failed to set file access permissions", e);
                }
            } catch (UnsatisfiedLinkError e) {
                Log.e(TAG, " Could not load libraries - crypto and CtxTFE");
            }
        } else {
            Log.e(TAG, "MDXProvider, sEncryptionInitialized - " + sEncryptionInitialized);
        }
        return sIsFileEncryptionEnabled;
    }

    /**
     * Enables the private vault
     *
     * @param privateFileEncryptionEnum
     *            Private File Encryption Key type (SecurityGroup or
     *            Application)
     * @param context
     *            activity context (MAM)
     */
    private static final void enablePrivateVaults(String privateFileEncryptionEnum, Context context, String exclusionList, EncryptionParams encryptionParams) {

        // Only the exact, case-sensitive string "Disabled" turns the private vault off; for any
        // other value the key type decides whether a vault is created.
        if (!"Disabled".equals(privateFileEncryptionEnum)) {

            List<String> positiveFilePathsList = new ArrayList<String>();
            byte[] key = null;
            Log.e(TAG, "context - " + context);
            Log.e(TAG, "context.getFilesDir - " + context.getFilesDir());
            Log.e(TAG, "context.getFilesDir.getAbsolutePath - " + context.getFilesDir().getAbsolutePath());
            String privateStorage = context.getFilesDir().getAbsolutePath();
            // Drops the last path segment and keeps a trailing separator, so an app files
            // directory such as /data/data/pkg/files becomes /data/data/pkg/ and the whole app
            // data directory is included.
            privateStorage = privateStorage.substring(0, privateStorage.lastIndexOf(File.separator)) + File.separator;
            positiveFilePathsList.add(privateStorage);

            try {
                // The canonical form is added too when links make it differ from the absolute
                // path, so both spellings fall in the vault; if resolving fails, only the absolute
                // path is used.
                String canonPath = context.getFilesDir().getCanonicalPath();
                canonPath = canonPath.substring(0, canonPath.lastIndexOf(File.separator)) + File.separator;
                if (!privateStorage.equals(canonPath)) {
                    positiveFilePathsList.add(canonPath);
                }
            } catch (IOException e) {
            }

            // getExternalFilesDir can return null when shared storage is unavailable, and then
            // only internal paths are covered. Otherwise its parent, such as .../Android/data/pkg/
            // from .../Android/data/pkg/files, is added.
            File externalFilesDir = context.getExternalFilesDir(null);
            String pathToExternalFilesDir =
                    externalFilesDir == null ? null : externalFilesDir.getAbsolutePath();
            if (null != pathToExternalFilesDir) {
                String privateEmulatedStorage = pathToExternalFilesDir.substring(0,
                        pathToExternalFilesDir.lastIndexOf(File.separator))
                        + File.separator;
                positiveFilePathsList.add(privateEmulatedStorage);
            }

            String[] positiveFilePaths = new String[positiveFilePathsList.size()];
            positiveFilePathsList.toArray(positiveFilePaths);

            // These defaults always come first and policy entries follow; duplicates between the
            // two are kept.
            String defaultPrivateExclusionList = PRIVATE_EXCLUSION_LIB_SUFFIX + ","
                    + PRIVATE_EXCLUSION_CTXMDX_PREFS_SUFFIX + "," + PRIVATE_EXCLUSION_APP_DX + ","
                    + PRIVATE_EXCLUSION_SHADER_SUFFIX;
            String[] negativeFilePaths = getFilteredArrayFromList(exclusionList, defaultPrivateExclusionList);

            // The same enum value that enabled the vault picks the key type, SecurityGroup or
            // Application.
            key = getEncryptionKey(encryptionParams, context, privateFileEncryptionEnum);

            Log.i(TAG, "~~~~~Enabling privateVaults~~~~~");
            Log.i(TAG, "PositiveFilePaths ");
            for (int j = 0; j < positiveFilePaths.length; j++) {
                Log.i(TAG, positiveFilePaths[j]);
            }
            Log.i(TAG, "NegativeFilePaths :- ");
            for (int j = 0; j < negativeFilePaths.length; j++) {
                Log.i(TAG, negativeFilePaths[j]);
            }
            Log.i(TAG, "VaultName - " + VAULT_NAME_PRIVATE);
            Log.i(TAG, "KeyLength - " + ((key == null) ? "null" : key.length));
            // With no key the vault is skipped and only an error is logged; enableVault's boolean
            // result is not checked.
            if (key != null) {
                enableVault(positiveFilePaths,negativeFilePaths , VAULT_NAME_PRIVATE, key, FILE_MIGRATION_PRIVATE_POLICY);
            } else {
                Log.e(TAG, " Encryption Key Unavailable : Could not setup private vault ");
            }
        }
    }

    private static final void enablePublicVaults(String publicFileEncryptionEnum, Context context,
            String publicStoragePaths, String exclusionList, String publicFileMigrationPolicy,
            EncryptionParams encryptionParams) {

        if (!"Disabled".equals(publicFileEncryptionEnum)) {

            String defaultPublicStoragePaths = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
            // The external storage root, with a trailing separator, is always the first included
            // path, and policy paths follow it. For example, policy "/mnt/extra" gives [root/,
            // /mnt/extra].
            String[] positiveFilePaths = getFilteredArrayFromList(publicStoragePaths, defaultPublicStoragePaths);

            String defaultPublicExclusionList = PUBLIC_EXCLUSION_PRIVATE_EMULATED_STORAGE + "," + PUBLIC_EXCLUSION_DEVICE_ID;
            // Android/data/ is in the default exclusions, the area where enablePrivateVaults adds
            // the app's own external folder to the private vault.
            String[] negativeFilePaths = getFilteredArrayFromList(exclusionList, defaultPublicExclusionList);

            byte[] key = getEncryptionKey(encryptionParams, context, publicFileEncryptionEnum);
            // An unknown or empty migration policy maps to the write code.
            int migrationCode = getMigrationPolicyCode(publicFileMigrationPolicy);

            Log.i(TAG, "~~~~~Enabling publicVaults~~~~~");
            // Only the policy-supplied paths are logged here; the array passed to enableVault also
            // starts with the external storage root.
            Log.i(TAG, "PositiveFilePaths - " + publicStoragePaths);
            Log.i(TAG, "NegativePaths - ");
            for (int i = 0; i < negativeFilePaths.length; i++) {
                Log.i(TAG, "exclusion[" + i + "] -> " + negativeFilePaths[i]);
            }
            Log.i(TAG, "PackageName - " + VAULT_NAME_PUBLIC);
            Log.i(TAG, "KeyLength - " + ((key == null) ? "null" : key.length));
            Log.i(TAG, "MigrationPolicy - " + publicFileMigrationPolicy);
            if (key != null) {
                enableVault(positiveFilePaths, negativeFilePaths, VAULT_NAME_PUBLIC, key, migrationCode);
            } else {
                Log.e(TAG, " Encryption Key Unavailable : Could not setup public vault ");
            }
        }
    }

    private static void setFileAccessPermissions(String fileEncryptionAccessLimits,
            String virtualStorageLocations) {

        int limitCountForExternalStorage, limitCountForVirtualStorage;

        // An empty policy applies no limits at all. For example, "EXT: Downloads (RO)" trims to 19
        // characters: the first four are "EXT:", the last four "(RO)" give code 2, and
        // substring(4, 15) trims to the path "Downloads".
        if (0 < fileEncryptionAccessLimits.length()) {
            String[] accessPermissions = fileEncryptionAccessLimits.split(",");
            // EXT: limits are applied against a single root, the external storage directory.
            String[] externalStoragePathsArray = new String[] { Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator };
            // The arrays are sized so every entry could land in one list; the counts track how
            // many leading slots are filled, and only that many are passed on.
            String[] pathLimitsForExternalStorage = new String[accessPermissions.length];
            int[] limitValuesForExternalStorage = new int[accessPermissions.length];
            limitCountForExternalStorage = 0;

            // The VS: roots are the additional public storage paths, split on commas but not
            // trimmed; an empty policy gives one empty-string element.
            String[] virtualStoragePathsArray = virtualStorageLocations.split(",");
            String[] pathLimitsForVirtualStorage = new String[accessPermissions.length];
            int[] limitValuesForVirtualStorage = new int[accessPermissions.length];
            limitCountForVirtualStorage = 0;

            for (int i = 0; i < accessPermissions.length; i++) {
                accessPermissions[i] = accessPermissions[i].trim();
                int tempLength = accessPermissions[i].length();
                try {
                    // Entries of five characters or fewer are logged and skipped.
                    if (tempLength > 5) {
                        String storageType3 = accessPermissions[i].substring(0, 3);
                        String storageType4 = accessPermissions[i].substring(0, 4);
                        String tempFilePath = null;
                        // The suffix is parsed before the prefix is checked, so a bad suffix logs
                        // an undefined-code error and then also reaches the invalid-location
                        // branch.
                        int permissionCode = getPermissionCode(accessPermissions[i].substring(tempLength - 4));

                        // VS: is tested before EXT:, and both prefix tests ignore case, so "vs:"
                        // and "ext:" also match.
                        if (FILE_ACCESS_VIRTUAL_STORAGE.equalsIgnoreCase(storageType3) && permissionCode != FILE_ACCESS_INVALID_PERMISSION_CODE) {
                            tempFilePath = accessPermissions[i].substring(3, tempLength - 4)
                                    .trim();
                            // An entry with nothing between prefix and suffix, such as "EXT:(RW)",
                            // is dropped without a log message.
                            if (!TextUtils.isEmpty(tempFilePath)) {
                                limitValuesForVirtualStorage[limitCountForVirtualStorage] = permissionCode;
                                pathLimitsForVirtualStorage[limitCountForVirtualStorage] = tempFilePath;
                                limitCountForVirtualStorage++;
                            }
                        } else if (FILE_ACCESS_EXTERNAL_STORAGE.equalsIgnoreCase(storageType4) && permissionCode != FILE_ACCESS_INVALID_PERMISSION_CODE) {
                            tempFilePath = accessPermissions[i].substring(4, tempLength - 4)
                                    .trim();
                            if (!TextUtils.isEmpty(tempFilePath)) {
                                limitValuesForExternalStorage[limitCountForExternalStorage] = permissionCode;
                                pathLimitsForExternalStorage[limitCountForExternalStorage] = tempFilePath;
                                limitCountForExternalStorage++;
                            }
                        } else {
                            Log.e(TAG, "Invalid file storage location or access permission, expected [" + FILE_ACCESS_EXTERNAL_STORAGE + " or " + FILE_ACCESS_VIRTUAL_STORAGE + "] actual [" + storageType3 + " or " + storageType4 + "]");
                        }
                    } else {
                        Log.e(TAG, " Error Applying access permissions, improper parethesis - " + accessPermissions[i]);
                    }
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                    Log.e(TAG, " Error Applying access permissions - " + accessPermissions[i]);
                }
            }

            Log.i(TAG, "~~~~~Enabling Access Permissions on External Storage~~~~~");
            Log.i(TAG, "Boolean Code - " + true);
            Log.i(TAG, "externalStoragePathsArray - ");
            for (int j = 0; j < externalStoragePathsArray.length; j++) {
                Log.i(TAG, externalStoragePathsArray[j]);
            }
            Log.i(TAG, "pathLimitsForExternalStorage - ");
            for (int j = 0; j < limitCountForExternalStorage; j++) {
                Log.i(TAG, "" + pathLimitsForExternalStorage[j] + " : " + limitValuesForExternalStorage[j]);
            }
            // The native call is made only if at least one EXT: entry survived parsing.
            if (limitCountForExternalStorage > 0)
                enableAccessLimits(true, externalStoragePathsArray, pathLimitsForExternalStorage, limitValuesForExternalStorage, limitCountForExternalStorage);
            else
                Log.e(TAG, "enable Access Permissions for External Storage skipped");

            Log.i(TAG, "~~~~~Enabling Access Permissions on Virtual Storage~~~~~");
            Log.i(TAG, "Boolean Code - " + false);
            Log.i(TAG, "virtualStoragePathsArray - ");
            for (int j = 0; j < virtualStoragePathsArray.length; j++) {
                Log.i(TAG, "" + virtualStoragePathsArray[j]);
            }

            Log.i(TAG, "pathLimitsForVirtualStorage - ");
            for (int j = 0; j < limitCountForVirtualStorage; j++) {
                Log.i(TAG, "" + pathLimitsForVirtualStorage[j] + " : " + limitValuesForVirtualStorage[j]);
            }
            // Called only when at least one VS: entry survived, with the additional public storage
            // paths as roots.
            if (virtualStoragePathsArray != null && virtualStoragePathsArray.length > 0 && limitCountForVirtualStorage > 0)
                enableAccessLimits(false, virtualStoragePathsArray, pathLimitsForVirtualStorage,
                        limitValuesForVirtualStorage, limitCountForVirtualStorage);
            else
                Log.e(TAG, "enable Access Permissions for Virtual Storage skipped");
        }
    }

    /**
     * Compares the whole suffix ignoring case, so "(rw)" yields 3 and "(Ro)" yields 2; anything
     * else logs an error and yields 0.
     */
    private static int getPermissionCode(String permission) {

        int ret = FILE_ACCESS_INVALID_PERMISSION_CODE;

        if (FILE_ACCESS_READ_ONLY.equalsIgnoreCase(permission))
            ret = FILE_ACCESS_READ_ONLY_CODE;
        else if (FILE_ACCESS_NOT_ALLOWED.equalsIgnoreCase(permission))
            ret = FILE_ACCESS_NOT_ALLOWED_CODE;
        else if (FILE_ACCESS_READ_WRITE.equalsIgnoreCase(permission))
            ret = FILE_ACCESS_READ_WRITE_CODE;
        else
            Log.e(TAG, " Error Applying access permissions, undefined access code - " + permission);

        return ret;
    }

    /**
     * Used to get Encryption key for vault
     *
     * @param encryptionParams
     *            Encryption params
     * @param keyType
     *            2nd half part either Application or Security Group Name
     * @return 32 byte encryption key
     */
    private static byte[] getEncryptionKey(EncryptionParams encryptionParams, Context context, String keyType) {
        byte[] ret = null;
        // The group name is trimmed and lower-cased behind "secgroup:", so policy " Sales "
        // becomes "secgroup:sales". The half key is then read from the bundle under
        // "Mam_Encryption_Key-vault-secgroup:sales", and MDXEncryption is asked for 32 bytes.
        if ("SecurityGroup".equals(keyType)) {

            String securityGroupName = encryptionParams.policyParser.getString("SecurityGroup");
            // A missing SecurityGroup policy returns null without a log here; the caller then logs
            // that the vault could not be set up.
            if (null != securityGroupName) {
                securityGroupName = "secgroup:" + securityGroupName.trim().toLowerCase();
                byte[] halfKey = encryptionParams.bundle
                        .getByteArray("Mam_Encryption_Key-vault-" + securityGroupName);
                if (null != halfKey) {
                    ret = MDXEncryption.getEncryptionKey(securityGroupName, halfKey, context, 32);
                } else {
                    Log.e(TAG, "Failed to get first Half of key for Security Group");
                }
            }
        } else if ("Application".equals(keyType)) {
            ret = getApplicationKey(encryptionParams.bundle, context);
        } else {
            Log.e(TAG, "KeyType not defined : " + keyType);
        }
        return ret;
    }

    /**
     * Reads the half key stored under Mam_Encryption_Key and passes null where the security-group
     * path passes the group name, asking MDXEncryption for 32 bytes.
     */
    private static byte[] getApplicationKey(Bundle bundle, Context context) {

        byte[] appKey = null;
        byte[] halfKey = bundle.getByteArray("Mam_Encryption_Key");

        if (null != halfKey) {
            appKey = MDXEncryption.getEncryptionKey(null, halfKey, context, 32);
        } else {
            Log.e(TAG, "failed to get the first half of encryption key");
        }

        return appKey;
    }

    /**
     * @param migrationPolicy
     *            - migration policy name
     * @return 0 : no migration 1 : write 2 : any
     */
    private static int getMigrationPolicyCode(String migrationPolicy) {
        int retVal;

        // default value is write
        if ("Disabled".equals(migrationPolicy)) {
            retVal = FILE_MIGRATION_DISABLED_CODE;
        } else if ("Write".equals(migrationPolicy)) {
            retVal = FILE_MIGRATION_WRITE_CODE;
        } else if ("Any".equals(migrationPolicy)) {
            retVal = FILE_MIGRATION_ANY_CODE;
        } else {
            retVal = FILE_MIGRATION_WRITE_CODE;
        }

        return retVal;
    }

    /**
     * Puts defaults before policy entries, splits on commas, trims each piece and drops empty
     * ones. For example, input " a, ,b" with defaults "x,y" joins to "x,y, a, ,b" and returns [x,
     * y, a, b]. inputList must not be null, since its length() is read.
     */
    private static String[] getFilteredArrayFromList(String inputList, String defaults) {
        ArrayList<String> retArrayList = new ArrayList<String>();
        String list = inputList;
        if (0 < inputList.length()) {
            list = defaults + "," + list;
        } else {
            list = defaults;
        }
        String[] tempArray = list.split(",");
        for (String stringItr : tempArray) {
            stringItr = stringItr.trim();
            if (0 < stringItr.length()) {
                retArrayList.add(stringItr);
            }
        }
        return retArrayList.toArray(new String[retArrayList.size()]);
    }

    /**
     * @param filePath
     *            - path of the file/directory
     * @return TFE encryption info for the file or directory, -2 if the native
     *         library is unavailable
     */
    public static int getEncryptionInfo(final String filePath) {
        // Starts at -2 so that value is returned when the native symbol is not linked, as happens
        // before CtxTFE is loaded; otherwise the native result is returned unchanged.
        int retVal = GET_FILE_INFO_ERROR_CODE;
        try {
            retVal = getEncryptionInfoNative(filePath);
            Log.e(TAG, "File info obtained for " + filePath + " successfully, info-code is " + retVal);
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "Failed to get enable encryption info for - " + filePath);
            e.printStackTrace();
        }
        return retVal;
    }

    public native boolean isTfeImplemented();
    /**
     * enableEncryption calls this once with 1 and only logs what it returns.
     */
    public static native int setFipsMode(int f);

    /**
     * Receives included roots, exclusion patterns, a vault name, key bytes and a migration code;
     * enablePrivateVaults and enablePublicVaults ignore its boolean result.
     */
    public static native boolean enableVault(String[] filePaths, String[] exclusionList,
                                      String vaultName, byte[] encryptionKey, int migrationPolicy);
    /**
     * Receives 0 to turn native logging off and 1 to keep it on, according to the DisableLogging
     * policy.
     */
    public static native boolean enableTFE(final int loggingEnabled);
    /**
     * limitCount gives how many leading entries of pathLimits and limitValues are filled; both
     * arrays can be longer.
     */
    public static native void enableAccessLimits(final boolean isExternalStorage, final String[] paths, final String[] pathLimits, final int[] limitValues, final int limitCount);

    public native int TestOne (int x);

    /**
     * Reached only through getEncryptionInfo, which catches the link error when the library is
     * absent.
     */
    private static native int getEncryptionInfoNative(String path);

}
