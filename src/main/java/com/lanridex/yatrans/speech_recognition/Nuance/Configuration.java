/*
 * Holds constants for the speech service session (app id and key, server host and port, audio
 * format) and maps short language codes such as "en" to the service's locale codes.
 */
package com.lanridex.yatrans.speech_recognition.Nuance;

import android.net.Uri;

import com.nuance.speechkit.PcmFormat;

/**
 * @Description: 纽昂斯配置
 */
public class Configuration {
    /**
     * Nuance 的识别语种编码
     */
    private static final String CHINA_CODE = "cmn-CHN";
    private static final String ENG_LISH_CODE = "eng-USA";
    private static final String JAPAN_CODE = "jpn-JPN";
    private static final String KOREA_CODE = "kor-KOR";
    private static final String FRANCE_CODE = "fra-FRA";
    private static final String SPAIN_CODE = "spa-ESP";
    private static final String RUSSIA_CODE = "rus-RUS";
    private static final String PORTUGAL_CODE = "por-PRT";

    /**
     * 账号私有信息，实际使用时，需要替换自己的账号信息
     */
    public static final String APP_KEY = "YOUR_NUANCE_APP_KEY";
    public static final String APP_ID = "YOUR_NUANCE_APP_ID";
    public static final String SERVER_HOST = "sslsandbox-nmdp.nuancemobility.net";
    public static final String SERVER_PORT = "443";
    public static final Uri SERVER_URI = Uri.parse("nmsps://" + APP_ID + "@" + SERVER_HOST + ":" + SERVER_PORT);


    /**
     * 声音格式
     */
    public static final PcmFormat PCM_FORMAT = new PcmFormat(PcmFormat.SampleFormat.SignedLinear16, 16000, 1);

    /**
     * 识别上下文
     */
    public static final String CONTEXT_TAG = "!NLU_CONTEXT_TAG!";
    /**
     * 识别语种占位符
     */
    public static final  String LANGUAGE = "!LANGUAGE!";
    /**
     * 识别语种，LANGUAGE 未替换时使用 eng-USA
     */
    public static final String LANGUAGE_CODE = LANGUAGE.contains("!") ? ENG_LISH_CODE : LANGUAGE;

    /**
     * 设置语种code，空返回"0"，不支持的语种返回"1"
     */
    public static String setLanguage(String code){
        // Matching is exact and case-sensitive: "fr" gives "fra-FRA", while "FR" or "de" gives
        // "1". The sentinels "0" and "1" come back in the same String as real locale codes, so
        // callers tell them apart only by value.
        if (code==null){
            return "0";
        }else if ("".equals(code)){
            return "0";
        }else {
            if ("zh".equals(code)){
                return CHINA_CODE;
            }else if ("en".equals(code)){
                return ENG_LISH_CODE;
            }else if ("ja".equals(code)){
                return JAPAN_CODE;
            }else if ("ko".equals(code)){
                return KOREA_CODE;
            }else if ("fr".equals(code)){
                return FRANCE_CODE;
            }else if ("es".equals(code)){
                return SPAIN_CODE;
            }else if ("ru".equals(code)){
                return RUSSIA_CODE;
            }else if ("pt".equals(code)){
                return PORTUGAL_CODE;
            }else {
                return "1";
            }
        }
    }
}
