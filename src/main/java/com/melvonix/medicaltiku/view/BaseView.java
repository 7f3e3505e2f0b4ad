/*
 * Progress-dialog and error callbacks shared by the view interfaces that extend this one.
 */
package com.melvonix.medicaltiku.view;

public interface BaseView {

    void showProgressDialog();

    void hideProgressDialog();

    void showError(String message);
}
