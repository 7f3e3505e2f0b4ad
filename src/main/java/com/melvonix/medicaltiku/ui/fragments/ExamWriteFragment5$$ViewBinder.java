/*
 * Copies views from an inflated layout into the fragment's fields by resource id, and sends clicks
 * on the two feedback views to the fragment's OnClick handler. ExamWriteFragment5.onCreateView
 * runs bind through ButterKnife.bind(this, v), and onDestroyView runs unbind through
 * ButterKnife.unbind(this), so the fields hold views only between those two calls. Every lookup
 * goes through findRequiredView, so a layout that lacks one of these ids fails during bind instead
 * of leaving a null field. The assignments here must stay in step with the @Bind fields declared
 * in the fragment.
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
 * T is bounded by the fragment class, so bind can assign its package-visible view fields and call
 * OnClick directly on the target.
 */
public class ExamWriteFragment5$$ViewBinder<T extends com.melvonix.medicaltiku.ui.fragments.ExamWriteFragment5> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails if the id is absent from source. castView then checks the view
    // against the field's type and reports the quoted field name on a mismatch, so a layout change
    // that alters a widget's class shows up here.
    target.scrollView = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
    target.tv_exam_type = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_exam_type, "field 'tv_exam_type'"), R.id.tv_exam_type, "field 'tv_exam_type'");
    target.tv_exam_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_exam_title, "field 'tv_exam_title'"), R.id.tv_exam_title, "field 'tv_exam_title'");
    target.lv_write = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_write, "field 'lv_write'"), R.id.lv_write, "field 'lv_write'");
    target.ll_write = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_write, "field 'll_write'"), R.id.ll_write, "field 'll_write'");
    target.tvAnswer = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer'"), R.id.tv_answer, "field 'tvAnswer'");
    target.tvCankaoAnswer = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_cankao_answer, "field 'tvCankaoAnswer'"), R.id.tv_cankao_answer, "field 'tvCankaoAnswer'");
    target.tvMyAnswer = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_my_answer, "field 'tvMyAnswer'"), R.id.tv_my_answer, "field 'tvMyAnswer'");
    target.tvAnswerCopy = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_answer_copy, "field 'tvAnswerCopy'"), R.id.tv_answer_copy, "field 'tvAnswerCopy'");
    target.llSb = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_sb, "field 'llSb'"), R.id.ll_sb, "field 'llSb'");
    target.tvMyAnswerCopy = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_my_answer_copy, "field 'tvMyAnswerCopy'"), R.id.tv_my_answer_copy, "field 'tvMyAnswerCopy'");
    target.tvCankaoCopy = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_cankao_copy, "field 'tvCankaoCopy'"), R.id.tv_cankao_copy, "field 'tvCankaoCopy'");
    target.tvAnalysis = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_analysis, "field 'tvAnalysis'"), R.id.tv_analysis, "field 'tvAnalysis'");
    target.btnConfirm = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'"), R.id.btn_confirm, "field 'btnConfirm'");
    target.ll_write_copy = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_write_copy, "field 'll_write_copy'"), R.id.ll_write_copy, "field 'll_write_copy'");
    target.webview = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.webview, "field 'webview'"), R.id.webview, "field 'webview'");
    target.webv_cankao_copy = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.webv_cankao_copy, "field 'webv_cankao_copy'"), R.id.webv_cankao_copy, "field 'webv_cankao_copy'");
    target.tv_copy_analysis = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_copy_analysis, "field 'tv_copy_analysis'"), R.id.tv_copy_analysis, "field 'tv_copy_analysis'");
    target.webv_cankao_answer = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.webv_cankao_answer, "field 'webv_cankao_answer'"), R.id.webv_cankao_answer, "field 'webv_cankao_answer'");
    target.llTitle = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'"), R.id.ll_title, "field 'llTitle'");
    target.llAnliTitle = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_anli_title, "field 'llAnliTitle'"), R.id.ll_anli_title, "field 'llAnliTitle'");
    target.tvAnliTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_anli_title, "field 'tvAnliTitle'"), R.id.tv_anli_title, "field 'tvAnliTitle'");
    target.tvAnliType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_anli_type, "field 'tvAnliType'"), R.id.tv_anli_type, "field 'tvAnliType'");
    target.btvBtv = (BaseTextView) finder.castView((View) finder.findRequiredView(source, R.id.btv_btv, "field 'btvBtv'"), R.id.btv_btv, "field 'btvBtv'");
    // These four fields are typed as plain View, so the lookup result is assigned with no castView
    // check.
    target.write_allbg = (View) finder.findRequiredView(source, R.id.write_allbg, "field 'write_allbg'");
    target.write_view01 = (View) finder.findRequiredView(source, R.id.write_view01, "field 'write_view01'");
    target.write_view02 = (View) finder.findRequiredView(source, R.id.write_view02, "field 'write_view02'");
    target.write_view03 = (View) finder.findRequiredView(source, R.id.write_view03, "field 'write_view03'");
    target.write_tv01 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.write_tv01, "field 'write_tv01'"), R.id.write_tv01, "field 'write_tv01'");
    target.write_tv02 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.write_tv02, "field 'write_tv02'"), R.id.write_tv02, "field 'write_tv02'");
    target.write_tv03 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.write_tv03, "field 'write_tv03'"), R.id.write_tv03, "field 'write_tv03'");
    target.write_tv04 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.write_tv04, "field 'write_tv04'"), R.id.write_tv04, "field 'write_tv04'");
    target.write_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.write_num, "field 'write_num'"), R.id.write_num, "field 'write_num'");
    ((View) finder.findRequiredView(source, R.id.error_fb, "method 'OnClick'")).setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener ignores further clicks on any debounced view until a posted
      // runnable enables them again, so a fast double tap opens feedback only once.
      @Override
      public void doClick(
        View p0
      ) {
        // Both ids lead to the same target method. OnClick switches on the view id, so the view
        // passed must be the one that was clicked.
        target.OnClick(p0);
      }
    });
    ((View) finder.findRequiredView(source, R.id.error_fb2, "method 'OnClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, so the fragment stops holding the destroyed view tree.
   * The listeners set on error_fb and error_fb2 are not removed here.
   */
  @Override
  public void unbind(T target) {
    // After this runs, fragment methods that touch views, such as changeTheme or setTvSize, see
    // null and must only run while a view exists.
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
    target.webv_cankao_copy = null;
    target.tv_copy_analysis = null;
    target.webv_cankao_answer = null;
    target.llTitle = null;
    target.llAnliTitle = null;
    target.tvAnliTitle = null;
    target.tvAnliType = null;
    target.btvBtv = null;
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
