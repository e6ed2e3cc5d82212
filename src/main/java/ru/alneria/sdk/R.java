package ru.alneria.sdk;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static int dgis_cameraBearing = 0x7f0401bd;

        public static int dgis_cameraTargetLat = 0x7f0401be;

        public static int dgis_cameraTargetLng = 0x7f0401bf;

        public static int dgis_cameraTilt = 0x7f0401c0;

        public static int dgis_cameraZoom = 0x7f0401c1;

        public static int dgis_copyrightInsetsSides = 0x7f0401c2;

        public static int dgis_fontIconSizeMultiplier = 0x7f0401c3;

        public static int dgis_pageSize = 0x7f0401c4;

        public static int dgis_renderMode = 0x7f0401c5;

        public static int dgis_searchIconTint = 0x7f0401c6;

        public static int dgis_searchInputActiveTextColor = 0x7f0401c7;

        public static int dgis_searchInputInactiveTextColor = 0x7f0401c8;

        public static int dgis_searchInputTextSize = 0x7f0401c9;

        public static int dgis_searchPrimaryBackgroundColor = 0x7f0401ca;

        public static int dgis_searchResultAddressTextSize = 0x7f0401cb;

        public static int dgis_searchResultDistanceTextSize = 0x7f0401cc;

        public static int dgis_searchResultTitleTextSize = 0x7f0401cd;

        public static int dgis_searchSecondaryBackgroundColor = 0x7f0401ce;

        public static int dgis_searchTheme = 0x7f0401cf;

        public static int dgis_searchType = 0x7f0401d0;

        public static int dgis_sortingType = 0x7f0401d1;

        public static int dgis_styleAsset = 0x7f0401d2;

        public static int dgis_suggestorType = 0x7f0401d3;

        public static int dgis_theme = 0x7f0401d4;
    }

    public static final class color {
        private color() {}

        public static int dgis_black_20=0x7f060095;
        public static int dgis_black_40=0x7f060096;
        public static int dgis_black_60=0x7f060097;
        public static int dgis_black_white=0x7f060098;
        public static int dgis_blue=0x7f060099;
        public static int dgis_card=0x7f06009a;
        public static int dgis_card_action_button_background=0x7f06009b;
        public static int dgis_card_bullet_separator=0x7f06009c;
        public static int dgis_card_elevated=0x7f06009d;
        public static int dgis_card_icon=0x7f06009e;
        public static int dgis_card_icon_dimmed=0x7f06009f;
        public static int dgis_card_overlay=0x7f0600a0;
        public static int dgis_card_pressed=0x7f0600a1;
        public static int dgis_card_text=0x7f0600a2;
        public static int dgis_card_text_accented=0x7f0600a3;
        public static int dgis_card_text_dimmed=0x7f0600a4;
        public static int dgis_edit_text_line=0x7f0600a5;
        public static int dgis_error=0x7f0600a6;
        public static int dgis_indoor_mark=0x7f0600a7;
        public static int dgis_map_control_background=0x7f0600a8;
        public static int dgis_map_control_background_normal=0x7f0600a9;
        public static int dgis_map_control_background_pressed=0x7f0600aa;
        public static int dgis_map_control_background_transparent=0x7f0600ab;
        public static int dgis_map_control_foreground=0x7f0600ac;
        public static int dgis_map_control_foreground_disabled=0x7f0600ad;
        public static int dgis_map_control_foreground_normal=0x7f0600ae;
        public static int dgis_map_control_overlay=0x7f0600af;
        public static int dgis_map_control_text=0x7f0600b0;
        public static int dgis_map_control_text_accented=0x7f0600b1;
        public static int dgis_on_secondary=0x7f0600b2;
        public static int dgis_on_secondary_dimmed=0x7f0600b3;
        public static int dgis_primary=0x7f0600b4;
        public static int dgis_secondary=0x7f0600b5;
        public static int dgis_traffic_green=0x7f0600b6;
        public static int dgis_traffic_red=0x7f0600b7;
        public static int dgis_traffic_yellow=0x7f0600b8;
        public static int dgis_white_20=0x7f0600b9;
    }

    public static final class drawable {
        private drawable() {}

        public static int dgis_add_road_event_lane_background=0x7f080111;
        public static int dgis_background_rounded_8dp=0x7f080112;
        public static int dgis_card_handle=0x7f080113;
        public static int dgis_compass=0x7f080114;
        public static int dgis_empty_horizontal_divider_16dp=0x7f080115;
        public static int dgis_first_subway_car=0x7f080116;
        public static int dgis_follow_direction=0x7f080117;
        public static int dgis_ic_2gis=0x7f080118;
        public static int dgis_ic_check=0x7f080119;
        public static int dgis_ic_close=0x7f08011a;
        public static int dgis_ic_dislike=0x7f08011b;
        public static int dgis_ic_done=0x7f08011c;
        public static int dgis_ic_like=0x7f08011d;
        public static int dgis_ic_photo=0x7f08011e;
        public static int dgis_ic_road_event_marker_accident=0x7f08011f;
        public static int dgis_ic_road_event_marker_camera=0x7f080120;
        public static int dgis_ic_road_event_marker_comment=0x7f080121;
        public static int dgis_ic_road_event_marker_other=0x7f080122;
        public static int dgis_ic_road_event_marker_restriction=0x7f080123;
        public static int dgis_ic_road_event_marker_works=0x7f080124;
        public static int dgis_ic_road_event_type_accident=0x7f080125;
        public static int dgis_ic_road_event_type_camera=0x7f080126;
        public static int dgis_ic_road_event_type_comment=0x7f080127;
        public static int dgis_ic_road_event_type_other=0x7f080128;
        public static int dgis_ic_road_event_type_restriction=0x7f080129;
        public static int dgis_ic_road_event_type_works=0x7f08012a;
        public static int dgis_ic_search=0x7f08012b;
        public static int dgis_ic_urbi=0x7f08012c;
        public static int dgis_indoor_control_background=0x7f08012d;
        public static int dgis_indoor_control_fade=0x7f08012e;
        public static int dgis_indoor_control_mark=0x7f08012f;
        public static int dgis_my_location=0x7f080130;
        public static int dgis_round_button_background=0x7f080131;
        public static int dgis_route_event_action_count_background=0x7f080132;
        public static int dgis_route_event_action_divider=0x7f080133;
        public static int dgis_search_cancel_ic=0x7f080134;
        public static int dgis_search_input_background=0x7f080135;
        public static int dgis_subway_car=0x7f080136;
        public static int dgis_traffic_circle=0x7f080137;
        public static int dgis_traffic_icon=0x7f080138;
        public static int dgis_traffic_loading_indicator=0x7f080139;
        public static int dgis_zoom_in=0x7f08013a;
        public static int dgis_zoom_out=0x7f08013b;
    }

    public static final class id {
        private id() {}

        public static int cancelButtonImageView=0x7f0a0088;
        public static int dgisAddRoadEventButton=0x7f0a00c4;
        public static int dgisAddRoadEventCardDescription=0x7f0a00c5;
        public static int dgisAddRoadEventCardEventLane0=0x7f0a00c6;
        public static int dgisAddRoadEventCardEventLane1=0x7f0a00c7;
        public static int dgisAddRoadEventCardEventLane2=0x7f0a00c8;
        public static int dgisAddRoadEventCardEventTypeText=0x7f0a00c9;
        public static int dgisAddRoadEventCardEventTypesContainer=0x7f0a00ca;
        public static int dgisAddRoadEventCardLaneText=0x7f0a00cb;
        public static int dgisAddRoadEventCardLanesContainer=0x7f0a00cc;
        public static int dgisAddRoadEventCardSpacer=0x7f0a00cd;
        public static int dgisAddRoadEventMarker=0x7f0a00ce;
        public static int dgisIndoorControl=0x7f0a00cf;
        public static int dgisIndoorControlBottomFade=0x7f0a00d0;
        public static int dgisIndoorControlLevelMark=0x7f0a00d1;
        public static int dgisIndoorControlLevelTextView=0x7f0a00d2;
        public static int dgisIndoorControlLevelsContainer=0x7f0a00d3;
        public static int dgisIndoorControlScrollView=0x7f0a00d4;
        public static int dgisIndoorControlTopFade=0x7f0a00d5;
        public static int dgisRoadEventActionCount=0x7f0a00d6;
        public static int dgisRoadEventActionIcon=0x7f0a00d7;
        public static int dgisRoadEventActionName=0x7f0a00d8;
        public static int dgisRoadEventCardActions=0x7f0a00d9;
        public static int dgisRoadEventCardDescription=0x7f0a00da;
        public static int dgisRoadEventCardLanes=0x7f0a00db;
        public static int dgisRoadEventCardName=0x7f0a00dc;
        public static int dgisRoadEventCardPhotoBackground=0x7f0a00dd;
        public static int dgisRoadEventCardSchedule=0x7f0a00de;
        public static int dgisRoadEventCardTexts=0x7f0a00df;
        public static int dgisRoadEventCardTimestampAndUser=0x7f0a00e0;
        public static int dgisRoadEventPhoto=0x7f0a00e1;
        public static int dgisRoadEventPhotoIcon=0x7f0a00e2;
        public static int dgisTrafficControl=0x7f0a00e3;
        public static int dgisTrafficControlButton=0x7f0a00e4;
        public static int dgisTrafficControlCircle=0x7f0a00e5;
        public static int dgisTrafficControlLoadingIndicator=0x7f0a00e6;
        public static int dgisTrafficControlText=0x7f0a00e7;
        public static int dgis_compass=0x7f0a00e8;
        public static int dgis_my_location=0x7f0a00e9;
        public static int dgis_search_close_button=0x7f0a00ea;
        public static int dgis_search_input_view=0x7f0a00eb;
        public static int dgis_search_loading_indicator=0x7f0a00ec;
        public static int dgis_search_results_view=0x7f0a00ed;
        public static int dgis_zoom_in=0x7f0a00ee;
        public static int dgis_zoom_out=0x7f0a00ef;
        public static int distance=0x7f0a00f8;
        public static int general=0x7f0a0168;
        public static int itemAddressView=0x7f0a0191;
        public static int itemDistanceView=0x7f0a0192;
        public static int itemTitleView=0x7f0a0193;
        public static int ivLogo=0x7f0a0195;
        public static int llTextHolder=0x7f0a01a7;
        public static int online=0x7f0a0210;
        public static int rating=0x7f0a023c;
        public static int relevance=0x7f0a0243;
        public static int route_endpoint=0x7f0a0256;
        public static int searchEditText=0x7f0a0263;
        public static int searchIconImageView=0x7f0a0264;
        public static int surface=0x7f0a029c;
        public static int texture=0x7f0a02ec;
        public static int tvApi=0x7f0a0307;
    }

    public static final class layout {
        private layout() {}

        public static int dgis_add_road_event_button=0x7f0d0033;
        public static int dgis_add_road_event_card=0x7f0d0034;
        public static int dgis_add_road_event_lane=0x7f0d0035;
        public static int dgis_add_road_event_marker=0x7f0d0036;
        public static int dgis_compass_control=0x7f0d0037;
        public static int dgis_copyright_layout=0x7f0d0038;
        public static int dgis_indoor_control=0x7f0d0039;
        public static int dgis_indoor_control_level=0x7f0d003a;
        public static int dgis_my_location_control=0x7f0d003b;
        public static int dgis_road_event_action_button=0x7f0d003c;
        public static int dgis_road_event_card=0x7f0d003d;
        public static int dgis_search_and_suggest_layout=0x7f0d003e;
        public static int dgis_search_input_control=0x7f0d003f;
        public static int dgis_suggest_or_search_item_ltr=0x7f0d0040;
        public static int dgis_suggest_or_search_item_rtl=0x7f0d0041;
        public static int dgis_traffic_control=0x7f0d0042;
        public static int dgis_zoom_control=0x7f0d0043;
    }

    public static final class string {
        private string() {}

        public static int dgis_clean_search_query_icon_description=0x7f13006f;
        public static int dgis_close_search=0x7f130070;
        public static int dgis_formatted_km=0x7f130071;
        public static int dgis_just_now=0x7f130072;
        public static int dgis_remove_road_event=0x7f130073;
        public static int dgis_road_event_comment=0x7f130074;
        public static int dgis_road_event_from=0x7f130075;
        public static int dgis_road_event_type_accident=0x7f130076;
        public static int dgis_road_event_type_camera=0x7f130077;
        public static int dgis_road_event_type_comment=0x7f130078;
        public static int dgis_road_event_type_other=0x7f130079;
        public static int dgis_road_event_type_restriction=0x7f13007a;
        public static int dgis_road_event_type_works=0x7f13007b;
        public static int dgis_road_event_until=0x7f13007c;
        public static int dgis_route_event_left_lane=0x7f13007d;
        public static int dgis_route_event_middle_lane=0x7f13007e;
        public static int dgis_route_event_right_lane=0x7f13007f;
        public static int dgis_search_icon_description=0x7f130080;
        public static int dgis_select_road_event_lane=0x7f130081;
        public static int dgis_send_road_event=0x7f130082;
    }

    public static final class style {
        private style() {}

        public static int DGisTheme_Search=0x7f14012f;
        public static int DGisTheme_Search_Auto=0x7f140130;
        public static int DGisTheme_Search_Dark=0x7f140131;
        public static int DGisTheme_Search_Light=0x7f140132;
    }

    public static final class styleable {
        private styleable() {}

        public static int[] DGisMapView = {
            0x7f0401bd, 0x7f0401be, 0x7f0401bf, 0x7f0401c0,
            0x7f0401c1, 0x7f0401c2, 0x7f0401c3, 0x7f0401c5,
            0x7f0401d2, 0x7f0401d4
        };
        public static int DGisMapView_dgis_cameraBearing = 0;
        public static int DGisMapView_dgis_cameraTargetLat = 1;
        public static int DGisMapView_dgis_cameraTargetLng = 2;
        public static int DGisMapView_dgis_cameraTilt = 3;
        public static int DGisMapView_dgis_cameraZoom = 4;
        public static int DGisMapView_dgis_copyrightInsetsSides = 5;
        public static int DGisMapView_dgis_fontIconSizeMultiplier = 6;
        public static int DGisMapView_dgis_renderMode = 7;
        public static int DGisMapView_dgis_styleAsset = 8;
        public static int DGisMapView_dgis_theme = 9;
        public static int[] DGisSearchLayout = {
            0x7f0401c4, 0x7f0401d0, 0x7f0401d1, 0x7f0401d3
        };
        public static int DGisSearchLayout_dgis_pageSize = 0;
        public static int DGisSearchLayout_dgis_searchType = 1;
        public static int DGisSearchLayout_dgis_sortingType = 2;
        public static int DGisSearchLayout_dgis_suggestorType = 3;
        public static int[] DGisThemeSearch = {
            0x7f0401c6, 0x7f0401c7, 0x7f0401c8, 0x7f0401c9,
            0x7f0401ca, 0x7f0401cb, 0x7f0401cc, 0x7f0401cd,
            0x7f0401ce
        };
        public static int DGisThemeSearch_dgis_searchIconTint = 0;
        public static int DGisThemeSearch_dgis_searchInputActiveTextColor = 1;
        public static int DGisThemeSearch_dgis_searchInputInactiveTextColor = 2;
        public static int DGisThemeSearch_dgis_searchInputTextSize = 3;
        public static int DGisThemeSearch_dgis_searchPrimaryBackgroundColor = 4;
        public static int DGisThemeSearch_dgis_searchResultAddressTextSize = 5;
        public static int DGisThemeSearch_dgis_searchResultDistanceTextSize = 6;
        public static int DGisThemeSearch_dgis_searchResultTitleTextSize = 7;
        public static int DGisThemeSearch_dgis_searchSecondaryBackgroundColor = 8;
        public static int[] DGisThemeSearchEntryPoint = {
            0x7f0401cf
        };
        public static int DGisThemeSearchEntryPoint_dgis_searchTheme = 0;
    }
}
