/*
 * Static helpers that read device, app, network and telephony facts through the application
 * context from BaseApp.getInstance(), and most of them return a fallback value ("", "unknown",
 * null, -1 or 0) instead of throwing. Some methods build on others: getDeviceType uses
 * isLargeScreen, getUserAgent uses getVersionName, and isEmulator combines getSystemProperty
 * lookups with runShellCommand, which collects the shell output through readStream. No state is
 * kept between calls, so each call queries the system services again. Only getDeviceId3 checks
 * READ_PHONE_STATE before a telephony call; the methods marked @SuppressLint("MissingPermission")
 * make their guarded calls without checking.
 */
package com.tornenor.base.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.BaseApp;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;

public class DeviceInfo {

    /**
     * Returns "" when READ_PHONE_STATE is not granted or the lookup throws; otherwise returns
     * whatever getDeviceId gives, which may be null.
     */
    public static String getDeviceId3() {
        Context ctx = BaseApp.getInstance().getApplicationContext();
        String deviceId = "";
        try {
            if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager telephonyMgr = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
                deviceId = telephonyMgr.getDeviceId();
            }
        } catch (SecurityException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return deviceId;
    }

    /**
     * Walks interfaces and their addresses in enumeration order and returns the first address that
     * is not loopback, which may be IPv4 or IPv6. Returns null when every address is loopback; a
     * SocketException reaches the caller.
     */
    public static String getLocalIpAddress() throws SocketException {
        Enumeration<NetworkInterface> allnet = NetworkInterface.getNetworkInterfaces();
        while (allnet.hasMoreElements()) {
            NetworkInterface element = allnet.nextElement();
            Enumeration<InetAddress> enip = element.getInetAddresses();
            while (enip.hasMoreElements()) {
                InetAddress inetAddress = enip.nextElement();
                if (!inetAddress.isLoopbackAddress()) {
                    return inetAddress.getHostAddress().toString();
                }
            }
        }
        return null;
    }

    /**
     * Unlike getAppVersionCode, this lets NameNotFoundException reach the caller instead of
     * returning 0.
     */
    public static int getVersionCode() throws PackageManager.NameNotFoundException {
        Context context = BaseApp.getInstance().getApplicationContext();
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    }

