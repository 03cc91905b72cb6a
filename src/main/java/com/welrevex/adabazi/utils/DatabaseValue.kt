/*
 * Collects the compile-time names shared across the app: the content database file and its
 * version, table names, column names grouped by table, and the keys and fixed values for payment
 * service requests. Each FIELD_ group is named after its TABLE_NAME_ constant, so a column's table
 * can be read from the prefix. Because these are const val, callers inline the values, and a
 * change takes effect only when those callers are recompiled.
 */
package com.welrevex.adabazi.utils

/**
 * Database names and payment request constants
 */
object DatabaseValue {

    /**
     * The file name and the version are kept together, so whatever opens the database reads both
     * from here.
     */
    const val CONTENT_DATABASE_NAME = "database1.db"
    const val CONTENT_DATABASE_VERSION = 1

    /**
     * Omen, adabazi, song and boom are the four content tables; their columns use the
     * FIELD_CONTENT_ group near the end rather than a group of their own.
     */
    const val TABLE_NAME_CONTENT_OMEN = "omen"

    const val TABLE_NAME_CONTENT_ADABAZI = "content_adabazi"

    const val TABLE_NAME_CONTENT_SONG = "content_song"

    const val TABLE_NAME_CONTENT_BOOM = "content_boom"

    const val TABLE_NAME_TEAMS = "teams"

    const val TABLE_NAME_HISTORY = "history"

    const val TABLE_NAME_NEWS = "news"

    const val TABLE_NAME_BANNER = "banner"

    const val TABLE_NAME_CATEGORY = "category"

    const val TABLE_NAME_INTERNET = "internet"

    /**
     * Several groups reuse the same column strings, such as "id", "title" and "color". The prefix,
     * not the value, tells which table a constant belongs to.
     */
    const val FIELD_INTERNET_ID = "id"

    const val FIELD_INTERNET_TITLE = "title"

    const val FIELD_INTERNET_AMOUNT = "amount"

    const val FIELD_INTERNET_NAME = "name"

    /**
     * These internet column names match the PARAM_REQUEST_ keys for sim type and operator, and the
     * internet_type key below, character for character.
     */
    const val FIELD_INTERNET_SIM_TYPE = "sim_type"

    const val FIELD_INTERNET_OPERATOR = "operator"

    const val FIELD_INTERNET_TYPE = "internet_type"

    const val FIELD_BANNER_ID = "id"

    const val FIELD_BANNER_TITLE = "title"

    const val FIELD_BANNER_COLOR = "color"

    const val FIELD_BANNER_COVER = "cover"

    const val FIELD_BANNER_ANIMATION = "animation"

    const val FIELD_BANNER_ACTION = "action"

    const val FIELD_CATEGORY_FA_NAME = "fa_name"

    const val FIELD_CATEGORY_EN_NAME = "en_name"

    const val FIELD_CATEGORY_COLOR_CODE = "color_code"

    const val FIELD_CATEGORY_DESIGN_TYPE = "design_type"

    const val FIELD_CATEGORY_IMAGE = "image"

    const val FIELD_CATEGORY_CATEGORY_ID = "category_id"

    const val FIELD_CATEGORY_SCORE = "score"

    const val FIELD_CATEGORY_ID = "id"

    const val FIELD_NEWS_ID = "id"

    const val FIELD_NEWS_MESSAGE = "message"

    const val FIELD_NEWS_PLACE = "place"

    const val FIELD_NEWS_AUTHOR = "author"

    const val FIELD_NEWS_FIRST_ACTION = "first_action"

    const val FIELD_NEWS_SECOND_ACTION = "second_action"

    const val FIELD_NEWS_COLOR = "color"

    const val FIELD_NEWS_COVER = "cover"

    const val FIELD_NEWS_VISIBILITY = "visibility"

    /**
     * Both news and history store a created_at column under the same name.
     */
    const val FIELD_NEWS_CREATED_AT = "created_at"

