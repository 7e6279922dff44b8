package com.nortetix.online.util;

/**
 * Keys and addresses the app shares between screens.
 */
public class AppConstants {

    /** Stored (PreferenceUtil) once the user has agreed to the app agreement. */
    public static final String KEY_AGREE_PROTOCOL = "agree_protocol";

    /** The app's WeChat app id: the setting nortetix.wechat.appid (a system property). */
    public static final String WECHAT_APP_ID = System.getProperty("nortetix.wechat.appid", "YOUR_WECHAT_APP_ID");

    /** The new version's package: the setting nortetix.apk.url (a system property). */
    public static String APK_URL = System.getProperty("nortetix.apk.url", "https://downloads.example/apk/examplesoft_service.apk");

    /** The H5 pages' server: the setting nortetix.h5.base (a system property). */
    public static final String H5_BASE = System.getProperty("nortetix.h5.base", "http://127.0.0.1:8080/h5/");

    /** token */
    public static final String KINDERGARTEN_URL = H5_BASE + "grade/kindergarten?token=%s";
    /**
     * Each %s is filled in order by String.format. Values are not URL-encoded, so encode a token
     * holding & or = first.
     */
    public static final String PRIMARY_SCHOOL_URL = H5_BASE + "grade/primary?token=%s";
    public static final String MIDDLE_SCHOOL_URL = H5_BASE + "grade/middle?token=%s";
    public static final String HIGH_SCHOOL_URL = H5_BASE + "grade/high?token=%s";
    /** account id, token */
    public static final String SCIENCE_KINDERGARTEN_URL = H5_BASE + "science/kindergarten?account_id=%s&token=%s";
    /**
     * These pages take no parameters and open as they stand. H5_BASE must end with "/" because the
     * paths are appended directly.
     */
    public static final String SCIENCE_LEARNING_CENTER_URL = H5_BASE + "science/learning_center";
    public static final String SCIENCE_SCHOOL_URL = H5_BASE + "science/school";
    public static final String EXPRESSION_URL = H5_BASE + "course/expression";
    public static final String INNOVATION_URL = H5_BASE + "course/innovation";
    public static final String LEADERSHIP_URL = H5_BASE + "course/leadership";
    public static final String CAMPUS_LIST_URL = H5_BASE + "campus/list";
    /** student id, moment id, token */
    public static final String MOMENT_DETAIL_URL = H5_BASE + "moment/detail?student_id=%s&moment_id=%s&token=%s";
    /** moment id, token */
    public static final String GROWTH_REPORT_URL = H5_BASE + "grow/report?moment_id=%s&token=%s";
    /** student id, moment id, token */
    public static final String CLASS_EVALUATION_URL = H5_BASE + "moment/evaluation?student_id=%s&moment_id=%s&token=%s";
    /** The enrolment page of a parent: mobile */
    public static final String collectUrl = H5_BASE + "enroll?mobile=%s";
    /** article id, token */
    public static final String ARTICLE_DETAIL_URL = H5_BASE + "article/detail?article_id=%s&token=%s";
}
