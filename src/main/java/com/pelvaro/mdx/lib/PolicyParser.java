/*
 * Holds named policy values as strings. The map starts from built-in defaults, then takes saved
 * preferences, a policy XML document and an encoded name=value string on top. The constructors
 * fill mPolicyStringHash from policyDefaults, then parseDocument runs a SAX parse with this object
 * as its own handler. During that parse, startElement, characters and endElement share tempName,
 * tempValue and policiesNodeFound, and store each element found inside a Policies element.
 * addWrappedPolicies can be called afterwards to add or overwrite entries, and the typed getters
 * all read the same map, returning fallbacks such as 0, true or null when a value is missing.
 */
package com.pelvaro.mdx.lib;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import citrix.android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The instance is also its own SAX handler; its parse fields are initialized once per instance and
 * parseDocument runs at most once, from a constructor.
 */
public class PolicyParser extends DefaultHandler implements Serializable
{
    private static final long serialVersionUID = 1L;
    private static final String TAG = "PolicyParser";
    /**
     * Separators used by addWrappedPolicies: RECORD_DELIM splits records and FIELD_DELIM splits a
     * record into name and value; both go to String.split as regular expressions, where neither
     * character is special.
     */
    private static final String FIELD_DELIM = "=";
    private static final String RECORD_DELIM = ";";

    /**
     * Policy names; these strings are the keys of mPolicyStringHash and, when preferences are
     * given, the SharedPreferences keys as well.
     */
    public static final String POLICY_DISABLE_CAMERA = "DisableCamera";
    public static final String POLICY_CUT_AND_COPY = "CutAndCopy";
    public static final String POLICY_DISABLE_MICROPHONE = "DisableMicrophone";
    public static final String POLICY_DISABLE_SENSOR = "DisableSensor";
    public static final String POLICY_DISABLE_SMS = "DisableSms";
    public static final String POLICY_DISABLE_NETWORK_ACCESS = "DisableNetworkAccess";
    public static final String POLICY_DISABLE_LOCATION = "DisableLocation";
    public static final String POLICY_DISABLE_LOGGING = "DisableLogging";
    public static final String POLICY_CERTIFICATE_LABEL = "CertificateLabel";
    public static final String POLICY_BLOCK_ROOTED_DEVICES = "BlockRootedDevices";
    public static final String POLICY_NETWORK_ACCESS = "NetworkAccess";
    public static final String POLICY_INTERNAL_WIFI_NETWORK = "InternalWifiNetworks";
    public static final String POLICY_WIFI_ONLY = "WifiOnly";
    public static final String POLICY_DOCUMENT_EXCHANGE = "DocumentExchange";
    public static final String POLICY_MAX_OFFLINE_PERIOD = "MaxOfflinePeriod";
    public static final String POLICY_REAUTHENTICATION_PERIOD = "ReauthenticationPeriod";
    public static final String POLICY_UPGRADE_GRACE_PERIOD = "UpgradeGracePeriod";
    public static final String POLICY_AUTH_FAILURES_BEFORE_LOCK = "AuthFailuresBeforeLock";
    public static final String POLICY_WIPE_DATA_ON_APP_LOCK = "WipeDataOnAppLock";
    public static final String POLICY_ACTIVE_POLL_PERIOD = "ActivePollPeriod";
    public static final String POLICY_ENCRYPTION_KEYS = "EncryptionKeys";

    public static final String POLICY_FILE_ENCRYPTION_ENABLE_PRIVATE           = "PrivateFileEncryptionEnum";

    public static final String POLICY_FILE_ENCRYPTION_PRIVATE_EXCLUSION_LIST   = "PrivateFileEncryptionExcludeList";
    public static final String POLICY_FILE_ENCRYPTION_ADDITIONAL_PUBLIC_STORAGE_PATHS = "AdditionalPublicStoragePathsList";
    public static final String POLICY_FILE_ENCRYPTION_ACCESS_LIMITS            = "PublicFileAccessLimitsList";
    public static final String POLICY_FILE_ENCRYPTION_ENABLE_PUBLIC            = "PublicFileEncryptionEnum";
    public static final String POLICY_FILE_ENCRYPTION_PUBLIC_EXCLUSION_LIST    = "PublicFileEncryptionExcludeList";
    public static final String POLICY_FILE_ENCRYPTION_PUBLIC_MIGRATION         = "PublicFileEncryptionMigrationEnum";

