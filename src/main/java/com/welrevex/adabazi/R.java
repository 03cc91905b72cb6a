package com.welrevex.adabazi;

public final class R {
  private R() {}

  public static final class anim {
    public static int custom_dialog_down_animation = 2130771992;

    public static int custom_dialog_up_animation = 2130771993;

    public static int fragment_down_animate = 2130771998;

    public static int fragment_up_animate = 2130772000;

    private anim() {}
  }

  public static final class array {
    public static int bill_tab_title = 2130903040;

    public static int change_log_ver_4_0 = 2130903041;

    public static int change_log_ver_4_0_3 = 2130903042;

    public static int charge_tab_title = 2130903043;

    public static int hamrahe_aval_pin = 2130903045;

    public static int irancell_pin = 2130903046;

    public static int rightel_pin = 2130903047;

    private array() {}
  }

  public static final class attr {
    public static int snowflakeAlphaMax = 2130969689;

    public static int snowflakeAlphaMin = 2130969690;

    public static int snowflakeAngleMax = 2130969691;

    public static int snowflakeImage = 2130969692;

    public static int snowflakeSizeMax = 2130969693;

    public static int snowflakeSizeMin = 2130969694;

    public static int snowflakeSpeedMax = 2130969695;

    public static int snowflakeSpeedMin = 2130969696;

    public static int snowflakesAlreadyFalling = 2130969697;

    public static int snowflakesFadingEnabled = 2130969698;

    public static int snowflakesNum = 2130969699;

    private attr() {}
  }

  public static final class color {
    public static int background_blue = 2131099680;

    public static int background_light = 2131099683;

    public static int blob_shape = 2131099686;

    public static int button_yellow = 2131099699;

    public static int colorAccent = 2131099706;

    public static int colorPrimary = 2131099707;

    public static int colorPrimaryDark = 2131099708;

    public static int color_green_result = 2131099709;

    public static int color_red_result = 2131099710;

    public static int hamrahe_aval = 2131099777;

    public static int ic_launcher_background = 2131099780;

    public static int irancell = 2131099781;

    public static int item_team_done = 2131099782;

    public static int item_team_turn = 2131099783;

    public static int news_item_color = 2131100444;

    public static int payment_charge = 2131100448;

    public static int payment_color = 2131100449;

    public static int payment_insurance = 2131100450;

    public static int payment_invoice = 2131100451;

    public static int payment_ticket = 2131100452;

    public static int pink_color = 2131100453;

    public static int rate_bad = 2131100463;

    public static int rate_dialog = 2131100464;

    public static int rate_good = 2131100465;

    public static int rate_not_good = 2131100466;

    public static int rate_very_bad = 2131100467;

    public static int rightel = 2131100468;

    public static int shape_color = 2131100475;

    public static int sp_green = 2131100479;

    public static int splash_background_color = 2131100480;

    public static int team_rank_one = 2131100489;

    public static int team_rank_three = 2131100490;

    public static int team_rank_two = 2131100491;

    public static int text_color = 2131100492;

    private color() {}
  }

  public static final class drawable {
    public static int adabazi_logo = 2131230849;

    public static int background_action_news = 2131230863;

    public static int background_cancel_button = 2131230864;

    public static int background_circle_button = 2131230865;

    public static int background_create_field_white = 2131230867;

    public static int background_dialog = 2131230868;

    public static int background_dialog_force_update_bottom = 2131230869;

    public static int background_dialog_force_update_left = 2131230870;

    public static int background_dialog_force_update_right = 2131230871;

    public static int background_donate_button = 2131230872;

    public static int background_omen_button = 2131230873;

    public static int background_rate_dialog = 2131230874;

    public static int background_rate_edittext = 2131230875;

    public static int background_rate_submit_button = 2131230876;

    public static int background_rectangle_home_page = 2131230877;

    public static int background_rectangle_play = 2131230878;

    public static int background_rectangle_white = 2131230879;

    public static int background_shape_home_title = 2131230881;

    public static int home_banner = 2131231000;

    public static int ic_action_call = 2131231001;

    public static int ic_action_message = 2131231002;

    public static int ic_action_page = 2131231003;

    public static int ic_action_vote = 2131231004;

    public static int ic_action_web = 2131231005;

    public static int ic_blob_shape = 2131231009;

    public static int ic_cancel = 2131231016;

    public static int ic_change_log = 2131231017;

    public static int ic_check_update = 2131231018;

    public static int ic_circle = 2131231019;

    public static int ic_circle_green_result = 2131231020;

    public static int ic_circle_red_result = 2131231021;

    public static int ic_circle_ring = 2131231022;

    public static int ic_circle_white = 2131231023;

    public static int ic_coffee = 2131231026;

    public static int ic_contacts = 2131231027;

    public static int ic_dots = 2131231028;

    public static int ic_equal = 2131231029;

    public static int ic_five = 2131231030;

    public static int ic_four = 2131231031;

    public static int ic_friendly = 2131231032;

    public static int ic_gift = 2131231034;

    public static int ic_group_title = 2131231035;

    public static int ic_heart = 2131231036;

    public static int ic_home_background = 2131231037;

    public static int ic_home_history = 2131231038;

    public static int ic_home_newsletter = 2131231039;

    public static int ic_home_omen = 2131231040;

    public static int ic_home_settings = 2131231041;

    public static int ic_info = 2131231042;

    public static int ic_instagram = 2131231043;

    public static int ic_launcher_foreground = 2131231045;

    public static int ic_minus = 2131231049;

    public static int ic_one = 2131231054;

