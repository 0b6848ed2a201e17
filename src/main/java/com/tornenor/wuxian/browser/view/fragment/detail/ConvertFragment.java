package com.tornenor.wuxian.browser.view.fragment.detail;

import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.tornenor.base.ui.BaseMvpBackFragment;
import com.tornenor.base.widget.loadandretry.LoadingAndRetryLayout;
import com.tornenor.base.widget.loadandretry.LoadingHelper;
import com.tornenor.base.widget.loadandretry.LoadingRetryHost;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.error.ApiException;
import com.tornenor.wuxian.browser.error.ErrorSubscriber;
import com.tornenor.wuxian.browser.model.http.response.MainResponse;
import com.tornenor.wuxian.browser.model.http.response.bean.ExchangeBean;
import com.tornenor.wuxian.browser.model.http.response.bean.UserBean;
import com.tornenor.wuxian.browser.model.http.response.data.ExchangeData;
import com.tornenor.wuxian.browser.net.remote.api.ApiService;
import com.tornenor.wuxian.browser.net.remote.api.RxSchedulers;
import com.tornenor.wuxian.browser.prefs.AppPrefs;
import com.tornenor.wuxian.browser.presenter.ConvertPresenter;
import com.tornenor.wuxian.browser.presenter.contract.ConvertContract;
import com.tornenor.wuxian.browser.view.adapter.NiceGridAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;

/**
 * 乐豆兑换（提现）：选兑换方式（微信、支付宝）和金额，立即兑换；规则说明来自服务端，顶部入口打开兑换记录。
 * The part under the toolbar is wrapped in a loading/retry layout; its retry view reloads the
 * exchange info.
 */
public class ConvertFragment extends BaseMvpBackFragment<ConvertPresenter> implements ConvertContract.ConvertView, LoadingRetryHost {
    /** 可兑换的金额（元） */
    private static final String[] AMOUNTS = {"1", "5", "10", "20", "50", "100"};

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar)
    TextView tv_toolbar;
    @BindView(R.id.tv_toolbar_more)
    TextView tv_toolbar_more;
    @BindView(R.id.ll_record_convert_btn)
    LinearLayout ll_record_convert_btn;
    @BindView(R.id.tv_lequbean)
    TextView tv_lequbean;
    @BindView(R.id.rl_container)
    RelativeLayout rl_container;
    @BindView(R.id.gv_channel_category)
    GridView gv_channel_category;
    @BindView(R.id.gv_exchange_category)
    GridView gv_exchange_category;
    @BindView(R.id.wv_content)
    WebView wv_content;

    NiceGridAdapter channelAdapter;
    NiceGridAdapter exchangeAdapter;
    /** 选中的兑换方式：value 是 weixin 或 alipay */
    Map selectedWay;
    /** 选中的金额：value 是元数 */
    Map accountInfo;
    LoadingHelper loadingHelper = new LoadingHelper(this);
    /** 提交中的兑换请求，同一时刻只有一个 */
    private Subscription convertSubscription;

    public static ConvertFragment newInstance() {
        return new ConvertFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_convert;
    }

    @Override
    protected ConvertPresenter createPresenter() {
        return new ConvertPresenter();
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);
        initToolbar(toolbar);
        tv_toolbar.setText(getResources().getString(R.string.convert));
        tv_toolbar_more.setVisibility(View.GONE);

        // The loading and retry views cover only the part under the toolbar.
        ViewGroup parent = (ViewGroup) rl_container.getParent();
        int index = parent.indexOfChild(rl_container);
        ViewGroup.LayoutParams params = rl_container.getLayoutParams();
        parent.removeView(rl_container);
        rl_container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingHelper.setListener(new ConvertLoadRetryCallback(this));
        parent.addView(wrapWithLoadingLayout(rl_container), index, params);

        channelAdapter = new NiceGridAdapter(context, NiceGridAdapter.NiceGridHolder.TYPE_IMAGE);
        List<Map<String, Object>> channels = new ArrayList<>();
        channels.add(gridItem("weixin", getResources().getString(R.string.convert_way_weixin)));
        channels.add(gridItem("alipay", getResources().getString(R.string.convert_way_alipay)));
        channelAdapter.setItems(channels);
        gv_channel_category.setAdapter(channelAdapter);
        gv_channel_category.setOnItemClickListener(new ChannelItemClickListener(this));

        exchangeAdapter = new NiceGridAdapter(context, NiceGridAdapter.NiceGridHolder.TYPE_TITLE);
        List<Map<String, Object>> amounts = new ArrayList<>();
        for (String amount : AMOUNTS) {
            amounts.add(gridItem(amount, amount + "元"));
        }
        exchangeAdapter.setItems(amounts);
        gv_exchange_category.setAdapter(exchangeAdapter);
        gv_exchange_category.setOnItemClickListener(new ConvertSecondItemClickListener(this));

        showBeanCount();
    }

    @Override
    protected void initData() {
        super.initData();
        loadingHelper.showLoading();
        presenter.loadData();
    }

    @OnClick({R.id.ll_record_convert_btn, R.id.tv_fast_convert})
    public void initOnClickListener(View view) {
        switch (view.getId()) {
            case R.id.ll_record_convert_btn:
                startFragment(RecordConvertFragment.newInstance());
                break;
            case R.id.tv_fast_convert:
                convert();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the chosen amount to the chosen channel; a second tap while a request runs is ignored.
     */
    private void convert() {
        if (selectedWay == null) {
            Toast.makeText(context, getResources().getString(R.string.convert_select_way), Toast.LENGTH_SHORT).show();
            return;
        }
        if (accountInfo == null) {
            Toast.makeText(context, getResources().getString(R.string.convert_select_amount), Toast.LENGTH_SHORT).show();
            return;
        }
        if (convertSubscription != null && !convertSubscription.isUnsubscribed()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("money", String.valueOf(accountInfo.get("value")));
        Observable<MainResponse<ExchangeData>> request = "alipay".equals(selectedWay.get("value"))
                ? ApiService.getMainApi().withdrawToAlipay(params)
                : ApiService.getMainApi().withdrawToWeixin(params);
        convertSubscription = request.compose(RxSchedulers.<MainResponse<ExchangeData>>applySchedulers())
                .compose(RxSchedulers.<ExchangeData>handleResult())
                .subscribe(new ErrorSubscriber<ExchangeData>() {
                    @Override
                    public void onNext(ExchangeData data) {
                        Toast.makeText(context, getResources().getString(R.string.convert_success), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        Toast.makeText(context, e.getDisplayMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    private void showBeanCount() {
        UserBean user = AppPrefs.getInstance(context).getUser();
        tv_lequbean.setText(String.format(getResources().getString(R.string.convert_bean_count), user == null ? 0 : user.getBeanCount()));
    }

    private static Map<String, Object> gridItem(String value, String name) {
        Map<String, Object> item = new HashMap<>();
        item.put("value", value);
        item.put("name", name);
        return item;
    }

    @Override
    public void showExchangeInfo(ExchangeBean info) {
        loadingHelper.showContent();
        if (info != null && info.getRule() != null) {
            wv_content.loadDataWithBaseURL(null, info.getRule(), "text/html", "UTF-8", null);
        }
    }

    @Override
    public void showError(String msg) {
        loadingHelper.showError();
    }

    @Override
    public LoadingAndRetryLayout getLoadingLayout() {
        return loadingHelper.getLayout();
    }

    @Override
    public View wrapWithLoadingLayout(View content) {
        return loadingHelper.wrap(content);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (convertSubscription != null) {
            convertSubscription.unsubscribe();
        }
    }
}
