/*
 * Shows a selectable list of names, parsed from a JSON array embedded in the code, in an
 * EasyRecyclerView with a divider and sticky group headers. onInitViews fills cityNames and builds
 * the adapter and decorations. onLazyInitView later hands the list to the adapter, so it depends
 * on onInitViews having run first. The fragment is also the header decoration's group provider:
 * each position's group id and title come from the first pinyin letter of its item. A tap saves
 * the chosen item as the city in AppPrefs, posts a ProfileEvent under a string tag on EventBus,
 * and pops the fragment.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.tornenor.base.ui.BaseBackFragment;
import com.tornenor.base.util.DensityUtil;
import com.tornenor.base.util.JsonUtil;
import com.tornenor.base.widget.HeaderDecoration;
import com.tornenor.base.widget.HeaderDecoration.HeaderGroupProvider;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.model.share.ProfileEvent;
import com.tornenor.wuxian.browser.prefs.AppPrefs;
import com.tornenor.wuxian.browser.view.adapter.CityListAdapter;

import java.util.List;

import org.simple.eventbus.EventBus;

import pinyin.helper.text.convert.PinyinConverter;

/**
 * Implements the item click listener and HeaderGroupProvider, so both the adapter and the header
 * decoration call back into this same instance.
 */
public class CityListFragment extends BaseBackFragment implements RecyclerArrayAdapter.OnItemClickListener, HeaderGroupProvider {
    /**
     * These three views come from the inflated more layout in setupRecyclerView and stay null
     * until that method runs.
     */
    LinearLayout moreLayout;
    TextView retryText;
    View moreView;

    /**
     * Created in setupRecyclerView. getGroupId, getGroupTitle, onItemClick and onLazyInitView all
     * read it, so none of them may run before onInitViews.
     */
    CityListAdapter cityAdapter;

    /**
     * Filled by loadCityNames with whatever JsonUtil returns for the embedded array.
     */
    private List<String> cityNames;

    /**
     * These four fields are set by CityListFragment_ViewBinding from the layout named in
     * getLayoutId, and set back to null by its unbind.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar)
    TextView tv_toolbar;
    @BindView(R.id.tv_toolbar_more)
    TextView tv_toolbar_more;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    /**
     * Creates the fragment without an arguments bundle, because everything it shows is built
     * inside the class.
     */
    public static CityListFragment newInstance() {
        CityListFragment fragment = new CityListFragment();

        return fragment;
    }

