/*
 * Turns a layout resource id plus the tag on that layout's root view into the matching binding
 * object, and answers the reverse lookups the data binding library asks of a mapper. getDataBinder
 * first maps the resource id to a small local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * switches on that constant and checks the view tag against the one expected string before
 * constructing the binding. getLayoutId goes from a tag string back to the resource id through
 * InnerLayoutIdLookup, and convertBrIdToString turns a binding variable id into its name through
 * InnerBrLookup. All three tables are static, filled once in static initializers and only read
 * afterwards, while collectDependencies returns one further mapper for the library's base
 * adapters.
 */
package com.taldevan.smalldata;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taldevan.smalldata.databinding.ActivityAboutBindingImpl;
import com.taldevan.smalldata.databinding.ActivityAccountAlarmBindingImpl;
import com.taldevan.smalldata.databinding.ActivityAuthenticationBindingImpl;
import com.taldevan.smalldata.databinding.ActivityAuthenticationBlackBindingImpl;
import com.taldevan.smalldata.databinding.ActivityBillBookBaseBindingImpl;
import com.taldevan.smalldata.databinding.ActivityBillBookDetailBindingImpl;
import com.taldevan.smalldata.databinding.ActivityBillBookListBindingImpl;
import com.taldevan.smalldata.databinding.ActivityCommonEditBindingImpl;
import com.taldevan.smalldata.databinding.ActivityReceiptBindingImpl;
import com.taldevan.smalldata.databinding.ActivitySettingAlarmBindingImpl;
import com.taldevan.smalldata.databinding.ActivitySettingAppLockBindingImpl;
import com.taldevan.smalldata.databinding.ActivityTradeBaseBindingImpl;
import com.taldevan.smalldata.databinding.ItemBillBookBindingImpl;
import com.taldevan.smalldata.databinding.ItemBillBookCoverBindingImpl;
import com.taldevan.smalldata.databinding.ItemBillBookSimpleBindingImpl;
import com.taldevan.smalldata.databinding.ItemCalculatorInputBindingImpl;
import com.taldevan.smalldata.databinding.ItemChannelLinearBindingImpl;
import com.taldevan.smalldata.databinding.ItemIconTextBindingImpl;
import com.taldevan.smalldata.databinding.ItemReceiptBindingImpl;
import com.taldevan.smalldata.databinding.ItemTradeCardBindingImpl;
import com.taldevan.smalldata.databinding.LayoutBillBookCoverBindingImpl;
import com.taldevan.smalldata.databinding.LayoutTitleSimpleBindingImpl;
import com.taldevan.smalldata.databinding.LayoutTitleSimpleWhiteBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * is left free to mean a layout this mapper does not know.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYAUTHENTICATION = 2;

  private static final int LAYOUT_ACTIVITYAUTHENTICATIONBLACK = 3;

  private static final int LAYOUT_ACTIVITYBILLBOOKBASE = 4;

  private static final int LAYOUT_ACTIVITYBILLBOOKDETAIL = 5;

  private static final int LAYOUT_ACTIVITYBILLBOOKLIST = 6;

  private static final int LAYOUT_ACTIVITYCOMMONEDIT = 7;

  private static final int LAYOUT_ACTIVITYRECEIPT = 8;

  private static final int LAYOUT_ACTIVITYSETTINGALARM = 9;

  private static final int LAYOUT_ACTIVITYSETTINGAPPLOCK = 10;

  private static final int LAYOUT_ACTIVITYTRADEBASE = 11;

  private static final int LAYOUT_ITEMBILLBOOK = 12;

  private static final int LAYOUT_ITEMBILLBOOKCOVER = 13;

  private static final int LAYOUT_ITEMBILLBOOKSIMPLE = 14;

  private static final int LAYOUT_ITEMCALCULATORINPUT = 15;

  private static final int LAYOUT_ITEMCHANNELLINEAR = 16;

  private static final int LAYOUT_ITEMICONTEXT = 17;

  private static final int LAYOUT_ITEMRECEIPT = 18;

  private static final int LAYOUT_ITEMTRADECARD = 19;

  private static final int LAYOUT_LAYOUTBILLBOOKCOVER = 20;

  private static final int LAYOUT_LAYOUTTITLESIMPLE = 21;

  private static final int LAYOUT_LAYOUTTITLESIMPLEWHITE = 22;

  /**
   * This number sits last, out of step with the order of the other layouts; the switch below
   * dispatches by value, so the order of constants, puts and cases never has to agree.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTALARM = 23;

  /**
   * The capacity of 23 matches the number of entries put below, so filling the array does not grow
   * it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    // Each put pairs an R.layout resource id with its local constant; a layout left out here makes
    // getDataBinder return null for it even if a case for it exists below.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_authentication, LAYOUT_ACTIVITYAUTHENTICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_authentication_black, LAYOUT_ACTIVITYAUTHENTICATIONBLACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bill_book_base, LAYOUT_ACTIVITYBILLBOOKBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bill_book_detail, LAYOUT_ACTIVITYBILLBOOKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bill_book_list, LAYOUT_ACTIVITYBILLBOOKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_edit, LAYOUT_ACTIVITYCOMMONEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_receipt, LAYOUT_ACTIVITYRECEIPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_alarm, LAYOUT_ACTIVITYSETTINGALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_app_lock, LAYOUT_ACTIVITYSETTINGAPPLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trade_base, LAYOUT_ACTIVITYTRADEBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bill_book, LAYOUT_ITEMBILLBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bill_book_cover, LAYOUT_ITEMBILLBOOKCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bill_book_simple, LAYOUT_ITEMBILLBOOKSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_calculator_input, LAYOUT_ITEMCALCULATORINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_channel_linear, LAYOUT_ITEMCHANNELLINEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_icon_text, LAYOUT_ITEMICONTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_receipt, LAYOUT_ITEMRECEIPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trade_card, LAYOUT_ITEMTRADECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bill_book_cover, LAYOUT_LAYOUTBILLBOOKCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title_simple, LAYOUT_LAYOUTTITLESIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title_simple_white, LAYOUT_LAYOUTTITLESIMPLEWHITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_alarm, LAYOUT_ACTIVITYACCOUNTALARM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_receipt gives 8 and lands in the LAYOUT_ACTIVITYRECEIPT case; an
    // id never put above gives 0, skips the whole block and ends at the final null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is the only way to confirm the view really came from the layout named by layoutId,
      // so a view without one cannot be checked and fails at once with a RuntimeException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the single tag ending in _0 for its own layout; any other tag, for
      // example one from a different layout passed with this id, throws IllegalArgumentException
      // naming the received tag instead of building a binding over the wrong view tree.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          // equals is called on the string literal, so a tag of any other type simply fails the
          // match and reaches the throw rather than causing a cast error.
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUTHENTICATION: {
          if ("layout/activity_authentication_0".equals(tag)) {
            return new ActivityAuthenticationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_authentication is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUTHENTICATIONBLACK: {
          if ("layout/activity_authentication_black_0".equals(tag)) {
            return new ActivityAuthenticationBlackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_authentication_black is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBILLBOOKBASE: {
          if ("layout/activity_bill_book_base_0".equals(tag)) {
            return new ActivityBillBookBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bill_book_base is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBILLBOOKDETAIL: {
          if ("layout/activity_bill_book_detail_0".equals(tag)) {
            return new ActivityBillBookDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bill_book_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBILLBOOKLIST: {
          if ("layout/activity_bill_book_list_0".equals(tag)) {
            return new ActivityBillBookListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bill_book_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMONEDIT: {
          if ("layout/activity_common_edit_0".equals(tag)) {
            return new ActivityCommonEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_common_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECEIPT: {
          if ("layout/activity_receipt_0".equals(tag)) {
            return new ActivityReceiptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_receipt is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGALARM: {
          if ("layout/activity_setting_alarm_0".equals(tag)) {
            return new ActivitySettingAlarmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_alarm is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGAPPLOCK: {
          if ("layout/activity_setting_app_lock_0".equals(tag)) {
            return new ActivitySettingAppLockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_app_lock is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRADEBASE: {
          if ("layout/activity_trade_base_0".equals(tag)) {
            return new ActivityTradeBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trade_base is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBILLBOOK: {
          if ("layout/item_bill_book_0".equals(tag)) {
            return new ItemBillBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bill_book is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBILLBOOKCOVER: {
          if ("layout/item_bill_book_cover_0".equals(tag)) {
            return new ItemBillBookCoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bill_book_cover is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBILLBOOKSIMPLE: {
          if ("layout/item_bill_book_simple_0".equals(tag)) {
            return new ItemBillBookSimpleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bill_book_simple is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCALCULATORINPUT: {
          if ("layout/item_calculator_input_0".equals(tag)) {
            return new ItemCalculatorInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_calculator_input is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHANNELLINEAR: {
          if ("layout/item_channel_linear_0".equals(tag)) {
            return new ItemChannelLinearBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_channel_linear is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMICONTEXT: {
          if ("layout/item_icon_text_0".equals(tag)) {
            return new ItemIconTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_icon_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECEIPT: {
          if ("layout/item_receipt_0".equals(tag)) {
            return new ItemReceiptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_receipt is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRADECARD: {
          if ("layout/item_trade_card_0".equals(tag)) {
            return new ItemTradeCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_trade_card is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBILLBOOKCOVER: {
          if ("layout/layout_bill_book_cover_0".equals(tag)) {
            return new LayoutBillBookCoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bill_book_cover is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTITLESIMPLE: {
          if ("layout/layout_title_simple_0".equals(tag)) {
            return new LayoutTitleSimpleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_title_simple is invalid. Received: " + tag);
        }
        // This case comes before LAYOUT_LAYOUTTITLESIMPLEWHITE although its constant is larger;
        // since matching is by value, reordering cases has no effect.
        case  LAYOUT_ACTIVITYACCOUNTALARM: {
          if ("layout/activity_account_alarm_0".equals(tag)) {
            return new ActivityAccountAlarmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_alarm is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTITLESIMPLEWHITE: {
          if ("layout/layout_title_simple_white_0".equals(tag)) {
            return new LayoutTitleSimpleWhiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_title_simple_white is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every matched
    // case either returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, which also guarantees views[0] exists
    // further down.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for layouts in the table; there is no
      // switch here, so each path that does not throw ends in the null return.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 is the not-found answer here, the same value an unknown tag produces below.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/item_receipt_0" gives R.layout.item_receipt, while a tag with another
    // suffix such as _1 is absent and gives 0; the null check keeps the unboxing from throwing on
    // a missing key.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0 and 1, so callers receive null for ids
    // this mapper does not name.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance is created on every call; the list is built fresh each time and not kept.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps binding variable ids to names: 0 is the library's "_all" entry standing for every
   * variable, and 1 is vm. Being a nested class, its table is built on first use by
   * convertBrIdToString, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "vm");
    }
  }

  /**
   * Kept in a nested class so this map is filled on the first getLayoutId call rather than when
   * the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 23 matches the number of layout tags below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      // Every key here is the exact tag string the matching getDataBinder case accepts, so a tag
      // resolved to an id here will also pass that case's check; adding a layout means updating
      // this map, INTERNAL_LAYOUT_ID_LOOKUP and the switch together.
      sKeys.put("layout/activity_about_0", com.taldevan.smalldata.R.layout.activity_about);
      sKeys.put("layout/activity_authentication_0", com.taldevan.smalldata.R.layout.activity_authentication);
      sKeys.put("layout/activity_authentication_black_0", com.taldevan.smalldata.R.layout.activity_authentication_black);
      sKeys.put("layout/activity_bill_book_base_0", com.taldevan.smalldata.R.layout.activity_bill_book_base);
      sKeys.put("layout/activity_bill_book_detail_0", com.taldevan.smalldata.R.layout.activity_bill_book_detail);
      sKeys.put("layout/activity_bill_book_list_0", com.taldevan.smalldata.R.layout.activity_bill_book_list);
      sKeys.put("layout/activity_common_edit_0", com.taldevan.smalldata.R.layout.activity_common_edit);
      sKeys.put("layout/activity_receipt_0", com.taldevan.smalldata.R.layout.activity_receipt);
      sKeys.put("layout/activity_setting_alarm_0", com.taldevan.smalldata.R.layout.activity_setting_alarm);
      sKeys.put("layout/activity_setting_app_lock_0", com.taldevan.smalldata.R.layout.activity_setting_app_lock);
      sKeys.put("layout/activity_trade_base_0", com.taldevan.smalldata.R.layout.activity_trade_base);
      sKeys.put("layout/item_bill_book_0", com.taldevan.smalldata.R.layout.item_bill_book);
      sKeys.put("layout/item_bill_book_cover_0", com.taldevan.smalldata.R.layout.item_bill_book_cover);
      sKeys.put("layout/item_bill_book_simple_0", com.taldevan.smalldata.R.layout.item_bill_book_simple);
      sKeys.put("layout/item_calculator_input_0", com.taldevan.smalldata.R.layout.item_calculator_input);
      sKeys.put("layout/item_channel_linear_0", com.taldevan.smalldata.R.layout.item_channel_linear);
      sKeys.put("layout/item_icon_text_0", com.taldevan.smalldata.R.layout.item_icon_text);
      sKeys.put("layout/item_receipt_0", com.taldevan.smalldata.R.layout.item_receipt);
      sKeys.put("layout/item_trade_card_0", com.taldevan.smalldata.R.layout.item_trade_card);
      sKeys.put("layout/layout_bill_book_cover_0", com.taldevan.smalldata.R.layout.layout_bill_book_cover);
      sKeys.put("layout/layout_title_simple_0", com.taldevan.smalldata.R.layout.layout_title_simple);
      sKeys.put("layout/layout_title_simple_white_0", com.taldevan.smalldata.R.layout.layout_title_simple_white);
      sKeys.put("layout/activity_account_alarm_0", com.taldevan.smalldata.R.layout.activity_account_alarm);
    }
  }
}