    public static int ic_payment_airplane = 2131231055;

    public static int ic_payment_bus = 2131231056;

    public static int ic_payment_code_charge = 2131231057;

    public static int ic_payment_direct_charge = 2131231058;

    public static int ic_payment_done = 2131231059;

    public static int ic_payment_fire = 2131231060;

    public static int ic_payment_flash = 2131231061;

    public static int ic_payment_inquiry = 2131231062;

    public static int ic_payment_insurance = 2131231063;

    public static int ic_payment_insurance_car = 2131231064;

    public static int ic_payment_internet = 2131231065;

    public static int ic_payment_invoice = 2131231066;

    public static int ic_payment_item_background = 2131231067;

    public static int ic_payment_item_foreground = 2131231068;

    public static int ic_payment_payment = 2131231069;

    public static int ic_payment_phone = 2131231070;

    public static int ic_payment_sim_card = 2131231071;

    public static int ic_payment_ticket = 2131231072;

    public static int ic_payment_water = 2131231073;

    public static int ic_pic_animal = 2131231074;

    public static int ic_pic_book = 2131231075;

    public static int ic_pic_cartoon = 2131231076;

    public static int ic_pic_celebrities = 2131231077;

    public static int ic_pic_celebrity = 2131231078;

    public static int ic_pic_children = 2131231079;

    public static int ic_pic_country = 2131231080;

    public static int ic_pic_family = 2131231081;

    public static int ic_pic_five = 2131231082;

    public static int ic_pic_food = 2131231083;

    public static int ic_pic_football = 2131231084;

    public static int ic_pic_four = 2131231085;

    public static int ic_pic_general = 2131231086;

    public static int ic_pic_infinite = 2131231087;

    public static int ic_pic_job = 2131231088;

    public static int ic_pic_logo = 2131231089;

    public static int ic_pic_logo_mask = 2131231090;

    public static int ic_pic_logo_yalda = 2131231091;

    public static int ic_pic_music = 2131231092;

    public static int ic_pic_object = 2131231093;

    public static int ic_pic_one = 2131231094;

    public static int ic_pic_place = 2131231095;

    public static int ic_pic_random = 2131231096;

    public static int ic_pic_six = 2131231097;

    public static int ic_pic_song = 2131231098;

    public static int ic_pic_speed_one = 2131231099;

    public static int ic_pic_speed_three = 2131231100;

    public static int ic_pic_speed_two = 2131231101;

    public static int ic_pic_sport = 2131231102;

    public static int ic_pic_technology = 2131231103;

    public static int ic_pic_three = 2131231104;

    public static int ic_pic_twenty = 2131231105;

    public static int ic_pic_two = 2131231106;

    public static int ic_pic_video = 2131231107;

    public static int ic_play_alert = 2131231109;

    public static int ic_play_change = 2131231110;

    public static int ic_play_extra_time = 2131231111;

    public static int ic_play_mute = 2131231112;

    public static int ic_play_start = 2131231113;

    public static int ic_play_tick_white = 2131231114;

    public static int ic_play_visibility = 2131231115;

    public static int ic_play_volume = 2131231116;

    public static int ic_plus = 2131231117;

    public static int ic_question = 2131231118;

    public static int ic_rate_bad = 2131231119;

    public static int ic_rate_excellent = 2131231120;

    public static int ic_rate_good = 2131231121;

    public static int ic_rate_not_good = 2131231122;

    public static int ic_rate_pressed = 2131231123;

    public static int ic_rate_stroke = 2131231124;

    public static int ic_rate_very_bad = 2131231125;

    public static int ic_remove = 2131231126;

    public static int ic_remove_ad = 2131231127;

    public static int ic_service_sim_card = 2131231130;

    public static int ic_settings_letter = 2131231131;

    public static int ic_share = 2131231132;

    public static int ic_star_play = 2131231136;

    public static int ic_star_settings = 2131231137;

    public static int ic_team_edit_button = 2131231138;

    public static int ic_team_edit_done = 2131231139;

    public static int ic_team_rank_one = 2131231140;

    public static int ic_team_rank_three = 2131231141;

    public static int ic_team_rank_two = 2131231142;

    public static int ic_team_tick_button = 2131231143;

    public static int ic_team_turn_button = 2131231144;

    public static int ic_telegram = 2131231145;

    public static int ic_telegram1 = 2131231146;

    public static int indicator_default = 2131231148;

    public static int indicator_focus = 2131231149;

    public static int line_splitter = 2131231150;

    public static int news_fade_background = 2131231213;

    public static int payment_banner = 2131231227;

    public static int rectangle_play_button = 2131231229;

    public static int ring = 2131231230;

    public static int rounded_rectangle = 2131231231;

    public static int rounded_top_corners = 2131231232;

    public static int shadow_home_banner = 2131231233;

    public static int shape_category = 2131231234;

    public static int shape_news_left = 2131231235;

    public static int shape_news_right = 2131231236;

    public static int shape_time_15 = 2131231237;

    public static int shape_time_15_pressed = 2131231238;

    public static int shape_time_30 = 2131231239;

    public static int shape_time_30_pressed = 2131231240;

    public static int shape_time_45 = 2131231241;

    public static int shape_time_45_pressed = 2131231242;

    public static int snowfall_confetti_1 = 2131231243;

    public static int snowfall_confetti_2 = 2131231244;

    public static int snowfall_confetti_3 = 2131231245;

    public static int snowfall_confetti_4 = 2131231246;

    public static int snowfall_snow_1 = 2131231247;

    public static int snowfall_snow_2 = 2131231248;

