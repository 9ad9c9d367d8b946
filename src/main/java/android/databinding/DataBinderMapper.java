/*
 * Resolves Android data-binding lookups for this app's layouts through three independent tables,
 * written as two switches and one array. getLayoutId turns a view tag of the form
 * "layout/<name>_0" into the matching R.layout id. getDataBinder turns such an id plus a view into
 * the generated binding by calling that binding class's static bind method. A caller holding only
 * a tag can chain the two: an unknown tag gives 0, which then gives null. convertBrIdToString
 * separately maps a small integer binding-variable id to its name through the InnerBrLookup array,
 * and there is no mutable instance state, so calls need no particular order.
 */
package android.databinding;

import android.view.View;

import com.app.buyi.R;
import com.app.buyi.databinding.ActivityAboutBinding;
import com.app.buyi.databinding.ActivityAddCommunityBinding;
import com.app.buyi.databinding.ActivityCommunityDetailBinding;
import com.app.buyi.databinding.ActivityCommunityDynamicBinding;
import com.app.buyi.databinding.ActivityContactsBinding;
import com.app.buyi.databinding.ActivityConversationBinding;
import com.app.buyi.databinding.ActivityEvalutionBinding;
import com.app.buyi.databinding.ActivityFriendInfoBinding;
import com.app.buyi.databinding.ActivityGroupInfoBinding;
import com.app.buyi.databinding.ActivityJoinEventBinding;
import com.app.buyi.databinding.ActivityLoginBinding;
import com.app.buyi.databinding.ActivityMainBinding;
import com.app.buyi.databinding.ActivityMyRecordBinding;
import com.app.buyi.databinding.ActivityPlayNumberBinding;
import com.app.buyi.databinding.ActivityQrCodeBinding;
import com.app.buyi.databinding.ActivityQrcodeScanBinding;
import com.app.buyi.databinding.ActivitySetHeaderBinding;
import com.app.buyi.databinding.ActivitySettingBinding;
import com.app.buyi.databinding.ActivitySureOrderBinding;
import com.app.buyi.databinding.ActivityUpdateInfoBinding;
import com.app.buyi.databinding.ActivityWalletBalanceBinding;
import com.app.buyi.databinding.ActivityWalletDetailsBinding;
import com.app.buyi.databinding.ActivityWebBinding;
import com.app.buyi.databinding.AddFriendDialogBinding;
import com.app.buyi.databinding.CustomDialogBinding;
import com.app.buyi.databinding.DeleteMiDialogBinding;
import com.app.buyi.databinding.DeleteOrtherDialogBinding;
import com.app.buyi.databinding.EvalutionFloatViewBinding;
import com.app.buyi.databinding.FragmentBaseBinding;
import com.app.buyi.databinding.FragmentHomeBinding;
import com.app.buyi.databinding.FragmentMineBinding;
import com.app.buyi.databinding.ImgDialogBinding;
import com.app.buyi.databinding.ItemCommentInfoBinding;
import com.app.buyi.databinding.ItemCustomDialogBinding;
import com.app.buyi.databinding.ItemDefaultHeaderBinding;
import com.app.buyi.databinding.ItemEvalutionPlayerBinding;
import com.app.buyi.databinding.ItemEvalutionTypeBinding;
import com.app.buyi.databinding.ItemHomeIntroductionBinding;
import com.app.buyi.databinding.ItemLikeinfoBinding;
import com.app.buyi.databinding.ItemRecordBinding;
import com.app.buyi.databinding.ItemRecordPlayerBinding;
import com.app.buyi.databinding.ItemWalletDetailsBinding;
import com.app.buyi.databinding.LayoutBaseBinding;
import com.app.buyi.databinding.LayoutBottomBinding;
import com.app.buyi.databinding.LayoutCommunityDynamicItemBinding;
import com.app.buyi.databinding.LayoutCommunityFragmentBinding;
import com.app.buyi.databinding.LayoutCommunityHeaderBinding;
import com.app.buyi.databinding.LayoutCommunityItemBinding;
import com.app.buyi.databinding.LayoutContactsItemBinding;
import com.app.buyi.databinding.LayoutContentBinding;
import com.app.buyi.databinding.LayoutConversionMainFragmentBinding;
import com.app.buyi.databinding.LayoutCustomEditTextBinding;
import com.app.buyi.databinding.LayoutCustomTextViewBinding;
import com.app.buyi.databinding.LayoutGroupMenberItemBinding;
import com.app.buyi.databinding.LayoutMessageFragmentBinding;
import com.app.buyi.databinding.ShowBigImgBinding;