    public static final String POLICY_AUTHENTICATION = "Authentication";
    public static final String POLICY_SECURITY_GROUP = "SecurityGroup";
    public static final String POLICY_AUTHSUPPORT = "AuthSupport";

    public static final String POLICY_REQUIRE_DEVICE_ENCRYPTION = "RequireDeviceEncryption";
    public static final String POLICY_REQUIRE_DEVICE_PATTERN = "RequireDevicePattern";
    public static final String POLICY_REQUIRE_DEVICE_PIN_OR_PASSWORD = "RequireDevicePinOrPassword";
    public static final String POLICY_REQUIRE_INTERNAL_NETWORK = "RequireInternalNetwork";
    public static final String POLICY_DISABLE_SCREEN_CAPTURE = "DisableScreenCapture";

    public static final String POLICY_WORKMAIL_EXCHANGE_SERVER = "ExchangeServer";
    public static final String POLICY_WORKMAIL_MAIL_DOMAIN = "MailDomain";
    public static final String POLICY_WORKMAIL_BACKGROUND_SERVICES = "BackgroundServices";
    public static final String POLICY_WORKMAIL_BACKGROUND_SERVICES_GATEWAY = "BackgroundServicesGateway";
    public static final String POLICY_WORKMAIL_BACKGROUND_SERVICES_TICKET_EXPIRATION = "BackgroundServicesExpiration";

    /**
     * Raw XML as passed in; parseDocument reads it and getXML returns it unchanged, even if
     * parsing failed.
     */
    private String mPolicyXML;
    /**
     * Name to value map read by every getter; values stay strings and are converted only when
     * read.
     */
    private HashMap<String, String> mPolicyStringHash;
    /**
     * Flat array of pairs: each even index holds a policy name and the next odd index its default
     * value; getPolicyNames reads only the even entries.
     */
    private String[] policyDefaults;

    /**
     * Value strings used as defaults and in getAuthPolicy, whose comparisons are case-sensitive;
     * only getBoolean compares VALUE_FALSE ignoring case.
     */
    public final static String VALUE_UNRESTRICTED = "Unrestricted";
    public final static String VALUE_NETWORK_ACCESS_BLOCKED = "NetworkAccessBlocked";
    public final static String VALUE_NETWORK_ACCESS_TUNNELED = "NetworkAccessTunneled";
    public final static String VALUE_ONLINE = "Online";
    public final static String VALUE_OFFLINE = "Offline";
    public final static String VALUE_TRUE = "true";
    public final static String VALUE_FALSE = "false";

    public final static String VALUE_OFF = "Off";
    public final static String VALUE_DISABLED = "Disabled";
    public final static String VALUE_ENABLED = "Enabled";
    public final static String VALUE_BLOCKED = "Blocked";
    public final static String VALUE_PRIVATE = "Private";

    public final static String VALUE_FILE_ENCRYPTION_ADDITIONAL_PUBLIC_STORAGE_PATHS = "/mnt/extSdCard/";
    /**
     * Comma-and-space separated patterns; getList with delimiter "," leaves a leading space on
     * every item after the first, for example " ^DCIM".
     */
    public final static String VALUE_FILE_ENCRYPTION_PUBLIC_EXCLUSIONS_DEFAULT = "^Alarms/, ^DCIM, ^Download/, ^Movies/, ^Music/, ^Notifications/, ^Pictures/, ^Playlists/, ^Podcasts/, ^Ringtones/";
    public final static String VALUE_FILE_ENCRYPTION_PUBLIC_MIGRATION_ANY = "Any";
    public final static String VALUE_FILE_ENCRYPTION_PUBLIC_MIGRATION_WRITE = "Write";