    public static int snowfall_snow_3 = 2131231249;

    public static int snowfall_snow_4 = 2131231250;

    public static int snowfall_yalda_1 = 2131231251;

    public static int snowfall_yalda_2 = 2131231252;

    public static int snowfall_yalda_3 = 2131231253;

    public static int snowfall_yalda_4 = 2131231254;

    public static int upper_line_left_new_button = 2131231258;

    public static int upper_line_right_new_button = 2131231259;

    private drawable() {}
  }

  public static final class id {
    public static int AdabaziBubbleAnimation1 = 2131361793;

    public static int AdabaziBubbleAnimation2 = 2131361794;

    public static int AdabaziPlayButton = 2131361795;

    public static int AdabaziPlayButtonHolder = 2131361796;

    public static int AdabaziPlayCategoryName = 2131361797;

    public static int AdabaziPlayChange = 2131361798;

    public static int AdabaziPlayContent = 2131361799;

    public static int AdabaziPlayContentHolder = 2131361800;

    public static int AdabaziPlayContentSinger = 2131361801;

    public static int AdabaziPlayExtraTime = 2131361802;

    public static int AdabaziPlayItem1 = 2131361803;

    public static int AdabaziPlayItem2 = 2131361804;

    public static int AdabaziPlayItem3 = 2131361805;

    public static int AdabaziPlaySpeedChange = 2131361806;

    public static int AdabaziPlaySpeedChangeIcon = 2131361807;

    public static int AdabaziPlaySpeedTrue = 2131361808;

    public static int AdabaziPlaySpeedTrueIcon = 2131361809;

    public static int AdabaziPlaySpeedVolume = 2131361810;

    public static int AdabaziPlaySpeedWrong = 2131361811;

    public static int AdabaziPlayStart = 2131361812;

    public static int AdabaziPlayStop = 2131361813;

    public static int AdabaziPlayTimer = 2131361814;

    public static int AdabaziPlayVisibility = 2131361815;

    public static int AdabaziPlayVolume = 2131361816;

    public static int AdabaziPlayWrong = 2131361817;

    public static int AdiveryContainer = 2131361818;

    public static int BoomPlayContent = 2131361821;

    public static int BoomPlayContentHolder = 2131361822;

    public static int BoomPlayCurrentRound = 2131361823;

    public static int BoomPlayIndicator = 2131361824;

    public static int BoomPlayIndicatorHolder = 2131361825;

    public static int BoomPlayNegative = 2131361826;

    public static int BoomPlayNegativeIcon = 2131361827;

    public static int BoomPlayPlayerName = 2131361828;

    public static int BoomPlayStart = 2131361829;

    public static int BoomPlayTimer = 2131361830;

    public static int BoomPlayTrue = 2131361831;

    public static int BoomPlayTrueIcon = 2131361832;

    public static int BoomPlayVisibility = 2131361833;

    public static int CategoryRecyclerView = 2131361835;

    public static int CounterGroup = 2131361836;

    public static int CounterRound = 2131361837;

    public static int CreateContinue = 2131361838;

    public static int DefaultTime = 2131361839;

    public static int DefaultTimeText = 2131361840;

    public static int DonateBtn = 2131361841;

    public static int FAQHolder = 2131361842;

    public static int GroupMinus = 2131361844;

    public static int GroupPlus = 2131361845;

    public static int MatchName = 2131361847;

    public static int NewsNotExists = 2131361849;

    public static int NewsProgress = 2131361850;

    public static int NewsRecyclerView = 2131361851;

    public static int OmanLoading = 2131361852;

    public static int OmanText = 2131361853;

    public static int OmenAdiveryContainer = 2131361854;

    public static int OmenAgain = 2131361855;

    public static int OmenAnimation = 2131361856;

    public static int OmenContent = 2131361857;

    public static int OmenContentHolder = 2131361858;

    public static int OmenContinue = 2131361859;

    public static int OmenShare = 2131361860;

    public static int OmenTranslation = 2131361861;

    public static int RateBadStar = 2131361862;

    public static int RateComment = 2131361863;

    public static int RateExcellentStar = 2131361864;

    public static int RateGoodStar = 2131361865;

    public static int RateImageState = 2131361866;

    public static int RateLater = 2131361867;

    public static int RateMarketText = 2131361868;

    public static int RateNotBadStar = 2131361869;

    public static int RateSubmit = 2131361870;

    public static int RateTextState = 2131361871;

    public static int RateVeryBadStar = 2131361872;

    public static int RoundMinus = 2131361873;

    public static int RoundPlus = 2131361874;

    public static int SelectedTime = 2131361880;

    public static int SelectedTime15 = 2131361881;

    public static int SelectedTime15Text = 2131361882;

    public static int SelectedTime15Text1 = 2131361883;

    public static int SelectedTime15Text2 = 2131361884;

    public static int SelectedTime30 = 2131361885;

    public static int SelectedTime30Text = 2131361886;

    public static int SelectedTime30Text1 = 2131361887;

    public static int SelectedTime30Text2 = 2131361888;

    public static int SelectedTime45 = 2131361889;

    public static int SelectedTime45Text = 2131361890;

    public static int SelectedTime45Text1 = 2131361891;

    public static int SelectedTime45Text2 = 2131361892;

    public static int SelectedTimeText = 2131361893;

    public static int SettingsLottie = 2131361894;

    public static int SplashAnimation = 2131361895;

    public static int SplashColor = 2131361896;

    public static int SplashLogoAnim = 2131361897;

    public static int SplashLogoPic = 2131361898;

