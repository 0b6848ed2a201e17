package com.tornenor.wuxian.browser.shadows;

import com.tornenor.base.util.JniUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Plain stand-in for the native library lq-native behind JniUtil, which can't be had on a JVM: the host skips
 * loading it and answers with a plain key and an MD5 of key and payload as the signature.
 */
@Implements(value = JniUtil.class, isInAndroidSdk = false)
public class ShadowJniUtil {
    static final String KEY = "standin";

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected String stringFromJNI() {
        return "lq-native stand-in";
    }

    @Implementation
    protected String getKeyFromJNI() {
        return KEY;
    }

    @Implementation
    protected String getSignFromJNI(String payload) throws Exception {
        byte[] md5 = MessageDigest.getInstance("MD5").digest((KEY + "_" + payload).getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, md5));
    }
}