    public final static String VALUE_FILE_ENCRYPTION_APPLICATION = "Application";

    public final static String VALUE_ENTERPRISE_LOGON_REQUIRED = "EnterpriseLogonRequired";
    public final static String VALUE_SECURITY_GROUP = "SecurityGroup";
    public final static String VALUE_KERBEROS = "KerberosAuth";
    public final static String VALUE_CLIENTCERT = "ClientCertAuth";
    public final static String VALUE_NOT_REQUIRED = "NotRequired";
    public final static String VALUE_OFFLINE_ACCESS_ONLY = "OfflineAccessOnly";
    public final static String VALUE_OFFLINE_ACCESS_PERMITTED = "OfflineAccessPermitted";
    /**
     * Kept as a string because every map value is a string; getInt turns it into 8.
     */
    public final static String VALUE_DEFAULT_REAUTHENTICATION_PERIOD = "8";

    /**
     * SAX state shared by the three handler callbacks: tempName is the last element opened inside
     * Policies, tempValue the text seen since the last opening tag, and policiesNodeFound whether
     * the parser is inside a Policies element.
     */
    private String tempValue = "";
    private String tempName = "";
    private boolean policiesNodeFound = false;

    /**
     * Stored preference values win over built-in defaults, but only for names listed in the
     * defaults. When preferences are given and policyXML is non-empty, the parsed result is
     * written back to preferences.
     */
    public PolicyParser(SharedPreferences preferences, String policyXML)
    {
        mPolicyXML = policyXML;
        mPolicyStringHash = new HashMap<String, String>();
        // Same pairs as the other constructor; only names listed here are read back from
        // preferences and returned by getPolicyNames, so a new policy needs an entry in both
        // arrays.
        policyDefaults = new String[] {
                POLICY_AUTHENTICATION, VALUE_NOT_REQUIRED,
                POLICY_MAX_OFFLINE_PERIOD, "72",
                POLICY_REAUTHENTICATION_PERIOD, VALUE_DEFAULT_REAUTHENTICATION_PERIOD,

                POLICY_BLOCK_ROOTED_DEVICES, VALUE_TRUE,

                POLICY_WIFI_ONLY, VALUE_FALSE,
                POLICY_REQUIRE_INTERNAL_NETWORK, VALUE_FALSE,

                POLICY_REQUIRE_DEVICE_ENCRYPTION, VALUE_FALSE,
                POLICY_REQUIRE_DEVICE_PIN_OR_PASSWORD, VALUE_FALSE,
                POLICY_REQUIRE_DEVICE_PATTERN, VALUE_FALSE,

                POLICY_INTERNAL_WIFI_NETWORK, "",

                POLICY_UPGRADE_GRACE_PERIOD, "168",
                POLICY_AUTH_FAILURES_BEFORE_LOCK, "5",
                POLICY_WIPE_DATA_ON_APP_LOCK, VALUE_FALSE,

                POLICY_ACTIVE_POLL_PERIOD, "60",

                POLICY_ENCRYPTION_KEYS, VALUE_OFFLINE,

                POLICY_FILE_ENCRYPTION_ENABLE_PRIVATE, VALUE_DISABLED,
                POLICY_FILE_ENCRYPTION_PRIVATE_EXCLUSION_LIST, "",

                POLICY_FILE_ENCRYPTION_ADDITIONAL_PUBLIC_STORAGE_PATHS, VALUE_FILE_ENCRYPTION_ADDITIONAL_PUBLIC_STORAGE_PATHS,
                POLICY_FILE_ENCRYPTION_ACCESS_LIMITS, "",
                POLICY_FILE_ENCRYPTION_ENABLE_PUBLIC, VALUE_DISABLED,
                POLICY_FILE_ENCRYPTION_PUBLIC_EXCLUSION_LIST, VALUE_FILE_ENCRYPTION_PUBLIC_EXCLUSIONS_DEFAULT,
                POLICY_FILE_ENCRYPTION_PUBLIC_MIGRATION, VALUE_FILE_ENCRYPTION_PUBLIC_MIGRATION_WRITE,

                POLICY_SECURITY_GROUP, "",
                POLICY_CUT_AND_COPY, VALUE_UNRESTRICTED,
                POLICY_DOCUMENT_EXCHANGE, VALUE_UNRESTRICTED,

                POLICY_NETWORK_ACCESS, VALUE_UNRESTRICTED,

                POLICY_DISABLE_CAMERA, VALUE_FALSE,
                POLICY_DISABLE_MICROPHONE, VALUE_FALSE,
                POLICY_DISABLE_LOCATION, VALUE_FALSE,

                POLICY_DISABLE_SMS, VALUE_FALSE,
                POLICY_DISABLE_SCREEN_CAPTURE, VALUE_FALSE,
                POLICY_DISABLE_SENSOR, VALUE_FALSE,
                POLICY_DISABLE_LOGGING, "true",

                POLICY_CERTIFICATE_LABEL, "",
                POLICY_AUTHSUPPORT, VALUE_OFF,

                POLICY_WORKMAIL_EXCHANGE_SERVER, "",
                POLICY_WORKMAIL_MAIL_DOMAIN, "",
                POLICY_WORKMAIL_BACKGROUND_SERVICES, "",
                POLICY_WORKMAIL_BACKGROUND_SERVICES_TICKET_EXPIRATION, "168",
                POLICY_WORKMAIL_BACKGROUND_SERVICES_GATEWAY, ""
        };

        // build hash map with policy defaults
        for (int index = 0; index < policyDefaults.length; index = index + 2)
        {
            String fieldName = policyDefaults[index];
            String fieldValue = null;

            // if policy value has been stored in preferences, use that
            if (preferences != null)
            {
                // Checking contains first means a name never stored keeps its built-in default
                // rather than the getString fallback.
                if (preferences.contains(fieldName))
                {
                    fieldValue = preferences.getString(fieldName, VALUE_FALSE);
                }
            }
            // otherwise default
            if (fieldValue == null)
            {
                fieldValue = policyDefaults[index + 1];
            }
            mPolicyStringHash.put(fieldName, fieldValue);
        }

        // parse
        if (!TextUtils.isEmpty(mPolicyXML))
        {
            // Parsing after defaults and stored values are in the map lets any element in the XML
            // replace them, while names the XML omits keep their stored or default value.
            parseDocument();

            // Nothing is written when the XML is empty, so stored values stay as they were.
            if (preferences != null)
            {
                SharedPreferences.Editor editor = preferences.edit();
                // Every key in the map is written, including names that came only from the XML; a
                // later load reads back only names in policyDefaults, so those extra names are
                // stored but not restored.
                for (String key : mPolicyStringHash.keySet())
                {
                    editor.putString(key, mPolicyStringHash.get(key));
                }
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the constructor does not wait for the write.
                editor.apply();
            }
         }
    }