    public static int SplashSlogan = 2131361899;

    public static int TeamContinue = 2131361902;

    public static int TeamContinueText = 2131361903;

    public static int ToasterHolder = 2131361904;

    public static int ToasterMessage = 2131361905;

    public static int action_adabaziPlayFragment_pop = 2131361944;

    public static int action_boomPlayFragment_pop = 2131361952;

    public static int action_categoryFragment_to_adabaziPlayFragment = 2131361953;

    public static int action_createFragment_to_teamFragment = 2131361956;

    public static int action_historyFragment_to_teamFragment = 2131361958;

    public static int action_teamFragment_to_boomPlayFragment = 2131361965;

    public static int action_teamFragment_to_categoryFragment = 2131361966;

    public static int adabaziPlayFragment = 2131361970;

    public static int appBarLayout = 2131362007;

    public static int banner = 2131362016;

    public static int bannerAnimation = 2131362017;

    public static int bannerCard = 2131362018;

    public static int bannerContainerView = 2131362019;

    public static int bannerCover = 2131362020;

    public static int bannerHolder = 2131362021;

    public static int bannerProgressBar = 2131362022;

    public static int bannerTitle = 2131362023;

    public static int billAppBarLayout = 2131362033;

    public static int billInquiry = 2131362034;

    public static int billInquiryBillHolder = 2131362035;

    public static int billInquiryBillId = 2131362036;

    public static int billInquiryBillType = 2131362037;

    public static int billInquiryBillTypeHolder = 2131362038;

    public static int billInquiryHolder = 2131362039;

    public static int billInquiryImage = 2131362040;

    public static int billInquiryPayId = 2131362041;

    public static int billInquiryPayment = 2131362042;

    public static int billInquiryResultHolder = 2131362043;

    public static int billInquiryTotalAmount = 2131362044;

    public static int billPay = 2131362045;

    public static int billPayBillId = 2131362046;

    public static int billPayId = 2131362047;

    public static int billPayPhone = 2131362048;

    public static int billTabLayout = 2131362049;

    public static int billToolbar = 2131362050;

    public static int billViewpager = 2131362051;

    public static int boomHolder = 2131362055;

    public static int boomPlayFragment = 2131362056;

    public static int btnDonateLater = 2131362067;

    public static int btnDonateNow = 2131362068;

    public static int cardView = 2131362074;

    public static int cardView1 = 2131362075;

    public static int cardView2 = 2131362076;

    public static int cardView3 = 2131362077;

    public static int cardView4 = 2131362078;

    public static int cardView5 = 2131362079;

    public static int cardViewCharge = 2131362080;

    public static int cardViewInsurance = 2131362081;

    public static int cardViewInvoice = 2131362082;

    public static int cardViewTicket = 2131362083;

    public static int categoryFragment = 2131362085;

    public static int changeLogHolder_4_0 = 2131362094;

    public static int changeLogHolder_4_0_3 = 2131362095;

    public static int changeLog_Holder = 2131362096;

    public static int checkUpdateHolder = 2131362097;

    public static int constraintLayout = 2131362111;

    public static int constraintLayout1 = 2131362112;

    public static int contactUsHolder = 2131362113;

    public static int content_payment = 2131362117;

    public static int createFragment = 2131362124;

    public static int createHolder = 2131362125;

    public static int defaultDurationHolder = 2131362135;

    public static int defaultDurationSwitch = 2131362136;

    public static int dialogCancelNo = 2131362145;

    public static int dialogCancelUpdateHolder = 2131362146;

    public static int dialogCancelYes = 2131362147;

    public static int dialogCategoryContinue = 2131362148;

    public static int dialogCategoryName = 2131362149;

    public static int dialogCategoryScoreOne = 2131362150;

    public static int dialogCategoryScoreThree = 2131362151;

    public static int dialogCategoryScoreTwo = 2131362152;

    public static int dialogForceUpdateHolder = 2131362153;

    public static int dialogPaymentCharge1000 = 2131362154;

    public static int dialogPaymentCharge10000 = 2131362155;

    public static int dialogPaymentCharge10000Text = 2131362156;

    public static int dialogPaymentCharge1000Text = 2131362157;

    public static int dialogPaymentCharge2000 = 2131362158;

    public static int dialogPaymentCharge20000 = 2131362159;

    public static int dialogPaymentCharge20000Text = 2131362160;

    public static int dialogPaymentCharge2000Text = 2131362161;

    public static int dialogPaymentCharge5000 = 2131362162;

    public static int dialogPaymentCharge50000 = 2131362163;

    public static int dialogPaymentCharge50000Text = 2131362164;

    public static int dialogPaymentCharge5000Text = 2131362165;

    public static int dialogPaymentChargeAmazingCharge = 2131362166;

    public static int dialogPaymentChargeAmazingChargeText = 2131362167;

    public static int dialogPaymentChargeBuy = 2131362168;

    public static int dialogPaymentChargeContacts = 2131362169;

    public static int dialogPaymentChargeNormalCharge = 2131362170;

    public static int dialogPaymentChargeNormalChargeText = 2131362171;

    public static int dialogPaymentChargePhoneNumber = 2131362172;

    public static int dialogPaymentVerifyContinue = 2131362173;

    public static int dialogPaymentVerifyTitle = 2131362174;

    public static int dialogPlayChangeColor = 2131362175;

    public static int dialogPlayChangeScore = 2131362176;

    public static int dialogPlayChangeText = 2131362177;

    public static int dialogPlayContinue = 2131362178;

