/*
 * Client side of a Messenger link to the host app's download service. Binding creates the
 * connection, which stores the service's Messenger and sets isBound; only after that can the
 * request methods send numbered messages. Each outgoing message carries replyMessenger, so answers
 * arrive on IpcHandler, which calls the package-private handle methods here. Those methods pass
 * results to whatever listener or callback the matching request stored. The needed order is bind,
 * wait for the connection, send requests, then unbindService followed by recycle.
 */
package app.booklist;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import app.plugin.common.Logger;
import app.plugin.install.PluginLimits;

public class IpcManager {

    /**
     * Written by IpcServiceConnection: true from onServiceConnected until a disconnect or
     * unbindService.
     */
    boolean isBound;

    Messenger serviceMessenger = null;

    /**
     * The no-argument Handler constructor binds to the current thread's Looper, so an IpcManager
     * must be built on a Looper thread, and replies are handled on that thread.
     */
    private Handler handler = new IpcHandler(this);

    private ServiceConnection serviceConnection = new IpcServiceConnection(this);

    /**
     * Set as replyTo on outgoing messages so that the service can answer into handler.
     */
    private Messenger replyMessenger = new Messenger(handler);

    private DownloadListener downloadListener;

    private PluginLimits.AccountCallback accountCallback;

    private PluginLimits.UpdateCheckListener updateCheckListener;

    PluginLimits.InitListener initListener;

    public IpcManager() {}

    public IpcManager(DownloadListener downloadListener) {
        super();
        this.downloadListener = downloadListener;
    }

    /**
     * A reply without the key reads as false, because Bundle.getBoolean defaults to false.
     */
    void handleUpdateCheck(Message msg) {
        if (msg == null || msg.getData() == null) {
            return;
        }
        boolean success = msg.getData().getBoolean("KEY_BOOK_HAS_UPDATE");
        if (updateCheckListener != null) {
            updateCheckListener.onUpdateResult(success);
        }
    }

    /**
     * arg1 holds the book id and arg2 the progress, the same arg1 slot the download requests use
     * for the book id.
     */
    void dispatchProgress(Message msg) {
        if (downloadListener != null) {
            downloadListener.onDownloadUpdate(msg.arg1, msg.arg2);
        }
    }

    /**
     * Passes the UID, and the id stored under the reply's second key, to the AccountCallback that
     * bindAccount stored.
     */
    void handleBindAccount(Message msg) {
        Bundle data = msg.getData();
        if (data == null) {
            return ;
        }
        String liveUid = data.getString("KEY_UID");
        String ireaderId = data.getString("KEY_IREADER_ID");
        Logger.debug("plugin2", "handleBindPlugLocalAccountSuccess uid: " + liveUid + " ireaderId: " + ireaderId);
        if (accountCallback != null) {
            accountCallback.onAccountBound(liveUid, ireaderId);
        }
    }

    final void notifyDownloadStart() {
        if (downloadListener != null) {
            downloadListener.onDownloadStart();
        }
    }

    /**
     * Only errors whose arg1 is 300, the bindAccount request code, are delivered: they go to
     * accountCallback with arg2 as the code and the bundle's message text. Errors for any other
     * request code are dropped.
     */
    final void handleError(Message message) {
        Bundle data = message.getData();
        if (data == null) {
            return;
        }

        String errorMsg = data.getString("KEY_MSG");
        int msgType = message.arg1;
        int msgCode = message.arg2;

        // arg1 carries the request the error belongs to
        switch (msgType) {
            case 300:
                if (accountCallback != null) {
                    accountCallback.onError(msgCode, errorMsg);
                }
                break;
        }
    }

    private boolean isConnected() {
        return (serviceMessenger != null) && isBound;
    }

