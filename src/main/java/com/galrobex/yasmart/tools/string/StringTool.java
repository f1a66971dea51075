package com.galrobex.yasmart.tools.string;

import android.content.Context;
import android.content.pm.PackageManager;

import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.activity_language_choice.LanguageList;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Static helpers for input checks, language codes, time stamps and money text. Money is computed
 * with BigDecimal and returned as plain strings with two decimals, which callers may hand to
 * Float.parseFloat.
 */
public class StringTool {
    private static final Pattern EMAIL =
            Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    /**
     * Mainland China mobile number: 11 digits, 1 then 3-9.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private StringTool() {
    }

    /**
     * Current year, e.g. "2024", for the copyright lines.
     */
    public static String getYear() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    /**
     * The installed versionName, or "" when it cannot be read.
     */
    public static String getVerName(Context context) {
        try {
            String name = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    /**
     * True for a mainland China mobile number (11 digits starting with 13-19), no spaces or
     * country prefix.
     */
    public static boolean isMobile(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    /**
     * Reduces a regional language code such as a Cantonese "zh-HK" or a Taiwan "zh-TW" to its
     * primary language ("zh") for the text translation request; codes without a hyphen are
     * returned unchanged.
     */
    public static String handleCantoneseAndTaiwanDialect(String code) {
        int dash = code.indexOf('-');
        return dash > 0 ? code.substring(0, dash) : code;
    }

    /**
     * The speech synthesis code (tts_code) of the language whose code is langCode; the code itself
     * when the list is null, the language is not listed or it has no tts_code.
     */
    public static String getVoiceSynthesisCode(LanguageList list, String langCode) {
        LanguageList.LangListDataBean language = findLanguage(list, langCode);
        if (language != null && !isBlank(language.getTts_code())) {
            return language.getTts_code();
        }
        return langCode;
    }

    /**
     * The display name of the language whose code is code; the code itself when the list is null
     * (nothing cached yet), the language is not listed or it has no name.
     */
    public static String getLanguage(LanguageList list, String code) {
        LanguageList.LangListDataBean language = findLanguage(list, code);
        if (language != null && !isBlank(language.getName())) {
            return language.getName();
        }
        return code;
    }

    /**
     * Creation time "yyyy-MM-dd HH:mm:ss.SSS": the primary key of a photo translation record and
     * its sort field, so it sorts in time order as text and differs per millisecond.
     */
    public static String getCurrentTime() {
        return format("yyyy-MM-dd HH:mm:ss.SSS");
    }

    /**
     * Time shown with a photo translation record, "yyyy-MM-dd HH:mm".
     */
    public static String getCalendarTime() {
        return format("yyyy-MM-dd HH:mm");
    }

    /**
     * Creation time of a voice message, "yyyy/MM/dd HH:mm:ss"; the chat list shows it as
     * "MM/dd HH:mm" by cutting 5 characters in front and 3 at the end.
     */
    public static String getRecordTime() {
        return format("yyyy/MM/dd HH:mm:ss");
    }

    /**
     * The part of path after its last '/', or "" for null.
     */
    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Confirm message for exchanging points, with total (the points to spend) put into the
     * R.string.exchange_integral_tips text.
     */
    public static String getDialogTips(Context context, String total) {
        return context.getString(R.string.exchange_integral_tips, total);
    }

    /**
     * Sale fraction to the number shown before "折": "0.8" -> "8", "0.85" -> "8.5", "1.0" -> "10".
     * No sale (null or empty) gives "10" (full price); text that is not a number is returned as it
     * is.
     */
    public static String getDiscount(String sale) {
        if (isBlank(sale)) {
            return "10";
        }
        try {
            return new BigDecimal(sale.trim()).multiply(BigDecimal.TEN)
                    .stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return sale;
        }
    }

    /**
     * Unit price after the sale fraction, two decimals: ("100", "0.8") -> "80.00". A null or empty
     * sale, or a sale of 1 or more (as ConfirmOrderActivity treats it), leaves the price as it is.
     */
    public static String getUnPayTotalPrice(String price, String sale) {
        BigDecimal amount = parseAmount(price);
        if (!isBlank(sale)) {
            BigDecimal fraction = new BigDecimal(sale.trim());
            if (fraction.compareTo(BigDecimal.ONE) < 0) {
                amount = amount.multiply(fraction);
            }
        }
        return twoDecimals(amount);
    }

    /**
     * unitPrice times count, two decimals: ("¥19.90", 3) -> "59.70". A currency sign or other
     * non-numeric text in front of the price is ignored.
     */
    public static String getTotalPrice(String unitPrice, int count) {
        return twoDecimals(parseAmount(unitPrice).multiply(BigDecimal.valueOf(count)));
    }

    /**
     * value rounded half up to two decimals, e.g. 80.0f -> "80.00", 2.345f -> "2.35".
     */
    public static String getTwoDecimal(float value) {
        // Float.toString gives the shortest decimal form, avoiding binary noise such as 2.3449999.
        return twoDecimals(new BigDecimal(Float.toString(value)));
    }

    /**
     * The product of two whole amounts given as text (e.g. flow per unit and quantity), rounded
     * to an int; a non-numeric prefix is ignored as in getTotalPrice.
     */
    public static int getIntMultiply(String first, String second) {
        return parseAmount(first).multiply(parseAmount(second))
                .setScale(0, RoundingMode.HALF_UP).intValue();
    }

    /**
     * Current time "yyyy-MM-dd HH:mm:ss".
     */
    public static String getTimeWithYMDHMS() {
        return format("yyyy-MM-dd HH:mm:ss");
    }

    private static LanguageList.LangListDataBean findLanguage(LanguageList list, String code) {
        if (list == null || code == null) {
            return null;
        }
        List<LanguageList.LangListDataBean> languages = list.getLangListData();
        if (languages == null) {
            return null;
        }
        for (LanguageList.LangListDataBean language : languages) {
            if (language != null && code.equals(language.getCode())) {
                return language;
            }
        }
        return null;
    }

    /**
     * Parses a money or amount text, skipping any non-numeric prefix such as a currency sign;
     * null or empty reads as 0. Throws NumberFormatException when the rest is not a number.
     */
    private static BigDecimal parseAmount(String text) {
        if (text == null) {
            return BigDecimal.ZERO;
        }
        String number = text.trim().replaceFirst("^[^0-9.]+", "");
        return number.isEmpty() ? BigDecimal.ZERO : new BigDecimal(number);
    }

    private static String twoDecimals(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String format(String pattern) {
        // Locale.US keeps ASCII digits, so the stamps sort and parse the same in every locale.
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
