package com.tornenor.base.util;

public class JniUtil {
    private static JniUtil instance;

    // Loads the 'lq-native' library.
    static {
        System.loadLibrary("lq-native");
    }

    /**
     * Lazily creates a single instance without synchronization, so two threads calling this at the
     * same time may each create one.
     */
    public static JniUtil getInstance(){
        if (instance!=null) return instance;
        instance = new JniUtil();
        return instance;
    }

    /**
     * A native method that is implemented by the 'lq-native' native library.
     */
    public native String stringFromJNI();

    public native String getKeyFromJNI();

    /**
     * Returns whatever the native library computes for the given payload.
     */
    public native  String getSignFromJNI(String payload);

}
