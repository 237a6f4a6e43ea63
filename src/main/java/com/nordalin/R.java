package com.nordalin;

public final class R {
    public static final class attr {
        /** <p><code>enum</code></p>- **/
        public static final int mapType=0x7f010000;
        /** 
        <p>These are used to setup the initial values of the various
        camera properties.<br/>
        This will be used to initialize the camera position, e.g., zoom.
         <p>Must be <code>float</code> value, 
<br>Or can be a <code>reference</code> to another resource, in the form
 "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
 or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
- **/
        public static final int cameraBearing=0x7f010001;
        /** 
        <p>
<br>Or can be a <code>reference</code> to another resource, in the form
 "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
 or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
- **/
        public static final int cameraTargetLat=0x7f010002;
        /** 
        <p>
<br>Or can be a <code>reference</code> to another resource, in the form
 "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
 or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
- **/
        public static final int cameraTargetLng=0x7f010003;
        /** 
        <p>
<br>Or can be a <code>reference</code> to another resource, in the form
 "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
 or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
- **/
        public static final int cameraTilt=0x7f010004;
        /** 
        <p>
<br>Or can be a <code>reference</code> to another resource, in the form
 "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
 or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
- **/
        public static final int cameraZoom=0x7f010005;
        /** 
        <p>
<br>Or can be a <code>reference</code> to another resource, in the form
 "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
 or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
- **/
        public static final int uiCompass=0x7f010006;
        /** 
        <p>These are used to setup the initial values of the various
        UI properties.<br/>
<br>Or can be a <code>reference</code> to another resource, in the form
 "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
 or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
- **/
        public static final int uiRotateGestures=0x7f010007;
        /** 
        <p>
<br>Or can be a <code>reference</code> to another resource, in the form
 "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
 or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
- **/
        public static final int uiScrollGestures=0x7f010008;
        /** 
        <p>
<br>Or can be a <code>reference</code> to another resource, in the form
 "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
 or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
- **/
        public static final int uiTiltGestures=0x7f010009;
        /** 
        <p>
<br>Or can be a <code>reference</code> to another resource, in the form
 "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
 or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
- **/
        public static final int uiZoomControls=0x7f01000a;
        /** 
        <p>
<br>Or can be a <code>reference</code> to another resource, in the form
 "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
 or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
- **/
        public static final int uiZoomGestures=0x7f01000b;
        /** 
        <p>
<br>Or can be a <code>reference</code> to another resource, in the form
 "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
 or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
- **/
        public static final int useViewLifecycle=0x7f01000c;
        /** 
        <p>
<br>Or can be a <code>reference</code> to another resource, in the form
 "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
 or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
- **/
        public static final int zOrderOnTop=0x7f01000d;
    }
    public static final class color {
        /** Action Bar splitter color 
         <p>Default color of the common_action_bar_splitter.xml drawable.
- **/
        public static final int common_action_bar_splitter=0x7f070009;
        public static final int common_signin_btn_dark_text_default=0x7f070000;
        public static final int common_signin_btn_dark_text_disabled=0x7f070002;
        public static final int common_signin_btn_dark_text_focused=0x7f070003;
        public static final int common_signin_btn_dark_text_pressed=0x7f070001;
        /** Default color of the common_signin_button_default_background.xml drawable.
<br>Must be an integer encoding any 8-digit color value: 0xAARRGGBB
- **/
        public static final int common_signin_btn_default_background=0x7f070008;
        public static final int common_signin_btn_light_text_default=0x7f070004;
        public static final int common_signin_btn_light_text_disabled=0x7f070006;
        public static final int common_signin_btn_light_text_focused=0x7f070007;
        public static final int common_signin_btn_light_text_pressed=0x7f070005;
        /** Default color of the common_signin_button_text_color_dark.xml color state.
- **/
        public static final int common_signin_btn_text_dark=0x7f07000a;
        /** Default color of the common_signin_button_text_color_light.xml color state.
- **/
        public static final int common_signin_btn_text_light=0x7f07000b;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
        /** 
<br>Must be <code>dimension</code> value, 
<br>Or can be a <code>reference</code> to another resource, in the form
 "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
 or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
- **/
        public static final int home_padding=0x7f060002;
        /** 
<br>Must be <code>dimension</code> value, 
<br>Or can be a <code>reference</code> to another resource, in the form
 "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
 or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
- **/
        public static final int home_padding_top=0x7f060003;
        /** 
<br>Must be <code>dimension</code> value, 
<br>Or can be a <code>reference</code> to another resource, in the form
 "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
 or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
- **/
        public static final int home_padding_top_land=0x7f060004;
        /** 
<br>Must be <code>dimension</code> value, 
<br>Or can be a <code>reference</code> to another resource, in the form
 "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
 or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
- **/
        public static final int read_padding=0x7f060005;
        /** 
<br>Must be <code>dimension</code> value, 
<br>Or can be a <code>reference</code> to another resource, in the form
 "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
 or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
- **/
        public static final int form_label=0x7f060006;
        /** 
<br>Must be <code>dimension</code> value, 
<br>Or can be a <code>reference</code> to another resource, in the form
 "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
 or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
- **/
        public static final int read_text=0x7f060007;
        /** 
<br>Must be <code>dimension</code> value, 
<br>Or can be a <code>reference</code> to another resource, in the form
 "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
 or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
- **/
        public static final int read_title=0x7f060008;
    }
    public static final class drawable {
        public static final int common_signin_btn_icon_dark=0x7f020000;
        public static final int common_signin_btn_icon_disabled_dark=0x7f020001;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f020002;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f020003;
        public static final int common_signin_btn_icon_disabled_light=0x7f020004;
        public static final int common_signin_btn_icon_focus_dark=0x7f020005;
        public static final int common_signin_btn_icon_focus_light=0x7f020006;
        public static final int common_signin_btn_icon_light=0x7f020007;
        public static final int common_signin_btn_icon_normal_dark=0x7f020008;
        public static final int common_signin_btn_icon_normal_light=0x7f020009;
        public static final int common_signin_btn_icon_pressed_dark=0x7f02000a;
        public static final int common_signin_btn_icon_pressed_light=0x7f02000b;
        public static final int common_signin_btn_text_dark=0x7f02000c;
        public static final int common_signin_btn_text_disabled_dark=0x7f02000d;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f02000e;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f02000f;
        public static final int common_signin_btn_text_disabled_light=0x7f020010;
        public static final int common_signin_btn_text_focus_dark=0x7f020011;
        public static final int common_signin_btn_text_focus_light=0x7f020012;
        public static final int common_signin_btn_text_light=0x7f020013;
        public static final int common_signin_btn_text_normal_dark=0x7f020014;
        public static final int common_signin_btn_text_normal_light=0x7f020015;
        public static final int common_signin_btn_text_pressed_dark=0x7f020016;
        public static final int common_signin_btn_text_pressed_light=0x7f020017;
        public static final int ic_action_search=0x7f020018;
        public static final int ic_launcher=0x7f020019;
        public static final int icon=0x7f02001a;
        public static final int scrollThumb=0x7f02001b;
        public static final int scrollTrack=0x7f02001c;
    }
    public static final class id {
        public static final int action_settings=0x7f08000e;
        public static final int hybrid=0x7f080004;
        public static final int menu_close=0x7f08000d;
        public static final int menu_open=0x7f08000c;
        public static final int menu_welcome=0x7f08000b;
        public static final int none=0x7f080000;
        public static final int normal=0x7f080001;
        public static final int online_add_close=0x7f08000a;
        public static final int online_add_disable=0x7f080009;
        public static final int online_add_no=0x7f080007;
        public static final int online_add_title=0x7f080005;
        /**The WebView of the online_add dialog.<br/>
        Provides a Webview for display and controlling of the Webview and Button location 
- **/
        public static final int online_add_webview=0x7f080008;
        public static final int online_add_yes=0x7f080006;
        public static final int satellite=0x7f080002;
        public static final int terrain=0x7f080003;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int activity_menu=0x7f030001;
        public static final int activity_promo=0x7f030002;
        public static final int main=0x7f030003;
        /**The base dialog for a online_add ui popup<br/>.
        
Provides a space for a Webview for display and controlling of the Webview and Button location. 
- **/
        public static final int online_add_dialog_close=0x7f030004;
        /** The Generic version of the dialog 
- **/
        public static final int online_add_dialog_generic=0x7f030005;
    }
    public static final class menu {
        public static final int activity_main=0x7f090000;
        public static final int main=0x7f090001;
        public static final int menu=0x7f090002;
        public static final int promo=0x7f090003;
    }
    public static final class string {
        public static final int achievements_not_available=0x7f04001f;
        public static final int action_settings=0x7f040004;
        public static final int app_id=0x7f04001a;
        public static final int app_name=0x7f040000;
        public static final int auth_client_needs_enabling_title=0x7f040015;
        public static final int auth_client_needs_installation_title=0x7f040016;
        public static final int auth_client_needs_update_title=0x7f040017;
        public static final int auth_client_play_services_err_notification_msg=0x7f040018;
        public static final int auth_client_requested_by_msg=0x7f040019;
        public static final int auth_client_using_bad_version_title=0x7f040014;
        public static final int common_google_play_services_enable_button=0x7f04000b;
        public static final int common_google_play_services_enable_text=0x7f04000a;
        public static final int common_google_play_services_enable_title=0x7f040009;
        public static final int common_google_play_services_install_button=0x7f040008;
        public static final int common_google_play_services_install_text_phone=0x7f040006;
        public static final int common_google_play_services_install_text_tablet=0x7f040007;
        public static final int common_google_play_services_install_title=0x7f040005;
        public static final int common_google_play_services_unknown_issue=0x7f04000e;
        public static final int common_google_play_services_unsupported_text=0x7f040010;
        public static final int common_google_play_services_unsupported_title=0x7f04000f;
        public static final int common_google_play_services_update_button=0x7f040011;
        public static final int common_google_play_services_update_text=0x7f04000d;
        public static final int common_google_play_services_update_title=0x7f04000c;
        public static final int common_signin_button_text=0x7f040012;
        public static final int common_signin_button_text_long=0x7f040013;
        /** Testing example,  call in java with getString(R.string.hello_world) 
- **/
        public static final int hello_world=0x7f040001;
        public static final int leaderboard=0x7f04001b;
        public static final int leaderboards_not_available=0x7f040020;
        public static final int menu_settings=0x7f040002;
        public static final int signed_out_greeting=0x7f04001e;
        public static final int signing_in=0x7f04001c;
        public static final int signing_out=0x7f04001d;
        public static final int title_activity_main=0x7f040003;
        public static final int title_activity_menu=0x7f040022;
        public static final int title_activity_promo=0x7f040021;
    }
    public static final class style {
        /** Base application theme.
- **/
        public static final int AppBaseTheme=0x7f050001;
        /** Application theme.
 
- **/
        public static final int AppTheme=0x7f050000;
        /** Application theme with Transparent background.
 
- **/
        public static final int AppTransparend=0x7f050003;
        /** Application theme for dialogs.
 
- **/
        public static final int DialogTheme=0x7f050002;
    }
    public static final class styleable {
        /** Attributes that can be used with a fragment&lt;fragment&gt; tag. 
- **/
        public static final int[] MapAttrs={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d
        };
        /**
        <p>This symbol is the offset where the {@link com.nordalin.R.attr#mapType}
        attribute's value can be found in the {@link #MapAttrs} array.
         **/
        public static final int MapAttrs_mapType = 0;

