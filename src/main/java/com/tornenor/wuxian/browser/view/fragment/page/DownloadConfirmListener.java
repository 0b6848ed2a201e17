/*
 * Positive-button handler for the download rename dialog. It trims the typed name and saves it
 * against the download URL through DownloadHelper. If the page earlier registered a callback
 * through WebPageFragment.onCall, it then calls that JavaScript function with a JSNativeBean
 * carrying a device identifier. An empty name only shows an error toast, and the dialog is
 * dismissed in every case.
 */
package com.tornenor.wuxian.browser.view.fragment.page;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tornenor.base.util.DeviceInfo;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.model.bean.JSNativeBean;

import lib.download.core.DownloadHelper;

class DownloadConfirmListener implements DialogInterface.OnClickListener {
    final WebDownloadListener outer;
    final EditText input;
    /**
     * Despite its name, this holds the download URL passed from onDownloadStart, and it is the
     * first argument to saveName.
     */
    final String fileName;

    DownloadConfirmListener(WebDownloadListener webDownloadListener, EditText editText, String str) {
        this.outer = webDownloadListener;
        this.input = editText;
        this.fileName =str;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String trim = this.input.getText().toString().trim();
        // Whitespace-only input trims to length 0 and takes the toast branch without saving
        // anything; for example, "   " becomes "".
        if(trim.length()>0){
            DownloadHelper.getInstance(this.outer.fragment.activity).saveName(this.fileName, trim);
            if(this.outer.fragment.jsNativeCallback!=null) {
                JSNativeBean jsNativeBean=new JSNativeBean();
                JSNativeBean.DataBean dataBean=new JSNativeBean.DataBean();
                // The identifier falls back in order: IMEI, Android ID, OAID, then MAC address.
                // The last assignment wins, so with IMEI and Android ID both empty the value sent
                // is the OAID, or the MAC address if that is empty too.
                dataBean.setIdfa(DeviceInfo.getImei());
                if(TextUtils.isEmpty(DeviceInfo.getImei())){
                    dataBean.setIdfa(DeviceInfo.getAndroidId());
                }
                if(TextUtils.isEmpty(DeviceInfo.getAndroidId())){
                    dataBean.setIdfa(DeviceInfo.getOaid());
                }
                if(TextUtils.isEmpty(DeviceInfo.getOaid())){
                    dataBean.setIdfa(DeviceInfo.getMacAddress2());
                }
                jsNativeBean.setData(dataBean);
                // Builds a javascript: URL that calls the page function named by the stored
                // callback, passing the bean as a JSON argument, for example
                // javascript:name({...}).
                this.outer.fragment.web.loadUrl("javascript:" + this.outer.fragment.jsNativeCallback.getCallback() + "(" + new Gson().toJson(jsNativeBean) + ")");
            }
        }else{
            Toast.makeText(this.outer.fragment.activity,this.outer.fragment.getResources().getString(R.string.content_size_error),Toast.LENGTH_SHORT).show();
        }

        // Runs after either branch, so an empty name also closes the dialog without a chance to
        // retry.
        dialogInterface.dismiss();
    }
}