    /**
     * Builds from defaults and the XML only; nothing is read or saved, so a null or empty XML
     * leaves exactly the defaults.
     */
    public PolicyParser(String policyXML)
    {
        mPolicyXML = policyXML;
        mPolicyStringHash = new HashMap<String, String>();
        policyDefaults = new String[] {
                PolicyParser.POLICY_AUTHENTICATION, PolicyParser.VALUE_NOT_REQUIRED,
                PolicyParser.POLICY_MAX_OFFLINE_PERIOD, "72",
                PolicyParser.POLICY_REAUTHENTICATION_PERIOD, PolicyParser.VALUE_DEFAULT_REAUTHENTICATION_PERIOD,

                PolicyParser.POLICY_BLOCK_ROOTED_DEVICES, PolicyParser.VALUE_TRUE,

                PolicyParser.POLICY_WIFI_ONLY, PolicyParser.VALUE_FALSE,
                PolicyParser.POLICY_REQUIRE_INTERNAL_NETWORK, PolicyParser.VALUE_FALSE,

                PolicyParser.POLICY_REQUIRE_DEVICE_ENCRYPTION, PolicyParser.VALUE_FALSE,
                PolicyParser.POLICY_REQUIRE_DEVICE_PIN_OR_PASSWORD, PolicyParser.VALUE_FALSE,
                PolicyParser.POLICY_REQUIRE_DEVICE_PATTERN, PolicyParser.VALUE_FALSE,

                PolicyParser.POLICY_INTERNAL_WIFI_NETWORK, "",

                PolicyParser.POLICY_UPGRADE_GRACE_PERIOD, "168",
                PolicyParser.POLICY_AUTH_FAILURES_BEFORE_LOCK, "5",
                PolicyParser.POLICY_WIPE_DATA_ON_APP_LOCK, PolicyParser.VALUE_FALSE,

                PolicyParser.POLICY_ACTIVE_POLL_PERIOD, "60",

                PolicyParser.POLICY_ENCRYPTION_KEYS, PolicyParser.VALUE_OFFLINE,

                PolicyParser.POLICY_FILE_ENCRYPTION_ENABLE_PRIVATE, PolicyParser.VALUE_DISABLED,
                PolicyParser.POLICY_FILE_ENCRYPTION_PRIVATE_EXCLUSION_LIST, "",

                PolicyParser.POLICY_FILE_ENCRYPTION_ADDITIONAL_PUBLIC_STORAGE_PATHS, PolicyParser.VALUE_FILE_ENCRYPTION_ADDITIONAL_PUBLIC_STORAGE_PATHS,
                PolicyParser.POLICY_FILE_ENCRYPTION_ACCESS_LIMITS, "",
                PolicyParser.POLICY_FILE_ENCRYPTION_ENABLE_PUBLIC, PolicyParser.VALUE_DISABLED,
                PolicyParser.POLICY_FILE_ENCRYPTION_PUBLIC_EXCLUSION_LIST, PolicyParser.VALUE_FILE_ENCRYPTION_PUBLIC_EXCLUSIONS_DEFAULT,
                PolicyParser.POLICY_FILE_ENCRYPTION_PUBLIC_MIGRATION, PolicyParser.VALUE_FILE_ENCRYPTION_PUBLIC_MIGRATION_WRITE,

                PolicyParser.POLICY_SECURITY_GROUP, "",
                PolicyParser.POLICY_CUT_AND_COPY, PolicyParser.VALUE_UNRESTRICTED,
                PolicyParser.POLICY_DOCUMENT_EXCHANGE, PolicyParser.VALUE_UNRESTRICTED,

                PolicyParser.POLICY_NETWORK_ACCESS, PolicyParser.VALUE_UNRESTRICTED,

                PolicyParser.POLICY_DISABLE_CAMERA, PolicyParser.VALUE_FALSE,
                PolicyParser.POLICY_DISABLE_MICROPHONE, PolicyParser.VALUE_FALSE,
                PolicyParser.POLICY_DISABLE_LOCATION, PolicyParser.VALUE_FALSE,

                PolicyParser.POLICY_DISABLE_SMS, PolicyParser.VALUE_FALSE,
                PolicyParser.POLICY_DISABLE_SCREEN_CAPTURE, PolicyParser.VALUE_FALSE,
                PolicyParser.POLICY_DISABLE_SENSOR, PolicyParser.VALUE_FALSE,
                PolicyParser.POLICY_DISABLE_LOGGING, "true",

                PolicyParser.POLICY_CERTIFICATE_LABEL, "",
                PolicyParser.POLICY_AUTHSUPPORT, PolicyParser.VALUE_OFF,

                PolicyParser.POLICY_WORKMAIL_EXCHANGE_SERVER, "",
                PolicyParser.POLICY_WORKMAIL_MAIL_DOMAIN, "",
                PolicyParser.POLICY_WORKMAIL_BACKGROUND_SERVICES, "",
                PolicyParser.POLICY_WORKMAIL_BACKGROUND_SERVICES_TICKET_EXPIRATION, "168",
                PolicyParser.POLICY_WORKMAIL_BACKGROUND_SERVICES_GATEWAY, ""
        };

        // build hash map with policy defaults
        for (int index = 0; index < policyDefaults.length; index = index + 2)
        {
            String fieldName = policyDefaults[index];
            String fieldValue = policyDefaults[index + 1];

            mPolicyStringHash.put(fieldName, fieldValue);
        }

        // parse
        if (!TextUtils.isEmpty(mPolicyXML))
        {
            parseDocument();
        }
    }