        /**
        <p>This symbol is the offset where the {@link com.nordalin.R.attr#cameraBearing}
        attribute's value can be found in the {@link #MapAttrs} array.

Must be <code>float</code> value, 
<br>Or can be a <code>reference</code> to another resource, in the form
 "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
 or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
 
         **/
        public static final int MapAttrs_cameraBearing = 1;

        /**
        <p>This symbol is the offset where the {@link com.nordalin.R.attr#cameraTargetLat}
        attribute's value can be found in the {@link #MapAttrs} array.

Must be <code>float</code> value, 
<br>Or can be a <code>reference</code> to another resource, in the form
 "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
 or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
 
         **/
        public static final int MapAttrs_cameraTargetLat = 2;

        /**
        <p>This symbol is the offset where the {@link com.nordalin.R.attr#cameraTargetLng}
        attribute's value can be found in the {@link #MapAttrs} array.

Must be <code>float</code> value, 
<br>Or can be a <code>reference</code> to another resource, in the form
 "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
 or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
 
         **/
        public static final int MapAttrs_cameraTargetLng = 3;

        /**
        <p>This symbol is the offset where the {@link com.nordalin.R.attr#cameraTilt}
        attribute's value can be found in the {@link #MapAttrs} array.

Must be <code>float</code> value, 
<br>Or can be a <code>reference</code> to another resource, in the form
 "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
 or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
 
         **/
        public static final int MapAttrs_cameraTilt = 4;

