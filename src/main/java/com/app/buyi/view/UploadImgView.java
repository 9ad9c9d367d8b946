/*
 * Mosby MvpView contract: one callback takes two path strings, another a boolean.
 */
package com.app.buyi.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface UploadImgView extends MvpView {
   void getUploadImgSuccess(String filePath ,String comPressImgPath );

   void getSuccess(boolean success);
}
