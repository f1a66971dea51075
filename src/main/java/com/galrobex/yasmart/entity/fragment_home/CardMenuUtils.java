/*
 * Builds the five card menu entries. Each has a title read from the given Context's string
 * resources, an icon and a color resource.
 */
package com.galrobex.yasmart.entity.fragment_home;

import android.content.Context;

import com.galrobex.yasmart.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CardMenuUtils {

    public static Collection<CardMenu> generateCardMenus(Context context) {
        // The capacity of 5 matches the five cards added below, so the list never has to grow.
        List<CardMenu> cards = new ArrayList<>(5);

        // 文本翻译
        cards.add(new CardMenu(context.getString(R.string.text_translate), R.mipmap.transalte_text, R.color.violet));
        // 语音翻译
        cards.add(new CardMenu(context.getString(R.string.voice_translate), R.mipmap.translate_voice, R.color.orange));
        // 单词翻译
        cards.add(new CardMenu(context.getString(R.string.word_translate), R.mipmap.translate_word, R.color.blue));
        // 拍照翻译
        cards.add(new CardMenu(context.getString(R.string.photograph_translate), R.mipmap.translate_photograph, R.color.green_color));
        // 取词翻译
        cards.add(new CardMenu(context.getString(R.string.get_word_translate), R.mipmap.translate_get_word, R.color.brick_red));

        // A new list is made on each call, and callers receive the cards in the order they were
        // added above.
        return cards;
    }
}
