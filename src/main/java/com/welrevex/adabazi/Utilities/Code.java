/*
 * Holds fixed integer codes for requests, responses, rewards and purchases, plus two payload
 * strings. There is no logic, and no two int constants share a value, so any code maps back to one
 * name.
 */
package com.welrevex.adabazi.Utilities;

public class Code {

    public static final int LIKE_CODE = 1;
    public static final int SEEN_CODE = 2;

    public static final int REQUEST_USERS_REGISTER = 10;
    public static final int REQUEST_USERS_LOGIN = 5;
    public static final int REQUEST_USERS_JOIN_NEW_USER = 21;
    /**
     * Sign-out reuses the register magnitude with a negative sign: -10 against 10.
     */
    public static final int REQUEST_USERS_SIGN_OUT = -10;
    public static final int RESPONSE_VERIFICATE_JOIN_USER = 2000;

    public static final int REQUEST_EVENT_CHECK_STATE = 81;
    public static final int REQUEST_GET_STORE_LIST = 400;

    public static final int REQUEST_GET_MESSAGE_LIST = 30;
    public static final int REQUEST_SEND_PICTURE = 40;
    public static final int REQUEST_GET_RESPONSE_MESSAGE = 32;
    public static final int REQUEST_GET_STREAMING_PICTURE = 45;
    public static final int REQUEST_GET_LIKE_SEEN_PICTURE = 42;
    public static final int REQUEST_GET_NEWS_LETTERS = 85;
    public static final int REQUEST_GET_EVENT = 80;
    public static final int REQUEST_GET_WINNER_LIST = 70;
    public static final int REQUEST_SYNC_PREMIUM_CONTENT = 510;
    public static final int REQUEST_GET_SKU_LIST = 91;

    /**
     * Only the success code is positive; RESPONSE_NPPASS, RESPONSE_NCONTENT, RESPONSE_NOK and
     * RESPONSE_NUSER are all negative.
     */
    public static final int RESPONSE_OK = 100;
    public static final int RESPONSE_NPPASS = -40;
    public static final int RESPONSE_NCONTENT = -20;
    public static final int RESPONSE_NOK = -100;

    /**
     * Three consecutive codes, 132 to 134, one per ad response type.
     */
    public static final int RESPONSE_TAPSELL = 132;
    public static final int RESPONSE_DALLERO = 133;
    public static final int RESPONSE_ADMOB = 134;

    public static final int RESPONSE_NUSER = -30;

    public static final int SEND_FEEDBACK = 300;
    public static final int REQUEST_CONTENT_NEW_GET_WORD = 51;
    public static final int REQUEST_CONTENT_NEW_SEND_WORD = 56;

    /**
     * String payload values, kept apart from the integer codes.
     */
    public static final String PAYLOAD_INAPP = "inapp";
    public static final String PAYLOAD_SUB = "subs";

    public static final int REQUEST_PURCHASE_ORDER = 120;
    public static final int REQUEST_USERS_GET_DATA = 520;
    public static final int REQUEST_CHECK_FOR_UPDATE = 502;
    public static final int REQUEST_GET_TYPE_REWARD_VIDEO = 130;

    /**
     * Reward request codes 234 through 238 run consecutively after the standalone video code 230.
     */
    public static final int REQUEST_VIDEO_REWARD = 230;
    public static final int REQUEST_SEND_REWARD = 234;
    public static final int REQUEST_LUCKY_REWARD = 235;
    public static final int REQUEST_TELEGRAM_REWARD = 236;
    public static final int REQUEST_INSTAGRAM_REWARD = 237;
    public static final int REQUEST_CHARGE_CARD_REWARD = 238;
    public static final int REQUEST_GET_OMEN = 175;

    /**
     * Purchase codes sit in separate hundreds, 260, 600 and 700, with 650 for the boom-playing
     * request.
     */
    public static final int REQUEST_BUY_CHARGE = 260;
    public static final int REQUEST_PURCHASE_COIN = 600;
    public static final int REQUEST_PURCHASE_BOOM = 700;

    public static final int REQUEST_BOOM_PLAYING = 650;

}
