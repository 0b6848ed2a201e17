/*
 * Feedback screen with a toolbar, a message box and a submit button. Tapping submit and the
 * keyboard editor action both check the message length before passing the text to
 * presenter.submitFeedback. The view callbacks report the outcome: onFeedbackSuccess logs, shows a
 * thank-you toast and calls pop(), while onFeedbackFailed logs the code and message and shows a
 * retry toast.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.tornenor.base.ui.BaseMvpBackFragment;
import com.tornenor.base.util.FileLogger;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.presenter.FeedBackPresenter;
import com.tornenor.wuxian.browser.presenter.contract.FeedBackContract;

public class FeedBackFragment extends BaseMvpBackFragment<FeedBackPresenter> implements FeedBackContract.FeedBackView {

  private static final String TAG = "===>FeedBackFragment:";
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.tv_toolbar)
  TextView tv_toolbar;
  @BindView(R.id.tv_toolbar_more)
  TextView tv_toolbar_more;
  @BindView(R.id.et_enter_msg)
  TextInputEditText et_enter_msg;

  public FeedBackFragment() {
    // Required empty public constructor
  }

  public static FeedBackFragment newInstance() {
    FeedBackFragment fragment = new FeedBackFragment();
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_feedback;
  }

  @Override
  protected FeedBackPresenter createPresenter() {
    return new FeedBackPresenter();
  }

  @Override
  protected void initView(LayoutInflater inflater) {
    super.initView(inflater);
    initToolbar(toolbar);
    tv_toolbar_more.setVisibility(View.GONE);
    tv_toolbar.setText(getResources().getString(R.string.feedback));
  }

  @OnClick(R.id.tv_submit)
  public void initOnClickListener(View view) {
    switch (view.getId()) {
      case R.id.tv_submit:
        String s = et_enter_msg.getText().toString().trim();
        // The text is trimmed first and must be 6 to 255 characters long. "hello" (5 characters)
        // is rejected with a toast, and any 6-character message is sent.
        if (s.length() > 5 && s.length() < 256) {
          presenter.submitFeedback(s);
        } else {
          Toast.makeText(activity,getResources().getString(R.string.feedback_content_size_error), Toast.LENGTH_SHORT).show();
        }
        break;
    }
  }
  @OnEditorAction(value = {R.id.et_enter_msg})
  public boolean onEditorAction() {
    if(submitFromEditor()){
      return true;
    }
    return false;
  }
  /**
   * Returns true, marking the editor action as consumed, whenever the box is non-empty, whether or
   * not the text was sent. An empty box returns false. This path does not trim, so "  hi  " counts
   * as 6 characters and is submitted.
   */
  private boolean submitFromEditor(){
    if (et_enter_msg.getText().length() > 0) {
      if ((et_enter_msg.getText().toString().length() > 0)) {
        if ((et_enter_msg.getText().toString().length() > 5)&&(et_enter_msg.getText().toString().length()<256)) {
          presenter.submitFeedback(et_enter_msg.getText().toString());
        }else {
          Toast.makeText(activity,getResources().getString(R.string.feedback_content_size_error), Toast.LENGTH_SHORT).show();
        }
      } else {
        Toast.makeText(activity, getString(R.string.enter_nick_name), Toast.LENGTH_SHORT).show();
      }
      return true;
    }
    return false;
  }

  @Override
  public void onFeedbackFailed(int code, String msg) {
   FileLogger.logVerbose(TAG,"onFeedFaild:code=>"+code+"msg=>"+msg);
   Toast.makeText(activity,"提交反馈失败，请稍后重试！",Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onFeedbackSuccess() {

    // Only success calls pop(); on failure the screen stays open with the typed text kept.
    FileLogger.logVerbose(TAG,"onFeedSuccess");
    Toast.makeText(activity,"反馈提交成功，我们会及时处理您的意见！",Toast.LENGTH_SHORT).show();
    pop();
  }

  @Override
  public void onError(String msg) {
    FileLogger.logVerbose(TAG,"showError");
  }
}
