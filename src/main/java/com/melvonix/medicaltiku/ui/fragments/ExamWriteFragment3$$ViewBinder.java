/*
 * Binds the views of ExamWriteFragment3 for ButterKnife. bind looks up each annotated id in the
 * given source, casts the view to the field's declared type and stores it on the target. It then
 * routes both feedback buttons to the target's OnClick. unbind nulls every field that bind set.
 * The fragment drives both methods through ButterKnife.bind in onCreateView and ButterKnife.unbind
 * in onDestroyView, so the fields are usable only between those two calls.
 */
package com.melvonix.medicaltiku.ui.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.widget.BaseTextView;

/**
 * The type parameter lets the same binder fill any ExamWriteFragment3 instance, subclasses
 * included, because it only writes the fields that ExamWriteFragment3 declares.
 */
public class ExamWriteFragment3$$ViewBinder<T extends ExamWriteFragment3> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception that names the description string when the id is missing
   * from source. castView throws when the found view has another type. A layout that no longer
   * matches the fields therefore fails here, at bind time, rather than later as a
   * NullPointerException.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is independent of the others, so the order of these pairs does not affect the
    // result; it follows the fragment's field order.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.tv_exam_type, "field 'tv_exam_type'");
    target.tv_exam_type = finder.castView(view, R.id.tv_exam_type, "field 'tv_exam_type'");
    view = finder.findRequiredView(source, R.id.tv_exam_title, "field 'tv_exam_title'");
    target.tv_exam_title = finder.castView(view, R.id.tv_exam_title, "field 'tv_exam_title'");
    view = finder.findRequiredView(source, R.id.lv_write, "field 'lv_write'");
    target.lv_write = finder.castView(view, R.id.lv_write, "field 'lv_write'");
    view = finder.findRequiredView(source, R.id.ll_write, "field 'll_write'");
    target.ll_write = finder.castView(view, R.id.ll_write, "field 'll_write'");
    view = finder.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer'");
    target.tvAnswer = finder.castView(view, R.id.tv_answer, "field 'tvAnswer'");
    view = finder.findRequiredView(source, R.id.tv_cankao_answer, "field 'tvCankaoAnswer'");
    target.tvCankaoAnswer = finder.castView(view, R.id.tv_cankao_answer, "field 'tvCankaoAnswer'");
    view = finder.findRequiredView(source, R.id.tv_my_answer, "field 'tvMyAnswer'");
    target.tvMyAnswer = finder.castView(view, R.id.tv_my_answer, "field 'tvMyAnswer'");
    view = finder.findRequiredView(source, R.id.tv_answer_copy, "field 'tvAnswerCopy'");
    target.tvAnswerCopy = finder.castView(view, R.id.tv_answer_copy, "field 'tvAnswerCopy'");
    view = finder.findRequiredView(source, R.id.ll_sb, "field 'llSb'");
    target.llSb = finder.castView(view, R.id.ll_sb, "field 'llSb'");
    view = finder.findRequiredView(source, R.id.tv_my_answer_copy, "field 'tvMyAnswerCopy'");
    target.tvMyAnswerCopy = finder.castView(view, R.id.tv_my_answer_copy, "field 'tvMyAnswerCopy'");
    view = finder.findRequiredView(source, R.id.tv_cankao_copy, "field 'tvCankaoCopy'");
    target.tvCankaoCopy = finder.castView(view, R.id.tv_cankao_copy, "field 'tvCankaoCopy'");
    view = finder.findRequiredView(source, R.id.tv_analysis, "field 'tvAnalysis'");
    target.tvAnalysis = finder.castView(view, R.id.tv_analysis, "field 'tvAnalysis'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view = finder.findRequiredView(source, R.id.ll_write_copy, "field 'll_write_copy'");
    target.ll_write_copy = finder.castView(view, R.id.ll_write_copy, "field 'll_write_copy'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.webv_cankao_answer, "field 'webv_cankao_answer'");
    target.webv_cankao_answer = finder.castView(view, R.id.webv_cankao_answer, "field 'webv_cankao_answer'");
    view = finder.findRequiredView(source, R.id.tv_copy_analysis, "field 'tv_copy_analysis'");
    target.tv_copy_analysis = finder.castView(view, R.id.tv_copy_analysis, "field 'tv_copy_analysis'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.llTitle = finder.castView(view, R.id.ll_title, "field 'llTitle'");
    view = finder.findRequiredView(source, R.id.ll_anli_title, "field 'llAnliTitle'");
    target.llAnliTitle = finder.castView(view, R.id.ll_anli_title, "field 'llAnliTitle'");
    view = finder.findRequiredView(source, R.id.tv_anli_title, "field 'tvAnliTitle'");
    target.tvAnliTitle = finder.castView(view, R.id.tv_anli_title, "field 'tvAnliTitle'");
    view = finder.findRequiredView(source, R.id.tv_anli_type, "field 'tvAnliType'");
    target.tvAnliType = finder.castView(view, R.id.tv_anli_type, "field 'tvAnliType'");
    view = finder.findRequiredView(source, R.id.btv_btv, "field 'btvBtv'");
    target.btvBtv = finder.castView(view, R.id.btv_btv, "field 'btvBtv'");
    view = finder.findRequiredView(source, R.id.webv_cankao_copy, "field 'webv_cankao_copy'");
    target.webv_cankao_copy = finder.castView(view, R.id.webv_cankao_copy, "field 'webv_cankao_copy'");
    // These four fields are declared as plain View, so no cast is needed and the found view is
    // stored as is.
    view = finder.findRequiredView(source, R.id.write_allbg, "field 'write_allbg'");
    target.write_allbg = view;
    view = finder.findRequiredView(source, R.id.write_view01, "field 'write_view01'");
    target.write_view01 = view;
    view = finder.findRequiredView(source, R.id.write_view02, "field 'write_view02'");
    target.write_view02 = view;
    view = finder.findRequiredView(source, R.id.write_view03, "field 'write_view03'");
    target.write_view03 = view;
    view = finder.findRequiredView(source, R.id.write_tv01, "field 'write_tv01'");
    target.write_tv01 = finder.castView(view, R.id.write_tv01, "field 'write_tv01'");
    view = finder.findRequiredView(source, R.id.write_tv02, "field 'write_tv02'");
    target.write_tv02 = finder.castView(view, R.id.write_tv02, "field 'write_tv02'");
    view = finder.findRequiredView(source, R.id.write_tv03, "field 'write_tv03'");
    target.write_tv03 = finder.castView(view, R.id.write_tv03, "field 'write_tv03'");
    view = finder.findRequiredView(source, R.id.write_tv04, "field 'write_tv04'");
    target.write_tv04 = finder.castView(view, R.id.write_tv04, "field 'write_tv04'");
    view = finder.findRequiredView(source, R.id.write_num, "field 'write_num'");
    target.write_num = finder.castView(view, R.id.write_num, "field 'write_num'");
    // Both feedback ids call the same target.OnClick, which tells them apart by view id.
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so one tap
    // opens the feedback screen once.
    view = finder.findRequiredView(source, R.id.error_fb, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          // target is captured as final, so the listener keeps the fragment reachable for as long
          // as the view holds this listener.
          target.OnClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.error_fb2, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.OnClick(v);
        }
      });
  }

  /**
   * Nulls each field that bind filled, in the same order. The click listeners set on the two
   * feedback views are not removed here and stay with those views.
   */
  @Override public void unbind(T target) {
    target.scrollView = null;
    target.tv_exam_type = null;
    target.tv_exam_title = null;
    target.lv_write = null;
    target.ll_write = null;
    target.tvAnswer = null;
    target.tvCankaoAnswer = null;
    target.tvMyAnswer = null;
    target.tvAnswerCopy = null;
    target.llSb = null;
    target.tvMyAnswerCopy = null;
    target.tvCankaoCopy = null;
    target.tvAnalysis = null;
    target.btnConfirm = null;
    target.ll_write_copy = null;
    target.webview = null;
    target.webv_cankao_answer = null;
    target.tv_copy_analysis = null;
    target.llTitle = null;
    target.llAnliTitle = null;
    target.tvAnliTitle = null;
    target.tvAnliType = null;
    target.btvBtv = null;
    target.webv_cankao_copy = null;
    target.write_allbg = null;
    target.write_view01 = null;
    target.write_view02 = null;
    target.write_view03 = null;
    target.write_tv01 = null;
    target.write_tv02 = null;
    target.write_tv03 = null;
    target.write_tv04 = null;
    target.write_num = null;
  }
}
