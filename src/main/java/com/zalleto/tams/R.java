package com.zalleto.tams;

public final class R {
  private R() {}
  public static final class color {
    private color() {}

    public static int colorPrimary=0x7f060049;

    public static int colorPrimaryDark=0x7f06004a;

    public static int iconBackground=0x7f0600e4;

    public static int splashscreen_background=0x7f0603ce;
  }
  public static final class drawable {
    private drawable() {}

    public static int assets_icons_arrowdown=0x7f0800af;

    public static int assets_icons_arrowup=0x7f0800b0;

    public static int assets_icons_attention=0x7f0800b1;

    public static int assets_icons_barcode=0x7f0800b2;

    public static int assets_icons_barcodescan=0x7f0800b3;

    public static int assets_icons_bin=0x7f0800b4;

    public static int assets_icons_biometric=0x7f0800b5;

    public static int assets_icons_calendar=0x7f0800b6;

    public static int assets_icons_calendaroutlined=0x7f0800b7;

    public static int assets_icons_camera=0x7f0800b8;

    public static int assets_icons_card=0x7f0800b9;

    public static int assets_icons_check=0x7f0800ba;

    public static int assets_icons_chevronleft=0x7f0800bb;

    public static int assets_icons_chevronright=0x7f0800bc;

    public static int assets_icons_clock=0x7f0800bd;

    public static int assets_icons_close=0x7f0800be;

    public static int assets_icons_cross=0x7f0800bf;

    public static int assets_icons_delete=0x7f0800c0;

    public static int assets_icons_document=0x7f0800c1;

    public static int assets_icons_download=0x7f0800c2;

    public static int assets_icons_filter=0x7f0800c3;

    public static int assets_icons_fire=0x7f0800c4;

    public static int assets_icons_folder=0x7f0800c5;

    public static int assets_icons_lightning=0x7f0800c6;

    public static int assets_icons_location=0x7f0800c7;

    public static int assets_icons_lock=0x7f0800c8;

    public static int assets_icons_logout=0x7f0800c9;

    public static int assets_icons_longarrowup=0x7f0800ca;

    public static int assets_icons_map=0x7f0800cb;

    public static int assets_icons_max=0x7f0800cc;

    public static int assets_icons_medicalcross=0x7f0800cd;

    public static int assets_icons_message=0x7f0800ce;

    public static int assets_icons_navigation=0x7f0800cf;

    public static int assets_icons_person=0x7f0800d0;

    public static int assets_icons_phone=0x7f0800d1;

    public static int assets_icons_refresh=0x7f0800d2;

    public static int assets_icons_resetsettings=0x7f0800d3;

    public static int assets_icons_ruble=0x7f0800d4;

    public static int assets_icons_rublel=0x7f0800d5;

    public static int assets_icons_scan=0x7f0800d6;

    public static int assets_icons_search=0x7f0800d7;

    public static int assets_icons_secure=0x7f0800d8;

    public static int assets_icons_settings=0x7f0800d9;

    public static int assets_icons_smile=0x7f0800da;

    public static int assets_icons_smilewhite=0x7f0800db;

    public static int assets_icons_staple=0x7f0800dc;

    public static int assets_icons_star=0x7f0800dd;

    public static int assets_icons_statistics=0x7f0800de;

    public static int assets_icons_support=0x7f0800df;

    public static int assets_icons_swapvert=0x7f0800e0;

    public static int assets_icons_tasks=0x7f0800e1;

    public static int assets_icons_telegram=0x7f0800e2;

    public static int assets_icons_transport=0x7f0800e3;

    public static int assets_icons_trashcan=0x7f0800e4;

    public static int assets_icons_undo=0x7f0800e5;

    public static int assets_icons_visibility=0x7f0800e6;

    public static int assets_icons_visibilityoff=0x7f0800e7;

    public static int assets_images_adaptiveicon=0x7f0800e8;

    public static int assets_images_logo=0x7f0800e9;

    public static int ic_launcher_background=0x7f08019f;

    public static int node_modules_exporouter_assets_arrow_down=0x7f080235;

    public static int node_modules_exporouter_assets_error=0x7f080236;

    public static int node_modules_exporouter_assets_file=0x7f080237;

    public static int node_modules_exporouter_assets_forward=0x7f080238;

    public static int node_modules_exporouter_assets_pkg=0x7f080239;

    public static int node_modules_exporouter_assets_sitemap=0x7f08023a;

    public static int node_modules_exporouter_assets_unmatched=0x7f08023b;

