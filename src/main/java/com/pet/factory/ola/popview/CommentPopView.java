/*
 * Shows a bottom popup where the user types a comment or reply and posts it through CommentModel.
 * Each showCommentPop call stores the target ids and type, inflates a fresh layout and
 * PopupWindow, and binds the views through initView before showing. The input filter drops any
 * inserted chunk that matches its character ranges, and the text watcher enables the post button
 * only while the box holds text. Tapping post runs submit, which builds a JSON body from the
 * stored fields according to type, and then dismisses the popup; a successful response calls the
 * OnCommentListener.
 */
package com.pet.factory.ola.popview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.pet.factory.ola.R;
import com.pet.factory.ola.callback.OnCommentListener;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.model.CommentModel;
import com.pet.factory.ola.utils.LogUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 评论
 */

public class CommentPopView {

  private Activity mActivity;
  private View mPopCommentView;
  private PopupWindow mPopupWindow;
  private TextView comment_to_name,mPostTv;
  private EditText mComment;
  private CommentModel commentModel;

  /**
   * Only showCommentPop sets these, and submit reads them later, so a post uses the values from
   * the latest show.
   */
  private String toName,toUserid,userid, id,topicId;
  /**
   * type picks the request body in submit: 1 and 2 build different bodies, and any other value
   * leaves the body empty. voild is sent only when type is 1.
   */
  private int type, voild;



  /**
   * Optional; while it is null, a successful post notifies no one.
   */
  private OnCommentListener onCommentListener;


  public CommentPopView(Activity activity) {
    this.mActivity = activity;
    commentModel = new CommentModel();
  }

  public void setOnCommentListener(OnCommentListener onCommentListener) {
    this.onCommentListener = onCommentListener;
  }

