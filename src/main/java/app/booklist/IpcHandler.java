/*
 * Receives the replies the bound service sends to IpcManager's reply Messenger and routes each one
 * by its what code to an IpcManager method. It runs on the thread whose Looper the handler was
 * created on.
 */
package app.booklist;

import android.os.Handler;
import android.os.Message;

import app.plugin.common.Logger;

class IpcHandler extends Handler {

    final IpcManager manager;

    IpcHandler(IpcManager ipcManager) {
        super();
        this.manager = ipcManager;
    }

    @Override
    public void handleMessage(Message msg) {
        // replies sent back by the plugin's download service
        switch (msg.what) {
            // The handshake reply is only logged and changes no state; any what code without a
            // case is ignored.
            case 1:
                Logger.debug("plugin2", "connect and communicate success");
                break;
            case 1000:
                manager.dispatchProgress(msg);
                break;
            case 1001:
                manager.notifyDownloadStart();
                break;
            case 300:
                manager.handleBindAccount(msg);
                break;
            case 301:
                manager.handleError(msg);
                break;
            case 302:
                manager.handleUpdateCheck(msg);
                break;
        }
    }
}