    public static int dialogPlayExtraColor = 2131362179;

    public static int dialogPlayExtraTimeScore = 2131362180;

    public static int dialogPlayFalse = 2131362181;

    public static int dialogPlayGuideline1 = 2131362182;

    public static int dialogPlayGuideline2 = 2131362183;

    public static int dialogPlayResultHolder = 2131362184;

    public static int dialogPlaySelectResultHolder = 2131362185;

    public static int dialogPlaySpeedContinue = 2131362186;

    public static int dialogPlaySpeedExtraImage = 2131362187;

    public static int dialogPlaySpeedExtraScore = 2131362188;

    public static int dialogPlaySpeedRecyclerView = 2131362189;

    public static int dialogPlaySpeedTotalScore = 2131362190;

    public static int dialogPlaySpeedWrongImage = 2131362191;

    public static int dialogPlaySpeedWrongScore = 2131362192;

    public static int dialogPlayTitle = 2131362193;

    public static int dialogPlayTotalScore = 2131362194;

    public static int dialogPlayTrue = 2131362195;

    public static int dialogPlayWordScore = 2131362196;

    public static int dialogPlayWordText = 2131362197;

    public static int dialogPlayWrongColor = 2131362198;

    public static int dialogPlayWrongScore = 2131362199;

    public static int dialogRecommendedUpdateHolder = 2131362200;

    public static int dialogUpdateChangelog = 2131362201;

    public static int dialogUpdateHeader = 2131362202;

    public static int dialogUpdateNewVersion = 2131362203;

    public static int dialogUpdateNowVersion = 2131362204;

    public static int donateAnimation = 2131362215;

    public static int donateHolder = 2131362216;

    public static int donateIcon = 2131362217;

    public static int donateText = 2131362218;

    public static int five = 2131362314;

    public static int four = 2131362321;

    public static int friendlyHolder = 2131362323;

    public static int groupHolder = 2131362332;

    public static int groupsText = 2131362336;

    public static int guideHolder = 2131362337;

    public static int guideline = 2131362338;

    public static int guideline1 = 2131362339;

    public static int guideline10 = 2131362340;

    public static int guideline11 = 2131362341;

    public static int guideline112 = 2131362342;

    public static int guideline12 = 2131362343;

    public static int guideline1End = 2131362344;

    public static int guideline1Start = 2131362345;

    public static int guideline2 = 2131362346;

    public static int guideline2End = 2131362347;

    public static int guideline2Start = 2131362348;

    public static int guideline3 = 2131362349;

    public static int guideline4 = 2131362350;

    public static int guideline5 = 2131362351;

    public static int guideline6 = 2131362352;

    public static int guideline7 = 2131362353;

    public static int guideline8 = 2131362354;

    public static int guidelineEnd = 2131362355;

    public static int guidelineHalfVertical = 2131362356;

    public static int guidelineStart = 2131362357;

    public static int halfGuideline = 2131362358;

    public static int historyFragment = 2131362363;

    public static int historyHolder = 2131362364;

    public static int historyNotAvailable = 2131362365;

    public static int historyRecyclerView = 2131362366;

    public static int holder1 = 2131362367;

    public static int holder2 = 2131362368;

    public static int image1 = 2131362381;

    public static int image10 = 2131362382;

    public static int image11 = 2131362383;

    public static int image2 = 2131362384;

    public static int image3 = 2131362385;

    public static int image4 = 2131362386;

    public static int image5 = 2131362387;

    public static int image7 = 2131362388;

    public static int image8 = 2131362389;

    public static int imageView = 2131362390;

    public static int imageView1 = 2131362391;

    public static int imageView2 = 2131362392;

    public static int imageView3 = 2131362393;

    public static int img = 2131362394;

    public static int indicatorHolder = 2131362399;

    public static int itemCategoryGroupBackground = 2131362405;

    public static int itemCategoryGroupForeground = 2131362406;

    public static int itemCategoryGroupHolder = 2131362407;

    public static int itemCategoryGroupName = 2131362408;

    public static int itemCategoryHolder = 2131362409;

    public static int itemCategoryImage = 2131362410;

    public static int itemCategoryName = 2131362411;

    public static int itemHistoryAdabazi = 2131362412;

    public static int itemHistoryBlob = 2131362413;

    public static int itemHistoryBoom = 2131362414;

    public static int itemHistoryDelete = 2131362415;

    public static int itemHistoryHolder = 2131362416;

    public static int itemHistoryName = 2131362417;

    public static int itemHistoryState = 2131362418;

    public static int itemLActionsHolder = 2131362419;

    public static int itemLFirstAction = 2131362420;

    public static int itemLNewsAuthor = 2131362421;

    public static int itemLNewsCover = 2131362422;

    public static int itemLNewsDate = 2131362423;

    public static int itemLNewsHolder = 2131362424;

    public static int itemLNewsMessage = 2131362425;

    public static int itemLProgressBar = 2131362426;

    public static int itemLSecondAction = 2131362427;

    public static int itemLShare = 2131362428;

    public static int itemPaymentInternetAmount = 2131362429;

    public static int itemPaymentInternetBuy = 2131362430;

    public static int itemPaymentInternetTitle = 2131362431;

    public static int itemRActionsHolder = 2131362432;

    public static int itemRFirstAction = 2131362433;

    public static int itemRNewsAuthor = 2131362434;

    public static int itemRNewsCover = 2131362435;

    public static int itemRNewsDate = 2131362436;

    public static int itemRNewsHolder = 2131362437;

    public static int itemRNewsMessage = 2131362438;