    /**
     * Names come in policyDefaults order, one per pair; names added only by the XML or by
     * addWrappedPolicies are left out even though the map holds them.
     */
    public ArrayList<String> getPolicyNames()
    {
        ArrayList<String> policies = new ArrayList<String>();
        for (int index = 0; index < policyDefaults.length; index = index + 2)
        {
            String fieldName = policyDefaults[index];
            policies.add(fieldName);
        }
        return policies;
    }

    /**
     * Entries overwrite whatever defaults, preferences or XML set and are never saved to
     * preferences; text that is not valid Base64 makes Base64.decode throw
     * IllegalArgumentException, which is not caught here. Example: decoded text
     * "WifiOnly=true;DocumentExchange=;" stores WifiOnly="true" and DocumentExchange="".
     */
    public void addWrappedPolicies(String wrappedPolicies)
    {
        // the wrapped policies arrive as a base64 encoded "name=value;" string
        byte[] decoded = Base64.decode(wrappedPolicies.getBytes(), Base64.DEFAULT);

        String decodedWrappedPolicies="";
        try {
            decodedWrappedPolicies = new String(decoded, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String[] fields = decodedWrappedPolicies.split(RECORD_DELIM);
        if (fields.length > 0)
        {
            for (String record : fields)
            {
                // split drops trailing empty strings, so "DocumentExchange=" gives one part;
                // "a=b=c" gives three parts and is skipped, an empty record such as the gap in
                // ";;" stores an empty name with an empty value, and nothing is trimmed.
                String[] keyPair = record.split(FIELD_DELIM);
                // Allow empty values (e.g. DocumentExchange = ;BlockRootedDevices = true;)
                if (keyPair.length == 1)
                {
                    mPolicyStringHash.put(keyPair[0], "");
                }
                else if (keyPair.length == 2)
                {
                    mPolicyStringHash.put(keyPair[0], keyPair[1]);
                }
            }
        }
    }

    /**
     * Returns the live map rather than a copy, so changes made by a caller are seen by every
     * getter of this instance.
     */
    public HashMap<String, String> getHashMap()
    {
        return mPolicyStringHash;
    }

    public String getXML()
    {
        return mPolicyXML;
    }

    /**
     * Parses mPolicyXML with this object as the handler, so results reach mPolicyStringHash
     * through endElement. Parse, configuration and I/O errors are printed and swallowed: entries
     * stored before the error stay, the rest keep earlier values, and the caller still goes on to
     * save to preferences.
     */
    private void parseDocument()
    {
        // Create a new SAXParserFactory
        SAXParserFactory spf = SAXParserFactory.newInstance();

        // do not resolve external entities where the parser supports turning them off
        try
        {
            // setFeature throws when a parser does not recognize a feature; the empty catch lets
            // parsing go ahead with that parser's own setting.
            spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        }
        catch (Exception ignored)
        {
        }

        try
        {
            SAXParser sp = spf.newSAXParser();
            // getBytes without a charset uses the platform default, which on Android is UTF-8.
            InputStream inputStream = new ByteArrayInputStream(mPolicyXML.getBytes());
            sp.parse(inputStream, this);
        }
        catch (SAXException se)
        {
            se.printStackTrace();
        }
        catch (ParserConfigurationException pe)
        {
            pe.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * HashMap order is unspecified, so the logged pairs do not follow policyDefaults order.
     */
    public void printPolicies()
    {
        Log.v(TAG, "Policies found " + mPolicyStringHash.size() + ".");

        Set<String> keys = mPolicyStringHash.keySet();
        for (Iterator<String> i = keys.iterator(); i.hasNext();)
        {
            String fieldKey = i.next();
            Log.v(TAG, fieldKey + ", " + mPolicyStringHash.get(fieldKey));
        }
    }

    /**
     * Event Handlers
     */
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
    {
        // Clearing on every opening tag means a value holds only text after the most recent
        // opening tag, which drops whitespace between sibling elements.
        tempValue = "";

        if (policiesNodeFound)
        {
            // This runs before the Policies test, so the Policies element itself never becomes
            // tempName; names come from qName as written, so keys are case-sensitive and keep any
            // prefix.
            tempName = qName;
            tempValue = "";
        }

        // Matching ignores case, so <policies> also opens the section; attributes are never read.
        if (qName.equalsIgnoreCase("Policies"))
        {
            policiesNodeFound = true;
        }
    }

    /**
     * SAX may deliver one element's text in several calls, so pieces are appended; text is kept
     * untrimmed, so <WifiOnly> true </WifiOnly> stores " true ".
     */
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException
    {
        tempValue += new String(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException
    {
        // The flag is cleared before the store check; otherwise the closing Policies tag would
        // store the last child's name again with that child's text plus any trailing whitespace.
        if (qName.equalsIgnoreCase("Policies"))
        {
            policiesNodeFound = false;
        }

        if (policiesNodeFound)
        {
            // Each closing tag inside the section stores tempName with tempValue, so
            // <Policies><WifiOnly>true</WifiOnly></Policies> stores WifiOnly="true", and a
            // repeated element name keeps its last value.
            mPolicyStringHash.put(tempName, tempValue);
        }
    }

    // returns policy value formated as an integer
    public int getInt(String key)
    {
        // A missing key or text Integer.valueOf rejects, such as "" or "72 " with a space, gives
        // 0, so a stored zero looks the same as a bad value; "168" gives 168 and "-5" gives -5.
        int ival=0;

        String value = mPolicyStringHash.get(key);
        if(value != null)
        {
            try
            {
                ival = Integer.valueOf(value);
            }
            catch(NumberFormatException e)
            {
                Log.e(TAG,"ERROR : trying to read "+key+" as an integer, value = "+value);
            }
        }

        return ival;
    }

    // returns policy value formated as a String
    public String getString(String key)
    {
        // Returns null for names never set by defaults, XML or addWrappedPolicies.
        return mPolicyStringHash.get(key);
    }

    // returns policy value formated as a boolean
    public boolean getBoolean(String key)
    {
        // Only "false" in any case is false; every other value, including "", "0", "no" and a
        // missing key, is true, because equalsIgnoreCase(null) returns false.
        return !VALUE_FALSE.equalsIgnoreCase(mPolicyStringHash.get(key));
    }

    // returns a policy value that presents as a list by parsing a delimited string based on the supplied delimiter
    public String[] getList(String key, String delim)
    {
        String list = mPolicyStringHash.get(key);
        // Empty and missing values both give null, not an empty array; delim is a regular
        // expression, so "." or "|" must be escaped, and "a;b" with ";" gives ["a", "b"].
        return (list != null && list.length() > 0) ? list.split(delim) : null;
    }

    // returns the authentication policy based on various governing  parameters
    public String getAuthPolicy()
    {
        String szAuth = getString(PolicyParser.POLICY_AUTHENTICATION);
        String szEncKeys = getString(PolicyParser.POLICY_ENCRYPTION_KEYS);
        String szSSOSupport = getString(PolicyParser.POLICY_AUTHSUPPORT);
        // Example: Authentication "NotRequired", EncryptionKeys "Offline" and AuthSupport "Off"
        // return "NotRequired"; EncryptionKeys "Online", or AuthSupport "KerberosAuth", returns
        // "EnterpriseLogonRequired" instead.
        String szEffectiveAuth = szAuth;

        // Both tests are case-sensitive, and a missing AuthSupport counts as not Off.
        if (PolicyParser.VALUE_ONLINE.equals(szEncKeys) || !PolicyParser.VALUE_OFF.equals(szSSOSupport))
        {
            szEffectiveAuth = PolicyParser.VALUE_ENTERPRISE_LOGON_REQUIRED;
        }

        return szEffectiveAuth;
    }
}
