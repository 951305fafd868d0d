/*
 * Callbacks for listing SocialMedia entries, showing toasts and error toasts, controlling a
 * progress dialog, and receiving an id-value map.
 */
package com.vallenix.customerRobat.view;

import com.vallenix.customerRobat.model.classes.SocialMedia;
import com.vallenix.customerRobat.model.classes.clsIDValues;

import java.util.HashMap;
import java.util.List;

public interface ActSocialMediaMvpView {
  void showDialogProgress();
  void DissmissDialogPrg();
  void showLstSocialMedia(List<SocialMedia>lstSocial);
  void showToastError(String txtTitr,String txtMessage);
  void showToast(String txtMsj);
  /**
   * Takes one Integer-keyed clsIDValues map, where most sibling interfaces here take two.
   */
  void setHashVal(HashMap<Integer, clsIDValues> hashIDValues);
}
