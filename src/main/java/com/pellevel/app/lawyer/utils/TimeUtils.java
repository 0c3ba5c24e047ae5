/*
 * Converts between text and time values. It parses a fixed date-time pattern into a Date, and
 * renders a count of seconds either as a zero-padded clock string or as a Chinese hours, minutes
 * and seconds phrase.
 */
package com.pellevel.app.lawyer.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    /**
     * 将字符串转为时间
     *
     * @param date 格式为yyyy-MM-dd HH:mm:ss
     * @return 解析失败返回null
     */
    public static Date getTime(String date)  {
        // A new formatter is created on each call, so no SimpleDateFormat instance is shared
        // between threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dateTime = null;
        try {
            dateTime = sdf.parse(date);
        }catch (ParseException e){
            // A parse failure is only printed, and dateTime stays null, which is what the caller
            // gets back.
            e.printStackTrace();
        }

        return dateTime;
    }

    /**
     * 将秒数转换为固定的时间格式
     *
     * @param timer 秒数
     * @return mm:ss 或 hh:mm:ss
     */
    public static String getStandardTime(int timer) {
        String text = "";
        int hour = 0;
        int minute = 0;
        int sec = 0;
        // Below 60 seconds the minutes part is fixed at 00: 5 gives "00:05" and 42 gives "00:42".
        if (timer < 10) {
            text = "00:" + "0" + timer;
        } else if ((timer >= 10) && (timer < 60)) {
            text = "00:" + timer;
        } else if ((timer < 3600)) {
            // 75 seconds gives minute 1 and sec 15, printed "01:15"; each part under 10 gets a
            // leading 0.
            minute = timer / 60;
            sec = timer - 60 * minute;
            if (minute < 10) {
                if (sec < 10) {
                    text = "0" + minute + ":" + "0" + sec;
                } else {
                    text = "0" + minute + ":" + sec;
                }

            } else {
                if (sec < 10) {
                    text = minute + ":" + "0" + sec;
                } else {
                    text = minute + ":" + sec;
                }
            }
        } else {
            // From 3600 up, hours are added: 3725 gives hour 1, minute (3725 - 3600) / 60 = 2 and
            // sec 5, so "01:02:05". Hours are not capped, so 360000 gives "100:00:00".
            hour = timer / 3600;
            minute = (timer - 3600 * hour) / 60;
            sec = timer - 3600 * hour - 60 * minute;
            if (hour < 10) {
                if (minute < 10) {
                    if (sec < 10) {
                        text = "0" + hour + ":" + "0" + minute + ":" + "0" + sec;
                    } else {
                        text = "0" + hour + ":" + "0" + minute + ":" + sec;
                    }

                } else {
                    if (sec < 10) {
                        text = "0" + hour + ":" + minute + ":" + "0" + sec;
                    } else {
                        text = "0" + hour + ":" + minute + ":" + sec;
                    }

                }

            } else {
                if (minute < 10) {
                    if (sec < 10) {
                        text = hour + ":" + "0" + minute + ":" + "0" + sec;
                    } else {
                        text = hour + ":" + "0" + minute + ":" + sec;
                    }

                } else {
                    if (sec < 10) {
                        text = hour + ":" + minute + ":" + "0" + sec;
                    } else {
                        text = hour + ":" + minute + ":" + sec;
                    }

                }
            }
        }
        return text;
    }

    /**
     * 将秒数转换为"x小时x分x秒"格式
     *
     * @param timer 秒数
     * @return String
     */
    public static String getTime(int timer) {
        String text = "";
        int hour = 0;
        int minute = 0;
        int sec = 0;
        // Unlike getStandardTime there is no zero padding, so 59 gives "59秒".
        if (timer < 60) {
            text = timer + "秒";
        } else if ((timer < 3600)) {
            minute = timer / 60;
            sec = timer - 60 * minute;
            text = minute + "分" + sec + "秒";
        } else {
            // 3725 gives 1, 2 and 5, printed "1小时2分5秒". Zero parts are still written, so 3600
            // gives "1小时0分0秒".
            hour = timer / 3600;
            minute = (timer - 3600 * hour) / 60;
            sec = timer - 3600 * hour - 60 * minute;
            text = hour + "小时" + minute + "分" + sec + "秒";
        }
        return text;
    }
}
