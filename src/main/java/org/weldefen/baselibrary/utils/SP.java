/*
 * Holds preference key names as static strings, with the tag "SP". IS_FIRST, PRIVACY_STATUS and
 * USER_TOKEN are not final, so an assignment changes the key that every later reader uses.
 */
package org.weldefen.baselibrary.utils;

import org.weldefen.baselibrary.BaseUtils;

public class SP extends BaseUtils {
    public static String IS_FIRST = "is_first";
    public static String PRIVACY_STATUS = "privacyStatus";

    public static final String USER_ID="user_id";
    public static final String SEARCH_HISTORY="search_history";
    public static final String SETTING_ENABLE_HONEYCOMB_DATA="SETTING_ENABLE_HONEYCOMB_DATA";
    public static  String USER_TOKEN="user_token_value";
    public static final String USER_INFO ="user_info_bean" ;
    public static final String USER_PUSHTOKEN ="paush_toekn" ;
    public static final String USER_NAME ="user_name" ;
    public static final String UPDATE_LOCATION_INTERVAL ="update_location_interval" ;

    @Override
    protected String setTag() {
        return "SP";
    }
}
