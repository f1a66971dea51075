/*
 * Checks PinyinUtils.getPingYin. Han characters become lower-case pinyin with no tone marks, and 吕
 * becomes "lv". Latin letters, spaces, digits, hyphens and the empty string pass through
 * unchanged.
 */
package com.garbemex.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PinyinUtilsTest {

    @Test
    public void hanCharactersBecomeToneLessLowerCasePinyin() {
        assertEquals("fayu", PinyinUtils.getPingYin("法语"));
        assertEquals("zhongwen", PinyinUtils.getPingYin("中文"));
        assertEquals("lv", PinyinUtils.getPingYin("吕"));
    }

    @Test
    public void otherCharactersAreKeptUnchanged() {
        assertEquals("English", PinyinUtils.getPingYin("English"));
        assertEquals("yingyu English-1", PinyinUtils.getPingYin("英语 English-1"));
        assertEquals("", PinyinUtils.getPingYin(""));
    }
}
