/*
 * Pairs an int command code with a string payload, both readable and writable.
 */
package com.tornenor.wuxian.browser.model.bean;

public class JsCommandBean {
    /**
     * Defaults to 0 until setCmd is called.
     */
    private int cmd;
    private String data;

    public int getCmd() {
        return cmd;
    }

    public String getData() {
        return data;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setData(String data) {
        this.data = data;
    }

}
