package com.pellevel.app.lawyer.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 *
 * StringUtils
 * string 工具类
 *
 */
public class StringUtils {

    /**
     *  判断字符串是否为空
     *
     * @param string
     *
     * @return boolean
     */
    public static boolean isEmpty(String string) {
        // Null, "" and the literal text "null" all count as empty. A whitespace-only string is not
        // empty.
        if (string == null || string.isEmpty() || string.equals("") || string.equals("null")) {
            return true;
        }
        return false;
    }

    /**
     * 获取UTF-8编码字符串
     *
     * @param s
     *
     * @return String
     **/
    public static String toUTF_8(String s) {
        StringBuffer sb = new StringBuffer();
        sb.append(s);
        String text = "";
        String encoded = "";
        try {
            text = new String(sb.toString().getBytes("UTF-8"));
            // Form encoding: a space becomes "+" and each UTF-8 byte of a non-ASCII character
            // becomes %XX.
            encoded = URLEncoder.encode(text, "UTF-8");
            System.out.println("utf-8 编码：" + encoded);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Stays "" if the encoding step throws.
        return encoded;
    }

    /**
     * 隐藏字符串中间字符， 返回字符串为固定字符串
     *
     * @param src
     * @param startIndex
     * @param endIndex
     *
     * @return String
     */
    public static String getStarString(String src, int startIndex, int endIndex) {

        // Any index out of range, or startIndex >= endIndex, returns src unchanged. Since endIndex
        // must be below length, the last character is never masked.
        if (startIndex >= src.length() || startIndex < 0) {
            return src;
        }
        if (endIndex >= src.length() || endIndex < 0) {
            return src;
        }
        if (startIndex >= endIndex) {
            return src;
        }

        String starStr = "";
        for (int i = startIndex; i < endIndex; i++) {
            starStr = starStr + "*";
        }

        // Example: ("13812345678", 3, 7) gives "138****5678", with one star per masked character.
        src = src.substring(0, startIndex) + starStr
                + src.substring(endIndex, src.length());

        return src;
    }

    /**
     * 手机号验证
     *
     * @param  mobile 手机号码
     *
     * @return 验证通过返回true
     */
    public static boolean isChinaPhoneLegal(String mobile){
        // Eleven characters: a three-character prefix from the listed groups, then eight digits.
        String regex = "^((13[0-9])|(15[^4])|(166)|(17[0-8])|(18[0-9])|(19[8-9])|(147|145))\\d{8}$";
        return Pattern.matches(regex, mobile);
    }

    /**
     * 验证验证码是否位六位数字
     *
     * @param msgNum 验证码
     *
     * @return 验证成功返回true，验证失败返回false
     */
    public static boolean isMsgNum(String msgNum){
        // Pattern.matches must match the whole input, so only exactly six digits pass.
        String regex = "\\d{6}";
        return Pattern.matches(regex, msgNum);
    }

    /**
     * 判断密码是否合理
     *
     * @param pwd
     *
     * @return 合理返回true，不合理返回false
     */
    public static boolean isRightPwd(String pwd) {
        // 6 to 12 ASCII letters or digits. Any symbol or space fails.
        String regex = "^[A-Za-z0-9]{6,12}$";
        return pwd.matches(regex);
    }

    /**
     *
     * 判断昵称是否合理
     *
     * @param name 昵称
     * @return 合理返回true，不合理返回false
     */
    public static boolean isRightNickname(String name) {
        // 6 to 12 characters, each a CJK ideograph in U+4E00–U+9FA5, a letter, a digit or "_". A
        // Chinese character counts as one.
        String regex = "[\\u4e00-\\u9fa5_a-zA-Z0-9_]{6,12}";
        return name.matches(regex);
    }

    /**
     *
     * 判断用户真实姓名是否合理
     *
     * @param name  真实姓名
     *
     * @return 合理true, 不合理false
     */
    public static boolean isChineseName(String name) {
        // Only ideographs in U+4E00–U+9FA5, 1 to 20 of them. Spaces, dots and Latin letters fail.
        String regex = "^([\\u4e00-\\u9fa5]{1,20})$";
        return name.matches(regex);
    }

    /**
     * 截取字符串，以某个字符开始截取
     *
     * @param str 原始字符串
     * @param delimiter 分隔符
     *
     * @return String
     */
    public static String getSubString(String str,char delimiter){
        String subString ;
        if(str!=null){
            // delimiter must occur in str. The result starts with it, e.g. ("a:b", ':') gives ":b".
            subString = str.substring(str.indexOf(delimiter));
        }else{
            subString  = str;
        }
        return subString;
    }

    /**
     * 按照指定的分隔符对字符串进行分割
     *
     * @param str 原始字符串
     * @param delimiter 分隔符
     *
     * @return String[]
     */
    public static String[] split(String str, char delimiter) {
        // Unlike String.split, empty fields are kept, including a trailing one: "a,,b," gives
        // ["a", "", "b", ""]. An empty input gives an empty array.
        List<String> list = new ArrayList<String>();
        char[] charSource = str.toCharArray();
        int lastIndex = 0;
        char c;
        for (int i = 0; i < charSource.length; i++) {
            c = charSource[i];
            if (delimiter == c) {
                list.add(new String(charSource, lastIndex, i - lastIndex));
                lastIndex = i + 1;
                // A delimiter as the last character adds the final empty field here, because the
                // check after the loop will not.
                if (lastIndex == charSource.length) {
                    list.add("");
                }
            }
        }
        if (lastIndex < charSource.length) {
            // The length works out to charSource.length - lastIndex, the tail after the last
            // delimiter.
            list.add(new String(charSource, lastIndex, charSource.length - 1
                    - lastIndex + 1));
        }
        return list.toArray(new String[list.size()]);
    }

    /**
     * 去掉字符串中指定的字符
     *
     * @param src 原始字符串
     * @param destCh 目标字符
     *
     * @return String
     */
    public static String removeChar(String src, char destCh) {
        StringBuffer sb = new StringBuffer();
        char[] charSource = src.toCharArray();
        // Removes every occurrence, not just the first.
        for (char c : charSource) {
            if (c != destCh) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * 去掉字符串中指定index位置的字符
     *
     * @param src
     * @param index 位置索引
     *
     * @return String
     */
    public static String removeChar(String src, int index) {
        // index must be in [0, length).
        char[] charSource = src.toCharArray();
        if (index == 0) {
            src = new String(charSource, 1, charSource.length - 1);
        } else if (index == (charSource.length - 1)) {
            src = new String(charSource, 0, charSource.length - 1);
        } else {
            src = new String(charSource, 0, index)
                    + new String(charSource, index + 1, charSource.length - index - 1);
        }
        return src;
    }

    /**
     * 去掉字符串中指定位置的字符
     *
     * @param src
     * @param index 字符位置
     * @param destCh
     *
     * @return String
     */
    public static String removeChar(String src, int index, char destCh) {
        char[] charSource = src.toCharArray();
        // The character is removed only if the one at index equals destCh. An empty src is
        // returned as is. Otherwise index must be in range.
        if (charSource.length > 0 && charSource[index] == destCh) {
            if (index == 0) {
                src = new String(charSource, 1, charSource.length - 1);
            } else if (index == (charSource.length - 1)) {
                src = new String(charSource, 0, charSource.length - 1);
            } else {
                src = new String(charSource, 0, index)
                        + new String(charSource, index + 1, charSource.length - index - 1);
            }
        }
        return src;
    }

    /**
     * 如果字符串为空，则返回null
     *
     * @param src
     * @return String
     */
    public static String filterBlank(String src) {
        // Only "" becomes null. Whitespace and null pass through unchanged.
        if ("".equals(src)) {
            src = null;
        }
        return src;
    }

    /**
     * 检查字符串长度，超过len位则截取之，并在末尾加上connectElem
     *
     * @param src   原字符串
     * @param len   截取长度
     * @param connectElem 连接符，为null时不添加
     * @return String
     */
    public static String checkLength(String src, int len, String connectElem) {
        String destStr = src;
        // Example: ("abcdef", 4, "...") gives "abcd...". The result can be longer than len by the
        // length of connectElem.
        if (src.length() > len) {
            destStr = src.substring(0, len);
            if (connectElem != null) {
                destStr = destStr + connectElem;
            }
        }
        return destStr;
    }

    /**
     * 字符串首字母小写
     *
     * @param str
     *
     * @return String
     */
    public static String firstLetterToLowerCase(String str) {
        // str must not be empty.
        return toLowerCase(str, 0, 1);
    }

    /**
     * 字符串首字母大写
     *
     * @param str
     *
     * @return String
     */
    public static String firstLetterToUpperCase(String str) {
        return toUpperCase(str, 0, 1);
    }

    /**
     * 指定字符串区域变小写
     *
     * @param str
     * @param from
     * @param to
     *
     * @return   String
     */
    public static String toLowerCase(String str, int from, int to) {
        // Case mapping follows the device's default locale.
        return str.substring(0, from) + str.substring(from, to)
                .toLowerCase(Locale.getDefault()) + str.substring(to);
    }

    /**
     * 指定字符串区域变大写
     *
     * @param str
     * @param from
     * @param to
     *
     * @return String
     */
    public static String toUpperCase(String str, int from, int to) {
        return str.substring(0, from) + str.substring(from, to)
                .toUpperCase(Locale.getDefault()) + str.substring(to);
    }

}
