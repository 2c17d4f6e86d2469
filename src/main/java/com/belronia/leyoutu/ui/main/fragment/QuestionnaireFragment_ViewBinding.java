/*
 * ButterKnife binding for QuestionnaireFragment: the constructor finds fl_question_root in the
 * source view and assigns it to the fragment's field, failing if the view is missing or isn't a
 * FrameLayout; unbind clears it.
 */
package com.belronia.leyoutu.ui.main.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belronia.leyoutu.R;

public class QuestionnaireFragment_ViewBinding implements Unbinder {
  private QuestionnaireFragment target;

  public QuestionnaireFragment_ViewBinding(QuestionnaireFragment target, View source) {
    this.target = target;

    target.flQuestionRoot = Utils.findRequiredViewAsType(source, R.id.fl_question_root, "field 'flQuestionRoot'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    QuestionnaireFragment target = this.target;
    // target is nulled on the first unbind, so calling it a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flQuestionRoot = null;
  }
}