    /**
     * Returns true only when the service is bound and send returns without a RemoteException;
     * replyTo is set first so that every sent request can be answered.
     */
    private boolean sendMessage(Message msg) {

        boolean isServiceBind = isConnected();
        if (!isServiceBind) {
            Logger.debug("plugin2", "bind2 ipcmanager sendMsg2Service, service not bind, so return");
            return false;
        }

        boolean success = false;
        msg.replyTo = replyMessenger;
        try {
            if (msg != null) {
                Logger.debug("plugin2", "sendMsg2Service what: " + msg.what);
            }
            serviceMessenger.send(msg);
            success = true;
            Logger.debug("plugin2", "sendMsg2Service send done------");
        } catch (RemoteException e) {
            e.printStackTrace();
            Logger.debug("plugin2", "sendMsg2Service send error");
        }

        return success;
    }

    /**
     * Needs serviceMessenger to be set, because it skips sendMessage's bound check;
     * IpcServiceConnection calls it right after assigning the Messenger.
     */
    public void sendHandshake() {
        Message msg = Message.obtain(null, 1, 0, 0);
        msg.replyTo = replyMessenger;
        try {
            serviceMessenger.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void bindService(Context ctx) {
        bindServiceWithListener(ctx, null);
    }

    /**
     * Binding is asynchronous: isBound and serviceMessenger are set later in onServiceConnected,
     * so requests sent before then return false. If the plugin is not installed, nothing is bound
     * and initListener is not stored. A failed bind only prints the exception.
     */
    public void bindServiceWithListener(Context context, PluginLimits.InitListener initListener) {
        if (!PluginLimits.isPluginInstalled()) {
            Logger.debug("time2 acceleratePlugin, not install, so return");
            return;
        }

        this.initListener = initListener;
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), "com.zhangyue.iReader.core.download.plug.DownloadService");
        try {
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.debug("plugin2", "start bindService");
    }

    /**
     * The callback is stored before sending, so that replies with what 300, or errors tagged 300,
     * reach it. When the manager is not connected, nothing is sent.
     */
    public void bindAccount(String liveUid, String token, String platform, PluginLimits.AccountCallback callback) {
        accountCallback = callback;
        final Message msg = new Message();
        msg.what = 300;
        Bundle bundle = new Bundle();
        bundle.putString("KEY_UID", liveUid);
        bundle.putString("KEY_TOKEN", token);
        bundle.putString("KEY_PLATFORM", platform);
        msg.setData(bundle);
        sendMessage(msg);
    }

    public boolean requestUpdateCheck(PluginLimits.UpdateCheckListener updateCheckListener) {
        this.updateCheckListener = updateCheckListener;
        final Message msg = new Message();
        msg.what = 302;
        return sendMessage(msg);
    }

    /**
     * Stop and pause use the same layout with what 101 and 102; each returns whether the message
     * was sent.
     */
    public boolean requestDownloadStart(int bookId) {
        Message msg = new Message();
        msg.what = 100;
        msg.arg1 = bookId;
        return sendMessage(msg);
    }

    public boolean requestDownloadStop(int bookId) {
        Message msg = new Message();
        msg.what = 101;
        msg.arg1 = bookId;
        return sendMessage(msg);
    }

    public boolean requestDownloadPause(int bookId) {
        Message msg = new Message();
        msg.what = 102;
        msg.arg1 = bookId;
        return sendMessage(msg);
    }

    public void setOnDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void requestLogout() {
        Message msg = Message.obtain();
        msg.what = 303;
        msg.setData(new Bundle());
        sendMessage(msg);
    }

    /**
     * Drops queued replies and clears every listener and both messengers, so later sends return
     * false. It does not unbind, which is why PluginLimits.unbindManager calls unbindService
     * first.
     */
    public void recycle() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        serviceMessenger = null;
        replyMessenger = null;
        downloadListener = null;
        accountCallback = null;
        updateCheckListener = null;
        initListener = null;

        Logger.debug("plugin2", "IPCManager recycle");
    }

    public void unbindService(Context ctx) {
        try {
            // isBound is cleared here because Android does not call onServiceDisconnected after a
            // deliberate unbind.
            if (isBound && ctx != null) {
                ctx.unbindService(serviceConnection);
                isBound = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
