/*
 * Android connection callbacks that keep IpcManager's Messenger and bound flag in step with the
 * service, then report the state to the manager's initListener.
 */
package app.booklist;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

import app.plugin.common.Logger;

class IpcServiceConnection implements ServiceConnection {

    final IpcManager manager;

    IpcServiceConnection(IpcManager ipcManager) {
        this.manager = ipcManager;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Logger.debug("plugin2", "IPCManager onServiceConnect");

        // The Messenger must be set before sendHandshake, which sends through it. isBound must be
        // set before the listener runs, so that the listener can send requests at once.
        manager.serviceMessenger = new Messenger(service);
        manager.isBound = true;
        manager.sendHandshake();

        if (manager.initListener != null) {
            manager.initListener.onServiceState(true);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Logger.debug("plugin2", "IPCManager onServiceDisConnect");

        manager.serviceMessenger = null;
        manager.isBound = false;

        if (manager.initListener != null) {
            manager.initListener.onServiceState(false);
        }
    }
}
