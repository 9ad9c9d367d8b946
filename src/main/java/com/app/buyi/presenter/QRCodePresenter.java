/*
 * Empty presenter binding QRCodeView to BasePresenter, adding no requests.
 */
package com.app.buyi.presenter;

import com.app.buyi.view.QRCodeView;

public class QRCodePresenter extends BasePresenter<QRCodeView> {
}
