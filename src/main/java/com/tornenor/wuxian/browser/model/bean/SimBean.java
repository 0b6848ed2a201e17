/*
 * Carries fifteen device and SIM description strings, from cpu and manufacturer through tel, sim
 * and board details. All fifteen are set in one constructor and can then be read and written one
 * by one. No other constructor exists, so every instance starts from that fifteen-argument call,
 * and each field can later be replaced through its setter.
 */
package com.tornenor.wuxian.browser.model.bean;

public class SimBean {
    private String cpu;
    private String manufacturer;
    private String imei;
    private String androidId;
    private String serial;
    private String macAddress;
    private String deviceId;
    private String providers;
    private String tel;
    private String sim;
    private String buildFlavor;
    private String baseBandVersion;
    private String productBoard;
    /**
     * filter is the fifteenth constructor argument even though it is declared before
     * boardPlatform.
     */
    private String filter;
    private String boardPlatform;

    /**
     * The arguments are positional and all String, so swapping two of them still compiles. Their
     * order differs from the field declarations: the 11th argument is baseBandVersion and the 12th
     * buildFlavor, then productBoard, with boardPlatform as the 14th and filter last. The fields
     * list buildFlavor before baseBandVersion and filter before boardPlatform.
     */
    public SimBean(String cpu, String manufacturer, String imei, String androidId, String serial, String macAddress, String deviceId, String providers, String tel, String sim, String baseBandVersion, String buildFlavor, String productBoard, String boardPlatform, String filter) {
        this.cpu = cpu;
        this.manufacturer = manufacturer;
        this.imei = imei;
        this.androidId = androidId;
        this.serial = serial;
        this.macAddress = macAddress;
        this.deviceId = deviceId;
        this.providers = providers;
        this.tel = tel;
        this.sim = sim;
        this.baseBandVersion = baseBandVersion;
        this.buildFlavor = buildFlavor;
        this.productBoard = productBoard;
        this.boardPlatform = boardPlatform;
        this.filter = filter;
    }

    /**
     * Getters return the stored strings as given; nothing here trims or validates a value or
     * replaces a null argument with a default.
     */
    public String getAndroidId() {
        return androidId;
    }

    public String getBaseBandVersion() {
        return baseBandVersion;
    }

    public String getBoardPlatform() {
        return boardPlatform;
    }

    public String getBuildFlavor() {
        return buildFlavor;
    }

    public String getCpu() {
        return cpu;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getFilter() {
        return filter;
    }

    public String getImei() {
        return imei;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getProductBoard() {
        return productBoard;
    }

    public String getProviders() {
        return providers;
    }

    public String getSerial() {
        return serial;
    }

    public String getSim() {
        return sim;
    }

    public String getTel() {
        return tel;
    }

    /**
     * Each setter replaces one field without touching the others, so an instance may hold values
     * that were set at different times.
     */
    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setBaseBandVersion(String baseBandVersion) {
        this.baseBandVersion = baseBandVersion;
    }

    public void setBoardPlatform(String boardPlatform) {
        this.boardPlatform = boardPlatform;
    }

    public void setBuildFlavor(String buildFlavor) {
        this.buildFlavor = buildFlavor;
    }

    public void setCpu(String cpu) {
        this.cpu = cpu;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setProductBoard(String productBoard) {
        this.productBoard = productBoard;
    }

    public void setProviders(String providers) {
        this.providers = providers;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setSim(String sim) {
        this.sim = sim;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