/**
 * Package-private and stateless: every method reads only its arguments, the R.layout constants and
 * the static name array, so one instance can serve any number of lookups.
 */
class DataBinderMapper {
  /**
   * Declared as a static final int initialised with a literal, so it is a compile-time constant
   * that other classes in this package can read without an instance.
   */
  final static int TARGET_MIN_SDK = 14;

  /**
   * Takes no arguments and sets nothing, since the class keeps no per-instance data.
   */
  public DataBinderMapper() {
  }

  /**
   * Dispatches on the layout id alone and returns whatever the matching binding class's static
   * bind method returns. The view and component are passed to it unchanged; for example,
   * R.layout.activity_login routes to ActivityLoginBinding.bind(view, component). Nothing here
   * checks that the view was actually inflated from the layout the id names, so keeping the two
   * consistent is left to the caller.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Case labels must be constant expressions, so this switch relies on every R.layout field it
    // uses being a compile-time constant. Each case returns, so no case falls through to the next.
    switch(layoutId) {
      // Cases follow the alphabetical order of the layout names, like the import list. That order
      // has no effect on the result, because each id appears once and Java rejects duplicate case
      // labels.
      case  R.layout.activity_about: {
        return ActivityAboutBinding.bind(view, component);
      }
      case  R.layout.activity_add_community: {
        return ActivityAddCommunityBinding.bind(view, component);
      }
      case  R.layout.activity_community_detail: {
        return ActivityCommunityDetailBinding.bind(view, component);
      }
      case  R.layout.activity_community_dynamic: {
        return ActivityCommunityDynamicBinding.bind(view, component);
      }
      case  R.layout.activity_contacts: {
        return ActivityContactsBinding.bind(view, component);
      }
      case  R.layout.activity_conversation: {
        return ActivityConversationBinding.bind(view, component);
      }
      case  R.layout.activity_evalution: {
        return ActivityEvalutionBinding.bind(view, component);
      }
      case  R.layout.activity_friend_info: {
        return ActivityFriendInfoBinding.bind(view, component);
      }
      case  R.layout.activity_group_info: {
        return ActivityGroupInfoBinding.bind(view, component);
      }
      case  R.layout.activity_join_event: {
        return ActivityJoinEventBinding.bind(view, component);
      }
      case  R.layout.activity_login: {
        return ActivityLoginBinding.bind(view, component);
      }
      case  R.layout.activity_main: {
        return ActivityMainBinding.bind(view, component);
      }
      case  R.layout.activity_my_record: {
        return ActivityMyRecordBinding.bind(view, component);
      }
      case  R.layout.activity_play_number: {
        return ActivityPlayNumberBinding.bind(view, component);
      }
      case  R.layout.activity_qr_code: {
        return ActivityQrCodeBinding.bind(view, component);
      }
      case  R.layout.activity_qrcode_scan: {
        return ActivityQrcodeScanBinding.bind(view, component);
      }
      case  R.layout.activity_set_header: {
        return ActivitySetHeaderBinding.bind(view, component);
      }
      case  R.layout.activity_setting: {
        return ActivitySettingBinding.bind(view, component);
      }
      case  R.layout.activity_sure_order: {
        return ActivitySureOrderBinding.bind(view, component);
      }
      case  R.layout.activity_update_info: {
        return ActivityUpdateInfoBinding.bind(view, component);
      }
      case  R.layout.activity_wallet_balance: {
        return ActivityWalletBalanceBinding.bind(view, component);
      }
      case  R.layout.activity_wallet_details: {
        return ActivityWalletDetailsBinding.bind(view, component);
      }
      case  R.layout.activity_web: {
        return ActivityWebBinding.bind(view, component);
      }
      case  R.layout.add_friend_dialog: {
        return AddFriendDialogBinding.bind(view, component);
      }
      case  R.layout.custom_dialog: {
        return CustomDialogBinding.bind(view, component);
      }
      case  R.layout.delete_mi_dialog: {
        return DeleteMiDialogBinding.bind(view, component);
      }
      case  R.layout.delete_orther_dialog: {
        return DeleteOrtherDialogBinding.bind(view, component);
      }
      case  R.layout.evalution_float_view: {
        return EvalutionFloatViewBinding.bind(view, component);
      }
      case  R.layout.fragment_base: {
        return FragmentBaseBinding.bind(view, component);
      }
      case  R.layout.fragment_home: {
        return FragmentHomeBinding.bind(view, component);
      }
      case  R.layout.fragment_mine: {
        return FragmentMineBinding.bind(view, component);
      }
      case  R.layout.img_dialog: {
        return ImgDialogBinding.bind(view, component);
      }
      case  R.layout.item_comment_info: {
        return ItemCommentInfoBinding.bind(view, component);
      }
      case  R.layout.item_custom_dialog: {
        return ItemCustomDialogBinding.bind(view, component);
      }
      case  R.layout.item_default_header: {
        return ItemDefaultHeaderBinding.bind(view, component);
      }
      case  R.layout.item_evalution_player: {
        return ItemEvalutionPlayerBinding.bind(view, component);
      }
      case  R.layout.item_evalution_type: {
        return ItemEvalutionTypeBinding.bind(view, component);
      }
      case  R.layout.item_home_introduction: {
        return ItemHomeIntroductionBinding.bind(view, component);
      }
      case  R.layout.item_likeinfo: {
        return ItemLikeinfoBinding.bind(view, component);
      }
      case  R.layout.item_record: {
        return ItemRecordBinding.bind(view, component);
      }
      case  R.layout.item_record_player: {
        return ItemRecordPlayerBinding.bind(view, component);
      }
      case  R.layout.item_wallet_details: {
        return ItemWalletDetailsBinding.bind(view, component);
      }
      case  R.layout.layout_base: {
        return LayoutBaseBinding.bind(view, component);
      }
      case  R.layout.layout_bottom: {
        return LayoutBottomBinding.bind(view, component);
      }
      case  R.layout.layout_community_dynamic_item: {
        return LayoutCommunityDynamicItemBinding.bind(view, component);
      }
      case  R.layout.layout_community_fragment: {
        return LayoutCommunityFragmentBinding.bind(view, component);
      }
      case  R.layout.layout_community_header: {
        return LayoutCommunityHeaderBinding.bind(view, component);
      }
      case  R.layout.layout_community_item: {
        return LayoutCommunityItemBinding.bind(view, component);
      }
      case  R.layout.layout_contacts_item: {
        return LayoutContactsItemBinding.bind(view, component);
      }
      case  R.layout.layout_content: {
        return LayoutContentBinding.bind(view, component);
      }
      case  R.layout.layout_conversion_main_fragment: {
        return LayoutConversionMainFragmentBinding.bind(view, component);
      }
      case  R.layout.layout_custom_edit_text: {
        return LayoutCustomEditTextBinding.bind(view, component);
      }
      case  R.layout.layout_custom_text_view: {
        return LayoutCustomTextViewBinding.bind(view, component);
      }
      case  R.layout.layout_group_menber_item: {
        return LayoutGroupMenberItemBinding.bind(view, component);
      }
      case  R.layout.layout_message_fragment: {
        return LayoutMessageFragmentBinding.bind(view, component);
      }
      // Last mapped layout. Adding a layout to the table means adding a case here, a matching tag
      // case in getLayoutId, and the import for its binding class.
      case  R.layout.show_big_img: {
        return ShowBigImgBinding.bind(view, component);
      }
    }
    // Reached for any id with no case above, including the 0 that getLayoutId returns for a null
    // or unrecognised tag, so the caller gets null rather than an exception.
    return null;
  }

  /**
   * Overload for a binding spread over several root views. The arguments are ignored and every
   * call returns null, so none of this app's layouts is resolved through this path.
   */
  ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int internalId) {
    return null;
  }

  /**
   * Implements string matching by hand. tag.hashCode() selects a case in one jump, and the equals
   * call inside that case confirms the exact text, because different strings can share a hash
   * code. A confirmed match returns the layout id, while a failed equals reaches the break and
   * falls through to return 0. For example, "layout/activity_main_0" lands in case 423753077 and,
   * passing equals, yields R.layout.activity_main.
   */
  int getLayoutId(String tag) {
    // Needed because calling hashCode on a null tag would throw NullPointerException. A null tag
    // is reported as 0, the same value as an unrecognised tag.
    if (tag == null) {
      return 0;
    }
    // Computed once and then switched on, so each call costs one hash plus at most one equals,
    // however many layouts are listed.
    final int code = tag.hashCode();
    switch(code) {
      // Every case has the same shape: the equals test sits in its own block and a break follows
      // it. A hash collision with some other string therefore leaves the switch instead of falling
      // into the next case's comparison.
      case 58804293: {
        // Every tag compared here is "layout/" plus the layout name plus "_0". A tag with a
        // different prefix or suffix, such as "layout/delete_orther_dialog_1", matches no listed
        // tag and yields 0.
        if(tag.equals("layout/delete_orther_dialog_0")) {
          return R.layout.delete_orther_dialog;
        }
      }
      break;
      case -1417552876: {
        if(tag.equals("layout/activity_qrcode_scan_0")) {
          return R.layout.activity_qrcode_scan;
        }
      }
      break;
      case 423753077: {
        if(tag.equals("layout/activity_main_0")) {
          return R.layout.activity_main;
        }
      }
      break;
      case -1025575830: {
        if(tag.equals("layout/activity_update_info_0")) {
          return R.layout.activity_update_info;
        }
      }
      break;
      case -1402000072: {
        if(tag.equals("layout/activity_wallet_details_0")) {
          return R.layout.activity_wallet_details;
        }
      }
      break;
      case -978359506: {
        if(tag.equals("layout/fragment_mine_0")) {
          return R.layout.fragment_mine;
        }
      }
      break;
      case -1639551398: {
        if(tag.equals("layout/activity_web_0")) {
          return R.layout.activity_web;
        }
      }
      break;
      case 801416890: {
        if(tag.equals("layout/img_dialog_0")) {
          return R.layout.img_dialog;
        }
      }
      break;
      case -1300519380: {
        if(tag.equals("layout/fragment_base_0")) {
          return R.layout.fragment_base;
        }
      }
      break;
      case 173796740: {
        if(tag.equals("layout/item_evalution_type_0")) {
          return R.layout.item_evalution_type;
        }
      }
      break;
      case 76596927: {
        if(tag.equals("layout/activity_conversation_0")) {
          return R.layout.activity_conversation;
        }
      }
      break;
      case -161453704: {
        if(tag.equals("layout/show_big_img_0")) {
          return R.layout.show_big_img;
        }
      }
      break;
      case -271977457: {
        if(tag.equals("layout/activity_contacts_0")) {
          return R.layout.activity_contacts;
        }
      }
      break;
      case -1287142659: {
        if(tag.equals("layout/item_likeinfo_0")) {
          return R.layout.item_likeinfo;
        }
      }
      break;
      case 2070268203: {
        if(tag.equals("layout/item_evalution_player_0")) {
          return R.layout.item_evalution_player;
        }
      }
      break;
      case -934490414: {
        if(tag.equals("layout/layout_base_0")) {
          return R.layout.layout_base;
        }
      }
      break;
      case -444199072: {
        if(tag.equals("layout/activity_sure_order_0")) {
          return R.layout.activity_sure_order;
        }
      }
      break;
      case 855519418: {
        if(tag.equals("layout/activity_play_number_0")) {
          return R.layout.activity_play_number;
        }
      }
      break;
      case -1194379894: {
        if(tag.equals("layout/activity_my_record_0")) {
          return R.layout.activity_my_record;
        }
      }
      break;
      case 1985531738: {
        if(tag.equals("layout/layout_content_0")) {
          return R.layout.layout_content;
        }
      }
      break;
      case 2017020361: {
        if(tag.equals("layout/layout_message_fragment_0")) {
          return R.layout.layout_message_fragment;
        }
      }
      break;
      case 1030875986: {
        if(tag.equals("layout/activity_wallet_balance_0")) {
          return R.layout.activity_wallet_balance;
        }
      }
      break;
      case -1096791855: {
        if(tag.equals("layout/activity_add_community_0")) {
          return R.layout.activity_add_community;
        }
      }
      break;
      case -1115993926: {
        if(tag.equals("layout/fragment_home_0")) {
          return R.layout.fragment_home;
        }
      }
      break;
      case 1942231814: {
        if(tag.equals("layout/item_comment_info_0")) {
          return R.layout.item_comment_info;
        }
      }
      break;
      case 1495232243: {
        if(tag.equals("layout/activity_evalution_0")) {
          return R.layout.activity_evalution;
        }
      }
      break;
      case -1330226955: {
        if(tag.equals("layout/activity_friend_info_0")) {
          return R.layout.activity_friend_info;
        }
      }
      break;
      case 361333027: {
        if(tag.equals("layout/activity_community_detail_0")) {
          return R.layout.activity_community_detail;
        }
      }
      break;
      case -813953108: {
        if(tag.equals("layout/layout_bottom_0")) {
          return R.layout.layout_bottom;
        }
      }
      break;
      case -2043008220: {
        if(tag.equals("layout/layout_community_header_0")) {
          return R.layout.layout_community_header;
        }
      }
      break;
      case -2019849302: {
        if(tag.equals("layout/layout_community_item_0")) {
          return R.layout.layout_community_item;
        }
      }
      break;
      case -1774265581: {
        if(tag.equals("layout/activity_about_0")) {
          return R.layout.activity_about;
        }
      }
      break;
      case -1691580989: {
        if(tag.equals("layout/item_default_header_0")) {
          return R.layout.item_default_header;
        }
      }
      break;
      case -1504841532: {
        if(tag.equals("layout/item_home_introduction_0")) {
          return R.layout.item_home_introduction;
        }
      }
      break;
      case -1398886442: {
        if(tag.equals("layout/activity_setting_0")) {
          return R.layout.activity_setting;
        }
      }
      break;
      case -1233829970: {
        if(tag.equals("layout/layout_conversion_main_fragment_0")) {
          return R.layout.layout_conversion_main_fragment;
        }
      }
      break;
      case -1229106871: {
        if(tag.equals("layout/item_record_0")) {
          return R.layout.item_record;
        }
      }
      break;
      case -1197128767: {
        if(tag.equals("layout/activity_join_event_0")) {
          return R.layout.activity_join_event;
        }
      }
      break;
      case -1162817366: {
        if(tag.equals("layout/activity_group_info_0")) {
          return R.layout.activity_group_info;
        }
      }
      break;
      case -1049383776: {
        if(tag.equals("layout/item_custom_dialog_0")) {
          return R.layout.item_custom_dialog;
        }
      }
      break;
      case -896062038: {
        if(tag.equals("layout/layout_community_dynamic_item_0")) {
          return R.layout.layout_community_dynamic_item;
        }
      }
      break;
      case -869185238: {
        if(tag.equals("layout/layout_custom_text_view_0")) {
          return R.layout.layout_custom_text_view;
        }
      }
      break;
      case -770495264: {
        if(tag.equals("layout/layout_contacts_item_0")) {
          return R.layout.layout_contacts_item;
        }
      }
      break;
      case -237232145: {
        if(tag.equals("layout/activity_login_0")) {
          return R.layout.activity_login;
        }
      }
      break;
      case 556496368: {
        if(tag.equals("layout/evalution_float_view_0")) {
          return R.layout.evalution_float_view;
        }
      }
      break;
      case 564195106: {
        if(tag.equals("layout/custom_dialog_0")) {
          return R.layout.custom_dialog;
        }
      }
      break;
      case 720164007: {
        if(tag.equals("layout/layout_community_fragment_0")) {
          return R.layout.layout_community_fragment;
        }
      }
      break;
      case 890734765: {
        if(tag.equals("layout/delete_mi_dialog_0")) {
          return R.layout.delete_mi_dialog;
        }
      }
      break;
      case 1458557969: {
        if(tag.equals("layout/activity_qr_code_0")) {
          return R.layout.activity_qr_code;
        }
      }
      break;
      case 1557966266: {
        if(tag.equals("layout/layout_group_menber_item_0")) {
          return R.layout.layout_group_menber_item;
        }
      }
      break;
      case 1709511476: {
        if(tag.equals("layout/item_wallet_details_0")) {
          return R.layout.item_wallet_details;
        }
      }
      break;
      case 1758697847: {
        if(tag.equals("layout/add_friend_dialog_0")) {
          return R.layout.add_friend_dialog;
        }
      }
      break;
      case 1793418805: {
        if(tag.equals("layout/layout_custom_edit_text_0")) {
          return R.layout.layout_custom_edit_text;
        }
      }
      break;
      case 2081412847: {
        if(tag.equals("layout/activity_community_dynamic_0")) {
          return R.layout.activity_community_dynamic;
        }
      }
      break;
      case 2127979289: {
        if(tag.equals("layout/item_record_player_0")) {
          return R.layout.item_record_player;
        }
      }
      break;
      case 2132610118: {
        if(tag.equals("layout/activity_set_header_0")) {
          return R.layout.activity_set_header;
        }
      }
      break;
    }
    // Fallback for tags that are not null but match no case. Android never uses 0 as a resource
    // id, so this value cannot be mistaken for a real layout.
    return 0;
  }

  /**
   * Converts a binding-variable id into its name by using the id directly as an index into
   * InnerBrLookup.sKeys. The range check turns a negative or too-large id into null instead of an
   * ArrayIndexOutOfBoundsException. With the current three entries, 0 gives "_all", 1 gives
   * "number", 2 gives "userInfo", and 3 or -1 gives null.
   */
  String convertBrIdToString(int localId) {
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
      return InnerBrLookup.sKeys[localId];
    }
    return null;
  }

  /**
   * Static nested holder for the name table. It is initialised on the first access to sKeys, which
   * in this class happens only inside convertBrIdToString, so the array is built no earlier than
   * that first call.
   */
  private static class InnerBrLookup {
    /**
     * An entry's position is its id, so the order of the entries is the mapping itself. Inserting
     * a name anywhere but the end shifts every later id by one, and the array's length sets the
     * range that convertBrIdToString accepts.
     */
    static String[] sKeys = new String[] {
        "_all"
            ,"number"
            ,"userInfo"
    };
  }
}