    /**
     * Parses the embedded literal in a single call, with the CityListTypeToken instance supplying
     * the target type for JsonUtil.fromJson.
     */
    private void loadCityNames() {
        // The whole literal must stay a valid JSON array of strings, because it is parsed in one
        // piece below. Any edit has to keep the quotes, commas and brackets intact.
        String citys = "[\"\u963f\u575d\",\"\u963f\u62c9\u5584\",\"\u963f\u91cc\",\"\u5b89\u5eb7\",\"\u5b89\u5e86\",\"\u978d\u5c71\",\"\u5b89\u987a\",\"\u5b89\u9633\",\"\u6fb3\u95e8\",\"\u5317\u4eac\",\"\u767d\u94f6\",\"\u4fdd\u5b9a\",\"\u5b9d\u9e21\",\"\u4fdd\u5c71\",\"\u5305\u5934\",\"\u5df4\u4e2d\",\"\u5317\u6d77\",\"\u868c\u57e0\",\"\u672c\u6eaa\",\"\u6bd5\u8282\",\"\u6ee8\u5dde\",\"\u767e\u8272\",\"\u4eb3\u5dde\",\"\u91cd\u5e86\",\"\u6210\u90fd\",\"\u957f\u6c99\",\"\u957f\u6625\",\"\u6ca7\u5dde\",\"\u5e38\u5fb7\",\"\u660c\u90fd\",\"\u957f\u6cbb\",\"\u5e38\u5dde\",\"\u5de2\u6e56\",\"\u6f6e\u5dde\",\"\u627f\u5fb7\",\"\u90f4\u5dde\",\"\u8d64\u5cf0\",\"\u6c60\u5dde\",\"\u5d07\u5de6\",\"\u695a\u96c4\",\"\u6ec1\u5dde\",\"\u671d\u9633\",\"\u5927\u8fde\",\"\u4e1c\u839e\",\"\u5927\u7406\",\"\u4e39\u4e1c\",\"\u5927\u5e86\",\"\u5927\u540c\",\"\u5927\u5174\u5b89\u5cad\",\"\u5fb7\u5b8f\",\"\u5fb7\u9633\",\"\u5fb7\u5dde\",\"\u5b9a\u897f\",\"\u8fea\u5e86\",\"\u4e1c\u8425\",\"\u9102\u5c14\u591a\u65af\",\"\u6069\u65bd\",\"\u9102\u5dde\",\"\u798f\u5dde\",\"\u9632\u57ce\u6e2f\",\"\u4f5b\u5c71\",\"\u629a\u987a\",\"\u629a\u5dde\",\"\u961c\u65b0\",\"\u961c\u9633\",\"\u5e7f\u5dde\",\"\u6842\u6797\",\"\u8d35\u9633\",\"\u7518\u5357\",\"\u8d63\u5dde\",\"\u7518\u5b5c\",\"\u5e7f\u5b89\",\"\u5e7f\u5143\",\"\u8d35\u6e2f\",\"\u679c\u6d1b\",\"\u676d\u5dde\",\"\u54c8\u5c14\u6ee8\",\"\u5408\u80a5\",\"\u6d77\u53e3\",\"\u547c\u548c\u6d69\u7279\",\"\u6d77\u5317\",\"\u6d77\u4e1c\",\"\u6d77\u5357\",\"\u6d77\u897f\",\"\u90af\u90f8\",\"\u6c49\u4e2d\",\"\u9e64\u58c1\",\"\u6cb3\u6c60\",\"\u9e64\u5c97\",\"\u9ed1\u6cb3\",\"\u8861\u6c34\",\"\u8861\u9633\",\"\u6cb3\u6e90\",\"\u8d3a\u5dde\",\"\u7ea2\u6cb3\",\"\u6dee\u5b89\",\"\u6dee\u5317\",\"\u6000\u5316\",\"\u6dee\u5357\",\"\u9ec4\u5188\",\"\u9ec4\u5357\",\"\u9ec4\u5c71\",\"\u9ec4\u77f3\",\"\u60e0\u5dde\",\"\u846b\u82a6\u5c9b\",\"\u547c\u4f26\u8d1d\u5c14\",\"\u6e56\u5dde\",\"\u83cf\u6cfd\",\"\u6d4e\u5357\",\"\u4f73\u6728\u65af\",\"\u5409\u5b89\",\"\u6c5f\u95e8\",\"\u7126\u4f5c\",\"\u5609\u5174\",\"\u5609\u5cea\u5173\",\"\u63ed\u9633\",\"\u5409\u6797\",\"\u91d1\u660c\",\"\u664b\u57ce\",\"\u666f\u5fb7\u9547\",\"\u8346\u95e8\",\"\u8346\u5dde\",\"\u91d1\u534e\",\"\u6d4e\u5b81\",\"\u664b\u4e2d\",\"\u9526\u5dde\",\"\u4e5d\u6c5f\",\"\u9152\u6cc9\",\"\u6606\u660e\",\"\u5f00\u5c01\",\"\u5170\u5dde\",\"\u62c9\u8428\",\"\u6765\u5bbe\",\"\u83b1\u829c\",\"\u5eca\u574a\",\"\u4e50\u5c71\",\"\u51c9\u5c71\",\"\u8fde\u4e91\u6e2f\",\"\u804a\u57ce\",\"\u8fbd\u9633\",\"\u8fbd\u6e90\",\"\u4e3d\u6c5f\",\"\u4e34\u6ca7\",\"\u4e34\u6c7e\",\"\u4e34\u590f\",\"\u4e34\u6c82\",\"\u6797\u829d\",\"\u4e3d\u6c34\",\"\u516d\u5b89\",\"\u516d\u76d8\u6c34\",\"\u67f3\u5dde\",\"\u9647\u5357\",\"\u9f99\u5ca9\",\"\u5a04\u5e95\",\"\u6f2f\u6cb3\",\"\u6d1b\u9633\",\"\u6cf8\u5dde\",\"\u5415\u6881\",\"\u9a6c\u978d\u5c71\",\"\u8302\u540d\",\"\u7709\u5c71\",\"\u6885\u5dde\",\"\u7ef5\u9633\",\"\u7261\u4e39\u6c5f\",\"\u5357\u4eac\",\"\u5357\u660c\",\"\u5357\u5b81\",\"\u5b81\u6ce2\",\"\u5357\u5145\",\"\u5357\u5e73\",\"\u5357\u901a\",\"\u5357\u9633\",\"\u90a3\u66f2\",\"\u5185\u6c5f\",\"\u5b81\u5fb7\",\"\u6012\u6c5f\",\"\u76d8\u9526\",\"\u6500\u679d\u82b1\",\"\u5e73\u9876\u5c71\",\"\u5e73\u51c9\",\"\u840d\u4e61\",\"\u8386\u7530\",\"\u6fee\u9633\",\"\u9752\u5c9b\",\"\u9ed4\u4e1c\u5357\",\"\u9ed4\u5357\",\"\u9ed4\u897f\u5357\",\"\u5e86\u9633\",\"\u6e05\u8fdc\",\"\u79e6\u7687\u5c9b\",\"\u94a6\u5dde\",\"\u9f50\u9f50\u54c8\u5c14\",\"\u6cc9\u5dde\",\"\u66f2\u9756\",\"\u8862\u5dde\",\"\u65e5\u5580\u5219\",\"\u65e5\u7167\",\"\u4e0a\u6d77\",\"\u6df1\u5733\",\"\u82cf\u5dde\",\"\u6c88\u9633\",\"\u77f3\u5bb6\u5e84\",\"\u4e09\u95e8\u5ce1\",\"\u4e09\u660e\",\"\u4e09\u4e9a\",\"\u5546\u6d1b\",\"\u5546\u4e18\",\"\u4e0a\u9976\",\"\u5c71\u5357\",\"\u6c55\u5934\",\"\u6c55\u5c3e\",\"\u97f6\u5173\",\"\u7ecd\u5174\",\"\u90b5\u9633\",\"\u5341\u5830\",\"\u6714\u5dde\",\"\u56db\u5e73\",\"\u7ee5\u5316\",\"\u9042\u5b81\",\"\u968f\u5dde\",\"\u5bbf\u8fc1\",\"\u5bbf\u5dde\",\"\u5929\u6d25\",\"\u592a\u539f\",\"\u6cf0\u5b89\",\"\u6cf0\u5dde\",\"\u53f0\u5dde\",\"\u5510\u5c71\",\"\u5929\u6c34\",\"\u94c1\u5cad\",\"\u94dc\u5ddd\",\"\u901a\u5316\",\"\u901a\u8fbd\",\"\u94dc\u9675\",\"\u94dc\u4ec1\",\"\u53f0\u6e7e\",\"\u6b66\u6c49\",\"\u4e4c\u9c81\u6728\u9f50\",\"\u65e0\u9521\",\"\u5a01\u6d77\",\"\u6f4d\u574a\",\"\u6587\u5c71\",\"\u6e29\u5dde\",\"\u4e4c\u6d77\",\"\u829c\u6e56\",\"\u4e4c\u5170\u5bdf\u5e03\",\"\u6b66\u5a01\",\"\u68a7\u5dde\",\"\u53a6\u95e8\",\"\u897f\u5b89\",\"\u897f\u5b81\",\"\u8944\u6a0a\",\"\u6e58\u6f6d\",\"\u6e58\u897f\",\"\u54b8\u5b81\",\"\u54b8\u9633\",\"\u5b5d\u611f\",\"\u90a2\u53f0\",\"\u65b0\u4e61\",\"\u4fe1\u9633\",\"\u65b0\u4f59\",\"\u5ffb\u5dde\",\"\u897f\u53cc\u7248\u7eb3\",\"\u5ba3\u57ce\",\"\u8bb8\u660c\",\"\u5f90\u5dde\",\"\u9999\u6e2f\",\"\u9521\u6797\u90ed\u52d2\",\"\u5174\u5b89\",\"\u94f6\u5ddd\",\"\u96c5\u5b89\",\"\u5ef6\u5b89\",\"\u5ef6\u8fb9\",\"\u76d0\u57ce\",\"\u9633\u6c5f\",\"\u9633\u6cc9\",\"\u626c\u5dde\",\"\u70df\u53f0\",\"\u5b9c\u5bbe\",\"\u5b9c\u660c\",\"\u5b9c\u6625\",\"\u8425\u53e3\",\"\u76ca\u9633\",\"\u6c38\u5dde\",\"\u5cb3\u9633\",\"\u6986\u6797\",\"\u8fd0\u57ce\",\"\u4e91\u6d6e\",\"\u7389\u6811\",\"\u7389\u6eaa\",\"\u7389\u6797\",\"\u6742\u591a\u53bf\",\"\u8d5e\u7687\u53bf\",\"\u67a3\u5f3a\u53bf\",\"\u67a3\u9633\u5e02\",\"\u67a3\u5e84\",\"\u6cfd\u5e93\u53bf\",\"\u589e\u57ce\u5e02\",\"\u66fe\u90fd\u533a\",\"\u6cfd\u666e\u53bf\",\"\u6cfd\u5dde\u53bf\",\"\u672d\u8fbe\u53bf\",\"\u624e\u8d49\u7279\u65d7\",\"\u624e\u5170\u5c6f\u5e02\",\"\u624e\u9c81\u7279\u65d7\",\"\u624e\u56ca\u53bf\",\"\u5f20\u5317\u53bf\",\"\u5f20\u5e97\u533a\",\"\u7ae0\u8d21\u533a\",\"\u5f20\u5bb6\u6e2f\",\"\u5f20\u5bb6\u754c\",\"\u5f20\u5bb6\u53e3\",\"\u6f33\u5e73\u5e02\",\"\u6f33\u6d66\u53bf\",\"\u7ae0\u4e18\u5e02\",\"\u6a1f\u6811\u5e02\",\"\u5f20\u6e7e\u533a\",\"\u5f70\u6b66\u53bf\",\"\u6f33\u53bf\",\"\u5f20\u6396\",\"\u6f33\u5dde\",\"\u957f\u5b50\u53bf\",\"\u6e5b\u6cb3\u533a\",\"\u6e5b\u6c5f\",\"\u7ad9\u524d\u533a\",\"\u6cbe\u76ca\u53bf\",\"\u8bcf\u5b89\u53bf\",\"\u53ec\u9675\u533a\",\"\u662d\u5e73\u53bf\",\"\u8087\u5e86\",\"\u662d\u901a\",\"\u8d75\u53bf\",\"\u662d\u9633\u533a\",\"\u62db\u8fdc\u5e02\",\"\u8087\u6e90\u53bf\",\"\u8087\u5dde\u53bf\",\"\u67de\u6c34\u53bf\",\"\u67d8\u57ce\u53bf\",\"\u6d59\u6c5f\",\"\u9547\u5b89\u53bf\",\"\u632f\u5b89\u533a\",\"\u9547\u5df4\u53bf\",\"\u6b63\u5b89\u53bf\",\"\u6b63\u5b9a\u53bf\",\"\u6b63\u5b9a\u65b0\u533a\",\"\u6b63\u84dd\u65d7\",\"\u6b63\u5b81\u53bf\",\"\u84b8\u6e58\u533a\",\"\u6b63\u9576\u767d\u65d7\",\"\u6b63\u9633\u53bf\",\"\u90d1\u5dde\",\"\u9547\u6d77\u533a\",\"\u9547\u6c5f\",\"\u6d48\u6c5f\u533a\",\"\u9547\u5eb7\u53bf\",\"\u9547\u8d49\u53bf\",\"\u9547\u5e73\u53bf\",\"\u632f\u5174\u533a\",\"\u9547\u96c4\u53bf\",\"\u9547\u539f\u53bf\",\"\u5fd7\u4e39\u53bf\",\"\u6cbb\u591a\u53bf\",\"\u829d\u7f58\u533a\",\"\u679d\u6c5f\u5e02\",\"\u82b7\u6c5f\u4f97\u65cf\u81ea\u6cbb\u53bf\",\"\u7ec7\u91d1\u53bf\",\"\u4e2d\u65b9\u53bf\",\"\u4e2d\u6c5f\u53bf\",\"\u949f\u697c\u533a\",\"\u4e2d\u725f\u53bf\",\"\u4e2d\u5b81\u53bf\",\"\u4e2d\u5c71\",\"\u4e2d\u5c71\u533a\",\"\u949f\u5c71\u533a\",\"\u949f\u5c71\u53bf\",\"\u4e2d\u536b\",\"\u949f\u7965\u5e02\",\"\u4e2d\u9633\u53bf\",\"\u4e2d\u539f\u533a\",\"\u5468\u6751\u533a\",\"\u5468\u53e3\",\"\u5468\u5b81\u53bf\",\"\u821f\u66f2\u53bf\",\"\u821f\u5c71\",\"\u5468\u81f3\u53bf\",\"\u5e84\u6cb3\u5e02\",\"\u8bf8\u57ce\u5e02\",\"\u73e0\u6d77\",\"\u73e0\u6656\u533a\",\"\u8bf8\u66a8\u5e02\",\"\u9a7b\u9a6c\u5e97\",\"\u51c6\u683c\u5c14\u65d7\",\"\u6dbf\u9e7f\u53bf\",\"\u5353\u5c3c\",\"\u6dbf\u5dde\u5e02\",\"\u5353\u8d44\u53bf\",\"\u73e0\u5c71\u533a\",\"\u7af9\u5c71\u53bf\",\"\u7af9\u6eaa\u53bf\",\"\u682a\u6d32\",\"\u682a\u6d32\u53bf\",\"\u6dc4\u535a\",\"\u5b50\u957f\u53bf\",\"\u6dc4\u5ddd\u533a\",\"\u81ea\u8d21\",\"\u79ed\u5f52\u53bf\",\"\u7d2b\u91d1\u53bf\",\"\u81ea\u6d41\u4e95\u533a\",\"\u8d44\u6eaa\u53bf\",\"\u8d44\u5174\u5e02\",\"\u8d44\u9633\"]";

        cityNames = JsonUtil.fromJson(citys, new CityListTypeToken(this).getType());
    }

