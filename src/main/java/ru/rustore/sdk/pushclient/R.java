package ru.rustore.sdk.pushclient;

public final class R {

  private R() {}

  public static final class drawable {

    private drawable() {}

    public static int vkpns_default_notification_icon = 2131231358;
  }

  public static final class string {

    private string() {}

    public static int push_client_common_cancel = 2131951987;
    public static int push_client_common_close = 2131951988;
    public static int push_client_common_not_now = 2131951989;
    public static int push_client_common_ok = 2131951990;
    public static int push_client_default_open_error = 2131951991;
    public static int ru_store_push_client_background_work_unavailable_button = 2131951995;
    public static int ru_store_push_client_background_work_unavailable_text = 2131951996;
    public static int ru_store_push_client_background_work_unavailable_title = 2131951997;
    public static int ru_store_push_client_not_installed_button = 2131951998;
    public static int ru_store_push_client_not_installed_text = 2131951999;
    public static int ru_store_push_client_not_installed_title = 2131952000;
    public static int ru_store_push_client_outdated_button = 2131952001;
    public static int ru_store_push_client_outdated_text = 2131952002;
    public static int ru_store_push_client_outdated_title = 2131952003;
    public static int ru_store_push_client_unknown_feature_text = 2131952004;
    public static int ru_store_push_client_unknown_feature_title = 2131952005;
    public static int ru_store_push_client_user_unauthorized_button = 2131952006;
    public static int ru_store_push_client_user_unauthorized_text = 2131952007;
    public static int ru_store_push_client_user_unauthorized_title = 2131952008;
    public static int vkpns_default_notification_channel_name = 2131952118;
  }
}