    /**
     * Looks up the platform dimen by name at run time. getIdentifier returns 0 when the name is
     * not found, so the result stays -1, and callers must treat a negative value as unknown.
     */
    public static int getStatusBarHeight() {
        int result = -1;
        Context ctx = BaseApp.getInstance().getApplicationContext();
        Resources res = ctx.getResources();
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Returns "" only when an exception is thrown; Settings.Secure.getString can still return
     * null.
     */
    public static String getAndroidId() {
        String androidid = "";
        try {
            Context ctx = BaseApp.getInstance().getApplicationContext();
            androidid = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return androidid;
    }

    /**
     * Returns 2 for large or bigger screens and 1 otherwise. The result is 0 only if isLargeScreen
     * throws, because for any fixed configuration exactly one of the two checks sets a value.
     */
    public static int getDeviceType() {
        int device = 0;
        try {
            if (isLargeScreen()) {
                device = 2;
            }
            if (!isLargeScreen()) {
                device = 1;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return device;
    }

    /**
     * Unlike getDeviceId3, this does not check permission first. It returns null only when the
     * telephony service is absent.
     */
    @SuppressLint("MissingPermission")
    public static String getImei() {
        Context ctx = BaseApp.getInstance().getApplicationContext();
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            return tm.getDeviceId();
        }
        return null;
    }

    /**
     * getModel and getOsVersion use the same pattern: "unknown" replaces a null or empty Build
     * value.
     */
    public static String getManufacturer() {
        String manufacturer = "unknown";
        try {
            String tmp = Build.MANUFACTURER;
            if (!TextUtils.isEmpty(tmp)) {
                manufacturer = tmp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return manufacturer;
    }

    public static String getModel() {
        String model = "unknown";
        try {
            String tmp = Build.MODEL;
            if (!TextUtils.isEmpty(tmp)) {
                model = tmp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return model;
    }

    public static String getOsVersion() {
        String osVersion = "unknown";
        try {
            String tmp = Build.VERSION.RELEASE;
            if (!TextUtils.isEmpty(tmp)) {
                osVersion = tmp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return osVersion;
    }

    /**
     * Runs cat on /proc/cpuinfo as a child process and appends each line without a separator. The
     * result is one lowercase string with the lines run together, or "" on IOException.
     */
    public static String getCpuInfo() {
        String str1 = "/proc/cpuinfo";
        String str2 = "";
        try {
            String[] cpuAddress = {"/system/bin/cat", str1};
            ProcessBuilder cmd = new ProcessBuilder(cpuAddress);
            Process process = cmd.start();
            StringBuffer sb = new StringBuffer();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), "utf-8"));
            String line = "";
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();
            str2 = sb.toString();
            str2 = str2.toLowerCase();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return str2;
    }

    /**
     * The OAID comes from the phone makers' identifier SDK, which the app doesn't ship: there is none to give.
     */
    public static String getOaid() {
        return "";
    }

    /**
     * Reads the MAC address from the current Wi-Fi connection info, using the application
     * context's WifiManager.
     */
    public static String getMacAddress2() {
        Context context = BaseApp.getInstance().getApplicationContext();
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();
    }

    /**
     * Result codes: 0 for no network or not connected, 100 for Wi-Fi, 101 for Ethernet, 2, 3 or 4
     * for mobile subtype groups, 1 for a mobile subtype not listed, and 999 for any other
     * transport. For example, an LTE subtype gives 4 and HSPAP gives 3.
     */
    public static int getNetworkType() {
        int networkType = 0;
        Context context = BaseApp.getInstance().getApplicationContext();
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo == null || !activeNetInfo.isConnected()) {
            networkType = 0;
        } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            networkType = 100;
        } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
            networkType = 101;
        } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            activeNetInfo.getSubtypeName();
            int subtype = activeNetInfo.getSubtype();
            switch (subtype) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                // Bare numbers are matched as subtype values in the same group as the named
                // constants around them.
                case 7:
                case 11:
                    networkType = 2;
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case 14:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case 17:
                    networkType = 3;
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                case 18:
                case 19:
                    networkType = 4;
                    break;
                default:
                    networkType = 1;
                    break;
            }

        } else {
            networkType = 999;
        }

        return networkType;
    }

    /**
     * Returns 0 when getSimOperator gives null and 1, 2 or 3 for the listed codes. Any other
     * string, including "", keeps 99. For example, "46000" gives 1, "46003" gives 2 and "46001"
     * gives 3.
     */
    public static int getSimOperatorType() {
        Context context = BaseApp.getInstance().getApplicationContext();
        int output = 99;
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm.getSimOperator();
        if (operator != null) {
            if (operator.equals("46000") || operator.equals("46002")
                    || operator.equals("46007")) {
                output = 1;
            } else if (operator.equals("46001")) {
                output = 3;
            } else if (operator.equals("46003")) {
                output = 2;
            }
        } else {
            output = 0;
        }
        return output;
    }

    /**
     * Uses the registered network operator, not the SIM operator that getSimOperatorType reads,
     * and its code lists are longer.
     */
    public static String getCarrierName() {
        Context context = BaseApp.getInstance().getApplicationContext();
        String provider = "";
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm.getNetworkOperator();

        // The constant-first equals means a null operator fails every test and falls to the last
        // label.
        if ("46001".equals(operator) || "46006".equals(operator) || "46009".equals(operator)) {
            provider = "中国联通";
        } else if ("46000".equals(operator) || "46002".equals(operator) || "46004".equals(operator) || "46007".equals(operator)) {
            provider = "中国移动";
        } else if ("46003".equals(operator) || "46005".equals(operator) || "46011".equals(operator)) {
            provider = "中国电信";
        } else {
            provider = "其它";
        }
        return provider;
    }

    /**
     * Returns "" below API 26. From API 26 it calls Build.getSerial with no permission check.
     */
    @SuppressLint("MissingPermission")
    public static String getSerial() {
        String serial = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            serial = Build.getSerial();
        }

        return serial;
    }

    @SuppressLint("MissingPermission")
    public static String getSimSerialNumber2() {
        Context ctx = BaseApp.getInstance().getApplicationContext();
        TelephonyManager tm = (TelephonyManager) ctx
                .getSystemService(Context.TELEPHONY_SERVICE);

        String simserial = tm.getSimSerialNumber();
        return simserial;
    }

    /**
     * getLine1Number can return null or an empty string; that value is returned as is.
     */
    @SuppressLint("MissingPermission")
    public static String getPhoneNumber() {
        Context ctx = BaseApp.getInstance().getApplicationContext();
        TelephonyManager tm = (TelephonyManager) ctx
                .getSystemService(Context.TELEPHONY_SERVICE);
        String phonenumber = tm.getLine1Number();
        return phonenumber;
    }


    /**
     * The version part is "" when the package lookup fails. For example, version name 1.2 on SDK
     * 30 gives "…/1.2 Android/30 (maker/model)".
     */
    public static String getUserAgent() {
        // Format: <product>/<versionName> Android/<sdk> (<manufacturer>/<model>)
        String userAgent = "NimbusWeb" + "/";
        userAgent += getVersionName();
        userAgent += " ";
        userAgent += "Android";
        userAgent += "/";
        userAgent += android.os.Build.VERSION.SDK_INT;
        userAgent += " (";
        userAgent += android.os.Build.MANUFACTURER;
        userAgent += "/";
        userAgent += android.os.Build.MODEL;
        userAgent += ")";
        return userAgent;
    }

    /**
     * Reports true whenever an active NetworkInfo exists, without checking isConnected.
     * getNetworkType, by contrast, gives 0 for a network that is not connected.
     */
    public static boolean isNetworkAvailable() {
        boolean available = false;
        Context ctx = BaseApp.getInstance().getApplicationContext();
        ConnectivityManager connectivity = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info != null) {
            available = true;
        }
        return available;
    }