    public static int itemRProgressBar = 2131362439;

    public static int itemRSecondAction = 2131362440;

    public static int itemRShare = 2131362441;

    public static int itemTeamEdit = 2131362442;

    public static int itemTeamEditName = 2131362443;

    public static int itemTeamHolder = 2131362444;

    public static int itemTeamName = 2131362445;

    public static int itemTeamScore = 2131362446;

    public static int item_category_shape1 = 2131362447;

    public static int item_category_shape2 = 2131362448;

    public static int ivBanner = 2131362450;

    public static int letsGo = 2131362466;

    public static int linearLayout = 2131362471;

    public static int linearLayout1 = 2131362472;

    public static int linearLayout2 = 2131362473;

    public static int linearLayout4 = 2131362474;

    public static int linearLayout5 = 2131362475;

    public static int linearLayout6 = 2131362476;

    public static int motionLayout = 2131362518;

    public static int musicStateHolder = 2131362544;

    public static int musicSwitch = 2131362545;

    public static int navHostFragmentContainer = 2131362546;

    public static int nestedScrollView = 2131362556;

    public static int newsHolder = 2131362560;

    public static int newsMarker = 2131362561;

    public static int omenHolder = 2131362571;

    public static int one = 2131362574;

    public static int paymentChargeTabLayout = 2131362601;

    public static int paymentChargeToolbar = 2131362602;

    public static int paymentChargeViewpager = 2131362603;

    public static int paymentCodeCharge = 2131362604;

    public static int paymentDirectCharge = 2131362605;

    public static int paymentEmpty1 = 2131362606;

    public static int paymentEmpty2 = 2131362607;

    public static int paymentEmpty3 = 2131362608;

    public static int paymentHomeToolbar = 2131362609;

    public static int paymentInsuranceCar = 2131362610;

    public static int paymentInsuranceOther = 2131362611;

    public static int paymentInternet = 2131362612;

    public static int paymentInternetContacts = 2131362613;

    public static int paymentInternetCredit = 2131362614;

    public static int paymentInternetCreditText = 2131362615;

    public static int paymentInternetDaily = 2131362616;

    public static int paymentInternetDailyText = 2131362617;

    public static int paymentInternetMonthly = 2131362618;

    public static int paymentInternetMonthlyText = 2131362619;

    public static int paymentInternetPermanent = 2131362620;

    public static int paymentInternetPermanentText = 2131362621;

    public static int paymentInternetPhoneNumber = 2131362622;

    public static int paymentInternetRecyclerView = 2131362623;

    public static int paymentInternetWeekly = 2131362624;

    public static int paymentInternetWeeklyText = 2131362625;

    public static int paymentInvoiceBill = 2131362626;

    public static int paymentInvoiceInquiry = 2131362627;

    public static int paymentServicesHolder = 2131362628;

    public static int paymentTicketAirplane = 2131362629;

    public static int paymentTicketBus = 2131362630;

    public static int playActivity = 2131362634;

    public static int playAnimation = 2131362635;

    public static int playAnimation1 = 2131362636;

    public static int playAnimation2 = 2131362637;

    public static int playCenter = 2131362638;

    public static int playConfettiAnimation = 2131362639;

    public static int playConfettiAnimation1 = 2131362640;

    public static int playConfettiAnimation2 = 2131362641;

    public static int playGuideHolder = 2131362642;

    public static int play_navigation = 2131362643;

    public static int progressBar = 2131362648;

    public static int rankGuideHolder = 2131362652;

    public static int rateTitleText = 2131362653;

    public static int roundDurationHolder = 2131362666;

    public static int roundText = 2131362667;

    public static int sendFeedbackHolder = 2131362698;

    public static int sendRateHolder = 2131362699;

    public static int settingsHolder = 2131362701;

    public static int settingsHorizontalGuideline = 2131362702;

    public static int settingsInstagram = 2131362703;

    public static int settingsTelegram = 2131362704;

    public static int showCategoryNameHolder = 2131362708;

    public static int showCategoryNameSwitch = 2131362709;

    public static int smile = 2131362718;

    public static int snowfall = 2131362723;

    public static int sp1 = 2131362726;

    public static int speedResultContent = 2131362729;

    public static int speedResultImage = 2131362730;

    public static int speedResultScore = 2131362731;

    public static int splitter = 2131362736;

    public static int splitterView1 = 2131362737;

    public static int splitterView2 = 2131362738;

    public static int splitterView3 = 2131362739;

    public static int teamCelebrationAnimation = 2131362795;

    public static int teamFragment = 2131362796;

    public static int teamHolder = 2131362797;

    public static int teamRecyclerView = 2131362798;

    public static int teamRoundCounter = 2131362799;

    public static int textView = 2131362807;

    public static int textView1 = 2131362808;

    public static int textView2 = 2131362809;

    public static int textView3 = 2131362810;

    public static int timeText = 2131362822;

    public static int time_15_holder = 2131362823;

    public static int time_30_holder = 2131362824;

    public static int time_45_holder = 2131362825;

    public static int tvDonateMessage2 = 2131362845;

    public static int tvDonateMicro = 2131362846;

    public static int tvDonateTitleCard = 2131362847;

    public static int underline = 2131362853;

    public static int versionText = 2131362858;

    public static int vibrateStateHolder = 2131362860;

    public static int vibrateSwitch = 2131362861;

    public static int view = 2131362863;

    public static int view0 = 2131362864;

    public static int view1 = 2131362865;

    public static int view2 = 2131362866;

    public static int view3 = 2131362867;

    public static int view4 = 2131362868;

