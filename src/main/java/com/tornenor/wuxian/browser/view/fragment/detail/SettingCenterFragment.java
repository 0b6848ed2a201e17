/*
 * Settings screen that reads the saved text size, network image mode, push state and current cache
 * size from AppPrefs and CacheManager, and lets the user change them. Row taps go to
 * initOnClickListener, which opens a single-choice dialog, a cache-clear confirmation or the about
 * page. The dialog listeners receive this fragment so they can act on the choice. CacheManager is
 * built with this fragment as its callback, so onCacheCleared and onCacheFailed report back and
 * reset clearingCache. The push switch turns the push agent on or off each time it changes.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.tornenor.base.ui.BaseBackFragment;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.prefs.AppPrefs;
import com.tornenor.wuxian.browser.prefs.CacheManager;
import com.umeng.message.PushAgent;

public class SettingCenterFragment extends BaseBackFragment implements CompoundButton.OnCheckedChangeListener,CacheManager.CacheCallback {
    private static final String TAG = "===>SettingCenterFragment:";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar)
    TextView tv_toolbar;
    @BindView(R.id.tv_toolbar_more)
    TextView tv_toolbar_more;
    @BindView(R.id.sw_check_push)
    Switch sw_check_push;
    @BindView(R.id.tv_select_text_size)
    TextView tv_select_text_size;
    @BindView(R.id.tv_sel_networking)
    TextView tv_sel_networking;
    @BindView(R.id.tv_clear_cache)
    TextView tv_clear_cache;
    @BindView(R.id.rl_text_size)
    RelativeLayout rl_text_size;

    /**
     * Labels indexed by the saved text size value. That value must be 0 to 2, or the lookup in
     * initViews throws ArrayIndexOutOfBoundsException.
     */
    final String[] textSizeOptions = new String[]{"小","中","大"};
    /**
     * Labels indexed by the saved networking value, also 0 to 2: best quality with large images,
     * saving data with smart images, and saving the most data with no images.
     */
    final String[] networkOptions = new String[]{"最佳效果（下载大图）","较省流量（智能下图）","极省流量（不下载图）"};

    /**
     * Created in initViews with this fragment as its callback. It is null before then.
     */
    CacheManager cacheManager = null;

    public static SettingCenterFragment newInstance(){
        return new SettingCenterFragment();
    }
    /**
     * Reset to false by both cache callbacks, whether the clear succeeds or fails.
     */
    boolean clearingCache = false;

    /**
     * Opens a dialog that cannot be cancelled, with the saved networking index preselected, so
     * that index must be valid for networkOptions. NetworkChoiceListener gets this fragment so it
     * can handle the pick.
     */
    private void showNetworkDialog() {
        int s;
        s = AppPrefs.getInstance(activity).getNetworking();
        new AlertDialog.Builder(activity)
                .setIcon(R.mipmap.icon)
                .setTitle(getResources().getString(R.string.choose_network_way))
                .setSingleChoiceItems(networkOptions, s, new NetworkChoiceListener(this))
                .setCancelable(false)
                .create()
                .show();
    }
    /**
     * Same pattern for text size, preselecting the saved index in textSizeOptions. Its row is
     * hidden in initViews.
     */
    private void showTextSizeDialog(){
        int s;
        s = AppPrefs.getInstance(activity).getTextSize();
        new AlertDialog.Builder(activity)
                .setIcon(R.mipmap.icon)
                .setTitle(getResources().getString(R.string.choose_text_size))
                .setSingleChoiceItems(textSizeOptions, s, new TextSizeDialogListener(this))
                .setCancelable(false)
                .create()
                .show();
    }

    @Override
    public void onCacheCleared() {
        tv_clear_cache.setText(cacheManager.getCacheSize());
        clearingCache = false;
        Toast.makeText(activity,getResources().getString(R.string.cache_success),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCacheFailed() {
        clearingCache = false;
    }


    @OnClick({R.id.rl_about_us,R.id.rl_check_wifi,R.id.rl_clear_cache,R.id.rl_text_size})
    public void initOnClickListener(View view){
        switch (view.getId()){
            case R.id.rl_clear_cache:{
                new AlertDialog.Builder(activity)
                        .setTitle("提示")
                        .setMessage("确定清除缓存？")
                        .setPositiveButton("是",new ClearCacheDialogListener(this))
                        .setNegativeButton("否",null)
                        .setCancelable(false)
                        .show();
            }
            break;
            case R.id.rl_check_wifi:
                showNetworkDialog();
                break;
            case R.id.rl_about_us:
                // Opens the bundled about page from the app's assets in a WebFragment titled with
                // the about-us string.
                startFragment(WebFragment.newInstance("file:///android_asset/about.html",activity.getString(R.string.about_us)));
                break;
            case R.id.rl_text_size:
                showTextSizeDialog();
                break;
            default:
                break;
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_center;
    }


    @Override
    protected void initViews(LayoutInflater inflater) {
        super.initViews(inflater);

        setupToolbar(toolbar);
        // The text size row is hidden, so its dialog can't be reached from this screen, though its
        // label is still filled in.
        rl_text_size.setVisibility(View.GONE);
        cacheManager = new CacheManager(this,activity);
        tv_toolbar_more.setVisibility(View.GONE);
        tv_toolbar.setText(getResources().getString(R.string.setting_center));
        tv_select_text_size.setText(textSizeOptions[AppPrefs.getInstance(activity).getTextSize()]);
        tv_sel_networking.setText(networkOptions[AppPrefs.getInstance(activity).getNetworking()]);
        tv_clear_cache.setText(cacheManager.getCacheSize());
        sw_check_push.setOnCheckedChangeListener(this);
        sw_check_push.setChecked(AppPrefs.getInstance(activity).isNotificationOn());


    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isSelected) {
        PushAgent pushAgent = PushAgent.getInstance(activity);
        if (isSelected){
            pushAgent.enable(new PushEnableCallback(this));
        } else
            pushAgent.disable(new PushDisableCallback(this));
    }

}