    public static boolean isLargeScreen() {
        Context ctx = BaseApp.getInstance().getApplicationContext();
        Configuration cfg = ctx.getResources().getConfiguration();
        // Masks out the size bits of screenLayout. Both LARGE and XLARGE pass the test, because
        // XLARGE has the higher value.
        int screenSize = cfg.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return (screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE);
    }

    /**
     * Runs six checks, and each hit adds one; the result is true at three or more hits.
     * getSystemProperty returns null on failure, and TextUtils.isEmpty treats null as empty, so an
     * unreadable property counts as a hit. For example, an empty baseband, a flavor containing
     * "sdk_gphone" and the board "goldfish" make 3 hits, so the result is true.
     */
    public static boolean isEmulator() {
        int suspectCount = 0;

        String baseband = getSystemProperty("gsm.version.baseband");
        boolean isEmpty = TextUtils.isEmpty(baseband);
        // The non-short-circuit | is safe here because the contains call is guarded by its own
        // null check.
        if ((baseband != null && baseband.contains("1.0.0.0")) | isEmpty) {
            // baseband is empty or contains "1.0.0.0"
            suspectCount++;
        }

        String flavor = getSystemProperty("ro.build.flavor");

        if (!TextUtils.isEmpty(flavor)) {
            boolean vbox = flavor.contains("vbox");
            boolean sdkGphone = flavor.contains("sdk_gphone");
            if (vbox | sdkGphone) {
                // flavor contains "vbox" or "sdk_gphone"
                suspectCount++;
            }
        } else {
            suspectCount++;
        }

        String board = getSystemProperty("ro.product.board");
        // The short-circuit || means contains is never reached on a null or empty board.
        if (TextUtils.isEmpty(board) || (board.contains("android") | board.contains("goldfish"))) {
            suspectCount++;
        }

        String bootLoader = getSystemProperty("ro.board.platform");
        if (TextUtils.isEmpty(bootLoader) || bootLoader.contains("android") ) {
            suspectCount++;
        }

        // This adds a hit when board and platform differ, but only when both values are present.
        if (!TextUtils.isEmpty(board) && !TextUtils.isEmpty(bootLoader) && !board.equals(bootLoader)) {
            suspectCount++;
        }

        // Output that is null (the command failed) or empty counts as a hit.
        String cgInfo = runShellCommand("cat /proc/self/cgroup");
        if (TextUtils.isEmpty(cgInfo)) {
            suspectCount++;
        }

        boolean result = suspectCount > 2;

        return result;
    }