    /**
     * Builds the list view in one pass: the adapter, a vertical linear layout, the error view, the
     * more-view lookups, the click listener and two item decorations.
     */
    private void setupRecyclerView() {
        // The adapter is assigned to cityAdapter inside the argument, so the field is already
        // non-null when the listener is attached further down.
        recyclerView.setAdapterWithProgress(cityAdapter = new CityListAdapter(context));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setErrorView(R.layout.view_error);
        // The more layout is inflated without a parent, so its child views are looked up in
        // moreView itself rather than in the fragment's layout.
        moreView = LayoutInflater.from(context).inflate(R.layout.view_more, null);
        retryText = (TextView) ButterKnife.findById(moreView, R.id.tv_retry);
        moreLayout = (LinearLayout) ButterKnife.findById(moreView, R.id.ll_more);
        cityAdapter.setOnItemClickListener(this);

        // The divider thickness is 0.5dp converted to pixels. The two remaining size arguments
        // come from margin_x_small passed through dp2px.
        DividerDecoration dividerDecoration = new DividerDecoration(android.R.color.transparent,
                DensityUtil.dp2px(getContext(), 0.5f),
                DensityUtil.dp2px(getContext(), getResources().getDimension(R.dimen.margin_x_small)),
                DensityUtil.dp2px(getContext(), getResources().getDimension(R.dimen.margin_x_small)));
        dividerDecoration.b(false);
        recyclerView.a(dividerDecoration);

        // Passing this as the provider makes the decoration ask getGroupId and getGroupTitle for
        // each position. The header height is a pixel size, and both colors are resolved to ints
        // through ContextCompat.
        HeaderDecoration decoration = new HeaderDecoration(this, getContext().getResources().getDimensionPixelSize(R.dimen.height_sticky_header),
                ContextCompat.getColor(getContext(), R.color.light_gray),
                ContextCompat.getColor(getContext(), R.color.text_medium),
                getContext().getResources().getDimension(R.dimen.text_size_x_small),
                true);

        // Sets 1dp between groups, converted to pixels. The text padding is taken directly as a
        // pixel size from margin_small.
        decoration.setGroupSpacing(DensityUtil.dp2px(getContext(), 1.0f));
        decoration.setTextPaddingLeft(getContext().getResources().getDimensionPixelSize(R.dimen.margin_small));

        recyclerView.a(decoration);
    }

