package com.tornenor.wuxian.browser.view.fragment.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.tornenor.wuxian.browser.R;

/**
 * Binds the search screen's views and routes the four clicks, the input's editor action and its
 * text changes to the fragment.
 */
public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  /**
   * Listener-bearing views are held here so unbind can detach their listeners after the fragment
   * fields are cleared.
   */
  private View engineView;

  private View searchInputView;
  private TextWatcher searchInputWatcher;

  private View clearView;

  private View searchView;

  private View cancelView;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClick'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", SimpleDraweeView.class);
    engineView = view;
    view.setOnClickListener(new SearchFragmentClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.et_search, "field 'et_search', method 'onEditorAction', and method 'onTextChanged'");
    target.et_search = Utils.castView(view, R.id.et_search, "field 'et_search'", EditText.class);
    searchInputView = view;
    ((TextView) view).setOnEditorActionListener(new SearchEditorActionListener(this, target));
    // The watcher is kept because removing it on unbind needs the same instance that was added.
    searchInputWatcher = new SearchTextWatcher2(this, target);
    ((TextView) view).addTextChangedListener(searchInputWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onClick'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new SearchFragmentClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new SearchFragmentClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new SearchFragmentClickListener(this, target));
    target.ll_history = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'll_history'", LinearLayout.class);
    target.lv_history = Utils.findRequiredViewAsType(source, R.id.lv_history, "field 'lv_history'", ListView.class);
    target.gv_hot_words = Utils.findRequiredViewAsType(source, R.id.gv_hot_words, "field 'gv_hot_words'", GridView.class);
    target.lv_recommend = Utils.findRequiredViewAsType(source, R.id.lv_recommend, "field 'lv_recommend'", ListView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_search = null;
    target.et_search = null;
    target.iv_clear = null;
    target.ll_history = null;
    target.lv_history = null;
    target.gv_hot_words = null;
    target.lv_recommend = null;
    target.recyclerView = null;

    engineView.setOnClickListener(null);
    engineView = null;
    ((TextView) searchInputView).setOnEditorActionListener(null);
    ((TextView) searchInputView).removeTextChangedListener(searchInputWatcher);
    searchInputWatcher = null;
    searchInputView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
