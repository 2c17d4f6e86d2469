/*
 * Binds the login activity's views and click handlers from a root view into its fields, and
 * releases them on unbind. The constructor looks up each required view by id and casts it to the
 * field's type. For the send-code, user-agreement, privacy-policy and submit views it keeps a
 * private reference and installs a debouncing listener that forwards to the activity's
 * onViewClicked. unbind may run once: it nulls the activity's fields, then detaches the four
 * listeners through the stored references.
 */
package com.belronia.leyoutu.ui.init;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belronia.leyoutu.R;

public class WechatLoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private WechatLoginActivity target;

  /**
   * Kept apart from the activity's field so unbind can still remove the listener after that field
   * has been nulled.
   */
  private View sendCodeView;

  private View userAgreementView;

  private View privacyPolicyView;

  /**
   * No activity field is assigned for the submit button, so this reference is the only way unbind
   * can reach it.
   */
  private View submitView;

  /**
   * Searches the window's decor view, so the activity's content must already be set when this
   * runs.
   */
  public WechatLoginActivity_ViewBinding(WechatLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WechatLoginActivity_ViewBinding(final WechatLoginActivity target, View source) {
    this.target = target;

    View view;
    target.wechatLoginBtn = Utils.findRequiredViewAsType(source, R.id.wechat_login_btn, "field 'wechatLoginBtn'", Button.class);
    target.etInputLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_input_login_phone, "field 'etInputLoginPhone'", EditText.class);
    target.etInputLoginCode = Utils.findRequiredViewAsType(source, R.id.et_input_login_code, "field 'etInputLoginCode'", EditText.class);
    // One lookup serves both the field and the listener, and the description names both. A missing
    // id therefore reports everything that needed it.
    view = Utils.findRequiredView(source, R.id.tv_btn_login_send_code, "field 'tvBtnLoginSendCode' and method 'onViewClicked'");
    target.tvBtnLoginSendCode = Utils.castView(view, R.id.tv_btn_login_send_code, "field 'tvBtnLoginSendCode'", TextView.class);
    sendCodeView = view;
    // The debouncing listener ignores a click that arrives before the previous one has finished,
    // so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views share one handler and pass the clicked view, so the activity can tell
        // them apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_login_user_agreement, "field 'tvBtnLoginUserAgreement' and method 'onViewClicked'");
    target.tvBtnLoginUserAgreement = Utils.castView(view, R.id.tv_btn_login_user_agreement, "field 'tvBtnLoginUserAgreement'", TextView.class);
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_login_privacy_policy, "field 'tvBtnLoginPrivacyPolicy' and method 'onViewClicked'");
    target.tvBtnLoginPrivacyPolicy = Utils.castView(view, R.id.tv_btn_login_privacy_policy, "field 'tvBtnLoginPrivacyPolicy'", TextView.class);
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbUserAgreement = Utils.findRequiredViewAsType(source, R.id.cb_user_agreement, "field 'cbUserAgreement'", CheckBox.class);
    // Only the click is bound for this id; no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.btn_login_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WechatLoginActivity target = this.target;
    // A second unbind fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wechatLoginBtn = null;
    target.etInputLoginPhone = null;
    target.etInputLoginCode = null;
    target.tvBtnLoginSendCode = null;
    target.tvBtnLoginUserAgreement = null;
    target.tvBtnLoginPrivacyPolicy = null;
    target.cbUserAgreement = null;

    // Detaching the listeners stops these views from holding the anonymous listeners, which
    // capture the activity.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
