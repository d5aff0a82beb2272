/*
 * Resolves Android data-binding layout resource ids and root-view tags into concrete binding
 * objects for 62 layouts. A lookup starts in getDataBinder, which turns the resource id into a
 * dense code from 1 to 62 through layoutIdCodes. That code picks one of two factory methods, and
 * the factory checks the view's tag string before it builds the matching binding class.
 * getLayoutId runs the reverse lookup from a tag string to a resource id through
 * InnerLayoutIdLookup, and convertBrIdToString reads from InnerBrLookup. All lookup tables are
 * static, filled once during class initialisation and only read afterwards, so every instance
 * shares them.
 */
package com.branovik;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branovik.databinding.ActivityAboutBindingImpl;
import com.branovik.databinding.ActivityAreaBindingImpl;
import com.branovik.databinding.ActivityBasicNaviBindingImpl;
import com.branovik.databinding.ActivityChangeCityBindingImpl;
import com.branovik.databinding.ActivityConstainerBindingImpl;
import com.branovik.databinding.ActivityContentBindingImpl;
import com.branovik.databinding.ActivityDashangBindingImpl;
import com.branovik.databinding.ActivityFavoriteBindingImpl;
import com.branovik.databinding.ActivityFeedbackBindingImpl;
import com.branovik.databinding.ActivityHomeCompanyBindingImpl;
import com.branovik.databinding.ActivityHomeCompanyFavoriteBindingImpl;
import com.branovik.databinding.ActivityLaunchBindingImpl;
import com.branovik.databinding.ActivityLineBindingImpl;
import com.branovik.databinding.ActivityMainBindingImpl;
import com.branovik.databinding.ActivityOfflineMap2BindingImpl;
import com.branovik.databinding.ActivityOfflineMapBindingImpl;
import com.branovik.databinding.ActivityPanoramaBindingImpl;
import com.branovik.databinding.ActivityPanoramaListBindingImpl;
import com.branovik.databinding.ActivityPayBindingImpl;
import com.branovik.databinding.ActivityPrivacyBindingImpl;
import com.branovik.databinding.ActivityRadarBindingImpl;
import com.branovik.databinding.ActivityRouteBindingImpl;
import com.branovik.databinding.ActivityRouteBusBindingImpl;
import com.branovik.databinding.ActivityScenicWebviewBindingImpl;
import com.branovik.databinding.ActivitySearchAddressBindingImpl;
import com.branovik.databinding.ActivitySearchBindingImpl;
import com.branovik.databinding.ActivitySearchStreetBindingImpl;
import com.branovik.databinding.ActivitySelectLntBindingImpl;
import com.branovik.databinding.ActivitySelectPoiBindingImpl;
import com.branovik.databinding.ActivitySettingBindingImpl;
import com.branovik.databinding.ActivityShareBindingImpl;
import com.branovik.databinding.ActivityWebBindingImpl;
import com.branovik.databinding.BottomSettingBindingImpl;
import com.branovik.databinding.BottomSheetBusBindingImpl;
import com.branovik.databinding.BottomSheetNavigationBindingImpl;
import com.branovik.databinding.BottomToolBindingImpl;
import com.branovik.databinding.CpuwebfragBindingImpl;
import com.branovik.databinding.FragmentAltitudeBindingImpl;
import com.branovik.databinding.FragmentBusBindingImpl;
import com.branovik.databinding.FragmentCompassBindingImpl;
import com.branovik.databinding.FragmentGpsSpeedBindingImpl;
import com.branovik.databinding.FragmentGradienterBindingImpl;
import com.branovik.databinding.FragmentLntSelecteBindingImpl;
import com.branovik.databinding.FragmentMagneticBindingImpl;
import com.branovik.databinding.FragmentMap2BindingImpl;
import com.branovik.databinding.FragmentMapBindingImpl;
import com.branovik.databinding.FragmentMapRouteBindingImpl;
import com.branovik.databinding.FragmentMineBindingImpl;
import com.branovik.databinding.FragmentNearBindingImpl;
import com.branovik.databinding.FragmentNearSearchBindingImpl;
import com.branovik.databinding.FragmentPoiDetailBindingImpl;
import com.branovik.databinding.FragmentPoiSelecteBindingImpl;
import com.branovik.databinding.FragmentRadar2BindingImpl;
import com.branovik.databinding.FragmentRadarBindingImpl;
import com.branovik.databinding.FragmentRouteHistoryBindingImpl;
import com.branovik.databinding.FragmentScenicListBindingImpl;
import com.branovik.databinding.FragmentScenicTabBindingImpl;
import com.branovik.databinding.FragmentSearchBindingImpl;
import com.branovik.databinding.FragmentToolBindingImpl;
import com.branovik.databinding.FragmentWorldBindingImpl;
import com.branovik.databinding.ViewHeaderBindingImpl;
import com.branovik.databinding.ViewTopbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for the layouts of this module. It holds no instance state, and every method reads only
 * the static tables declared below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps each R.layout id to a dense code from 1 to 62, and that code is the case label used in
   * createBindingFirst and createBindingSecond. SparseIntArray.get returns 0 for a missing key, so
   * 0 is kept free and means that this mapper does not handle the layout. The capacity of 62
   * matches the number of puts below.
   */
  private static final SparseIntArray layoutIdCodes = new SparseIntArray(62);

  static {
    // Codes run from 1 upward with no gaps, and each one must equal the case number that builds
    // the matching binding. For example, activity_about is stored as 1, and case 1 in
    // createBindingFirst builds ActivityAboutBindingImpl. Renumbering a line here without changing
    // its case would create the wrong binding class or throw on a valid tag.
    layoutIdCodes.put(R.layout.activity_about, 1);
    layoutIdCodes.put(R.layout.activity_area, 2);
    layoutIdCodes.put(R.layout.activity_basic_navi, 3);
    layoutIdCodes.put(R.layout.activity_change_city, 4);
    layoutIdCodes.put(R.layout.activity_constainer, 5);
    layoutIdCodes.put(R.layout.activity_content, 6);
    layoutIdCodes.put(R.layout.activity_dashang, 7);
    layoutIdCodes.put(R.layout.activity_favorite, 8);
    layoutIdCodes.put(R.layout.activity_feedback, 9);
    layoutIdCodes.put(R.layout.activity_home_company, 10);
    layoutIdCodes.put(R.layout.activity_home_company_favorite, 11);
    layoutIdCodes.put(R.layout.activity_launch, 12);
    layoutIdCodes.put(R.layout.activity_line, 13);
    layoutIdCodes.put(R.layout.activity_main, 14);
    // offline_map takes 15 and offline_map2 takes 16, and the cases in createBindingFirst use the
    // same two numbers. The names differ only by a suffix, so the tag string alone tells the two
    // bindings apart.
    layoutIdCodes.put(R.layout.activity_offline_map, 15);
    layoutIdCodes.put(R.layout.activity_offline_map2, 16);
    layoutIdCodes.put(R.layout.activity_panorama, 17);
    layoutIdCodes.put(R.layout.activity_panorama_list, 18);
    layoutIdCodes.put(R.layout.activity_pay, 19);
    layoutIdCodes.put(R.layout.activity_privacy, 20);
    layoutIdCodes.put(R.layout.activity_radar, 21);
    layoutIdCodes.put(R.layout.activity_route, 22);
    layoutIdCodes.put(R.layout.activity_route_bus, 23);
    layoutIdCodes.put(R.layout.activity_scenic_webview, 24);
    layoutIdCodes.put(R.layout.activity_search, 25);
    layoutIdCodes.put(R.layout.activity_search_address, 26);
    layoutIdCodes.put(R.layout.activity_search_street, 27);
    layoutIdCodes.put(R.layout.activity_select_lnt, 28);
    layoutIdCodes.put(R.layout.activity_select_poi, 29);
    layoutIdCodes.put(R.layout.activity_setting, 30);
    layoutIdCodes.put(R.layout.activity_share, 31);
    layoutIdCodes.put(R.layout.activity_web, 32);
    // Codes from 33 onward belong to layouts that are not prefixed with activity_. They still
    // share the same sequence of numbers, because dispatch in getDataBinder depends only on the
    // number.
    layoutIdCodes.put(R.layout.bottom_setting, 33);
    layoutIdCodes.put(R.layout.bottom_sheet_bus, 34);
    layoutIdCodes.put(R.layout.bottom_sheet_navigation, 35);
    layoutIdCodes.put(R.layout.bottom_tool, 36);
    layoutIdCodes.put(R.layout.cpuwebfrag, 37);
    layoutIdCodes.put(R.layout.fragment_altitude, 38);
    layoutIdCodes.put(R.layout.fragment_bus, 39);
    layoutIdCodes.put(R.layout.fragment_compass, 40);
    layoutIdCodes.put(R.layout.fragment_gps_speed, 41);
    layoutIdCodes.put(R.layout.fragment_gradienter, 42);
    layoutIdCodes.put(R.layout.fragment_lnt_selecte, 43);
    layoutIdCodes.put(R.layout.fragment_magnetic, 44);
    // fragment_map, fragment_map2 and fragment_map_route take 45, 46 and 47, and the cases in
    // createBindingFirst use the same numbers in the same order.
    layoutIdCodes.put(R.layout.fragment_map, 45);
    layoutIdCodes.put(R.layout.fragment_map2, 46);
    layoutIdCodes.put(R.layout.fragment_map_route, 47);
    layoutIdCodes.put(R.layout.fragment_mine, 48);
    layoutIdCodes.put(R.layout.fragment_near, 49);
    // Code 50 is the last one served by createBindingFirst. It sits exactly on the group boundary,
    // since (50 - 1) / 50 = 0.
    layoutIdCodes.put(R.layout.fragment_near_search, 50);
    // Code 51 is the first one served by createBindingSecond, since (51 - 1) / 50 = 1.
    layoutIdCodes.put(R.layout.fragment_poi_detail, 51);
    layoutIdCodes.put(R.layout.fragment_poi_selecte, 52);
    layoutIdCodes.put(R.layout.fragment_radar, 53);
    layoutIdCodes.put(R.layout.fragment_radar2, 54);
    layoutIdCodes.put(R.layout.fragment_route_history, 55);
    layoutIdCodes.put(R.layout.fragment_scenic_list, 56);
    layoutIdCodes.put(R.layout.fragment_scenic_tab, 57);
    layoutIdCodes.put(R.layout.fragment_search, 58);
    layoutIdCodes.put(R.layout.fragment_tool, 59);
    layoutIdCodes.put(R.layout.fragment_world, 60);
    layoutIdCodes.put(R.layout.view_header, 61);
    // Code 62 is the highest in use. A new layout would need code 63, a matching case in
    // createBindingSecond and an entry in InnerLayoutIdLookup, or lookups would return null or 0
    // for it.
    layoutIdCodes.put(R.layout.view_topbar, 62);
  }

  /**
   * Builds the binding for a single root view. The layout id is turned into its code, the view's
   * tag is read, and the code is routed to the factory that owns its group of 50. If the layout id
   * is unknown, the method returns null without touching the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Reads the code for this layout. A layout id that is not in the table yields 0 here rather
    // than an exception.
    int localizedLayoutId = layoutIdCodes.get(layoutId);
    // Only codes of 1 or more are handled here. The 0 that comes back for an unknown layout falls
    // straight through to return null.
    if(localizedLayoutId > 0) {
      // The tag on the root view is what the factories compare against the expected layout tag
      // string. It is read once and passed down, so the factories never need to read it again.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag cannot be checked. The method fails here with
        // a RuntimeException instead of building an unchecked binding.
        throw new RuntimeException("view must have a tag");
      }
      // Bindings are created in groups of 50 layouts per method.
      switch((localizedLayoutId-1) / 50) {
        // The group number is (code - 1) / 50 using integer division. Code 1 gives 0 / 50 = 0,
        // code 50 gives 49 / 50 = 0, and codes 51 and 62 give 1, so group 0 uses
        // createBindingFirst and group 1 uses createBindingSecond. With at most 62 codes, no other
        // group value can occur.
        case 0: {
          return createBindingFirst(bindingComponent, view, localizedLayoutId, tag);
        }
        case 1: {
          return createBindingSecond(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the layout id is not in layoutIdCodes. The null result tells the caller that
    // this mapper has no binding for the id.
    return null;
  }

  /**
   * Handles codes 1 to 50. Each case compares the tag with one fixed string of the form
   * layout/<name>_0 and builds that layout's binding from the component and view on a match. On a
   * mismatch it throws IllegalArgumentException naming the layout and the tag it received. The
   * string literal is the receiver of equals, so a tag that is not a String simply fails to match
   * rather than causing a ClassCastException.
   */
  private final ViewDataBinding createBindingFirst(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case 1: {
        // For example, a view inflated from activity_about must carry exactly this tag string. Any
        // other value, including one for a different layout, reaches the throw below.
        if ("layout/activity_about_0".equals(tag)) {
          return new ActivityAboutBindingImpl(bindingComponent, view);
        }
        // The message includes the received tag, which makes a layout/tag mix-up visible in the
        // stack trace.
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_area_0".equals(tag)) {
          return new ActivityAreaBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_area is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_basic_navi_0".equals(tag)) {
          return new ActivityBasicNaviBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_basic_navi is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_change_city_0".equals(tag)) {
          return new ActivityChangeCityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_city is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_constainer_0".equals(tag)) {
          return new ActivityConstainerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_constainer is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/activity_content_0".equals(tag)) {
          return new ActivityContentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_content is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/activity_dashang_0".equals(tag)) {
          return new ActivityDashangBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_dashang is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/activity_favorite_0".equals(tag)) {
          return new ActivityFavoriteBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_favorite is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/activity_feedback_0".equals(tag)) {
          return new ActivityFeedbackBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/activity_home_company_0".equals(tag)) {
          return new ActivityHomeCompanyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_company is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/activity_home_company_favorite_0".equals(tag)) {
          return new ActivityHomeCompanyFavoriteBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_company_favorite is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/activity_launch_0".equals(tag)) {
          return new ActivityLaunchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_launch is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/activity_line_0".equals(tag)) {
          return new ActivityLineBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_line is invalid. Received: " + tag);
      }
      case 14: {
        // Code 14 is activity_main. The same pattern of checking the tag and then constructing the
        // binding repeats unchanged for every case.
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/activity_offline_map_0".equals(tag)) {
          return new ActivityOfflineMapBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_offline_map is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/activity_offline_map2_0".equals(tag)) {
          return new ActivityOfflineMap2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_offline_map2 is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/activity_panorama_0".equals(tag)) {
          return new ActivityPanoramaBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_panorama is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/activity_panorama_list_0".equals(tag)) {
          return new ActivityPanoramaListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_panorama_list is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/activity_pay_0".equals(tag)) {
          return new ActivityPayBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_pay is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/activity_privacy_0".equals(tag)) {
          return new ActivityPrivacyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/activity_radar_0".equals(tag)) {
          return new ActivityRadarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_radar is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/activity_route_0".equals(tag)) {
          return new ActivityRouteBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_route is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/activity_route_bus_0".equals(tag)) {
          return new ActivityRouteBusBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_route_bus is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/activity_scenic_webview_0".equals(tag)) {
          return new ActivityScenicWebviewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_scenic_webview is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/activity_search_0".equals(tag)) {
          return new ActivitySearchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/activity_search_address_0".equals(tag)) {
          return new ActivitySearchAddressBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_address is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/activity_search_street_0".equals(tag)) {
          return new ActivitySearchStreetBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_street is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/activity_select_lnt_0".equals(tag)) {
          return new ActivitySelectLntBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_lnt is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/activity_select_poi_0".equals(tag)) {
          return new ActivitySelectPoiBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_poi is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/activity_share_0".equals(tag)) {
          return new ActivityShareBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/activity_web_0".equals(tag)) {
          return new ActivityWebBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/bottom_setting_0".equals(tag)) {
          return new BottomSettingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_setting is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/bottom_sheet_bus_0".equals(tag)) {
          return new BottomSheetBusBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_bus is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/bottom_sheet_navigation_0".equals(tag)) {
          return new BottomSheetNavigationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_navigation is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/bottom_tool_0".equals(tag)) {
          return new BottomToolBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_tool is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/cpuwebfrag_0".equals(tag)) {
          return new CpuwebfragBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cpuwebfrag is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/fragment_altitude_0".equals(tag)) {
          return new FragmentAltitudeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_altitude is invalid. Received: " + tag);
      }
      case 39: {
        // Code 39 is fragment_bus. It is a separate binding class from BottomSheetBusBindingImpl
        // at code 34, and the tag string is what keeps the two apart.
        if ("layout/fragment_bus_0".equals(tag)) {
          return new FragmentBusBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bus is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/fragment_compass_0".equals(tag)) {
          return new FragmentCompassBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_compass is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/fragment_gps_speed_0".equals(tag)) {
          return new FragmentGpsSpeedBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gps_speed is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/fragment_gradienter_0".equals(tag)) {
          return new FragmentGradienterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gradienter is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/fragment_lnt_selecte_0".equals(tag)) {
          return new FragmentLntSelecteBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lnt_selecte is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/fragment_magnetic_0".equals(tag)) {
          return new FragmentMagneticBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_magnetic is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/fragment_map_0".equals(tag)) {
          return new FragmentMapBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_map is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/fragment_map2_0".equals(tag)) {
          return new FragmentMap2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_map2 is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/fragment_map_route_0".equals(tag)) {
          return new FragmentMapRouteBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_map_route is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/fragment_near_0".equals(tag)) {
          return new FragmentNearBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_near is invalid. Received: " + tag);
      }
      case 50: {
        // Code 50 is the last case in this method, and it matches the boundary entry in
        // layoutIdCodes.
        if ("layout/fragment_near_search_0".equals(tag)) {
          return new FragmentNearSearchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_near_search is invalid. Received: " + tag);
      }
    }
    // Reached only for a code outside 1 to 50. getDataBinder never passes such a code to this
    // method, because of its group arithmetic.
    return null;
  }

  /**
   * Handles codes 51 to 62 with the same check-then-construct pattern as createBindingFirst.
   * Splitting the cases across two methods keeps each switch at 50 entries or fewer.
   */
  private final ViewDataBinding createBindingSecond(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case 51: {
        // Code 51 is fragment_poi_detail, the first layout in the second group.
        if ("layout/fragment_poi_detail_0".equals(tag)) {
          return new FragmentPoiDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_poi_detail is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/fragment_poi_selecte_0".equals(tag)) {
          return new FragmentPoiSelecteBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_poi_selecte is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/fragment_radar_0".equals(tag)) {
          return new FragmentRadarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_radar is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/fragment_radar2_0".equals(tag)) {
          return new FragmentRadar2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_radar2 is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/fragment_route_history_0".equals(tag)) {
          return new FragmentRouteHistoryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_route_history is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/fragment_scenic_list_0".equals(tag)) {
          return new FragmentScenicListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scenic_list is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/fragment_scenic_tab_0".equals(tag)) {
          return new FragmentScenicTabBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scenic_tab is invalid. Received: " + tag);
      }
      case 58: {
        if ("layout/fragment_search_0".equals(tag)) {
          return new FragmentSearchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/fragment_tool_0".equals(tag)) {
          return new FragmentToolBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tool is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/fragment_world_0".equals(tag)) {
          return new FragmentWorldBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_world is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout/view_header_0".equals(tag)) {
          return new ViewHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_header is invalid. Received: " + tag);
      }
      case 62: {
        // Code 62 is view_topbar, the last code in layoutIdCodes.
        if ("layout/view_topbar_0".equals(tag)) {
          return new ViewTopbarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_topbar is invalid. Received: " + tag);
      }
    }
    // Reached only for a code outside 51 to 62, which the dispatch in getDataBinder never sends
    // here.
    return null;
  }

  /**
   * Variant for layouts that have several root views. It returns null for a null or empty array.
   * For a known layout, it throws if the first view has no tag. Every path that does not throw
   * returns null, so no binding is built through this method for any layout listed here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Guarding the array before use keeps views[0] below from throwing a NullPointerException or
    // an index exception.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same lookup as in the single-view method. An unknown layout yields 0 and skips the tag
    // check.
    int localizedLayoutId = layoutIdCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a view tag to its R.layout id. Both a null tag and an unknown tag give 0.
   * For example, the tag for activity_main gives R.layout.activity_main, while any string missing
   * from InnerLayoutIdLookup gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts a null key, so checking for null first makes sure that a null tag always
    // maps to 0.
    if (tag == null) {
      return 0;
    }
    // get returns null when the tag is absent, and the next line turns that into 0 instead of
    // letting the Integer unboxing throw.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name for a binding-resource id in InnerBrLookup. Only id 0 has an entry and maps
   * to _all. SparseArray.get returns null for any other id, and that null is returned unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers this one relies on. The list holds a single entry, the base adapters
   * mapper from the androidx data binding library, so its bindings are reachable alongside the
   * ones listed here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the one mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class, so the table is built only on first access to sKeys. Java class initialisation
   * runs this static block once, under the JVM's initialisation lock.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only entry, so convertBrIdToString returns a non-null value only for 0.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Maps tag strings to R.layout ids for getLayoutId. It holds the same 62 layouts as
   * layoutIdCodes, and each key must be exactly the string that createBindingFirst or
   * createBindingSecond compares against. If the two disagree, a tag could resolve to a layout id
   * whose binding factory then rejects it. The table is built only when getLayoutId first touches
   * it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(62);

    static {

      // Keys follow the layout/<name>_0 pattern used in the factory cases. For example, this key
      // maps to R.layout.activity_about, which layoutIdCodes in turn maps to code 1.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_area_0", R.layout.activity_area);
      sKeys.put("layout/activity_basic_navi_0", R.layout.activity_basic_navi);
      sKeys.put("layout/activity_change_city_0", R.layout.activity_change_city);
      sKeys.put("layout/activity_constainer_0", R.layout.activity_constainer);
      sKeys.put("layout/activity_content_0", R.layout.activity_content);
      sKeys.put("layout/activity_dashang_0", R.layout.activity_dashang);
      sKeys.put("layout/activity_favorite_0", R.layout.activity_favorite);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_home_company_0", R.layout.activity_home_company);
      sKeys.put("layout/activity_home_company_favorite_0", R.layout.activity_home_company_favorite);
      sKeys.put("layout/activity_launch_0", R.layout.activity_launch);
      sKeys.put("layout/activity_line_0", R.layout.activity_line);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_offline_map_0", R.layout.activity_offline_map);
      sKeys.put("layout/activity_offline_map2_0", R.layout.activity_offline_map2);
      sKeys.put("layout/activity_panorama_0", R.layout.activity_panorama);
      sKeys.put("layout/activity_panorama_list_0", R.layout.activity_panorama_list);
      sKeys.put("layout/activity_pay_0", R.layout.activity_pay);
      sKeys.put("layout/activity_privacy_0", R.layout.activity_privacy);
      sKeys.put("layout/activity_radar_0", R.layout.activity_radar);
      sKeys.put("layout/activity_route_0", R.layout.activity_route);
      sKeys.put("layout/activity_route_bus_0", R.layout.activity_route_bus);
      sKeys.put("layout/activity_scenic_webview_0", R.layout.activity_scenic_webview);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_search_address_0", R.layout.activity_search_address);
      sKeys.put("layout/activity_search_street_0", R.layout.activity_search_street);
      sKeys.put("layout/activity_select_lnt_0", R.layout.activity_select_lnt);
      sKeys.put("layout/activity_select_poi_0", R.layout.activity_select_poi);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_share_0", R.layout.activity_share);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/bottom_setting_0", R.layout.bottom_setting);
      sKeys.put("layout/bottom_sheet_bus_0", R.layout.bottom_sheet_bus);
      sKeys.put("layout/bottom_sheet_navigation_0", R.layout.bottom_sheet_navigation);
      sKeys.put("layout/bottom_tool_0", R.layout.bottom_tool);
      sKeys.put("layout/cpuwebfrag_0", R.layout.cpuwebfrag);
      sKeys.put("layout/fragment_altitude_0", R.layout.fragment_altitude);
      sKeys.put("layout/fragment_bus_0", R.layout.fragment_bus);
      sKeys.put("layout/fragment_compass_0", R.layout.fragment_compass);
      sKeys.put("layout/fragment_gps_speed_0", R.layout.fragment_gps_speed);
      sKeys.put("layout/fragment_gradienter_0", R.layout.fragment_gradienter);
      sKeys.put("layout/fragment_lnt_selecte_0", R.layout.fragment_lnt_selecte);
      sKeys.put("layout/fragment_magnetic_0", R.layout.fragment_magnetic);
      sKeys.put("layout/fragment_map_0", R.layout.fragment_map);
      sKeys.put("layout/fragment_map2_0", R.layout.fragment_map2);
      sKeys.put("layout/fragment_map_route_0", R.layout.fragment_map_route);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_near_0", R.layout.fragment_near);
      sKeys.put("layout/fragment_near_search_0", R.layout.fragment_near_search);
      // This key maps to R.layout.fragment_poi_detail, which layoutIdCodes gives code 51, so it is
      // served by createBindingSecond.
      sKeys.put("layout/fragment_poi_detail_0", R.layout.fragment_poi_detail);
      sKeys.put("layout/fragment_poi_selecte_0", R.layout.fragment_poi_selecte);
      sKeys.put("layout/fragment_radar_0", R.layout.fragment_radar);
      sKeys.put("layout/fragment_radar2_0", R.layout.fragment_radar2);
      sKeys.put("layout/fragment_route_history_0", R.layout.fragment_route_history);
      sKeys.put("layout/fragment_scenic_list_0", R.layout.fragment_scenic_list);
      sKeys.put("layout/fragment_scenic_tab_0", R.layout.fragment_scenic_tab);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_tool_0", R.layout.fragment_tool);
      sKeys.put("layout/fragment_world_0", R.layout.fragment_world);
      sKeys.put("layout/view_header_0", R.layout.view_header);
      // This is the last of the 62 entries, matching the capacity passed to the HashMap and the
      // highest code in layoutIdCodes.
      sKeys.put("layout/view_topbar_0", R.layout.view_topbar);
    }
  }
}