  /**
   * 评论
   * @param toName 评论给某人
   * @param toUserid 被评论人id
   * @param userid  评论人id
   * @param id 文章id或者评论id
   * @param topicId  文章类型或者评论类型
   * @param type  type=1 是文章评论，type=2 是评论回复
   */
  public void showCommentPop(View view,String toName,String toUserid,String userid,
                              String id,String topicId,int type,int voild){

    LogUtil.e("type  "+type);
    // Each field is cleared and then overwritten from the arguments, so nothing from a previous
    // call survives, even when an argument is null.
    this.toName = "";
    this.toUserid = "";
    this.userid = "";
    this.id = "";
    this.topicId = "";
    this.type = 0;
    this.voild = 0;

    this.toName = toName;
    this.toUserid = toUserid;
    this.userid = userid;
    this.id = id;
    this.topicId = topicId;
    this.type = type;
    this.voild = voild;
    StringBuffer sb = new StringBuffer();
    sb.append("toName="+toName+"\n")
        .append("toUserid="+toUserid+"\n").append("userid="+userid+"\n")
        .append("id="+id+"\n").append("topicId="+topicId+"\n")
        .append("type="+type+"\n").append("voild="+voild+"\n");
    LogUtil.e(sb.toString());

    // A new view and window are built on every call, so initView must run after this inflate and
    // before comment_to_name, which initView looks up, is given its text.
    mPopCommentView = ((LayoutInflater)mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_commemt_layout, null);
    mPopupWindow = new PopupWindow(mPopCommentView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
    initView();
    comment_to_name.setText("评论给 "+toName);
    mPopupWindow.setAnimationStyle(R.style.animTranslate);
    ColorDrawable cd = new ColorDrawable();
    // An empty ColorDrawable gives the window a transparent background, which together with
    // outside-touchable lets a touch outside the popup dismiss it.
    mPopupWindow.setBackgroundDrawable(cd);
    // INPUT_METHOD_NEEDED together with focusable lets the soft keyboard open for the EditText
    // while the popup is showing.
    mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    mPopupWindow.setTouchable(true);
    mPopupWindow.setOutsideTouchable(true);
    mPopupWindow.setFocusable(true);
    mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        mPopupWindow.dismiss();
      }
    });
    // Anchored to the bottom of the window that holds view, full width and as tall as its content.
    mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

  }
  public void  initView() {
    mComment = (EditText)mPopCommentView.findViewById(R.id.et_comment);
    mPostTv = (TextView) mPopCommentView.findViewById(R.id.tv_post_comment);
    comment_to_name = (TextView) mPopCommentView.findViewById(R.id.comment_to_name);
    mComment.setFilters(new InputFilter[]{inputFilter});
    // The post button starts disabled, and the text watcher enables it once the box has text.
    mPostTv.setEnabled(false);
    mComment.setCursorVisible(true);
    mPostTv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // dismiss runs after submit even when submit returned early on empty text, and before the
        // request has answered.
        submit();
        dismiss();
      }
    });
    mComment.addTextChangedListener(textWatcher);
  }
  /**
   * Runs on every insertion, where charSequence is only the text being inserted, not the whole
   * field. If any character in it matches, the whole chunk is dropped and a toast is shown; e.g.
   * pasting two letters followed by one matching symbol inserts nothing. Returning the source
   * unchanged keeps the insertion as typed.
   */
  InputFilter inputFilter = new InputFilter() {
    Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
        Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
    @Override
    public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned
        spanned, int i2, int i3) {
      Matcher matcher = emoji.matcher(charSequence);
      if (matcher.find()) {
        Toast.makeText(mActivity,"不能包含表情或者特殊字符",Toast.LENGTH_SHORT).show();
        charSequence = "";
        return charSequence;
      }
      return charSequence;
    }
  };

  private void submit() {
    try{
      JSONObject paramsObj = new JSONObject();
      String str = mComment.getText().toString();
      if (TextUtils.isEmpty(str)){
        Toast.makeText(mActivity,"请填写评论内容",Toast.LENGTH_SHORT).show();
        return;
      }
      // type 1 posts a comment with composeId, composeType, comtent, toUserId, fromUserid and
      // voild; type 2 posts a reply with commentId, an empty composeId, replyMsg, toUserId and
      // fromUserId. The key spellings differ between the two branches and are sent exactly as
      // written.
      if (type == 1){
        paramsObj.put("composeId",id);
        paramsObj.put("composeType",topicId);
        paramsObj.put("comtent",str);
        paramsObj.put("toUserId",toUserid);
        paramsObj.put("fromUserid",userid);
        paramsObj.put("voild",voild);
      }else if (type == 2){
        paramsObj.put("commentId",id);
        paramsObj.put("composeId","");
        paramsObj.put("replyMsg",str);
        paramsObj.put("toUserId",toUserid);
        paramsObj.put("fromUserId",userid);
      }

      // Only success notifies the listener. A failed request shows a toast; an exception while
      // building the request is dropped without a message.
      commentModel.setComment(paramsObj, new OnHttpListener<String>() {
        @Override
        public void success(String response) {
          if (onCommentListener != null)onCommentListener.onComment();
        }

        @Override
        public void failure(String error) {
          Toast.makeText(mActivity,"失败",Toast.LENGTH_SHORT).show();
        }
      });
    }catch (Exception e){
    }

  }

  /**
   * All three callbacks run the same check on the field's current text. Non-empty text turns the
   * post button brown and enables it; empty text turns it blue_green50 and disables it.
   * beforeTextChanged still sees the old text, so the state that lasts is the one onTextChanged
   * and afterTextChanged set from the new text; e.g. deleting the last character leaves the button
   * disabled.
   */
  TextWatcher textWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      String str = mComment.getText().toString();
      if (str.length() > 0 && str != null) {
        mPostTv.setTextColor(mActivity.getResources().getColor(R.color.brown));
        mPostTv.setEnabled(true);
      } else {
        mPostTv.setTextColor(mActivity.getResources().getColor(R.color.blue_green50));
        mPostTv.setEnabled(false);
      }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      String str = mComment.getText().toString();
      if (str.length() > 0 && str != null) {
        mPostTv.setTextColor(mActivity.getResources().getColor(R.color.brown));
        mPostTv.setEnabled(true);
      } else {
        mPostTv.setTextColor(mActivity.getResources().getColor(R.color.blue_green50));
        mPostTv.setEnabled(false);
      }
    }

    @Override
    public void afterTextChanged(Editable editable) {
      String str = mComment.getText().toString();
      if (str.length() > 0 && str != null) {
        mPostTv.setTextColor(mActivity.getResources().getColor(R.color.brown));
        mPostTv.setEnabled(true);
      } else {
        mPostTv.setTextColor(mActivity.getResources().getColor(R.color.blue_green50));
        mPostTv.setEnabled(false);
      }
    }
  };

  /**
   * Needs showCommentPop to have run first, because mPopupWindow is created there.
   */
  public void dismiss(){
    mPopupWindow.dismiss();
  }

}