    public static int node_modules_reactnativecalendars_src_calendar_img_next=0x7f08023c;

    public static int node_modules_reactnativecalendars_src_calendar_img_previous=0x7f08023d;

    public static int node_modules_reactnativecalendars_src_img_down=0x7f08023e;

    public static int node_modules_reactnativecalendars_src_img_up=0x7f08023f;

    public static int node_modules_reactnavigation_elements_lib_module_assets_backicon=0x7f080240;

    public static int node_modules_reactnavigation_elements_lib_module_assets_backiconmask=0x7f080241;

    public static int node_modules_reactnavigation_elements_lib_module_assets_clearicon=0x7f080242;

    public static int node_modules_reactnavigation_elements_lib_module_assets_closeicon=0x7f080243;

    public static int node_modules_reactnavigation_elements_lib_module_assets_searchicon=0x7f080244;

    public static int notification_icon=0x7f08024c;

    public static int rn_edit_text_material=0x7f080259;

    public static int splashscreen_logo=0x7f08025b;
  }
  public static final class font {
    private font() {}

    public static int noto_sans_black=0x7f090000;

    public static int noto_sans_black_italic=0x7f090001;

    public static int noto_sans_bold=0x7f090002;

    public static int noto_sans_bold_italic=0x7f090003;

    public static int noto_sans_extra_bold=0x7f090004;

    public static int noto_sans_extra_bold_italic=0x7f090005;

    public static int noto_sans_extra_light=0x7f090006;

    public static int noto_sans_extra_light_italic=0x7f090007;

    public static int noto_sans_italic=0x7f090008;

    public static int noto_sans_light=0x7f090009;

    public static int noto_sans_light_italic=0x7f09000a;

    public static int noto_sans_medium=0x7f09000b;

    public static int noto_sans_medium_italic=0x7f09000c;

    public static int noto_sans_regular=0x7f09000d;

    public static int noto_sans_semi_bold=0x7f09000e;

    public static int noto_sans_semi_bold_italic=0x7f09000f;

    public static int noto_sans_thin=0x7f090010;

    public static int noto_sans_thin_italic=0x7f090011;

    public static int xml_noto_sans=0x7f090013;
  }
  public static final class integer {
    private integer() {}

    public static int react_native_dev_server_port=0x7f0b0046;
  }
  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher=0x7f100000;

    public static int ic_launcher_foreground=0x7f100001;

    public static int ic_launcher_round=0x7f100002;
  }
  public static final class raw {
    private raw() {}

    public static int assets_audio_pass=0x7f120000;

    public static int assets_audio_reject=0x7f120001;

    public static int assets_audio_same=0x7f120002;

    public static int keep=0x7f12000b;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_antdesign=0x7f12000d;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_entypo=0x7f12000e;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_evilicons=0x7f12000f;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_feather=0x7f120010;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome=0x7f120011;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome5_brands=0x7f120012;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome5_regular=0x7f120013;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome5_solid=0x7f120014;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome6_brands=0x7f120015;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome6_regular=0x7f120016;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome6_solid=0x7f120017;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontisto=0x7f120018;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_foundation=0x7f120019;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_ionicons=0x7f12001a;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_materialcommunityicons=0x7f12001b;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_materialicons=0x7f12001c;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_octicons=0x7f12001d;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_simplelineicons=0x7f12001e;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_zocial=0x7f12001f;
  }
  public static final class string {
    private string() {}

    public static int app_name=0x7f130020;

    public static int com_google_firebase_crashlytics_mapping_file_id=0x7f130053;

    public static int com_google_firebase_crashlytics_version_control_info=0x7f130054;

    public static int expo_splash_screen_resize_mode=0x7f1300cd;

    public static int expo_splash_screen_status_bar_translucent=0x7f1300ce;

    public static int expo_system_ui_user_interface_style=0x7f1300cf;

    public static int gcm_defaultSenderId=0x7f1300de;

    public static int google_api_key=0x7f1300e2;

    public static int google_app_id=0x7f1300e3;

    public static int google_crash_reporting_api_key=0x7f1300e4;

    public static int google_storage_bucket=0x7f1300e5;

    public static int project_id=0x7f130172;

    public static int react_native_dev_server_ip=0x7f130179;
  }
  public static final class style {
    private style() {}

    public static int AppTheme=0x7f14000d;

    public static int CustomTheme_T2G=0x7f14012e;

    public static int Theme_App_SplashScreen=0x7f14025e;
  }
  public static final class xml {
    private xml() {}

    public static int network_security_config=0x7f160006;
  }
}