    public static int view5 = 2131362869;

    public static int view6 = 2131362870;

    public static int viewPager = 2131362871;

    public static int wrongBackground = 2131362893;

    public static int zegond = 2131362897;

    private id() {}
  }

  public static final class layout {
    public static int activity_bill = 2131558428;

    public static int activity_home = 2131558429;

    public static int activity_news = 2131558430;

    public static int activity_omen = 2131558431;

    public static int activity_payment_charge = 2131558432;

    public static int activity_payment_services = 2131558433;

    public static int activity_play = 2131558434;

    public static int activity_settings = 2131558435;

    public static int activity_splash_screen = 2131558436;

    public static int content_payment = 2131558442;

    public static int dialog_cancel_round = 2131558459;

    public static int dialog_category = 2131558460;

    public static int dialog_change_log = 2131558461;

    public static int dialog_complete_game = 2131558462;

    public static int dialog_complete_speed_game = 2131558463;

    public static int dialog_donate = 2131558464;

    public static int dialog_loading = 2131558466;

    public static int dialog_payment_verify = 2131558467;

    public static int dialog_rate = 2131558468;

    public static int dialog_update = 2131558469;

    public static int fragment_adabazi_play = 2131558482;

    public static int fragment_bill_pay = 2131558483;

    public static int fragment_boom_play = 2131558484;

    public static int fragment_category = 2131558485;

    public static int fragment_create = 2131558486;

    public static int fragment_history = 2131558488;

    public static int fragment_inquiry = 2131558489;

    public static int fragment_pay_direct_charge = 2131558490;

    public static int fragment_pay_internet = 2131558491;

    public static int fragment_team = 2131558492;

    public static int item_banner_container = 2131558497;

    public static int item_category_group = 2131558498;

    public static int item_category_item = 2131558499;

    public static int item_history = 2131558500;

    public static int item_news_left = 2131558501;

    public static int item_news_right = 2131558502;

    public static int item_payment_internet = 2131558503;

    public static int item_speed_result = 2131558504;

    public static int item_teams = 2131558505;

    public static int layout_toaster = 2131558506;

    private layout() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 2131689472;

    public static int ic_launcher_round = 2131689473;

    private mipmap() {}
  }

  public static final class navigation {
    public static int play_navigation = 2131755008;

    private navigation() {}
  }

  public static final class raw {
    public static int banner_covid19 = 2131886080;

    public static int banner_mask = 2131886081;

    public static int banner_wash_hands = 2131886082;

    public static int counter_down = 2131886083;

    public static int end_game = 2131886084;

    public static int gift = 2131886087;

    public static int loading = 2131886088;

    public static int main_music = 2131886089;

    public static int notification = 2131886090;

    public static int omen_watermelon = 2131886091;

    public static int payment_done = 2131886092;

    public static int play_confetti = 2131886093;

    public static int play_fireworks = 2131886094;

    public static int positive = 2131886095;

    public static int settings = 2131886096;

    public static int team_celebration = 2131886097;

    public static int team_trophy = 2131886098;

    public static int wrong = 2131886099;

    private raw() {}
  }

  public static final class string {
    public static int FAQ = 2131951616;

    public static int _1000 = 2131951617;

    public static int _10000 = 2131951618;

    public static int _2000 = 2131951619;

    public static int _20000 = 2131951620;

    public static int _5000 = 2131951621;

    public static int _50000 = 2131951622;

    public static int active = 2131951650;

    public static int adabazi = 2131951651;

    public static int again = 2131951652;

    public static int airplane = 2131951653;

    public static int amazing = 2131951654;

    public static int app_name = 2131951656;

    public static int ar_one = 2131951658;

    public static int ar_three = 2131951659;

    public static int ar_two = 2131951660;

    public static int bad = 2131951663;

    public static int bill_type = 2131951664;

    public static int boom = 2131951665;

    public static int bus = 2131951672;

    public static int buy = 2131951673;

    public static int cafe_bazaar = 2131951674;

    public static int cafe_bazaar_not_installed = 2131951675;

    public static int cancel_round = 2131951683;

    public static int car = 2131951684;

    public static int change_log_ver_4_0_3_title = 2131951685;

    public static int change_log_ver_4_0_title = 2131951686;

    public static int charge_amount = 2131951690;

    public static int charge_and_internet = 2131951691;

    public static int charge_code = 2131951692;

    public static int charging_type = 2131951693;

    public static int charkhone = 2131951694;

    public static int charkhone_not_installed = 2131951695;

    public static int check_for_update = 2131951696;

    public static int choose_score = 2131951697;

    public static int com_google_firebase_crashlytics_mapping_file_id = 2131951699;

    public static int coming_soon = 2131951700;

    public static int contact_us = 2131951719;

    public static int continuee = 2131951720;

    public static int count_groups = 2131951723;

    public static int count_of_round = 2131951724;

    public static int count_players = 2131951725;

    public static int create_new_game = 2131951726;

    public static int credit = 2131951727;

    public static int current_version = 2131951728;

    public static int daily = 2131951729;

    public static int default_time = 2131951730;

    public static int defaultt = 2131951731;

    public static int desc_donate_button = 2131951732;

    public static int dialog_cancel_text1 = 2131951734;

    public static int dialog_cancel_text2 = 2131951735;

    public static int direct_charge = 2131951736;

    public static int donate = 2131951737;

    public static int donate_button_negative = 2131951738;

    public static int donate_button_positive = 2131951739;

    public static int donate_card_title = 2131951740;

    public static int donate_message_line = 2131951741;

