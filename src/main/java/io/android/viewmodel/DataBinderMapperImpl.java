/*
 * Turns layout resource ids and view tags into the binding classes of this module's data-binding
 * layouts, and turns variable ids back into names. getDataBinder first translates a resource id
 * into a local code through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view's tag
 * matches the one string expected for that layout before building the binding. getLayoutId runs
 * the other way, from such a tag to the resource id, and convertBrIdToString reads names for the
 * ids declared in BR. The lookup tables are static and filled once in class initializers, so every
 * instance shares them.
 */
package io.android.viewmodel;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import io.android.viewmodel.databinding.DialogBottomBindingImpl;
import io.android.viewmodel.databinding.IncludeBannerViewModelBindingImpl;
import io.android.viewmodel.databinding.IncludeCommonLoadingBindingImpl;
import io.android.viewmodel.databinding.IncludeCoordinatorCollapsingToolbarBindingImpl;
import io.android.viewmodel.databinding.IncludeCoordinatorLayoutAppBarBindingImpl;
import io.android.viewmodel.databinding.IncludeEdittextViewModelBindingImpl;
import io.android.viewmodel.databinding.IncludeHeaderBindingImpl;
import io.android.viewmodel.databinding.IncludeHfRecyclerBindingImpl;
import io.android.viewmodel.databinding.IncludeHfSwipeRecyclerBindingImpl;
import io.android.viewmodel.databinding.IncludeRecyclerBindingImpl;
import io.android.viewmodel.databinding.IncludeResuseViewPagerBindingImpl;
import io.android.viewmodel.databinding.IncludeStubViewModelBindingImpl;
import io.android.viewmodel.databinding.IncludeTabHorizontalLayoutViewModelBindingImpl;
import io.android.viewmodel.databinding.IncludeViewPagerBindingImpl;
import io.android.viewmodel.databinding.IncludeWebViewModelBindingImpl;
import io.android.viewmodel.databinding.ItemHeaderBindingImpl;
import io.android.viewmodel.databinding.ItemImageViewModelBindingImpl;
import io.android.viewmodel.databinding.ItemSampleBindingImpl;
import io.android.viewmodel.databinding.ItemTextViewModelBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the library's DataBinderMapper; this module's own layouts are resolved here, while
 * collectDependencies names the mappers of other modules.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout codes run from 1 to 19 with none at 0, since getDataBinder reads 0 from
   * INTERNAL_LAYOUT_ID_LOOKUP as "not registered here".
   */
  private static final int LAYOUT_DIALOGBOTTOM = 1;

  private static final int LAYOUT_INCLUDEBANNERVIEWMODEL = 2;

  private static final int LAYOUT_INCLUDECOMMONLOADING = 3;

  private static final int LAYOUT_INCLUDECOORDINATORCOLLAPSINGTOOLBAR = 4;

  private static final int LAYOUT_INCLUDECOORDINATORLAYOUTAPPBAR = 5;

  private static final int LAYOUT_INCLUDEEDITTEXTVIEWMODEL = 6;

  private static final int LAYOUT_INCLUDEHEADER = 7;

  private static final int LAYOUT_INCLUDEHFRECYCLER = 8;

  private static final int LAYOUT_INCLUDEHFSWIPERECYCLER = 9;

  private static final int LAYOUT_INCLUDERECYCLER = 10;

  private static final int LAYOUT_INCLUDERESUSEVIEWPAGER = 11;

  private static final int LAYOUT_INCLUDESTUBVIEWMODEL = 12;

  private static final int LAYOUT_INCLUDETABHORIZONTALLAYOUTVIEWMODEL = 13;

  private static final int LAYOUT_INCLUDEVIEWPAGER = 14;

  private static final int LAYOUT_INCLUDEWEBVIEWMODEL = 15;

  private static final int LAYOUT_ITEMHEADER = 16;

  private static final int LAYOUT_ITEMIMAGEVIEWMODEL = 17;

  private static final int LAYOUT_ITEMSAMPLE = 18;

  private static final int LAYOUT_ITEMTEXTVIEWMODEL = 19;

  /**
   * Maps each generated R.layout id to its local code, sized for the 19 entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Every layout listed here also needs a case in getDataBinder and a tag in
    // InnerLayoutIdLookup, or getDataBinder falls through to null and getLayoutId returns 0 for
    // it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom, LAYOUT_DIALOGBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_banner_view_model, LAYOUT_INCLUDEBANNERVIEWMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_common_loading, LAYOUT_INCLUDECOMMONLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_coordinator_collapsing_toolbar, LAYOUT_INCLUDECOORDINATORCOLLAPSINGTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_coordinator_layout_app_bar, LAYOUT_INCLUDECOORDINATORLAYOUTAPPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_edittext_view_model, LAYOUT_INCLUDEEDITTEXTVIEWMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_header, LAYOUT_INCLUDEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_hf_recycler, LAYOUT_INCLUDEHFRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_hf_swipe_recycler, LAYOUT_INCLUDEHFSWIPERECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_recycler, LAYOUT_INCLUDERECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_resuse_view_pager, LAYOUT_INCLUDERESUSEVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_stub_view_model, LAYOUT_INCLUDESTUBVIEWMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_tab_horizontal_layout_view_model, LAYOUT_INCLUDETABHORIZONTALLAYOUTVIEWMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_view_pager, LAYOUT_INCLUDEVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_web_view_model, LAYOUT_INCLUDEWEBVIEWMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_header, LAYOUT_ITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image_view_model, LAYOUT_ITEMIMAGEVIEWMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sample, LAYOUT_ITEMSAMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_text_view_model, LAYOUT_ITEMTEXTVIEWMODEL);
  }

  /**
   * Returns a new list on each call holding the mappers of four other modules, in the order added;
   * no state is kept between calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new io.android.library.DataBinderMapperImpl());
    result.add(new io.android.rxjava.DataBinderMapperImpl());
    result.add(new io.android.vmodel.DataBinderMapperImpl());
    return result;
  }

  /**
   * Reads the name for a BR id from InnerBrLookup; ids 0 to 4 give the names of the matching BR
   * fields, and any other id yields null because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String localizedName = InnerBrLookup.sKeys.get(localId);
    return localizedName;
  }

  /**
   * Builds the binding for a single root view. The layout id is turned into a local code first;
   * ids not registered here come back as 0 from SparseIntArray.get and skip straight to the null
   * return. For a known layout the view's tag must be non-null and equal the exact string for that
   * layout, for example "layout/item_sample_0" for R.layout.item_sample, which yields a new
   * ItemSampleBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be registered here, so views of other
      // layouts may carry any tag or none.
      final Object tag = view.getTag();
      // A known layout whose root view lacks a tag fails with RuntimeException instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares with equals, so the tag must be the same string; a tag from a different
      // layout, such as "layout/include_header_0" on a view passed with R.layout.item_sample,
      // throws IllegalArgumentException quoting the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGBOTTOM: {
          // Calling equals on the literal keeps the comparison from throwing on the tag, although
          // a null tag was already rejected above.
          if("layout/dialog_bottom_0".equals(tag)) {
            return new DialogBottomBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEBANNERVIEWMODEL: {
          if("layout/include_banner_view_model_0".equals(tag)) {
            return new IncludeBannerViewModelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_banner_view_model is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDECOMMONLOADING: {
          if("layout/include_common_loading_0".equals(tag)) {
            return new IncludeCommonLoadingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_common_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDECOORDINATORCOLLAPSINGTOOLBAR: {
          if("layout/include_coordinator_collapsing_toolbar_0".equals(tag)) {
            return new IncludeCoordinatorCollapsingToolbarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_coordinator_collapsing_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDECOORDINATORLAYOUTAPPBAR: {
          if("layout/include_coordinator_layout_app_bar_0".equals(tag)) {
            return new IncludeCoordinatorLayoutAppBarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_coordinator_layout_app_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEEDITTEXTVIEWMODEL: {
          if("layout/include_edittext_view_model_0".equals(tag)) {
            return new IncludeEdittextViewModelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_edittext_view_model is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEHEADER: {
          if("layout/include_header_0".equals(tag)) {
            return new IncludeHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_header is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEHFRECYCLER: {
          if("layout/include_hf_recycler_0".equals(tag)) {
            return new IncludeHfRecyclerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_hf_recycler is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEHFSWIPERECYCLER: {
          if("layout/include_hf_swipe_recycler_0".equals(tag)) {
            return new IncludeHfSwipeRecyclerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_hf_swipe_recycler is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDERECYCLER: {
          if("layout/include_recycler_0".equals(tag)) {
            return new IncludeRecyclerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_recycler is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDERESUSEVIEWPAGER: {
          if("layout/include_resuse_view_pager_0".equals(tag)) {
            return new IncludeResuseViewPagerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_resuse_view_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESTUBVIEWMODEL: {
          if("layout/include_stub_view_model_0".equals(tag)) {
            return new IncludeStubViewModelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_stub_view_model is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETABHORIZONTALLAYOUTVIEWMODEL: {
          if("layout/include_tab_horizontal_layout_view_model_0".equals(tag)) {
            return new IncludeTabHorizontalLayoutViewModelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_tab_horizontal_layout_view_model is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEVIEWPAGER: {
          if("layout/include_view_pager_0".equals(tag)) {
            return new IncludeViewPagerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_view_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEWEBVIEWMODEL: {
          if("layout/include_web_view_model_0".equals(tag)) {
            return new IncludeWebViewModelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_web_view_model is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEADER: {
          if("layout/item_header_0".equals(tag)) {
            return new ItemHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMAGEVIEWMODEL: {
          if("layout/item_image_view_model_0".equals(tag)) {
            return new ItemImageViewModelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_image_view_model is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSAMPLE: {
          if("layout/item_sample_0".equals(tag)) {
            return new ItemSampleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_sample is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEXTVIEWMODEL: {
          if("layout/item_text_view_model_0".equals(tag)) {
            return new ItemTextViewModelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_text_view_model is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id has no local code, since every case in the switch either
    // returns or throws.
    return null;
  }

  /**
   * Handles layouts given as several root views. A null or empty array returns null at once;
   * otherwise only the first view's tag is checked, and only for layouts registered here, which
   * throws when that tag is missing. In every other case, including when the tag is present, the
   * method returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload; unknown ids read as 0 and skip the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The length check above guarantees views[0] exists.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: maps a tag string to its layout resource id, for
   * example "layout/dialog_bottom_0" to R.layout.dialog_bottom. A null tag or one not in the table
   * gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The null check before unboxing is needed because HashMap.get returns null for a missing key,
    // and unboxing null would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Held in a nested class so its table is built by class initialization on the first call to
   * getLayoutId, not when the mapper itself loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings getDataBinder expects and values are the layout resource ids;
     * written once in the static block and only read afterwards.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      sKeys.put("layout/dialog_bottom_0", io.android.viewmodel.R.layout.dialog_bottom);
      sKeys.put("layout/include_banner_view_model_0", io.android.viewmodel.R.layout.include_banner_view_model);
      sKeys.put("layout/include_common_loading_0", io.android.viewmodel.R.layout.include_common_loading);
      sKeys.put("layout/include_coordinator_collapsing_toolbar_0", io.android.viewmodel.R.layout.include_coordinator_collapsing_toolbar);
      sKeys.put("layout/include_coordinator_layout_app_bar_0", io.android.viewmodel.R.layout.include_coordinator_layout_app_bar);
      sKeys.put("layout/include_edittext_view_model_0", io.android.viewmodel.R.layout.include_edittext_view_model);
      sKeys.put("layout/include_header_0", io.android.viewmodel.R.layout.include_header);
      sKeys.put("layout/include_hf_recycler_0", io.android.viewmodel.R.layout.include_hf_recycler);
      sKeys.put("layout/include_hf_swipe_recycler_0", io.android.viewmodel.R.layout.include_hf_swipe_recycler);
      sKeys.put("layout/include_recycler_0", io.android.viewmodel.R.layout.include_recycler);
      sKeys.put("layout/include_resuse_view_pager_0", io.android.viewmodel.R.layout.include_resuse_view_pager);
      sKeys.put("layout/include_stub_view_model_0", io.android.viewmodel.R.layout.include_stub_view_model);
      sKeys.put("layout/include_tab_horizontal_layout_view_model_0", io.android.viewmodel.R.layout.include_tab_horizontal_layout_view_model);
      sKeys.put("layout/include_view_pager_0", io.android.viewmodel.R.layout.include_view_pager);
      sKeys.put("layout/include_web_view_model_0", io.android.viewmodel.R.layout.include_web_view_model);
      sKeys.put("layout/item_header_0", io.android.viewmodel.R.layout.item_header);
      sKeys.put("layout/item_image_view_model_0", io.android.viewmodel.R.layout.item_image_view_model);
      sKeys.put("layout/item_sample_0", io.android.viewmodel.R.layout.item_sample);
      sKeys.put("layout/item_text_view_model_0", io.android.viewmodel.R.layout.item_text_view_model);
    }
  }

  /**
   * Reverse table for BR: keys are the int values of BR's fields and values their names, built on
   * first use by convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // These five entries mirror BR's constants; if BR gains or renumbers a field, this table
      // must follow or convertBrIdToString returns null or a wrong name for it.
      sKeys.put(0, "_all");
      sKeys.put(1, "vh");
      sKeys.put(2, "adapter");
      sKeys.put(3, "data");
      sKeys.put(4, "listener");
    }
  }

}