    /**
     * Converts sentence to pinyin with an empty separator and returns its first character as a
     * one-letter string. For example, if the converter returns "abc", the result is "a". Any
     * exception is caught and printed, and the method then returns "". This includes charAt(0) on
     * an empty conversion result, so the header callbacks never see an exception from here.
     */
    private String getPinyinInitial(String sentence) {
        String pinyinInitial = "";

        try {
            pinyinInitial = String.valueOf(PinyinConverter.toPinyin(sentence, "").charAt(0));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pinyinInitial;
    }

    @Override
    protected void onViewDestroyed() {
        super.onViewDestroyed();
    }

    @Override
    protected void onInitViews(LayoutInflater inflater) {
        super.onInitViews(inflater);
        initToolbar(toolbar);

        tv_toolbar_more.setVisibility(View.GONE);
        tv_toolbar.setText(getResources().getString(R.string.select_city));

        loadCityNames();

        setupRecyclerView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        cityAdapter.a(cityNames);
    }

    @Override
    public long getGroupId(int position) {
        // Items sharing the same pinyin initial fall into one group
        if (position < cityAdapter.d() && position >= 0) {
            return getPinyinInitial(cityAdapter.getItem(position)).hashCode();
        } else {
            return -1;
        }
    }

    @Override
    public String getGroupTitle(int position) {
        if (position < cityAdapter.d() && position >= 0) {
            return getPinyinInitial(cityAdapter.getItem(position));
        } else {
            return "";
        }
    }

    @Override
    public void onItemClick(int position) {
        AppPrefs.getInstance(context).setCity(cityAdapter.getItem(position));
        EventBus.getDefault().post(new ProfileEvent(15), "MineFragment.PROFILE_TAG");
        pop();
    }
}