        /**
        <p>This symbol is the offset where the {@link com.nordalin.R.attr#cameraZoom}
        attribute's value can be found in the {@link #MapAttrs} array.

Must be <code>float</code> value, 
<br>Or can be a <code>reference</code> to another resource, in the form
 "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
 or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
 
         **/
        public static final int MapAttrs_cameraZoom = 5;

        /**
        <p>This symbol is the offset where the {@link com.nordalin.R.attr#uiCompass}
        attribute's value can be found in the {@link #MapAttrs} array.

Must be <code>boolean</code> value, 
<br>Or can be a <code>reference</code> to another resource, in the form
 "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
 or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
 
         **/
        public static final int MapAttrs_uiCompass = 6;

        /**
        <p>This symbol is the offset where the {@link com.nordalin.R.attr#uiRotateGestures}
        attribute's value can be found in the {@link #MapAttrs} array.

Must be <code>boolean</code> value, 
<br>Or can be a <code>reference</code> to another resource, in the form
 "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
 or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
 
         **/
        public static final int MapAttrs_uiRotateGestures = 7;

        /**
        <p>This symbol is the offset where the {@link com.nordalin.R.attr#uiScrollGestures}
        attribute's value can be found in the {@link #MapAttrs} array.

Must be <code>boolean</code> value, 
<br>Or can be a <code>reference</code> to another resource, in the form
 "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
 or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
 
         **/
        public static final int MapAttrs_uiScrollGestures = 8;

