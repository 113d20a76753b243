package com.pelvaro.mdx.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.provider.Settings;

import java.security.MessageDigest;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SsoEncryptionKeyTest {

	@Test
	public void keyIsDerivedFromAppKeyDeviceIdAndGroupOrSalt() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "dev-1");
		byte[] appKey = "app-key".getBytes();

		MessageDigest md = MessageDigest.getInstance("SHA-1");
		md.update(appKey);
		md.update("dev-1".getBytes());
		md.update("group".getBytes());
		byte[] groupKey = MDXEncryption.getEncryptionKey("group", appKey, context, 32);
		assertArrayEquals(Arrays.copyOf(md.digest(), 32), groupKey);
		assertArrayEquals(new byte[12], Arrays.copyOfRange(groupKey, 20, 32));

		byte[] saltKey = MDXEncryption.getEncryptionKey(null, appKey, context, 16);
		byte[] salt = MDXEncryption.getEncryptionSalt(context.getSharedPreferences(
				MDXEncryption.PREFERENCES_FILENAME, Context.MODE_MULTI_PROCESS));
		assertEquals(MDXEncryption.ENCRYPTION_SALT_LENGTH, salt.length);
		md.update(appKey);
		md.update("dev-1".getBytes());
		md.update(context.getPackageName().getBytes());
		md.update(salt);
		assertArrayEquals(Arrays.copyOf(md.digest(), 16), saltKey);
	}
}