    const val FIELD_HISTORY_ID = "id"

    const val FIELD_HISTORY_STATE = "state"

    const val FIELD_HISTORY_COUNT_PLAYER = "count_player"

    const val FIELD_HISTORY_GAME_TYPE = "game_type"

    const val FIELD_HISTORY_COUNT_ROUND = "count_round"

    const val FIELD_HISTORY_MORE_TIME = "more_time"

    const val FIELD_HISTORY_NAME = "name"

    const val FIELD_HISTORY_CREATED_AT = "created_at"

    /**
     * This is the one teams column whose name points at another table's key.
     */
    const val FIELD_TEAMS_HISTORY_ID = "history_id"

    const val FIELD_TEAMS_ID = "id"

    const val FIELD_TEAMS_NAME = "name"

    const val FIELD_TEAMS_PROVERB_STATE = "proverb_state"

    const val FIELD_TEAMS_COUNTER = "counter"

    const val FIELD_TEAMS_SCORE = "score"

    const val FIELD_TEAMS_POSITION = "position"

    /**
     * The content columns carry no table of their own and are shared by the four content tables.
     */
    const val FIELD_CONTENT_ID = "id"

    const val FIELD_CONTENT_SINGER = "singer"

    const val FIELD_CONTENT_CATEGORY_ID = "category_id"

    const val FIELD_CONTENT_SCORE = "score"

    const val FIELD_CONTENT_CONTENT = "content"

    const val FIELD_CONTENT_TRANSLATION = "translation"

    const val FIELD_CONTENT_VISIBILITY = "visibility"

    /**
     * This is the base address that payment requests are sent to, and the PARAM_ and VALUE_
     * constants below build their parameters.
     */
    const val PAYMENT_SERVICE_BASE_URL: String = "https://inax.ir"

    /**
     * PARAM_REQUEST_ constants are parameter names only; the values are supplied separately.
     */
    const val PARAM_REQUEST_USERNAME: String = "username"

    const val PARAM_REQUEST_PASSWORD: String = "password"

    const val PARAM_REQUEST_METHOD: String = "method"

    const val PARAM_REQUEST_AMOUNT: String = "amount"

    const val PARAM_REQUEST_PRODUCT: String = "product"

    const val PARAM_REQUEST_COMPANY: String = "company"

    const val PARAM_REQUEST_CALLBACK: String = "callback"

    const val PARAM_REQUEST_ORDER_ID: String = "order_id"

    const val PARAM_REQUEST_INTERNET_TYPE: String = "internet_type"

    const val PARAM_REQUEST_BILL_ID: String = "bill_id"

    const val PARAM_REQUEST_PAY_ID: String = "pay_id"

    const val PARAM_REQUEST_CHARGE_TYPE: String = "charge_type"

    const val PARAM_REQUEST_MOBILE: String = "mobile"

    const val PARAM_REQUEST_OPERATOR: String = "operator"

    const val PARAM_REQUEST_SIM_TYPE: String = "sim_type"

    /**
     * product_id is the only request key declared without an explicit String type, and inference
     * gives it the same String type.
     */
    const val PARAM_REQUEST_PRODUCT_ID = "product_id"

    /**
     * Only username, password, method, product, company and callback have fixed VALUE_ constants
     * here. The other request keys, such as amount, mobile and order_id, get their values from the
     * caller at request time.
     */
    const val VALUE_REQUEST_USERNAME: String = "YOUR_PAYMENT_USERNAME"

    const val VALUE_REQUEST_PASSWORD: String = "YOUR_PAYMENT_PASSWORD"

    /**
     * The fixed method and product values select the invoice call and the topup product on every
     * request that uses them.
     */
    const val VALUE_REQUEST_METHOD: String = "invoice"

    const val VALUE_REQUEST_PRODUCT: String = "topup"

    const val VALUE_REQUEST_COMPANY: String = "Adabazi"

    const val VALUE_REQUEST_CALLBACK: String = "Adabazi"
}