    public static int donate_microcopy = 2131951742;

    public static int excellent = 2131951747;

    public static int extra_time = 2131951803;

    public static int false_answer = 2131951810;

    public static int fifteen = 2131951812;

    public static int finished = 2131951813;

    public static int force_update = 2131951814;

    public static int forty_five = 2131951815;

    public static int friendly = 2131951816;

    public static int game = 2131951817;

    public static int game_turn = 2131951818;

    public static int gcm_defaultSenderId = 2131951819;

    public static int get_omen = 2131951825;

    public static int good = 2131951826;

    public static int google_api_key = 2131951827;

    public static int google_app_id = 2131951828;

    public static int google_crash_reporting_api_key = 2131951829;

    public static int google_storage_bucket = 2131951830;

    public static int group = 2131951831;

    public static int hadith = 2131951832;

    public static int hamrahe_aval = 2131951833;

    public static int history = 2131951835;

    public static int history_not_available = 2131951836;

    public static int ideal_amount = 2131951838;

    public static int inquiry = 2131951839;

    public static int insurance = 2131951840;

    public static int internet = 2131951841;

    public static int iran_apps = 2131951842;

    public static int iranapps_not_installed = 2131951843;

    public static int irancell = 2131951844;

    public static int later = 2131951846;

    public static int lets_go = 2131951847;

    public static int manual = 2131951864;

    public static int match_name = 2131951865;

    public static int monthly = 2131951888;

    public static int myket = 2131951951;

    public static int myket_not_installed = 2131951952;

    public static int news_letter = 2131951955;

    public static int news_not_exists = 2131951956;

    public static int no = 2131951957;

    public static int normal = 2131951958;

    public static int not_good = 2131951959;

    public static int ok = 2131951961;

    public static int omen = 2131951962;

    public static int omen_text = 2131951963;

    public static int other = 2131951964;

    public static int paying_bill = 2131951970;

    public static int payment = 2131951971;

    public static int payment_services = 2131951972;

    public static int payment_with_id = 2131951973;

    public static int permanent = 2131951974;

    public static int phone_number_is_not_valid = 2131951975;

    public static int play_music = 2131951976;

    public static int play_store = 2131951977;

    public static int played = 2131951978;

    public static int player = 2131951979;

    public static int player_wrong = 2131951980;

    public static int please_rate_the_game = 2131951981;

    public static int please_update_app_to_new_version = 2131951982;

    public static int please_wait = 2131951983;

    public static int poetry = 2131951984;

    public static int project_id = 2131951986;

    public static int proverb = 2131951987;

    public static int rank_one = 2131951988;

    public static int rank_three = 2131951989;

    public static int rank_two = 2131951990;

    public static int rate_app = 2131951991;

    public static int recommended_update = 2131951992;

    public static int register_your_score_first = 2131951993;

    public static int rename = 2131951994;

    public static int right = 2131951995;

    public static int rightel = 2131951996;

    public static int scored = 2131951997;

    public static int send_feedback = 2131952002;

    public static int settings = 2131952003;

    public static int share = 2131952004;

    public static int share_omen = 2131952005;

    public static int show_category_name = 2131952006;

    public static int sim_card_type = 2131952009;

    public static int song = 2131952010;

    public static int speed = 2131952011;

    public static int splash_screen_slogan = 2131952012;

    public static int start = 2131952013;

    public static int submit = 2131952015;

    public static int thank_you_for_your_comment = 2131952020;

    public static int thirty = 2131952021;

    public static int ticket = 2131952022;

    public static int total_amount = 2131952023;

    public static int total_points = 2131952024;

    public static int translation = 2131952025;

    public static int true_answer = 2131952026;

    public static int update = 2131952027;

    public static int upgrade = 2131952028;

    public static int validity_duration = 2131952031;

    public static int very_bad = 2131952032;

    public static int vibration = 2131952033;

    public static int weekly = 2131952034;

    public static int what_did_not_like_you = 2131952035;

    public static int whats_new = 2131952036;

    public static int yes = 2131952037;

    private string() {}
  }

  public static final class style {
    public static int AppTheme = 2132017163;

    public static int AppTheme_AppBarOverlay = 2132017164;

    public static int AppTheme_NoActionBar = 2132017165;

    public static int AppTheme_PopupOverlay = 2132017166;

    public static int CustomAlertDialog = 2132017446;

    public static int CustomDialog = 2132017447;

    public static int DialogAnimation = 2132017448;

    private style() {}
  }

  public static final class styleable {
    public static int SnowfallView_snowflakeAlphaMax = 0;

    public static int SnowfallView_snowflakeAlphaMin = 1;

    public static int SnowfallView_snowflakeAngleMax = 2;

    public static int SnowfallView_snowflakeImage = 3;

    public static int SnowfallView_snowflakeSizeMax = 4;

    public static int SnowfallView_snowflakeSizeMin = 5;

    public static int SnowfallView_snowflakeSpeedMax = 6;

    public static int SnowfallView_snowflakeSpeedMin = 7;

    public static int SnowfallView_snowflakesAlreadyFalling = 8;

    public static int SnowfallView_snowflakesFadingEnabled = 9;

    public static int SnowfallView_snowflakesNum = 10;

    public static int[] SnowfallView = {2130969689, 2130969690, 2130969691, 2130969692, 2130969693, 2130969694,
        2130969695, 2130969696, 2130969697, 2130969698, 2130969699};

    private styleable() {}
  }

  public static final class xml {
    public static int network_security_config = 2132148226;

    private xml() {}
  }
}