    /**
     * Returns 0 when the package lookup fails, instead of throwing as getVersionCode does.
     */
    public static int getAppVersionCode(){
        Context context = BaseApp.getInstance().getApplicationContext();
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
        return info.versionCode;
    }

    /**
     * Returns "" when the lookup fails; a package with no versionName gives null.
     */
    public static String getVersionName() {
        Context context = BaseApp.getInstance().getApplicationContext();
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
        String _versionName = info.versionName;
        return _versionName;
    }

    public static boolean isAdbEnabled() {
        Context context = BaseApp.getInstance().getApplicationContext();
        // The default 0 covers a missing setting, and any positive value counts as enabled.
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ADB_ENABLED, 0) > 0;
    }

    /**
     * Returns "" for null or empty input, and also when MD5 is unavailable. Otherwise it hashes
     * the bytes of str in the platform default charset and returns 32 lowercase hex digits.
     */
    public static String md5(String str){

        String re_md5 = new String();

        if (TextUtils.isEmpty(str)) {
            return re_md5;
        }
        try
        {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] b = md.digest(str.getBytes());

            int i;

            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                // Each signed byte is shifted into 0–255, and values below 16 get a leading zero
                // so every byte gives two digits. For example, byte -1 becomes 255 and gives "ff";
                // byte 10 gives "0a".
                i = b[offset];
                if(i<0)
                    i+= 256;
                if(i<16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }

            re_md5 = buf.toString();

        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        return re_md5;
    }

    /**
     * Starts sh, writes the command and a newline to its stdin, waits for sh to exit and then
     * reads its stdout. Stderr is not read. Any exception makes the result null, and the finally
     * block closes both streams and destroys the process.
     */
    public static String runShellCommand(String command) {
        String responseStr = null;

        Process process = null;
        BufferedOutputStream os = null;
        BufferedInputStream bis = null;
        try {
            // shell命令提交字符串
            String commandStr = new String(command);

            process = Runtime.getRuntime().exec("sh");
            os = new BufferedOutputStream(process.getOutputStream());
            bis = new BufferedInputStream(process.getInputStream());

            os.write(commandStr.getBytes());
            os.write('\n');
            os.flush();
            // Closing stdin before waitFor gives sh end of input, so it exits after the one
            // command; otherwise waitFor would wait for further input.
            os.close();
            process.waitFor();

            responseStr = readStream(bis);

        } catch (Exception e) {
            responseStr = null;
        } finally {

            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (process != null) {
                process.destroy();
            }

        }

        return responseStr;
    }

    /**
     * Calls the hidden android.os.SystemProperties.get(String) by reflection. Returns null when
     * the class or method cannot be reached or the call fails. The platform's get returns "" for
     * an unset key, so null and "" mean different things here.
     */
    public static String getSystemProperty(String key) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", new Class<?>[]{String.class});

            Object returnValue = get.invoke(null, new Object[]{key});
            if (returnValue != null) {
                return (String) returnValue;
            }
        } catch (Throwable t) {
            // property lookup unavailable
        }
        return null;
    }
    /**
     * Reads 512-byte chunks and decodes each one separately with the default charset. Returns ""
     * for a null stream. For example, 1200 bytes that are already available are read as 512, 512
     * and 176, and the loop stops after the short chunk.
     */
    private static String readStream(BufferedInputStream inputStream) {
        if(inputStream == null) {
            return "";
        }

        byte[] buf = new byte[512];
        int length = 0; //已经读取的字节长度
        StringBuilder stringBuilder = new StringBuilder(); //拼接成的字符串
        try {
            //每次读取buf字节
            while((length = inputStream.read(buf)) > 0) {
                //将buf字节转成字符串
                String str = new String(buf, 0, length);
                stringBuilder.append(str);
                if(length < buf.length) { //如果长度不满就会读取阻塞，不用继续执行
                    break;
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        return stringBuilder.toString();
    }
}