        /**
        <p>This symbol is the offset where the {@link com.nordalin.R.attr#uiTiltGestures}
        attribute's value can be found in the {@link #MapAttrs} array.

Must be <code>boolean</code> value, 
<br>Or can be a <code>reference</code> to another resource, in the form
 "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
 or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
 
         **/
        public static final int MapAttrs_uiTiltGestures = 9;

        /**
        <p>This symbol is the offset where the {@link com.nordalin.R.attr#uiZoomControls}
        attribute's value can be found in the {@link #MapAttrs} array.

Must be <code>boolean</code> value, 
<br>Or can be a <code>reference</code> to another resource, in the form
 "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
 or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
 
         **/
        public static final int MapAttrs_uiZoomControls = 10;

        /**
        <p>This symbol is the offset where the {@link com.nordalin.R.attr#uiZoomGestures}
        attribute's value can be found in the {@link #MapAttrs} array.

Must be <code>boolean</code> value, 
<br>Or can be a <code>reference</code> to another resource, in the form
 "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
 or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
 
         **/
        public static final int MapAttrs_uiZoomGestures = 11;

        /**
        <p>This symbol is the offset where the {@link com.nordalin.R.attr#useViewLifecycle}
        attribute's value can be found in the {@link #MapAttrs} array.

Must be <code>boolean</code> value, 
<br>Or can be a <code>reference</code> to another resource, in the form
 "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
 or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
 
         **/
        public static final int MapAttrs_useViewLifecycle = 12;

        /**
        <p>This symbol is the offset where the {@link com.nordalin.R.attr#zOrderOnTop}
        attribute's value can be found in the {@link #MapAttrs} array.

Must be <code>boolean</code> value, 
<br>Or can be a <code>reference</code> to another resource, in the form
 "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
 or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
 
         **/
        public static final int MapAttrs_zOrderOnTop = 13;

    }
}
