/*
 * Binds CreateAnswerActivity's title label, question label, title input and rich-text editor by id
 * into its fields. It sends clicks on add-image, release and back to onViewClicked, which switches
 * on the clicked view's id. Only the three clickable views are remembered here, because unbind
 * needs them to remove the listeners.
 */
package com.pet.factory.ola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.sendtion.xrichtext.RichTextEditor;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;

public class CreateAnswerActivity_ViewBinding implements Unbinder {
  private CreateAnswerActivity target;

  private View addImgBtnView;
  private View releaseBtnView;
  private View backImgView;

  @UiThread
  public CreateAnswerActivity_ViewBinding(CreateAnswerActivity target) {
    // The search starts at the decor view. If this runs before setContentView, the required ids
    // are missing and the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateAnswerActivity_ViewBinding(final CreateAnswerActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.questionTitleTv = Utils.findRequiredViewAsType(source, R.id.question_title_tv, "field 'questionTitleTv'", TextView.class);
    target.titleInput = Utils.findRequiredViewAsType(source, R.id.title_input, "field 'titleInput'", EditText.class);
    target.contentInput = Utils.findRequiredViewAsType(source, R.id.content_input, "field 'contentInput'", RichTextEditor.class);
    // This button is not stored in the activity; it only gets a click listener.
    view = Utils.findRequiredView(source, R.id.add_img_btn, "method 'onViewClicked'");
    addImgBtnView = view;
    // The debounced listener drops a second tap that arrives before the first is handled, so one
    // tap on release calls submit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.release_btn, "method 'onViewClicked'");
    releaseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateAnswerActivity target = this.target;
    // target doubles as a used flag: the first unbind nulls it, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.questionTitleTv = null;
    target.titleInput = null;
    target.contentInput = null;

    // Each listener captures the activity, so removing the listeners drops the views' references
    // to it.
    addImgBtnView.setOnClickListener(null);
    addImgBtnView = null;
    releaseBtnView.setOnClickListener(null);
    releaseBtnView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
